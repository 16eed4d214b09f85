/*
 * Menu item that opens importarClientesSrvp.zul and takes its caption key from the superclass
 * constructor argument.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportarClientesSrvp extends DefaultItemMenuSistema {

	public ItemMenuImportarClientesSrvp() {
		super("indexController.mniImportarClientesSrvp.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.PASAJEROFRECUENTE.MENU.IMPORTARCLIENTESSRVP";
	}
	
	@Override
	public void ejecutar() {
		// The title key places Srvp after Controller, unlike the page name and the caption key, so
		// the label bundle entry must use exactly this spelling.
		PantallaUtileria.openWindow("/gui/configuraciones_comerciales/importarClientesSrvp.zul", Labels.getLabel("importarClientesControllerSrvp.window.title"), this.getArgs(), this.desktop);
	}
	
}
