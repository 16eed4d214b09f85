/*
 * Backs a ZK search screen for VigenciaTarifa validity periods, listing active ones whose period
 * falls inside the dates chosen in fecInicio and fecFinal, earliest start first. Both dates pass
 * through DateUtil before they become filters, and a null date stays null. doAfterCompose sets the
 * renderer and a double-click handler, then runs the first search; the search and refresh buttons
 * rerun it. Double-click and the new button both open editarVigenciaTarifa as a modal, passing the
 * VigenciaTarifa and the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderVigenciaTarifa;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

/**
 * Controlador de Vigencia de Tarifas
 */
@Controller(value = "busquedaVigenciaTarifaController")
@Scope(value = "prototype")
public class BusquedaVigenciaTarifaController extends MyGenericForwardComposer {
	
	/**
	 * Transient injected wrapper that pages the VigenciaTarifa query into vigenciaList.
	 */
	@Autowired
	private transient PagedListWrapper<VigenciaTarifa> plwVigenciaTarifa;
	
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	
	/**
	 * Wired by super.doAfterCompose from components whose ids match these names; null before that.
	 */
	private MyListbox vigenciaList;
	private Paging pagingVigencia;
	private Datebox fecInicio;
	private Datebox fecFinal;

	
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

	public Paging getPagingVigencia() {
		return pagingVigencia;
	}

	public void setPagingVigencia(Paging pagingVigencia) {
		this.pagingVigencia = pagingVigencia;
	}

	public MyListbox getVigenciaList() {
		return vigenciaList;
	}

	public void setVigenciaList(MyListbox vigenciaList) {
		this.vigenciaList = vigenciaList;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev){
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev){
		verVigencia(new VigenciaTarifa());
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Has to come first, so that vigenciaList and the date boxes are wired before they are
		// used.
		super.doAfterCompose(comp);
		
		vigenciaList.setItemRenderer(new RenderVigenciaTarifa());
		vigenciaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener(){
			public void onEvent(Event event) throws Exception {
				// A double-click with no selection gives null, and verVigencia then does nothing.
				VigenciaTarifa vt = (VigenciaTarifa) vigenciaList.getSelected();
				verVigencia(vt);
			}
		});

		// Runs with whatever the date boxes hold at that moment, which may be nothing at all.
		refreshLista();
	}
	
	private void verVigencia(VigenciaTarifa vt) {
		if(vt == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();		
		args.put("vigenciaTarifa", vt);
		args.put("vigenciaList", this.vigenciaList);
		openWindow("/gui/tarifas/editarVigenciaTarifa.zul",
				Labels.getLabel("editarVigenciaTarifaController.window.title"), args, MODAL);
	}
	
	private void refreshLista(){
		// The start date goes through inicioFecha and the end date through fimFecha, so each bound
		// is adjusted by DateUtil before filtering.
		Date inicio = forceInitialDateLimit(fecInicio.getValue());
		Date fim = forceEndDateLimit(fecFinal.getValue());
		
		HibernateSearchObject<VigenciaTarifa> vigenciaTarifaBusqueda = new HibernateSearchObject<VigenciaTarifa>(VigenciaTarifa.class, pagingVigencia.getPageSize());
		vigenciaTarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// A period's start must be on or after inicio and its end on or before fim, so only
		// periods lying wholly within the chosen range match; a period that straddles either bound
		// is left out.
		vigenciaTarifaBusqueda.addFilterGreaterOrEqual("feciniciovigencia", inicio);
		vigenciaTarifaBusqueda.addFilterLessOrEqual("fecfinvigencia", fim);
		
		vigenciaTarifaBusqueda.addSortAsc("feciniciovigencia");
		plwVigenciaTarifa.init(vigenciaTarifaBusqueda, vigenciaList, pagingVigencia);
		
		// Checked after init, so it reflects the rows that call just loaded.
		if(vigenciaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaVigenciaTarifaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
			
		}
		
	}
	
	/**
	 * Null-safe wrapper: an empty Datebox yields null instead of calling DateUtil with null.
	 */
	private Date forceInitialDateLimit(Date date){
		return(date == null) ? null : DateUtil.inicioFecha(date);
	}
	
	private Date forceEndDateLimit(Date date){
		return(date == null) ? null : DateUtil.fimFecha(date);
	}
	
}
