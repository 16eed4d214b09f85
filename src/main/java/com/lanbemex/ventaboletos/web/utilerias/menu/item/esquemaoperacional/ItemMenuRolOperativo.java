/*
 * Menu entry that opens busquedaRolOperativo.zul in a window titled by the
 * busquedaRolOperativoController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRolOperativo extends DefaultItemMenuSistema {

    public ItemMenuRolOperativo() {
        super("indexController.mniRolOperativo.label");
    }

    @Override
    public String getClaveMenu() {
        // Unlike most keys here, this key has no MENU segment. Any code that matches keys must use
        // this exact string.
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.ROLOPERATIVO";
    }

    @Override
    public void ejecutar() {
        PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaRolOperativo.zul", Labels
                .getLabel("busquedaRolOperativoController.window.title"), getArgs(), desktop);
    }
}
