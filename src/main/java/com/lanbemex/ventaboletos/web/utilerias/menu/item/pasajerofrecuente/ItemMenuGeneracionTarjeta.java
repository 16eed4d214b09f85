/*
 * Menu item that opens busquedaGeneracionTarjetaSA.zul, with a title looked up from its controller
 * label key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuGeneracionTarjeta extends DefaultItemMenuSistema {

	public ItemMenuGeneracionTarjeta() {
		super("indexController.mniGeneracionTarjetaSA.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.GENERACIONTARJETASENDAAMIGO";
	}
	
	@Override
	public void ejecutar() {

		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaGeneracionTarjetaSA.zul", 
				Labels.getLabel("busquedaGeneracionTarjetaSAController.window.title"), this.getArgs(), this.desktop);
		
	}
	
}
