/*
 * Validates a date range, turns the page filters into report parameters plus a readable filter
 * summary, builds a RelatorioCteos on a dataSourceRead connection and opens the shared viewer
 * modally. Companies and states are loaded from their services when the page is composed. The
 * states feed a multi-select listbox, and its selected entries become a comma-separated id list.
 * The button handler delegates to executarRelatorio, which calls validar first and returns without
 * producing a report if validation fails.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCteos;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioCteosController")
@Scope("prototype")
public class RelatorioCteosController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	private Datebox dtInicio;
	private Datebox dtFim;

	private MyComboboxEstandar cmbEmpresa;

	private Combobox cmbPuntoVenta;

	private MyListbox estadoList;

	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private EstadoService estadoService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Loaded before the super call, so the lists already exist while the page is composed;
		// estadoList itself is used only after that call.
		this.lsEmpresa = empresaService.obtenerTodos();
		this.lsEstado = estadoService.obtenerTodos();
		
		super.doAfterCompose(comp);

		this.estadoList.setItemRenderer(new RenderEstadoUf());
		this.estadoList.setData(lsEstado);
		
	}

	private void executarRelatorio() throws Exception {
		// Montando parametros
		Map<String, Object> parametros = new HashMap<String, Object>();

		// Summary text passed to the report as FILTROS, built in the order date, UF, company, with
		// each part ending in a semicolon.
		StringBuilder filtro = new StringBuilder();

		if (!validar()) {
			return;
		}
		
		// validar has already required both dates, so this branch always runs once validation has
		// passed.
		if (dtInicio.getValue() != null && dtFim.getValue() != null) {
			filtro.append("Data: ");
			filtro.append(DateUtil.getStringDate(dtInicio.getValue(), "dd/MM/yyyy")).append(" - ")
					.append(DateUtil.getStringDate(dtFim.getValue(), "dd/MM/yyyy")).append(";");
			parametros.put("DATA_INICIO", dtInicio.getValue());
			parametros.put("DATA_FIM", dtFim.getValue());
		}
		
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioCteosController.window.title"));
		// The user id and name come from the logged-in user, not from any page field.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());

		filtro.append("UF: ");
		String estadosIds = "";
		String UFs = "";
		List<Object> lsEstadosSelecionados = this.estadoList.getItensSelecionados();
		if (!lsEstadosSelecionados.isEmpty()) {
			// adicionando CVEs de todos os estados selecionados
			// Montando lista de UFs e IDs de estados
			for (int i = 0; i < lsEstadosSelecionados.size(); i++) {
				Estado estado = (Estado) lsEstadosSelecionados.get(i);
				UFs = UFs + estado.getCveestado() + ",";
				estadosIds = estadosIds + estado.getEstadoId() + ",";
			}
			// Cutting the last character is valid only inside this branch, where at least one id
			// and one code have been appended.
			estadosIds = estadosIds.substring(0, estadosIds.length()-1);
			UFs = UFs.substring(0, UFs.length()-1);
			parametros.put("ESTADOS_ID", estadosIds);
		} else { 
			filtro.append("Todos ");
		}
		filtro.append(UFs).append(";");

		filtro.append("Empresa: ");
		// With no company selected, no EMPRESA_ID parameter is sent and the summary says " Todas;
		// ".
		if (this.cmbEmpresa.getSelectedItem() == null) {
			filtro.append(" Todas; ");
		} else {

			Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();

			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				// The company id is passed as a String.
				parametros.put("EMPRESA_ID", String.valueOf(empresa.getEmpresaId()));
				filtro.append(empresa.getNombempresa()).append(";");
			} else {
				filtro.append(" Todas; ");
			}
		}
		
		parametros.put("FILTROS", filtro.toString());

		// Gerando relatorio
		Relatorio relatorio = new RelatorioCteos(parametros, dataSourceRead.getConnection());

		// Chamando janela de exibicao do relatorio
		// colocando relatorio no argumento
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioCteosController.window.title"), args, MODAL);
	}

	/**
	 * Returns true only when both dates are set and the start is not after the end, so equal dates
	 * pass. Each failure shows a message titled with the window label and returns false.
	 */
	private boolean validar() {

		try {
			if (this.dtInicio.getValue() == null || this.dtFim.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioCteosController.data.obrigatoria"),
						Labels.getLabel("relatorioCteosController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				return false;
			}

			if (dtInicio.getValue().after(dtFim.getValue())) {
				Messagebox.show(Labels.getLabel("relatorioCteosController.MSG.dataInicialMaiorFinal"),
						Labels.getLabel("relatorioCteosController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				return false;
			}

		} catch (InterruptedException ex) {
			// An interrupted message box counts as a failed validation, so no report is generated.
			return false;
		}

		return true;
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// Executando relatorio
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

	public MyListbox getEstadoList() {
		return estadoList;
	}

	public void setEstadoList(MyListbox estadoList) {
		this.estadoList = estadoList;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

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
