/*
 * Menu item that opens actualizaTarjetaViaje.zul. Its title comes from the
 * importaTarjetaController label key, and its caption key goes to the superclass.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pagoconductor;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuActualizaTarjetaViaje extends DefaultItemMenuSistema {

	public ItemMenuActualizaTarjetaViaje() {
		super("indexController.mniActualizarTablaTarjetas.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.INFORMES.MENU.SERVICIODIARIO";
	}

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/pago_conductor/actualizaTarjetaViaje.zul", Labels.getLabel("importaTarjetaController.window.title"), this.getArgs(), this.desktop);
		
	}

}
