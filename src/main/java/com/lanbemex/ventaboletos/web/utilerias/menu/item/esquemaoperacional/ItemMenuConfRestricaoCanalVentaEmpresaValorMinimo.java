/*
 * Menu entry that opens confRestricaoCanalVentaEmpValMin.zul in a window. The parent gets the
 * label key, getClaveMenu returns a fixed key, and ejecutar opens the page with the inherited
 * arguments and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuConfRestricaoCanalVentaEmpresaValorMinimo extends DefaultItemMenuSistema {

    public ItemMenuConfRestricaoCanalVentaEmpresaValorMinimo() {
        super("indexController.mniConfRestricaoCanalVentaEmpValMin.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.CONFRESTRICAOCANALVENTAEMPRESAVALORMIN";
    }

	@Override
	public void ejecutar() {
		 // The page opens directly, with no busqueda search page first. The title key names
		 // confRestricaoCanalVentaWebController, which differs from the menu label key, so the two
		 // texts are kept apart.
		 PantallaUtileria.openWindow("/gui/esquema_operacional/confRestricaoCanalVentaEmpValMin.zul", Labels
        .getLabel("confRestricaoCanalVentaWebController.window.title"), getArgs(), desktop);
		
	}
}
