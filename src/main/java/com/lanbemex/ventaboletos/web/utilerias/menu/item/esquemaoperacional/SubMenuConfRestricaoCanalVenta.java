/*
 * Defines a submenu node that supplies a caption key and a fixed menu key but no ejecutar
 * override, so ejecutar is inherited unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuConfRestricaoCanalVenta extends DefaultItemMenuSistema{

	public SubMenuConfRestricaoCanalVenta() {
		super("indexController.mniConfRestricaoCanalVenta.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.CONFRESTRICAOCANALVENTA";
	}
}
