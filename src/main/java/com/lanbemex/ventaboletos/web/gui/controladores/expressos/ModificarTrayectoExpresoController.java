/*
 * Dialog for editing one route segment of an express request. It takes the segment, its request
 * and the parent quotation window from the arguments it was opened with, and fills the route, km,
 * date and value fields. Saving validates the input, writes the segment, audits it against a
 * snapshot taken before editing, sets the request's quotation to the sum of all its segment
 * values, and closes back to the parent window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Window;

@Controller("modificarTrayectoCotizarController")
@Scope("prototype")
public class ModificarTrayectoExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	SolicitudExpresosService solicitudExpresosService;
	@Autowired
	TrayectosExpresosService trayectosExpresosService;
	@Autowired
    private LogAuditoriaService logAuditoriaService;
	
	/**
	 * trayecto is edited in place; trayectoClone is the pre-edit snapshot used as the "before"
	 * side of the audit.
	 */
	TrayectosExpresos trayecto;
	TrayectosExpresos trayectoClone;
	SolicitudExpreso expreso;
	
	private Window winCotizarExpresso;
	
	private MyTextbox txtRuta;
	
	private Intbox txtValorTrayecto;
	private Intbox txtkm;
	
	private MyDatebox txtFechaCorrida;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// These come from the argument map passed when the dialog was created; a missing
		// "trayecto" entry makes the clonar call below throw NullPointerException.
		trayecto = (TrayectosExpresos) Executions.getCurrent().getArg().get("trayecto");
		expreso = (SolicitudExpreso) Executions.getCurrent().getArg().get("expreso");
		
		// clonar must run before getCloneObject, which returns the copy it made.
		trayecto.clonar();
		trayectoClone = trayecto.getCloneObject();

		winCotizarExpresso = (Window) Executions.getCurrent().getArg().get("winCotizarExpresso");

		txtRuta.setValue(trayecto.getDescTrayecto());
		txtkm.setValue(trayecto.getKm());
		txtFechaCorrida.setValue(trayecto.getFecCorrida());
		
		// A missing value is shown as 0, which validation rejects, so the user must enter a
		// positive value to save.
		if(trayecto.getValorTrayecto()==null){
			txtValorTrayecto.setValue(0);
		}else{
			txtValorTrayecto.setValue(trayecto.getValorTrayecto());

		}
	}
	
	public void onClick$btnGuardar(Event event) throws Exception {
		// The vehicle count comes from the stored segment, not the form, so a segment with no
		// vehicles or zero vehicles cannot be saved from here.
		if (!validarEntradas(trayecto.getCantVehiculos(), txtValorTrayecto.getValue(), txtkm.getValue(), txtFechaCorrida.getValue())) {
    		Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.errorAgregarTrayecto"), Labels.getLabel("expresosPorCotizarCotizar.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
        } else {
        	Integer valorTrayecto = Integer.valueOf(txtValorTrayecto.getValue().toString());
			Integer valorExpreso = 0;
			
			trayecto.setValorTrayecto(valorTrayecto);
			trayecto.setFecCorrida(txtFechaCorrida.getValue());
			trayecto.setKm(txtkm.getValue());
			
			// The snapshot taken at open time is compared with the edited segment for the audit
			// record.
			trayectosExpresosService.actualizacion(trayecto);
			logAuditoriaService.auditar(trayectoClone, trayecto, null);
			
			// Segments are reloaded after the update so the total includes the new value; null
			// values are skipped, so values 1500, null and 2000 sum to 3500.
			List<TrayectosExpresos> trayectos = trayectosExpresosService.obtenerTrayectosPorServicioId(trayecto.getSolicitudExpresoId());
			for (TrayectosExpresos trayecto : trayectos){
				if(trayecto.getValorTrayecto() != null){
					valorExpreso = valorExpreso + trayecto.getValorTrayecto();	
				}
			}
			// The request's quotation is overwritten with the recomputed sum, not adjusted by the
			// difference.
			expreso.setValorCotizacion(valorExpreso);
			solicitudExpresosService.actualizacion(expreso);
			
			// The parent quotation window gets focus before this dialog closes.
			winCotizarExpresso.focus();
			closeWindow();
        }
	} 
	
	/**
	 * All four checks must pass: vehicles above 0, value above 0, km above 0 and a date present;
	 * for example, km 0 or an empty date fails.
	 */
	private boolean validarEntradas(Integer cantVehiculos, Integer valorTrayecto, Integer km, Date fechaCorrida) {
		try {
			return (
					(cantVehiculos != null && cantVehiculos > 0)
						&& (valorTrayecto != null && valorTrayecto > 0)
						&& (km != null && km > 0)
						&& (fechaCorrida != null)
				);
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
