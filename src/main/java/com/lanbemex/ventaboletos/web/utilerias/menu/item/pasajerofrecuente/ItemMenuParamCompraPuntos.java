/*
 * Menu item that opens busquedaParamCompraPunto.zul, titled from
 * busquedaParamCompraPuntoController.window.title. Its menu key extends the one
 * MenuPasajeroFrecuente returns.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuParamCompraPuntos extends DefaultItemMenuSistema {

	public ItemMenuParamCompraPuntos() {
		super("indexController.mniParamCompraPunto.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.CONFIGURACIONPARACOMPRADEPUNTOS";
	}
	
	@Override
	public void ejecutar() {
		
		// Arguments go in this order: page path, title, then the superclass's args and desktop,
		// the same order every item here uses.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaParamCompraPunto.zul", 
				Labels.getLabel("busquedaParamCompraPuntoController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
	
	
}
