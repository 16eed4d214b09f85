/*
 * Modal form that records a bus plate number for one route of an express request. doAfterCompose
 * takes the route and request from the window arguments, clones the route for auditing and shows
 * its description. btnGuardar saves a non-empty plate, may set the request's status to PROGRAMADO
 * when the route also has its document, audits the change and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Controller("cargarPlacaBusExpresosController")
@Scope("prototype")
public class CargarPlacaBusExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	TrayectosExpresosService trayectosExpresosService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Autowired
	SolicitudExpresosService solicitudExpresoService;
	
	@Autowired
	StatusSolicitudExpresosService statusSolicitudExpresosService;
	
	/**
	 * Route passed as the "trayecto" argument; it is changed and saved in place.
	 */
	TrayectosExpresos trayecto;
	TrayectosExpresos trayectoClone;
	SolicitudExpreso solicitudExpreso;
	
	private MyTextbox txtRuta;
	private MyTextbox txtNumPlaca;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		trayecto = (TrayectosExpresos)Executions.getCurrent().getArg().get("trayecto");
		solicitudExpreso = (SolicitudExpreso)Executions.getCurrent().getArg().get("expreso");

		//Objeto a ser campturado para log auditoria
		trayecto.clonar();
		trayectoClone = trayecto.getCloneObject();
		
		// A null description is shown as an empty string.
		txtRuta.setValue((trayecto.getDescTrayecto() == null) ? "" : trayecto.getDescTrayecto());
		
	}
	
	public void onClick$btnGuardar(Event event) throws Exception {
		
		// Both null and empty input are rejected with an error and leave the window open.
		if (txtNumPlaca.getValue() != null && !"".equals(txtNumPlaca.getValue())){
			trayecto.setNumPlaca(txtNumPlaca.getValue());
			trayectosExpresosService.actualizacion(trayecto);
			
			// The plate was just set, so this depends only on whether a route document was
			// uploaded earlier; the status id is set on the request object passed in by the
			// caller.
			if (trayecto.getNumPlaca() !=null && trayecto.getDocFluec() !=null){
				solicitudExpreso.setStatusSolicitudExpresoId(statusSolicitudExpresosService.obtenerStatusPorDesc("PROGRAMADO").getStatusSolicitudExpresoId());
			}
			
			logAuditoriaService.auditar(trayectoClone, trayecto, null);
			
			// Closes only after the save and the audit entry.
			closeWindow();
		} else {
			Messagebox.show(Labels.getLabel("cargaContratoController.MSG.errorNumPlacaInvalidOrNull"), Labels.getLabel("winCargarPlacaBusExpresos.title") , Messagebox.OK, Messagebox.ERROR);
		}
	}
	
}
