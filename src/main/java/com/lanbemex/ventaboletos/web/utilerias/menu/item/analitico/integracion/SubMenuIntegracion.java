/*
 * Submenu entry whose label key and fixed INTEGRACION key are the only things it defines;
 * everything else is inherited from DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.integracion;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuIntegracion extends DefaultItemMenuSistema {

	public SubMenuIntegracion() {
		super("indexController.mniIntegracion.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.INTEGRACION";
	}

}
