/*
 * A menu item that opens the painelEcf.zul page in a window when run. The constructor gives its
 * label key to DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPainelECF extends DefaultItemMenuSistema {

    public ItemMenuPainelECF() {
        super("indexController.mniPainelEcf.label");
    }

    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.PAINELECF";
    }

    public void ejecutar() {
        // The title comes from a ZK label key, and the page path sits under /gui/seguridad. The
        // arguments and desktop come from the superclass.
        PantallaUtileria.openWindow("/gui/seguridad/painelEcf.zul", 
        		Labels.getLabel("painelEcfController.window.title"),
                getArgs(),desktop);
    }
}
