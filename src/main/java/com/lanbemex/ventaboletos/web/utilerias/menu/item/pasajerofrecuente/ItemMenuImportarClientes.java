/*
 * Menu item that opens importarClientes.zul from the configuraciones_comerciales folder. Its menu
 * key is under CONFIGURACIONECCOMERCIALES, not under the key MenuPasajeroFrecuente returns.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportarClientes extends DefaultItemMenuSistema{

	public ItemMenuImportarClientes() {
		super("indexController.mniImportarClientes.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.MENU.IMPORTARCLIENTES";
	}
	
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/configuraciones_comerciales/importarClientes.zul", Labels.getLabel("importarClientesController.window.title"), this.getArgs(), this.desktop);
		
	}
	
}
