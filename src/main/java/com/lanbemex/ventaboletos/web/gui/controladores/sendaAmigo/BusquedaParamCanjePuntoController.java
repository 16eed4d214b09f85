/*
 * Backs a ZK search screen for point-exchange parameters filtered by origin stop, destination stop
 * and validity dates. After composition it sets the listbox renderer, hooks double-click to a
 * modal editor and loads all active records through the paged wrapper, ordered by validity start.
 * The search button replaces the listbox data with the service result, and the new button opens
 * the same editor with a blank entity.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamCanjePunto;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.ParamCanjePuntoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSendaAmigoParamCanjePunto;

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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

/**
 * Controlador para a busca de parâmetros de troca de pontos.
 */
@Controller("busquedaParamCanjePuntoController")
@Scope("prototype")
public class BusquedaParamCanjePuntoController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<ParamCanjePunto> plwParamCanjePunto;

	@Autowired
	private ParamCanjePuntoService paramCanjePuntoService;

	@Autowired
	private ParadaService paradaService;
	
	/**
	 * Reused search buffer, cleared and refilled on each search.
	 */
	private List<ParamCanjePunto> lsParamCanjePunto;

	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private MyListbox paramCanjePuntoList;
	
	private Paging pagingParamCanjePunto;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Must run first: the listbox and paging fields used below are only set once composition
		// has bound them.
		super.doAfterCompose(comp);

		paramCanjePuntoList.setItemRenderer(new RenderSendaAmigoParamCanjePunto());
		paramCanjePuntoList.addEventListener("onDoubleClick", new EventListener(){

			public void onEvent(Event event) throws Exception {
				// A double-click with no selection yields null, which verParamCanjePunto skips.
				ParamCanjePunto pa = (ParamCanjePunto) paramCanjePuntoList.getSelected();
				verParamCanjePunto(pa);
				
			}
			
		});

		// Created before any search so the clear() in onClick$btnPesquisa never hits null.
		lsParamCanjePunto = new ArrayList<ParamCanjePunto>();
		
		refreshLista();
	}

	/**
	 * Botão que realiza a pesquisa.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {

			
		// Each stop is optional; an unselected combobox gives null, which is passed to the search
		// as is.
		Parada origem = 
			(Parada) ((cmbOrigem.getSelectedItem() != null) ? cmbOrigem.getSelectedItem().getValue() : null);

		Parada destino = 
			(Parada) ((cmbDestino.getSelectedItem() != null) ? cmbDestino.getSelectedItem().getValue() : null);

		lsParamCanjePunto.clear();
		// Arguments go in this order: origin, destination, start date, end date, with the dates
		// possibly null.
		lsParamCanjePunto.addAll(paramCanjePuntoService.buscar(origem,destino,fecInicio.getValue(),
				fecFinal.getValue()));

		paramCanjePuntoList.setData(lsParamCanjePunto);

		// An empty result shows an information box titled with this screen's label; an
		// interruption is ignored.
		if (paramCanjePuntoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaParamCanjePuntoController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {

		// Opens the editor with a new, empty entity, so creation uses the same window as editing.
		verParamCanjePunto(new ParamCanjePunto());
	}

	/**
	 * Vê um parâmetro ParamCanjePunto.
	 * 
	 * @param pa
	 *            parâmetro.
	 */
	private void verParamCanjePunto(ParamCanjePunto pa) {

		if (pa == null) {
			return;
		}

		// Passes the entity and the listbox under fixed keys that the editor page reads by name.
		Map<Object, Object> args = new HashMap<Object, Object>();
		args.put("paramCanjePunto", pa);
		args.put("paramCanjePuntoList", paramCanjePuntoList);
		
		openWindow("/gui/senda_amigo/editarParamCanjePunto.zul", 
				Labels.getLabel("editarParamCanjePuntoController.window.title"), 
				args, MODAL);
	}

	private void refreshLista() {
		// Page size comes from the paging control, so one page of the listbox matches one page of
		// the query.
		HibernateSearchObject<ParamCanjePunto> paramCanjePuntoBusqueda = 
			new HibernateSearchObject<ParamCanjePunto>(ParamCanjePunto.class, pagingParamCanjePunto.getPageSize());
		paramCanjePuntoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Unlike the search path, this view applies no stop or date filter, only active records
		// sorted by validity start.
		paramCanjePuntoBusqueda.addSortAsc("feciniciovigencia");
		
		plwParamCanjePunto.init(paramCanjePuntoBusqueda, paramCanjePuntoList, pagingParamCanjePunto);
	}



	public Paging getPagingParamCanjePunto() {
		return pagingParamCanjePunto;
	}



	public void setPagingParamCanjePunto(Paging pagingParamCanjePunto) {
		this.pagingParamCanjePunto = pagingParamCanjePunto;
	}


	public Combobox getCmbDestino() {
		return cmbDestino;
	}


	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}


	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}


	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

}
