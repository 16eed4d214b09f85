/*
 * Menu item that opens busquedaTipoMovimiento.zul. Its caption key goes to the superclass
 * constructor.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTipoMovimiento extends DefaultItemMenuSistema {

	public ItemMenuTipoMovimiento() {
		super("indexController.mniTipoMovimiento.label");
	}

	@Override
	public String getClaveMenu() {
		return "___COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.TIPOMOVIMIENTO___";
	}
	
	@Override
	public void ejecutar() {

		// The title is looked up from busquedaTipoMovimientoController.window.title on each run,
		// and the superclass's args and desktop are forwarded.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaTipoMovimiento.zul", 
				Labels.getLabel("busquedaTipoMovimientoController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
	
}
