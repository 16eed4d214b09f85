/*
 * Submenu whose label key sits under the integration labels while its key uses the ANALITICO
 * prefix rather than INTEGRACION.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.integracion.bgm;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuBgm extends DefaultItemMenuSistema {

	public SubMenuBgm() {
		super("indexController.mniIntegracion.bgm.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.ANALITICO.BGM";
	}

}
