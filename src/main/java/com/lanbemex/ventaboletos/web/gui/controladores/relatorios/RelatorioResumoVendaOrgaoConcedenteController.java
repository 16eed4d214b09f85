/*
 * Backs a ZK report page that summarizes sales filtered by sales point, state, company, service
 * class and date range. Sales points are found through a paged, name-filtered search into
 * puntoVentaList. A double-click copies one into puntoVentaSelList, and a double-click there
 * removes it. executarRelatorio turns the selected sales points, the checked states, the company
 * and service class combos and the validated dates into a parameter map and filter text. It then
 * opens RelatorioResumoVendaOrgaoConcedente on a connection from dataSourceRead in a modal viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioResumoVendaOrgaoConcedente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandarEmpresaUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoUf;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("relatorioResumoVendaOrgaoConcedenteController")
@Scope("prototype")
public class RelatorioResumoVendaOrgaoConcedenteController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	// Filtros
	private Datebox dtInicio;
	private Datebox dtFim;
	private MyComboboxEstandarEmpresaUsuario cmbEmpresa;
	private Combobox cmbPuntoVenta;
	private MyListbox estadoList;

	/**
	 * puntoVentaList holds search results, while puntoVentaSelList, declared below, holds the
	 * sales points the report will actually use.
	 */
	private MyListbox puntoVentaList;
	private Textbox txtNombrePuntoVenta;
	private Paging pagingPuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	
	// Objects
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;

	/**
	 * Fills puntoVentaList page by page according to the search built in executarPesquisa and the
	 * pagingPuntoVenta component.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	private MyListbox puntoVentaSelList;

	@Autowired
	private DataSource dataSourceRead;
	
	// SERVICES
	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private EstadoService estadoService;
	
	@Autowired
	private ClaseServicioService claseServicioService;

	private MyComboboxEstandar cmbClasseServicio;
	private List<ClaseServicio> lsClasseServico;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
		// The list components are wired during super.doAfterCompose, so renderers and data can
		// only be set after it returns.
		estadoList.setItemRenderer(new RenderEstadoUf());
		estadoList.setData(lsEstado);
		
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
		
		// The service class list is loaded after super.doAfterCompose; the page's data binder
		// reads getLsClasseServico only once the page is composed, so it sees the list.
		lsClasseServico = claseServicioService.obtenerTodos();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void executarRelatorio() throws Exception {
		// Map usado para passar parametros ao relatorio
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
/////////////////////////////////// PUNTO VENTA /////////////////////////////////////

		filtro.append("Agência: " );
		
		String puntoVentaIds = "";
		String puntoVentas = "";

		// The selected sales points are copied into a new list before being read.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(puntoVentaSelList.getListData());
		
		// When nothing is selected, NUMPUNTOVENTA is left out and the filter text says Todas.
		// Otherwise names and ids are joined with commas and the trailing comma is cut. For
		// example, ids 5 and 9 become "5,9,", which is then trimmed to "5,9".
		if(lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
		} else {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() +",";
			}
			
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() -1); 
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() -1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		filtro.append(puntoVentas).append(";");
/////////////////////////////////// PUNTO VENTA /////////////////////////////////////		
		
		if (!validar()) {
			return;
		}
		
		// Informando parâmetros do relatorio
		if(dtInicio.getValue() != null && dtFim.getValue() != null) {
			filtro.append("Data: ").append(DateUtil.getStringDate(dtInicio.getValue(), "dd/MM/yyyy")).append(" - ").append(DateUtil.getStringDate(dtFim.getValue(), "dd/MM/yyyy")).append(";");
			parametros.put("DATA_INICIAL", dtInicio.getValue());
			parametros.put("DATA_FINAL", dtFim.getValue());
		}

		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioResumoVendaOrgaoConcedenteController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
		

/////////////////////////////////// ESTADOS /////////////////////////////////////

		filtro.append("UF: " );
		
		String estadosIds = "";
		String UFs = "";
		
		List<Object> lsEstadosSelecionados = estadoList.getItensSelecionados();
		if(!lsEstadosSelecionados.isEmpty()) {
			for (int i = 0; i < lsEstadosSelecionados.size(); i++) {
				Estado estado = (Estado) lsEstadosSelecionados.get(i);
				UFs = UFs +  estado.getCveestado() + ",";
				estadosIds = estadosIds + estado.getEstadoId() +",";
			}
			
			estadosIds = estadosIds.substring(0, estadosIds.length() -1); //remover a última ','
			UFs= UFs.substring(0, UFs.length() -1);
			parametros.put("ESTADOS_ID", estadosIds);
			
		} else {
			filtro.append("Todos ");
		}
		filtro.append(UFs).append(";");
		
/////////////////////////////////// EMPRESAS /////////////////////////////////////
		
		filtro.append("Empresa: " );
		// Recuperar a empresa selecionada
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa()).append(";");
		} else {
			filtro.append(" Todas; ");
		}

		/////////////////////////////////// CLASSE DE SERVIÇO /////////////////////////////////////
		Comboitem itemClasseServico = cmbClasseServicio.getSelectedItem();
		if(itemClasseServico != null) {
			ClaseServicio claseServicio = (ClaseServicio) itemClasseServico.getValue();
			parametros.put("CLASESERVICIO_ID", claseServicio.getClaseservicioId());
			filtro.append(claseServicio.getDescclase()).append(";");
		} else {
			filtro.append(" Todas; ");
		}
		
		parametros.put("FILTROS", filtro.toString());
		// The report receives a fresh connection from dataSourceRead along with the finished
		// parameter map.
		Relatorio relatorio = new RelatorioResumoVendaOrgaoConcedente(parametros, dataSourceRead.getConnection());
		
		Map args = new HashMap();
        args.put("relatorio", relatorio);
        
        openWindow("/component/reportView.zul", Labels.getLabel("relatorioBPeController.window.title"), args,
	                MODAL);
	}
	
	/**
	 * Returns false with an information box when either date is missing or the start date is after
	 * the end date. Equal dates pass. An interrupted message box also counts as invalid.
	 */
	private boolean validar() {
		try {
			if(dtInicio.getValue() == null || dtFim.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.informarData"), 
						Labels.getLabel("relatorioBPeController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				return false;
			} else if(dtInicio.getValue().after(dtFim.getValue())) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.dataInicialMaiorQueFinal"), 
						Labels.getLabel("relatorioBPeController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				return false;
			} 
			
			return true;
		} catch (InterruptedException ex) {
			return false;
		}
	}
	
	/*
	 * Botao para executar o relatorio
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	@SuppressWarnings("unchecked")
	private void executarPesquisa() {
		// Page size comes from the paging component, so each search result page matches what the
		// page shows.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,pagingPuntoVenta.getPageSize());
		
		// Filtrar por nombpuntoventa
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");

		// Filtrar por ativo
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// init runs the search and fills puntoVentaList with the first page. The emptiness check
		// below reads that result.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);		
		
		// Se estiver vazio vai apresentar a mensagem de não encontrado nenhum registro
		if(puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
					Labels.getLabel("relatorioVendasBilheteiroController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/*
	 * Botão de pesquisa
	 */
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/*
	 * Remover o puntoventa selecionado da lista de selecionados
	 */
	@SuppressWarnings("unchecked")
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		// Removes whichever item is currently selected in the chosen list.
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	/*
	 * Selecionar um novo puntoVenta para ser colocado na lista que sera executada na query
	 */
	@SuppressWarnings("unchecked")
	public void onDoubleClick$puntoVentaList(Event ev) {
		
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		
		// The result list is left unchanged, so the same sales point can still be double-clicked
		// again.
		puntoVentaSelList.addItemNovo(puntoVenta);
	}
	
	/*
	 * Botão de limpar
	 */
	@SuppressWarnings("unchecked")
	public void onClick$btnLimpar(Event ev) {
		// Only the search results and the bandbox text are cleared. Sales points already chosen
		// stay in puntoVentaSelList.
		puntoVentaList.setData(new ArrayList());
		bbPesquisaPuntoVenta.setText("");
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

	public void setCmbEmpresa(MyComboboxEstandarEmpresaUsuario cmbEmpresa) {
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

	/**
	 * Read by the page's service class combo. There is no setter, since the list is only filled in
	 * doAfterCompose.
	 */
	public List<ClaseServicio> getLsClasseServico() {
		return lsClasseServico;
	}
}
