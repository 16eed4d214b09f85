/*
 * Defines a submenu node that supplies only a caption key and a fixed key under
 * ESQUEMAOPERACIONAL.MENU; ejecutar and everything else come from DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuConfiguracaoVendaEmbarcada extends DefaultItemMenuSistema{

	public SubMenuConfiguracaoVendaEmbarcada() {
		super("indexController.mniConfVendaEmbarcada.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.CONFVENDAEMBARCADA";
	}
}
