/*
 * Drives a ZK search screen for EsquemaCorrida records. It reads the filter widgets into a
 * HibernateSearchObject and loads pages into esquemaCorridaList through plwEsquemaCorrida. The
 * user can reorder the listbox columns by drag and drop. The column order lives in the shared
 * posicoesColunasTabela array, which drives the row renderer, the header labels and the order
 * saved through headerService. doAfterCompose fills the combo lists, sets up the columns and then
 * runs the first search. A double-click on a row or the btnNovo button opens a modal edit window
 * that receives this controller.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.HeaderEsquemaCorridaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorrida;
import com.trg.search.Filter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Timebox;

/**
 * Prototype scope gives each lookup its own instance, so widget fields and the route list are not
 * shared between screens.
 */
@Controller("busquedaCorridaController")
@Scope("prototype")
public class BusquedaCorridaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseService;
	@Autowired
	private RutaService rutaService;

	/**
	 * The widget fields below are used without null checks in doAfterCompose and refreshLista, so
	 * each must be bound to a page component of the same name.
	 */
	private MyListbox esquemaCorridaList;
	private Paging pagingEsquemaCorrida;

	private Datebox fecInicio;
	private Datebox fecFinal;

	private Combobox cmbClase;
	private Combobox cmbMarca;
	private Combobox cmbRuta;
	private Combobox cmbEmpresaCorrida;

	/**
	 * Holds the logged user's companies and becomes the IN filter in refreshLista when no company
	 * is chosen in cmbEmpresaCorrida.
	 */
	private List<Empresa> lsEmpresa;
	private List<Marca> lsMarca;
	private List<ClaseServicio> lsClase;
	/**
	 * Serves as the cmbRuta model source; it is replaced when the marca changes and trimmed in
	 * place by onClick$chkNaoIncluirLinhaInativa.
	 */
	private List<Ruta> lsRuta;

	private Button btnPesquisa;
	private Intbox txtID;
	private Intbox txtNumCorrida;
	private Timebox hora;
	private Checkbox chkNaoIncluirLinhaInativa;

	private Checkbox chkCorridaCancelada;
	
	/**
	 * Sets the statusCorrida filter in refreshLista; radTodos adds no status filter.
	 */
	private Radio radLatente;
	private Radio radAutorizada;
	private Radio radCancelada;
	private Radio radTodos;

	@Autowired
	private HeaderEsquemaCorridaService headerService;
	@Autowired
	private TramoServicioService tramoServicioService;
	@Autowired
	private ConstanteDAO constanteDAO;

	public Listheader getListHeader1() {
		return listHeader1;
	}

	public void setListHeader1(Listheader listHeader1) {
		this.listHeader1 = listHeader1;
	}
	
	public Listheader getListHeader2() {
		return listHeader2;
	}

	public void setListHeader2(Listheader listHeader2) {
		this.listHeader2 = listHeader2;
	}
	
	public Listheader getListHeader3() {
		return listHeader3;
	}

	public void setListHeader3(Listheader listHeader3) {
		this.listHeader3 = listHeader3;
	}
	
	public Listheader getListHeader4() {
		return listHeader4;
	}

	public void setListHeader4(Listheader listHeader4) {
		this.listHeader4 = listHeader4;
	}
	
	public Listheader getListHeader5() {
		return listHeader5;
	}

	public void setListHeader5(Listheader listHeader5) {
		this.listHeader5 = listHeader5;
	}
	
	public Listheader getListHeader6() {
		return listHeader6;
	}

	public void setListHeader6(Listheader listHeader6) {
		this.listHeader6 = listHeader6;
	}
	
	public Listheader getListHeader7() {
		return listHeader7;
	}

	public void setListHeader7(Listheader listHeader7) {
		this.listHeader7 = listHeader7;
	}
	
	public Listheader getListHeader8() {
		return listHeader8;
	}

	public void setListHeader8(Listheader listHeader8) {
		this.listHeader8 = listHeader8;
	}
	
	public Listheader getListHeader9() {
		return listHeader9;
	}

	public void setListHeader9(Listheader listHeader9) {
		this.listHeader9 = listHeader9;
	}
	
	public Listheader getListHeader10() {
		return listHeader10;
	}

	public void setListHeader10(Listheader listHeader10) {
		this.listHeader10 = listHeader10;
	}
	
	public Listheader getListHeader11() {
		return listHeader11;
	}

	public void setListHeader11(Listheader listHeader11) {
		this.listHeader11 = listHeader11;
	}



	public Listheader getListHeader12() {
		return listHeader12;
	}

	public void setListHeader12(Listheader listHeader12) {
		this.listHeader12 = listHeader12;
	}

	public Listheader getListHeader13() {
		return listHeader13;
	}

	public void setListHeader13(Listheader listHeader13) {
		this.listHeader13 = listHeader13;
	}

	public Listheader getListHeader14() {
		return listHeader14;
	}

	public void setListHeader14(Listheader listHeader14) {
		this.listHeader14 = listHeader14;
	}

	public Listheader getListHeader15() {
		return listHeader15;
	}

	public void setListHeader15(Listheader listHeader15) {
		this.listHeader15 = listHeader15;
	}

	public Listheader getListHeader16() {
		return listHeader16;
	}

	public void setListHeader16(Listheader listHeader16) {
		this.listHeader16 = listHeader16;
	}

	/**
	 * These are the sixteen header slots, left to right. Their labels are rewritten from
	 * labelsList to follow posicoesColunasTabela, but the header components themselves never move.
	 */
	private Listheader listHeader1;
	private Listheader listHeader2;
	private Listheader listHeader3;
	private Listheader listHeader4;
	private Listheader listHeader5;
	private Listheader listHeader6;
	private Listheader listHeader7;
	private Listheader listHeader8;
	private Listheader listHeader9;
	private Listheader listHeader10;
	private Listheader listHeader11;
	private Listheader listHeader12;
	private Listheader listHeader13;
	private Listheader listHeader14;
	private Listheader listHeader15;
	private Listheader listHeader16;
	
	

	public Combobox getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}

	public Combobox getCmbEmpresaCorrida() {
		return cmbEmpresaCorrida;
	}

	public void setCmbEmpresaCorrida(Combobox cmbEmpresaCorrida) {
		this.cmbEmpresaCorrida = cmbEmpresaCorrida;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Paging getPagingEsquemaCorrida() {
		return pagingEsquemaCorrida;
	}

	public void setPagingEsquemaCorrida(Paging pagingEsquemaCorrida) {
		this.pagingEsquemaCorrida = pagingEsquemaCorrida;
	}

	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(MyListbox esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	public PagedListWrapper<EsquemaCorrida> getPlwEsquemaCorrida() {
		return plwEsquemaCorrida;
	}

	public void setPlwEsquemaCorrida(PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida) {
		this.plwEsquemaCorrida = plwEsquemaCorrida;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Button getBtnPesquisa() {
		return btnPesquisa;
	}

	public void setBtnPesquisa(Button btnPesquisa) {
		this.btnPesquisa = btnPesquisa;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Intbox getTxtID() {
		return txtID;
	}

	public void setTxtID(Intbox txtID) {
		this.txtID = txtID;
	}

	public Timebox getHora() {
		return hora;
	}

	public void setHora(Timebox hora) {
		this.hora = hora;
	}

	public Checkbox getChkNaoIncluirLinhaInativa() {
		return chkNaoIncluirLinhaInativa;
	}

	public void setChkNaoIncluirLinhaInativa(Checkbox chkNaoIncluirLinhaInativa) {
		this.chkNaoIncluirLinhaInativa = chkNaoIncluirLinhaInativa;
	}
	
	
	/** EVENTOS **/
	public void onChange$cmbMarca(InputEvent ev){
		// The route list is reloaded unfiltered below, so the inactive-route checkbox is cleared
		// to match it.
		this.chkNaoIncluirLinhaInativa.setChecked(false);
		
		// A select-back change returns here, before the route list is reloaded.
		if(ev.isChangingBySelectBack())
			return;
		
		// With no marca selected every route is offered; otherwise only the routes of the selected
		// marca's empresa are offered.
		if(cmbMarca.getSelectedItem() == null)
			lsRuta = rutaService.obtenerTodos();
		else
			lsRuta = rutaService.obtenerPorEmpresa(((Marca)cmbMarca.getSelectedItem().getValue()).getEmpresa());
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);
		// Clears the selection so a route from the previous list cannot stay on as a search
		// filter.
		cmbRuta.setSelectedItem(null);
	}
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The parent composition runs first so the widget fields are bound before they are used
		// below.
		super.doAfterCompose(comp);
		
		// Boolean.valueOf yields true only for the text "true" in any case. For example "TRUE"
		// gives a max length of 9, while "1" or "S" gives 7.
		boolean is9Dig = Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante());
		txtNumCorrida.setMaxlength(is9Dig ? 9 : 7);
				
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClase = claseService.obtenerTodos();
		lsRuta = rutaService.obtenerTodos();
		// Must run before refreshLista so the renderer and column order are in place when the
		// first rows are drawn.
		this.criarListaDinamica();
		btnPesquisa.focus();
		// With no marca selected, the first refresh is not limited by marca.
		cmbMarca.setSelectedItem(null);
		refreshLista();
		radTodos.setChecked(true);
	}

	//Esta Variavel é usada para saber em que ordem as colunas aparecem na ListBox
	Integer[] posicoesColunasTabela = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
	/**
	 * Index 0 holds a placeholder, so position values 1 to 16 index the original header labels
	 * directly.
	 */
	List<String> labelsList = new ArrayList<String>();
	
	private void criarListaDinamica(){
		// Replaces the default 1..16 order with the stored order; the renderer is built from this
		// array.
		posicoesColunasTabela = headerService.buscarHeader();
		esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida(posicoesColunasTabela, tramoServicioService));
		esquemaCorridaList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// When nothing is selected this is null and verPeriodo returns without opening a
				// window.
				EsquemaCorrida rc = (EsquemaCorrida) esquemaCorridaList.getSelected();
				verPeriodo(rc);
			}
		});
		
		iniciarListHeader(listHeader1);
		iniciarListHeader(listHeader2);
		iniciarListHeader(listHeader3);
		iniciarListHeader(listHeader4);
		iniciarListHeader(listHeader5);
		iniciarListHeader(listHeader6);
		iniciarListHeader(listHeader7);
		iniciarListHeader(listHeader8);
		iniciarListHeader(listHeader9);
		iniciarListHeader(listHeader10);
		iniciarListHeader(listHeader11);
		iniciarListHeader(listHeader12);
		iniciarListHeader(listHeader13);
		iniciarListHeader(listHeader14);
		iniciarListHeader(listHeader15);
		iniciarListHeader(listHeader16);
		
		// Labels must be captured before atualizaLabelsTabela rewrites them; otherwise the list
		// would store already-permuted labels.
		criarListaDeLabels();
		atualizaLabelsTabela();
	}
	
	/**
	 * Appends without clearing, so it relies on being called once per controller, from
	 * criarListaDinamica.
	 */
	private void criarListaDeLabels(){
		labelsList.add("ZERO");
		labelsList.add(listHeader1.getLabel());
		labelsList.add(listHeader2.getLabel());
		labelsList.add(listHeader3.getLabel());
		labelsList.add(listHeader4.getLabel());
		labelsList.add(listHeader5.getLabel());
		labelsList.add(listHeader6.getLabel());
		labelsList.add(listHeader7.getLabel());
		labelsList.add(listHeader8.getLabel());
		labelsList.add(listHeader9.getLabel());
		labelsList.add(listHeader10.getLabel());
		labelsList.add(listHeader11.getLabel());
		labelsList.add(listHeader12.getLabel());
		labelsList.add(listHeader13.getLabel());
		labelsList.add(listHeader14.getLabel());
		labelsList.add(listHeader15.getLabel());
		labelsList.add(listHeader16.getLabel());
	}
	
	/**
	 * Header slot i receives the original label of column posicoesColunasTabela[i-1]. For example,
	 * with {3,1,2,...} header 1 shows the third original label and header 2 the first. Entries
	 * past sixteen are ignored, and a shorter array leaves the remaining headers unchanged.
	 */
	private void atualizaLabelsTabela(){
		int i=1;
		for (Integer posicao : posicoesColunasTabela) {
			if(i==1)
				listHeader1.setLabel(labelsList.get(posicao));
			else if(i==2)
				listHeader2.setLabel(labelsList.get(posicao));
			else if(i==3)
				listHeader3.setLabel(labelsList.get(posicao));
			else if(i==4)
				listHeader4.setLabel(labelsList.get(posicao));
			else if(i==5)
				listHeader5.setLabel(labelsList.get(posicao));
			else if(i==6)
				listHeader6.setLabel(labelsList.get(posicao));
			else if(i==7)
				listHeader7.setLabel(labelsList.get(posicao));
			else if(i==8)
				listHeader8.setLabel(labelsList.get(posicao));
			else if(i==9)
				listHeader9.setLabel(labelsList.get(posicao));
			else if(i==10)
				listHeader10.setLabel(labelsList.get(posicao));
			else if(i==11)
				listHeader11.setLabel(labelsList.get(posicao));
			else if(i==12)
				listHeader12.setLabel(labelsList.get(posicao));
			else if(i==13)
				listHeader13.setLabel(labelsList.get(posicao));
			else if(i==14)
				listHeader14.setLabel(labelsList.get(posicao));
			else if(i==15)
				listHeader15.setLabel(labelsList.get(posicao));
			else if(i==16)
				listHeader16.setLabel(labelsList.get(posicao));
			
			i++;
		}
	}
	
	/**
	 * Headers are not moved on a drop; the two slots swap their entries in posicoesColunasTabela.
	 * For example, dropping slot 0 onto slot 2 turns {1,2,3,...} into {3,2,1,...}. The new order
	 * is then saved, the rows are re-rendered and the labels are refreshed.
	 */
	private void iniciarListHeader(final Listheader listHeader){
		listHeader.setDraggable("true");
		listHeader.setDroppable("true");
		listHeader.addEventListener("onDrop", new EventListener() {
			
			@Override
			public void onEvent(Event inEvent) throws Exception {
				DropEvent dropEvent = (DropEvent) inEvent;
				
				Component dragged = dropEvent.getDragged();
				// Child indices are used as array indices, which assumes the headers are the only
				// children of their parent and appear in slot order.
				int de = dragged.getParent().getChildren().indexOf(dragged);
				int para = listHeader.getParent().getChildren().indexOf(listHeader);
				
				Integer posicaoDe = posicoesColunasTabela[de];
				Integer posicaoPara = posicoesColunasTabela[para];
				
				posicoesColunasTabela[para] = posicaoDe;
				posicoesColunasTabela[de] = posicaoPara;
				
				// The order is saved before re-rendering, so the next screen opened with
				// headerService.buscarHeader gets the same layout.
				headerService.salvarPosicoesHeader(posicoesColunasTabela);
				// A new renderer is built from the updated array, and renderAll redraws the rows
				// already loaded in the new column order.
				esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida(posicoesColunasTabela, tramoServicioService));
				esquemaCorridaList.renderAll();
				atualizaLabelsTabela();
			}
		});
	}
	

	/** OBJETOS **/
	private void verPeriodo(EsquemaCorrida rc) {
		// Guards the double-click path, where no row may be selected.
		if (rc == null)
			return;

		// The edit window receives the record plus this controller and the listbox, so it can act
		// on the search screen.
		Map args = new HashMap();
		args.put("esquemaCorrida", rc);
		args.put("busquedaCorridaController", this);
		args.put("esquemaCorridaList", esquemaCorridaList);
		openWindow("/gui/esquema_operacional/editarCorrida.zul",
				Labels.getLabel("editarConfiguracionCorridaController.window.title"), args, MODAL);
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// A new, empty EsquemaCorrida opens the same edit window used for existing records.
		verPeriodo(new EsquemaCorrida());
	}

	/**
	 * Builds one query whose filters are all combined. Only active records are returned, sorted by
	 * id descending, and one page is loaded into the listbox.
	 */
	public void refreshLista() {
		// The page size comes from the paging component, so each fetch matches the page the
		// listbox shows.
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = 
				new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class, pagingEsquemaCorrida.getPageSize());

		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);
		
		// Filtro ID
		Integer id = txtID.getValue();
		// The id and numCorrida filters are added even when the box is empty, unlike the hora,
		// combo and date filters below, which are added only when a value is present.
		busquedaCorrita.addFilterEqual("esquemacorridaId", id);

		// Filtro numero da corrida
		Integer numCorrida = txtNumCorrida.getValue();
		busquedaCorrita.addFilterEqual("numCorrida", numCorrida);

		// Filtro hora da corrida
		Date dtHora = hora.getValue();
		if (dtHora != null) {
			// The Timebox Date is converted to java.sql.Time for an equality match on horasalida.
			Time time = new Time(dtHora.getTime());
			busquedaCorrita.addFilterEqual("horasalida", time);
		}

		// Filtro classe
		Comboitem cbiClase = cmbClase.getSelectedItem();
		ClaseServicio claseServicio = null;
		if (cbiClase != null) {
			claseServicio = (ClaseServicio) cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);
		}

		// Filtro marca
		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		Marca marca = null;
		if (cbiMarca != null) {
			marca = (Marca) cbiMarca.getValue();
			busquedaCorrita.addFilterEqual("marca", marca);
		}

		// Filtro ruta
		Comboitem cbiRuta = cmbRuta.getSelectedItem();

		Ruta ruta = null;
		if (cbiRuta != null) {
			ruta = (Ruta) cbiRuta.getValue();
			busquedaCorrita.addFilterEqual("ruta", ruta);
		}

		// Filtro empresa corrida
		Comboitem cbiEmpresa = cmbEmpresaCorrida.getSelectedItem();
		Empresa empresa = null;
		if (cbiEmpresa != null) {
			empresa = (Empresa) cbiEmpresa.getValue();
			busquedaCorrita.addFilterEqual("empresa", empresa);
		} else {
			// With no company chosen, results are restricted to the logged user's companies.
			busquedaCorrita.addFilterIn("empresa", lsEmpresa);
		}

		// Filtro data vigencia inicio
		if (fecInicio.getValue() != null) {
			// The Datebox value is moved to 00:00:00 in place, so the chosen day counts as
			// inclusive. For example, the 15th at 14:30 becomes the 15th at 00:00:00; milliseconds
			// are not reset.
			Date ini = fecInicio.getValue();
			ini.setHours(0);
			ini.setMinutes(0);
			ini.setSeconds(0);
			busquedaCorrita.addFilterGreaterOrEqual("esquemaOperacional.fecniciovigencia", ini);
		}

		// Filtro data vigencia final
		if (fecFinal.getValue() != null) {
			Date fin = fecFinal.getValue();
			// Setting 23:59:59 lets records whose validity ends on the chosen day match.
			fin.setHours(23);
			fin.setMinutes(59);
			fin.setSeconds(59);
			busquedaCorrita.addFilterLessOrEqual("esquemaOperacional.fecfinvigencia", fin);
		}

		// Filtro corridas canceladas
		if (chkCorridaCancelada.isChecked()) {
			// When checked, only deactivated runs are shown; when unchecked, a null flag counts as
			// not deactivated, alongside false.
			busquedaCorrita.addFilterEqual("indCorridaDesativada", Boolean.TRUE);
		} else {
			busquedaCorrita.addFilterOr(
				Filter.isNull("indCorridaDesativada"), 
				Filter.equal("indCorridaDesativada", Boolean.FALSE)
			);
		}
		
		// Only one status code is applied; with radTodos or no radio checked, every status is
		// returned.
		if (radAutorizada.isChecked()) {
			busquedaCorrita.addFilterEqual("statusCorrida", "A");
		}else if (radCancelada.isChecked()) {
			busquedaCorrita.addFilterEqual("statusCorrida", "C");
		}else if (radLatente.isChecked()) {
			busquedaCorrita.addFilterEqual("statusCorrida", "L");
		}

		// Ordernar
		busquedaCorrita.addSortDesc("esquemacorridaId");

		// Inicializar o PagedListWrappe
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);
		// getData reflects the page just loaded by init; an empty page shows an information
		// message.
		if (esquemaCorridaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaConfiguracionCorridaController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}

	}
	
	public void onClick$chkNaoIncluirLinhaInativa(Event ev){
		// Canceled routes are removed from the current lsRuta through the iterator, which avoids a
		// concurrent-modification error during the loop.
		if(chkNaoIncluirLinhaInativa.isChecked()){
			Iterator<Ruta> it = lsRuta.iterator();
			while (it.hasNext()) {
				Ruta ruta = it.next();
				if(Boolean.TRUE.equals(ruta.getIndRutaCancelada()))
					it.remove();
			}
		}else{
			// Unchecking reloads the routes with the same marca rule used in onChange$cmbMarca,
			// restoring the removed ones.
			if(cmbMarca.getSelectedItem() == null)
				lsRuta = rutaService.obtenerTodos();
			else
				lsRuta = rutaService.obtenerPorEmpresa(((Marca)cmbMarca.getSelectedItem().getValue()).getEmpresa());
		}
		
		// The combo model is rebuilt from the updated list, and the selection is cleared so a
		// removed route cannot stay selected.
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);
		cmbRuta.setSelectedItem(null);
	}
}
