/*
 * Menu entry that opens busquedaParamConexion.zul. The constructor gives the parent the label key,
 * getClaveMenu returns a constant, and ejecutar opens the page titled by the
 * busquedaParamConexionController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuParamConexion extends DefaultItemMenuSistema {

    public ItemMenuParamConexion() {
        super("indexController.mniParamConexion.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.PARAMCONEXION";
    }

    @Override
    public void ejecutar() {
        // getArgs() and desktop are inherited and passed on as they are.
        PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaParamConexion.zul", Labels
                .getLabel("busquedaParamConexionController.window.title"), getArgs(), desktop);
    }

}
