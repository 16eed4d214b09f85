/*
 * Menu item that opens busquedaTarjetaViaje.zul. Its title comes from the
 * busquedaTarjetaViajeController label key, not from a key named like this class's caption.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pagoconductor;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuMantenimientosMovimientos extends DefaultItemMenuSistema {

	public ItemMenuMantenimientosMovimientos() {
		super("indexController.mniMantenimientoMovimientos.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.INFORMES.MENU.SERVICIODIARIO";
	}
	
	@Override
	public void ejecutar() {
		
		// openWindow takes the page path, then the localized title, then the superclass's args and
		// desktop, in that order.
		PantallaUtileria.openWindow("/gui/pago_conductor/busquedaTarjetaViaje.zul", Labels.getLabel("busquedaTarjetaViajeController.window.title"), this.getArgs(), this.desktop);
	
	}

}
