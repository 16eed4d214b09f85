/*
 * Renders each TrayectosExpresos leg of an express request as a listbox row and wires its action
 * buttons. Six text cells come first; then each of three cells shows either a button or a label:
 * load plate or the plate number, load FLUEC or a loaded label, and dispatch or a dispatched
 * label. The plate button opens a modal through the controller, the FLUEC button hands the click
 * to the shared listener, and dispatch saves the leg, prints a ZPL ticket in the browser and asks
 * the controller to update status and reload.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.service.UsuarioUbicacionService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.expressos.AsignarBusExpresosController;
import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.zpl.ZplTemplateProcessor;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Messagebox;

public class RenderAsignarBusExpresos implements ListitemRenderer{

	/**
	 * Supplied by the caller; the FLUEC button delegates its click here and carries the row's leg
	 * in its own "data" attribute.
	 */
	EventListener listenerGenerico;
	/**
	 * Overwritten on each plate-button click with the clicked row's leg, so it reflects only the
	 * latest click.
	 */
	TrayectosExpresos trayecto;
	AsignarBusExpresosController winAsignarBus;
	SolicitudExpreso solicitudExpreso;
	TrayectosExpresosService trayectoService;
	PuntoVentaService puntoVentaService;
	EmpresaService empresaService;
	UsuarioUbicacionService usuarioUbicacionService;
	
	public RenderAsignarBusExpresos(AsignarBusExpresosController window, SolicitudExpreso expreso, EventListener listenerGenerico,
									TrayectosExpresosService trayectoService, UsuarioUbicacionService usuarioUbicacionService,
									EmpresaService empresaService){
		this.winAsignarBus = window;
		this.listenerGenerico = listenerGenerico;
		this.solicitudExpreso = expreso;
		this.trayectoService = trayectoService;
		this.usuarioUbicacionService = usuarioUbicacionService;
		this.empresaService = empresaService;
	}
	
	@Override
	public void render(Listitem item, Object data) throws Exception {
		
		final TrayectosExpresos trayectos = (TrayectosExpresos)data;
		
		Listcell lc = new Listcell(trayectos.getDescTrayecto());
		lc.setParent(item);
		
		// The trip date comes from the parent express request and shows only the day. The run and
		// dispatch dates use a 12-hour clock with an AM/PM marker.
		lc = new Listcell(DateUtil.getStringDate(trayectos.getSolicitudExpresoId().getFechaHoraIda(), "dd/MM/yyyy"));
		lc.setParent(item);
		
		lc = new Listcell(DateUtil.getStringDate(trayectos.getFecCorrida(),"dd/MM/yyyy hh:mm:ss a"));
		lc.setParent(item);
		
		String conductor = (trayectos.getConductor1() == null ? "" : trayectos.getConductor1());
		lc = new Listcell(conductor);
		lc.setParent(item);
		
		lc = new Listcell(DateUtil.getStringDate(trayectos.getFechordespacho(),"dd/MM/yyyy hh:mm:ss a"));
		lc.setParent(item);
		
		String corrida = (trayectos.getCorridaId() == null ? "" : trayectos.getCorridaId().toString());
		lc = new Listcell(corrida);
		lc.setParent(item);
		
		if(trayectos.getNumPlaca() == null) {
			lc = new Listcell();
			lc.setParent(item);
			
			Button btnCargarPlaca = new Button(Labels.getLabel("expresosController.lbl.cargarPlaca"));
			
			btnCargarPlaca.addEventListener("onClick", new EventListener() {				
				@Override
				public void onEvent(Event event) throws Exception {
					
					// The event target is the button, its parent is the cell, and the cell's
					// parent is the row, whose "data" attribute holds the leg.
					Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
					trayecto = (TrayectosExpresos)listItem.getAttribute("data");
					
					final HashMap<String, Object> args = new HashMap<String, Object>();
					args.put("trayecto", trayecto);
					args.put("expreso", solicitudExpreso);
					args.put("asignarBusExpresosController", winAsignarBus);
					
					winAsignarBus.openWindow("/gui/expressos/cargarPlacaBusExpreso.zul",Labels.getLabel("asignarBusExpreso.window.title")
							,args , PantallaUtileria.MODAL);		
					
				}
			});
			lc.appendChild(btnCargarPlaca);
		}
		else{
			lc = new Listcell(trayectos.getNumPlaca());
			lc.setParent(item);
		}

		if(trayectos.getDocFluec() == null){
			lc = new Listcell();
			lc.setParent(item);
			
			Button btnCargarFluec = new Button(Labels.getLabel("expresosController.lbl.cargarFluec"));
			btnCargarFluec.setAttribute("data", data);
			btnCargarFluec.addEventListener("onClick", listenerGenerico);

			lc.appendChild(btnCargarFluec);
		}
		else{

			lc = new Listcell(Labels.getLabel("expresosController.lbl.fluecCargado"));
			lc.setParent(item);
		}
		
		if (trayectos.getFechordespacho() == null){
			lc = new Listcell(); 
			lc.setParent(item);
			
			Button btnDespachar =  new Button(Labels.getLabel("asignarBusExpreso.lbl.Despachar"));
			
			// Dispatch stays disabled until both the plate and the FLUEC document are present; a
			// leg with a plate but no FLUEC shows a greyed button.
			if ((trayectos.getDocFluec() == null) || (trayectos.getNumPlaca() == null)){
				btnDespachar.setDisabled(true);
			}
			
			btnDespachar.addEventListener("onClick", new EventListener() {
				@Override
				public void onEvent(Event event) throws Exception {
					
					// The dispatch time is set to now before saving, so after the refresh this row
					// shows the dispatched label instead of the button.
					trayectos.setFechordespacho(new Date());
					
					List<UsuarioUbicacion> usuarioUbicacions = usuarioUbicacionService.buscarPorUsuario(UsuarioLogado.getUsuarioLogado());
					// Only the first location linked to the logged-in user supplies the dispatch
					// point of sale; with none, that field keeps its value.
					if (usuarioUbicacions != null && !usuarioUbicacions.isEmpty()) {
						UsuarioUbicacion ub = usuarioUbicacions.get(0);
						PuntoVenta puntoVenta = ub.getPuntoVenta(); 
						trayectos.setPuntoVentaDespachoId(puntoVenta.getPuntoventaId());
					}
					
					trayectoService.actualizacion(trayectos);
					
					// The company id, not a name, is passed as text to the template and the status
					// update; an absent company becomes an empty string.
					String nombreEmpresa = trayectos.getEmpresaId() == null ? "" : trayectos.getEmpresaId().toString();
					// Renderiza ZPL con la plantilla despacho.zpl para enviar al navegador e imprimir automáticamente
					ZplTemplateProcessor processor = new ZplTemplateProcessor("templates/despacho.zpl");
					Map<String, String> data = processor.getData(trayectos, nombreEmpresa, solicitudExpreso.getSolicitudExpresoId());
					String zpl = processor.fillTemplate(data);
					// HTML escaping runs first, with & before <, so the added &lt; is not escaped
					// again: a<b&c becomes a&lt;b&amp;c. Backslashes are escaped before quotes,
					// and newlines become \n so the text fits in the single-quoted document.write
					// argument; carriage returns are dropped.
					String safeZpl = zpl.replace("&", "&amp;").replace("<", "&lt;")
							.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
					String script = "var myWindow = window.open('', '', 'toolbar=false,scrollbars=false,resizable=false,width=400,height=400');" +
						"myWindow.document.write('<pre>" + safeZpl + "</pre>');" +
						"myWindow.document.close();" +
						"myWindow.focus();" +
						"myWindow.print();" +
						"myWindow.onafterprint = function() { myWindow.close(); };";
					Clients.evalJavaScript(script);
					
					// These steps run only after the save and print steps; an exception in either
					// stops them.
					winAsignarBus.actualizarEstatusOPTZ(trayectos.getCorridaId()
							, trayectos.getDescTrayecto()
							, nombreEmpresa
							, trayectos.getFecCorrida());
					Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel("asignarBusExpreso.window.title")
								, Messagebox.OK, Messagebox.INFORMATION);
					winAsignarBus.refreshLista();
					
					winAsignarBus.cambiarStatusDespachado(solicitudExpreso);
					
					
				}
			});
			
			lc.appendChild(btnDespachar);
		}
		else{
			lc = new Listcell(DateUtil.getStringDate(trayectos.getFechordespacho(), "dd/MM/yyyy"));
			lc = new Listcell(Labels.getLabel("asignarBusExpreso.lbl.Despachado"));
			lc.setParent(item);
		}
		
		// Set after the buttons are wired; the plate handler reads this attribute from the row
		// when clicked.
		item.setAttribute("data", trayectos);
	}
	
	
	
	

}
