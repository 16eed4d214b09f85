/*
 * Menu item that opens busquedaCliente.zul, titled from busquedaClienteController.window.title.
 * ItemMenuImportarCliente uses the same caption key, menu key, page and title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCliente extends DefaultItemMenuSistema {

	public ItemMenuCliente() {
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
