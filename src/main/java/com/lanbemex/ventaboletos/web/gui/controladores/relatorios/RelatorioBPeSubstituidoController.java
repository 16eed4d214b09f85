/*
 * Drives the screen for the substituted BP-e report. A start and end date must be given; states,
 * points of sale and one company can also narrow the report. Points of sale are found with a paged
 * text search into one listbox. Double-clicking a result copies it to a second listbox, and
 * double-clicking there removes it. When the report runs, it reads that second listbox and builds
 * the parameters and a filter summary. It then opens RelatorioBPeSubstituido in a modal viewer,
 * using a fresh connection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBPeSubstituido;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoSimple;
import com.trg.search.Filter;

import java.util.ArrayList;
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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("relatorioBPeSubstituidoController")
@Scope("prototype")
public class RelatorioBPeSubstituidoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	private Datebox dtInicio;
	private Datebox dtFim;
	private MyComboboxEstandar cmbEmpresa;	
	/**
	 * Rendered with RenderEstadoSimple; ESTADOS_ID is built from each state's IBGE code, not its
	 * entity id.
	 */
	private MyListbox estadoList;

	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;

	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;
	/**
	 * Transient, so it is excluded when the composer is serialized; executarPesquisa uses it to
	 * load one page of search results at a time into puntoVentaList.
	 */
	@Autowired	
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	/**
	 * Rebuilt from puntoVentaSelList on every run, and emptied by limparPesquisaAgencia.
	 */
	private ArrayList<PuntoVenta> lsNumPuntoVenta = new ArrayList<PuntoVenta>();
	/**
	 * puntoVentaList shows search results, while puntoVentaSelList holds the chosen points of sale
	 * that reach PUNTOVENTA_ID.
	 */
	private MyListbox puntoVentaList;
	private Paging pagingPuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private Textbox txtPalavraPesquisa;
	private MyListbox puntoVentaSelList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);
		
		estadoList.setItemRenderer(new RenderEstadoSimple());		
		estadoList.setData(lsEstado);
	}

	/**
	 * Validates first, then builds the parameters (dates, user, states, points of sale, company)
	 * together with the FILTROS summary, and opens the viewer.
	 */
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		if (!validar()) {
			return;
		}

		// validar returns true only when both dates are set, so this branch always runs on this
		// path.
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
				
		parametros.put("nome_relatorio", Labels.getLabel("relatorioBPeSubstituidoController.window.title"));
		parametros.put("usuario",UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("usuario_nome", UsuarioLogado.getUsuarioLogado().getNombusuario());		

		filtro.append("UF: ");
		String estadosIds = "";
		String UFs = "";	
		
		List<Object> lsEstadosSelecionados = estadoList.getItensSelecionados();				
		if (!lsEstadosSelecionados.isEmpty()) {
			
			for (int i = 0; i < lsEstadosSelecionados.size(); i++) {
				Estado estado = (Estado) lsEstadosSelecionados.get(i);
				UFs = UFs + estado.getCveestado() + ",";
				// Collects state codes and IBGE codes in parallel; codes 11 and 22 become "11,22"
				// once the trailing comma is cut.
				estadosIds = estadosIds + estado.getCodibge() + ",";
			}
			
			estadosIds = estadosIds.substring(0, estadosIds.length() - 1);
			UFs = UFs.substring(0, UFs.length() - 1);			
			parametros.put("ESTADOS_ID", estadosIds);
			filtro.append(UFs).append(";");
		} else {
			filtro.append("Todos; ");
		}
		
		filtro.append("Agência: ");
		String pvIds = "";
		String PVs = "";

		// Puntos de venta
		lsNumPuntoVenta = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());

		// With none chosen, PUNTOVENTA_ID is left unset and the summary shows "Agência: Todas; ".
		if (lsNumPuntoVenta.size() > 0) {

			for (PuntoVenta p : lsNumPuntoVenta) {
				PVs = PVs + p.getNombpuntoventa() + ",";
				pvIds = pvIds + p.getPuntoventaId() + ",";
			}

			// Drops the trailing commas; ids 3 and 9 give "3,9".
			pvIds = pvIds.substring(0, pvIds.length() - 1);
			PVs = PVs.substring(0, PVs.length() - 1);

			parametros.put("PUNTOVENTA_ID", pvIds);
			filtro.append(PVs).append(";");

		} else {
			filtro.append("Todas; ");
		}	
		
		filtro.append("Empresa: ");
		// With no company selected, EMPRESA_ID is omitted and the summary says "Todas"; otherwise
		// the one company's id and name are used.
		if (cmbEmpresa.getSelectedItem() == null) {		
			filtro.append(" Todas; ");
		} else {
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", String.valueOf(empresa.getEmpresaId()));
				filtro.append(empresa.getNombempresa()).append(";");
			} else {
				filtro.append(" Todas; ");
			}
		}							
						
		parametros.put("FILTROS", filtro.toString());

		// The report receives the parameter map and a new connection taken from dataSourceRead.
		Relatorio relatorio = new RelatorioBPeSubstituido(parametros, dataSourceRead.getConnection());

		Map args = new HashMap();
		args.put("relatorio", relatorio);		
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioBPeSubstituidoController.window.title"), args, MODAL);
	}

	/**
	 * Dates are always required here, and equal start and end dates pass; if Messagebox.show
	 * throws InterruptedException, the result is false.
	 */
	private boolean validar() {
		try {			
						
			if ((dtInicio.getValue() == null) || (dtFim.getValue() == null)) {
				Messagebox.show(
						Labels.getLabel("relatorioBPeSubstituidoController.data.obrigatoria"),
						Labels.getLabel("relatorioBPeSubstituidoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				return false;
			} else if (dtInicio.getValue().after(dtFim.getValue())) {
				Messagebox.show(Labels.getLabel("relatorioBPeSubstituidoController.MSG.dataInicialMaiorFinal"),
								Labels.getLabel("relatorioBPeSubstituidoController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				return false;
			} else
				return true;
		} catch (InterruptedException ex) {
			return false;
		}
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	/**
	 * Double-clicking a search result hands the selected point of sale to
	 * puntoVentaSelList.addItemNovo.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();		
		puntoVentaSelList.addItemNovo(puntoVentaSel);
	}

	/**
	 * Double-clicking an entry in the chosen list removes it, and so drops it from the next run's
	 * PUNTOVENTA_ID.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();		
		puntoVentaSelList.removeItem(puntoVentaSel);
	}

	public void onSelect$puntoVentaList(Event ev) {
	}
	
	/**
	 * Clears the search list selection, lsNumPuntoVenta and the bandbox text; puntoVentaSelList is
	 * not touched, and the next run rebuilds lsNumPuntoVenta from it.
	 */
	public void onClick$btnLimpar(Event ev) {		
		limparPesquisaAgencia();
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * The typed text is trimmed, upper-cased and wrapped in "%", so " abc " becomes "%ABC%" and
	 * blank text becomes "%%". It is matched against the name or number of active points of sale
	 * only, sorted by name, with the page size taken from pagingPuntoVenta.
	 */
	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(
				PuntoVenta.class, pagingPuntoVenta.getPageSize());
		puntoVentaBusqueda.addFilterOr(
				Filter.like("nombpuntoventa","%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
				Filter.like("numPuntoVenta","%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		// If the first loaded page is empty, an information message is shown, and an
		// InterruptedException from the dialog is ignored.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
			
	private void limparPesquisaAgencia() {
		puntoVentaList.clearSelection();
		lsNumPuntoVenta.clear();
		bbPesquisaPuntoVenta.setValue("");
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
