/*
 * Defines a submenu node that only supplies a label key and a menu key. Since it does not override
 * ejecutar, what happens on selection is whatever DefaultItemMenuSistema provides.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioImpressaoFiscal extends DefaultItemMenuSistema {

	public SubMenuRelatorioImpressaoFiscal() {
		super("indexController.mnSubMenuRelatorioImpressaoFiscal.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.RELATORIOFISCAL";
	}

}
