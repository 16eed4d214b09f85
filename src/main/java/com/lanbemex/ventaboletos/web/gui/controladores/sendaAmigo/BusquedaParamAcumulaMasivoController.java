/*
 * Backs a ZK search screen for mass point-accumulation parameters, scoped to the companies of the
 * logged-in user. On composition it loads that company list, sets a renderer and a double-click
 * editor hook on the listbox, and fills the list through the paged wrapper with active records of
 * those companies. The search button instead replaces the listbox data with the service's result
 * for company, min/max and date range. The new button and double-click both open the same modal
 * editor.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ParamAcumulaMasivoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSendaAmigoParamAcumulaMasivo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Spinner;

/**
 * Controlador para a busca de parâmetros de acumulação massiva.
 */
@Controller("busquedaParamAcumulaMasivoController")
@Scope("prototype")
public class BusquedaParamAcumulaMasivoController extends MyGenericForwardComposer {

	/**
	 * Paged loader that runs the search object built in refreshLista and feeds the listbox and
	 * paging control.
	 */
	@Autowired
	private transient PagedListWrapper<ParamAcumulaMasivo> plwParamAcumulaMasivo;

	@Autowired
	private ParamAcumulaMasivoService paramAcumulaMasivoService;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * Companies of the logged-in user; refreshLista restricts the paged view to records whose
	 * company is in this list.
	 */
	private List<Empresa> lsEmpresa;
	
	/**
	 * Holds the last search result; it is cleared and refilled in place, so the listbox keeps
	 * receiving the same list instance.
	 */
	private List<ParamAcumulaMasivo> lsParamAcumulaMasivo;
	
	/**
	 * The selected item's value is cast to Empresa; no selection means a null company is sent to
	 * the search.
	 */
	private Combobox cmbEmpresa;
	
	
	/**
	 * Their current values, possibly null, are passed unchanged as the min and max bounds of the
	 * search.
	 */
	private Spinner max;
	private Spinner min;
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	/**
	 * Shows either the paged refresh result or the search result, whichever ran last.
	 */
	private MyListbox paramAcumulaMasivoList;
	
	private Paging pagingParamAcumulaMasivo;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Loaded before the superclass call so the list is already set while the page is composed,
		// and before refreshLista uses it as a filter.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		super.doAfterCompose(comp);

		// The listbox and paging fields are used only after super.doAfterCompose, since this class
		// never assigns them outside the setters.
		paramAcumulaMasivoList.setItemRenderer(new RenderSendaAmigoParamAcumulaMasivo());
		paramAcumulaMasivoList.addEventListener("onDoubleClick", new EventListener(){

			public void onEvent(Event event) throws Exception {
				// getSelected may return null when no row is selected; verParamAcumulaMasivo
				// ignores that case.
				ParamAcumulaMasivo pa = (ParamAcumulaMasivo) paramAcumulaMasivoList.getSelected();
				verParamAcumulaMasivo(pa);
				
			}
			
		});

		// Created before refreshLista and before any search, so onClick$btnPesquisa can clear it
		// without a null check.
		lsParamAcumulaMasivo = new ArrayList<ParamAcumulaMasivo>();
		
