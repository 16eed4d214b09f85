/*
 * Menu item that opens busquedaTipoOcupacion.zul, titled from its controller label key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTipoOcupacion extends DefaultItemMenuSistema {

	public ItemMenuTipoOcupacion() {
		super("indexController.mniTipoOcupacion.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.TIPOOCUPACION";
	}
	
	@Override
	public void ejecutar() {

		// The page path, the localized title and the superclass's args and desktop are passed in
		// the same order the other items use.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaTipoOcupacion.zul", 
				Labels.getLabel("busquedaTipoOcupacionController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
	
}
