/*
 * A menu item that opens the busquedaReenvioBpe.zul search page in a window when run. The
 * constructor gives its label key to DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuReenvioBPe extends DefaultItemMenuSistema {

	public ItemMenuReenvioBPe() {
        super("indexController.mniReenvioBpe.label");
    }

    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.REENVIO_BPE";
    }

    public void ejecutar() {
        // The window title key is separate from the menu label key passed in the constructor. The
        // arguments and desktop come from the superclass.
        PantallaUtileria.openWindow("/gui/seguridad/busquedaReenvioBpe.zul",
        		Labels.getLabel("busquedaReenvioBpeController.window.title"),
                getArgs(),desktop);
    }
}
