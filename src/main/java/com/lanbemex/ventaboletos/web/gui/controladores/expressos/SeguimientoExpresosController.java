/*
 * A tracking screen that lists trip segment rows (TrayectosExpresos) in a paged listbox. The rows
 * are filtered through their linked express request, by its request date and its number. On
 * compose it sets the row renderer and runs the search; the search button runs it again with the
 * current field values.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSeguimientoExpresos;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

@Controller("seguimientoExpresosController")
@Scope("prototype")

public class SeguimientoExpresosController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<TrayectosExpresos> plwTrayectosExpresos;

	private MyDatebox dtInicio;
	private MyDatebox dtFim;

	private MyListbox expresosList;
	private Paging pagingExpresos;
	private Intbox txtNumSolicitud;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		expresosList.setItemRenderer(new RenderSeguimientoExpresos());
		
		refreshLista();

	}
	
	
	
	/**
	 * Filters use nested paths such as solicitudExpresoId.fechaSolicitud, which reach properties
	 * of the associated request. Both date bounds pass through the DateUtil helpers before use.
	 * Blank fields add no filter, so an empty form lists every segment.
	 */
	private void refreshLista() throws InterruptedException {

		HibernateSearchObject<TrayectosExpresos> buscarExpresos = new HibernateSearchObject<TrayectosExpresos>(
				TrayectosExpresos.class, pagingExpresos.getPageSize());


		Date fechaInicio = dtInicio.getValue();
		if (fechaInicio != null) {
			buscarExpresos.addFilterGreaterOrEqual("solicitudExpresoId.fechaSolicitud", DateUtil.inicioFecha(fechaInicio));
		}
		
		Date fechaFin = dtFim.getValue();
		if (fechaFin != null) {
			buscarExpresos.addFilterLessOrEqual("solicitudExpresoId.fechaSolicitud", DateUtil.fimFecha(fechaFin));
		}
		
		if (txtNumSolicitud.getValue() != null && txtNumSolicitud.getValue().toString() != "") {
			buscarExpresos.addFilterEqual("solicitudExpresoId.solicitudExpresoId", txtNumSolicitud.getValue());
		}
		
		// The query is handed to the paged wrapper, which loads pages into expresosList and keeps
		// pagingExpresos in step.
		plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos);

	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

}
