/*
 * Menu entry that opens busquedaConfRestricaoCanalVenta.zul in a window. The constructor gives the
 * parent a label key, getClaveMenu returns a fixed key, and ejecutar opens the page.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuConfRestricaoCanalVenta extends DefaultItemMenuSistema {

    public ItemMenuConfRestricaoCanalVenta() {
        super("indexController.mniConfRestricaoCanalVenta.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.CONFRESTRICAOCANALVENTA";
    }

    @Override
    public void ejecutar() {
        // The title comes from ZK Labels on each click, so it follows the current locale.
        // getArgs() and desktop are inherited from DefaultItemMenuSistema and are passed on
        // unchanged.
        PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaConfRestricaoCanalVenta.zul", Labels
                .getLabel("confRestricaoCanalVentaController.window.title"), getArgs(), desktop);
    }

}
