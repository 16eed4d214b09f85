/*
 * Menu item with the same caption key, menu key, page and title as ItemMenuCliente, so once built
 * the two items act identically.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportarCliente extends DefaultItemMenuSistema {
	
	public ItemMenuImportarCliente(String claveTraduccionMenu) {
		super("indexController.mniCliente.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.CLIENTE";
	}
	
	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaCliente.zul", 
				Labels.getLabel("busquedaClienteController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
}
