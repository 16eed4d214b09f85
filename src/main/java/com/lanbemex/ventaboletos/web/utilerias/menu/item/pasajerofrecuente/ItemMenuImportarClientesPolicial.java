/*
 * Menu item that opens importarClientesPolicial.zul, titled through the
 * importarClientesPolicialController label. Its menu key is under a PASAJEROFRECUENTE prefix,
 * which it shares with the CPF and Srvp import items, not under MenuPasajeroFrecuente's key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportarClientesPolicial extends DefaultItemMenuSistema {

	public ItemMenuImportarClientesPolicial() {
		super("indexController.mniImportarClientesPolicial.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.PASAJEROFRECUENTE.MENU.IMPORTARCLIENTESPOLICIAL";
	}
	
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/configuraciones_comerciales/importarClientesPolicial.zul", Labels.getLabel("importarClientesPolicialController.window.title"), this.getArgs(), this.desktop);
		
	}
	
}
