/*
 * Menu item that opens busquedaCanjeDePuntos.zul. Its menu key extends the one
 * MenuPasajeroFrecuente returns.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCanjePuntos extends DefaultItemMenuSistema {
	
	public ItemMenuCanjePuntos() {
		super("indexController.mniCanjePuntos.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.CONFIGURACIONPARACANJEDEPUNTOS";
	}
	
	@Override
	public void ejecutar() {

		// The title key busquedaParamCanjePuntoController is worded differently from the page
		// name, so each must match its own resource exactly.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaCanjeDePuntos.zul", 
				Labels.getLabel("busquedaParamCanjePuntoController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
	
}
