/*
 * Collects one route leg for an express quote from a dialog and passes it back to the quoting
 * controller that opened the dialog, which arrives as the "cotizarExpresoController" call
 * argument. On save the four inputs are validated. Valid input goes to procesarTrayectosExpreso
 * and the dialog closes; otherwise a warning box is shown and the dialog stays open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Date;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;

@Controller("agregarTrayectoCotizarController")
@Scope("prototype")
public class AgregarTrayectoExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private CotizarExpresoController cotizarExpresoController; 
	
	private Intbox txtCantidadVehiculos;
	private Intbox txtValorTrayecto;
	private Intbox txtkm;
	private MyDatebox txtFechaCorrida;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// The vehicle count starts at 1, so a single-vehicle leg needs no typing.
		txtCantidadVehiculos.setValue(1);
		
		cotizarExpresoController = (CotizarExpresoController) Executions.getCurrent().getArg().get("cotizarExpresoController");
		
	}
	
	public void onClick$btnGuardar(Event event) throws Exception {
		Integer cantVehiculos = txtCantidadVehiculos.getValue();
		Integer valorTrayecto = txtValorTrayecto.getValue();
		Date fechaCorrida = txtFechaCorrida.getValue();
		Integer km = txtkm.getValue();
		
		if (validarEntradas(cantVehiculos, valorTrayecto, km, fechaCorrida)) {
			
			cotizarExpresoController.procesarTrayectosExpreso(cantVehiculos, valorTrayecto, km, fechaCorrida);

			// The window closes only after the quoting controller has taken the leg.
			closeWindow();
		
		} else {
			Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.errorAgregarTrayecto"),
					Labels.getLabel("expresosPorCotizarCotizar.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}
	}
	
	private boolean validarEntradas(Integer cantVehiculos, Integer valorTrayecto, Integer km, Date fechaCorrida) {
		try {
			// Every value must be non-null and each number strictly above zero; for example 2
			// vehicles, value 0 and 120 km fails on the value alone.
			return cantVehiculos != null && cantVehiculos > 0 && valorTrayecto != null && valorTrayecto > 0 && km != null && km > 0 && fechaCorrida != null;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