		refreshLista();
	}

	/**
	 * Botão que realiza a pesquisa.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {

		// The company is optional: it stays null unless an item is selected.
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		
		Empresa empresa = null;
		if (cbiEmpresa != null) {
			empresa = (Empresa) cbiEmpresa.getValue();
		}

		lsParamAcumulaMasivo.clear();
		// The search arguments go in this order: company, min spinner, max spinner, start date,
		// end date.
		lsParamAcumulaMasivo.addAll(paramAcumulaMasivoService.buscar(empresa,min.getValue(),max.getValue(),fecInicio.getValue(),fecFinal.getValue()));

		paramAcumulaMasivoList.setData(lsParamAcumulaMasivo);

		// getData reflects the list just set, so an empty result shows an information box; an
		// interruption while it is shown is ignored.
		if (paramAcumulaMasivoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaParamAcumulacionMasivoController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {

		// A fresh, unsaved entity opens the same editor, so creating and editing share one window.
		verParamAcumulaMasivo(new ParamAcumulaMasivo());
	}

	/**
	 * Vê um parâmetro ParamAcumulaMasivo.
	 * 
	 * @param pa
	 *            parâmetro.
	 */
	private void verParamAcumulaMasivo(ParamAcumulaMasivo pa) {

		// Guards the double-click path, where nothing may be selected.
		if (pa == null) {
			return;
		}

		// The listbox goes along with the entity, giving the editor window access to the list the
		// record came from.
		Map<Object, Object> args = new HashMap<Object, Object>();
		args.put("paramAcumulaMasivo", pa);
		args.put("paramAcumulaMasivoList", paramAcumulaMasivoList);
		
		openWindow("/gui/senda_amigo/editarParamAcumulaMasivo.zul", 
				Labels.getLabel("editarParamAcumulaMasivoController.window.title"), 
				args, MODAL);
	}

	private void refreshLista() {
		// The paging control's page size, for example 10, becomes the page size of the query
		// object.
		HibernateSearchObject<ParamAcumulaMasivo> paramAcumulaMasivoBusqueda = 
			new HibernateSearchObject<ParamAcumulaMasivo>(ParamAcumulaMasivo.class, pagingParamAcumulaMasivo.getPageSize());
		paramAcumulaMasivoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Only records whose company is among the user's companies are listed, ordered by company.
		paramAcumulaMasivoBusqueda.addFilterIn("empresa", lsEmpresa);
		paramAcumulaMasivoBusqueda.addSortAsc("empresa");
		
		plwParamAcumulaMasivo.init(paramAcumulaMasivoBusqueda, paramAcumulaMasivoList, pagingParamAcumulaMasivo);
	}



	public Paging getPagingParamAcumulaMasivo() {
		return pagingParamAcumulaMasivo;
	}



	public void setPagingParamAcumulaMasivo(Paging pagingParamAcumulaMasivo) {
		this.pagingParamAcumulaMasivo = pagingParamAcumulaMasivo;
	}



	/**
	 * Returns and sets the same cmbEmpresa field as getCmbEmpresa, under another name.
	 */
	public Combobox getCmbPunto() {
		return cmbEmpresa;
	}



	public void setCmbPunto(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}



	public List<ParamAcumulaMasivo> getLsParamAcumulaMasivo() {
		return lsParamAcumulaMasivo;
	}



	public void setLsParamAcumulaMasivo(List<ParamAcumulaMasivo> lsParamAcumulaMasivo) {
		this.lsParamAcumulaMasivo = lsParamAcumulaMasivo;
	}



	public MyListbox getParamAcumulaMasivoList() {
		return paramAcumulaMasivoList;
	}



	public void setParamAcumulaMasivoList(MyListbox paramAcumulaMasivoList) {
		this.paramAcumulaMasivoList = paramAcumulaMasivoList;
	}



	public ParamAcumulaMasivoService getParamAcumulaMasivoService() {
		return paramAcumulaMasivoService;
	}



	public void setParamAcumulaMasivoService(
			ParamAcumulaMasivoService paramAcumulaMasivoService) {
		this.paramAcumulaMasivoService = paramAcumulaMasivoService;
	}



	public PagedListWrapper<ParamAcumulaMasivo> getPlwParamAcumulaMasivo() {
		return plwParamAcumulaMasivo;
	}



	public void setPlwParamAcumulaMasivo(
			PagedListWrapper<ParamAcumulaMasivo> plwParamAcumulaMasivo) {
		this.plwParamAcumulaMasivo = plwParamAcumulaMasivo;
	}



	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}



	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}



	public EmpresaService getEmpresaService() {
		return empresaService;
	}



	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}



	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}



	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}



	public Spinner getMax() {
		return max;
	}



	public void setMax(Spinner max) {
		this.max = max;
	}



	public Spinner getMin() {
		return min;
	}



	public void setMin(Spinner min) {
		this.min = min;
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
}
