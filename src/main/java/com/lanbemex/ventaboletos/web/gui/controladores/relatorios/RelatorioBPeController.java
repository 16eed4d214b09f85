/*
 * Drives a BP-e report screen built with ZK. When the screen is composed, it loads every company
 * and state and fills the state listbox. When the run button is clicked, it validates the filters,
 * then builds a parameter map for the report along with a readable filter summary. The selected
 * status radio value picks one of three report classes, and that report opens in a modal viewer.
 * The company list loaded at compose time is read again during a run when the status is "NR" and
 * no company is chosen.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBPe;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBPeRejeitadoEnvioContingencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBpeNumeracaoReuso;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoUf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new instance on each request for this bean, so the
 * component fields and loaded lists are not shared between requests.
 */
@Controller("relatorioBPeController")
@Scope("prototype")
public class RelatorioBPeController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The date range is required unless a BP-e key or number is typed, because validar skips the
	 * date checks in that case.
	 */
	private Datebox dtInicio;
	private Datebox dtFim;
	private MyComboboxEstandar cmbEmpresa;
	private Combobox cmbPuntoVenta;
	private Radio rdbStatus;
	private Radiogroup rdbGroup;
	/**
	 * Multi-select list of states; the selection feeds ESTADOS_ID, and with status "T" exactly one
	 * state must be selected.
	 */
	private MyListbox estadoList;
	private Textbox txtChBpe;
	private Textbox txtNumBpe;
	private Checkbox chcAlias;

	/**
	 * Filled once in doAfterCompose; the "NR" branch of executarRelatorio scans it for companies
	 * without the reuse flag.
	 */
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;

	/**
	 * Each report run takes a fresh connection from this source and passes it to the report object
	 * it creates.
	 */
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;

	/**
	 * Both lists are fetched before the superclass composes the screen; the renderer is set before
	 * the data so that each state row is drawn by RenderEstadoUf.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);
		
		estadoList.setItemRenderer(new RenderEstadoUf());		
		estadoList.setData(lsEstado);
	}

	/**
	 * Stops at once if validar fails, then fills the parameters and the filtro summary in step,
	 * and can still stop early in the "NR" case when no company qualifies; otherwise it opens the
	 * report viewer.
	 */
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		if (!validar()) {
			return;
		}

		// Dates can be absent here when a key or number filter let validar pass, so they enter the
		// parameters and summary only when both are set.
		if (dtInicio.getValue() != null && dtFim.getValue() != null) {
			filtro.append("Data: ")
					.append(DateUtil.getStringDate(dtInicio.getValue(),
							"dd/MM/yyyy"))
					.append(" - ")
					.append(DateUtil.getStringDate(dtFim.getValue(),
							"dd/MM/yyyy")).append(";");
			parametros.put("DATA_INICIO", dtInicio.getValue());
			parametros.put("DATA_FIM", dtFim.getValue());
		}
				
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioBPeController.window.title"));
		// The user id and name come from the logged-in user and go to the report as text.
		parametros.put("USUARIO",UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());		

		// filtro becomes a semicolon-separated summary such as "Data: 01/02/2024 - 05/02/2024;UF:
		// SP,RJ;Empresa: ..." and is passed as FILTROS.
		filtro.append("UF: ");
		String estadosIds = "";
		String UFs = "";
		String empresasIds = "";
		
		List<Object> lsEstadosSelecionados = estadoList.getItensSelecionados();				
		if (!lsEstadosSelecionados.isEmpty()) {
			
			// Builds two parallel comma lists; states SP (id 5) and RJ (id 7) give UFs "SP,RJ" and
			// estadosIds "5,7".
			for (int i = 0; i < lsEstadosSelecionados.size(); i++) {
				Estado estado = (Estado) lsEstadosSelecionados.get(i);
				UFs = UFs + estado.getCveestado() + ",";
				estadosIds = estadosIds + estado.getEstadoId() + ",";
			}
			
			// Drops the trailing comma; the list is non-empty here, so at least one comma is
			// always present.
			estadosIds = estadosIds.substring(0, estadosIds.length() - 1);
			UFs = UFs.substring(0, UFs.length() - 1);			
			parametros.put("ESTADOS_ID", estadosIds);
		} else {
			filtro.append("Todos ");
		}
				
		filtro.append(UFs).append(";");
		
		filtro.append("Empresa: ");
		// For the reuse-numbering report with no company chosen, EMPRESA_ID becomes every company
		// whose reuse flag does not read as true; BooleanUtils.toBoolean treats null as false, so
		// companies without the flag are included.
		if ((cmbEmpresa.getSelectedItem() == null) && rdbGroup.getSelectedItem().getValue().equals("NR")) {
			
			for (int i = 0; i < lsEmpresa.size(); i++) {
				Empresa empresa = lsEmpresa.get(i);				
				if (!BooleanUtils.toBoolean(empresa.getIndReaproveitarNumBPeRejeitado())) {
					empresasIds = empresasIds + empresa.getEmpresaId() + ",";
				}								
			}								
			
			// If every company has the reuse flag set, the list stays empty and the report is
			// refused.
			if (empresasIds.isEmpty()) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.NaoPermitirReusoBPE"),
						Labels.getLabel("relatorioBPeController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			// For example, qualifying companies 1 and 4 give "1,4," and are trimmed to "1,4".
			empresasIds = empresasIds.substring(0, empresasIds.length() - 1);
			parametros.put("EMPRESA_ID", empresasIds);
			filtro.append(" Todas; ");
		} else {
			// Any other status, or "NR" with a company chosen (validar already refused a flagged
			// company), passes one company id, or no EMPRESA_ID at all when none is selected.
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", String.valueOf(empresa.getEmpresaId()));
				filtro.append(empresa.getNombempresa()).append(";");
			} else {
				filtro.append(" Todas; ");
			}
		}							
						
		filtro.append(" Status: ").append(rdbGroup.getSelectedItem().getLabel()).append("; ");
		// The same radio value sent as STATUS also selects the report class below.
		parametros.put("STATUS", rdbGroup.getSelectedItem().getValue());

		txtChBpe.getValue();
		if (StringUtils.isNotBlank(txtChBpe.getValue())) {
			filtro.append("Chave BP-e: ").append(txtChBpe.getValue()).append("; ");
			parametros.put("CHBPE", txtChBpe.getValue());
		}
		
		txtNumBpe.getValue();
		if (StringUtils.isNotBlank(txtNumBpe.getValue())) {
			filtro.append("Número BP-e: ").append(txtNumBpe.getValue()).append("; ");
			parametros.put("NUMBPE", txtNumBpe.getValue());
		}

		// ALIAS is sent as "S" or "N", and the summary shows "Sim" or "Não".
		parametros.put("ALIAS", chcAlias.isChecked() ? "S" : "N");		
		filtro.append("Alias: ").append((chcAlias.isChecked() ? "Sim" : "Não")).append("; ");

		parametros.put("FILTROS", filtro.toString());

		// Status "RC" or "R" uses the rejected/contingency report, "NR" uses the numbering-reuse
		// report, and every other value uses RelatorioBPe.
		Relatorio relatorio = null;
		if (rdbGroup.getSelectedItem().getValue().equals("RC") || rdbGroup.getSelectedItem().getValue().equals("R")) {
			relatorio = new RelatorioBPeRejeitadoEnvioContingencia(parametros, dataSourceRead.getConnection());	
		} else if (rdbGroup.getSelectedItem().getValue().equals("NR")) {
			relatorio = new RelatorioBpeNumeracaoReuso(parametros, dataSourceRead.getConnection());				
		} else {
			relatorio = new RelatorioBPe(parametros, dataSourceRead.getConnection());			
		}		

		// The viewer page receives the built report under the key "relatorio".
		Map args = new HashMap();
		args.put("relatorio", relatorio);		
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioBPeController.window.title"), args, MODAL);
	}

	/**
	 * Checks run in order and return false after showing a message; if Messagebox.show throws
	 * InterruptedException, the result is also false.
	 */
	private boolean validar() {
		try {
			
			// Refuses the numbering-reuse report for a selected company whose reuse flag is true.
			if (rdbGroup.getSelectedItem().getValue().equals("NR") && cmbEmpresa.getSelectedItem() != null) {
				Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
				if (BooleanUtils.toBoolean(empresa.getIndReaproveitarNumBPeRejeitado())) {
					Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.NaoPermitirReusoBPE"),
							Labels.getLabel("relatorioBPeController.window.title"),
							Messagebox.OK, Messagebox.INFORMATION);
					return false;
				}				
			}							
			
			if (rdbGroup.getSelectedItem().getValue().equals("T")) {
				List<Object> lsEstadosSelecionados = estadoList.getItensSelecionados();				
				// Equivalent to "size is not 1": status "T" with zero or several states is
				// refused.
				if (lsEstadosSelecionados.isEmpty() || (!lsEstadosSelecionados.isEmpty() && lsEstadosSelecionados.size() > 1)) {
					Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.NaoPermitirTodasOpcoesEstado"),
							Labels.getLabel("relatorioBPeController.window.title"),
							Messagebox.OK, Messagebox.INFORMATION);
					return false;
				}
			}

			txtChBpe.getValue();			
			txtNumBpe.getValue();						
			// A typed BP-e key or number skips the date checks entirely, so a search by key alone
			// needs no date range.
			boolean isFiltroChbpeOrNumbpe = (StringUtils.isNotBlank(txtChBpe.getValue()) || StringUtils.isNotBlank(txtNumBpe.getValue()));
			
			if (isFiltroChbpeOrNumbpe) {
				return true;
			}

			if ((dtInicio.getValue() == null) || (dtFim.getValue() == null)) {
				Messagebox.show(
						Labels.getLabel("relatorioBPeController.MSG.informarData"),
						Labels.getLabel("relatorioBPeController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				return false;
			} else if (dtInicio.getValue().after(dtFim.getValue())) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.dataInicialMaiorQueFinal"),
								Labels.getLabel("relatorioBPeController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				return false;
			} else
				return true;
		} catch (InterruptedException ex) {
			return false;
		}
	}

	/**
	 * Follows the ZK forward-composer naming pattern onClick$<id>, which binds this method to the
	 * button with id btnExecutarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	public Datebox getDtInicio() {
		return dtInicio;
	}

	public void setDtInicio(Datebox dtInicio) {
		this.dtInicio = dtInicio;
	}

	public Datebox getDtFim() {
		return dtFim;
	}

	public void setDtFim(Datebox dtFim) {
		this.dtFim = dtFim;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public Radio getRdbStatus() {
		return rdbStatus;
	}

	public void setRdbStatus(Radio rdbStatus) {
		this.rdbStatus = rdbStatus;
	}

	public MyListbox getEstadoList() {
		return estadoList;
	}

	public void setEstadoList(MyListbox estadoList) {
		this.estadoList = estadoList;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	/**
	 * Replacing this list changes which companies the "NR" branch considers; doAfterCompose
	 * overwrites it on compose.
	 */
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public DataSource getDataSourceRead() {
		return dataSourceRead;
	}

	public void setDataSourceRead(DataSource dataSourceRead) {
		this.dataSourceRead = dataSourceRead;
	}

	public EstadoService getEstadoService() {
		return estadoService;
	}

	public void setEstadoService(EstadoService estadoService) {
		this.estadoService = estadoService;
	}

}
