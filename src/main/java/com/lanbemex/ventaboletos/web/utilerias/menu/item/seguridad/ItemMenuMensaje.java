/*
 * A menu item that opens the message search page busquedaMensaje.zul in a window when run. The
 * constructor gives its label key to DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuMensaje extends DefaultItemMenuSistema {

	public ItemMenuMensaje() {
        super("indexController.mniMensaje.label");
    }

    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.MENSAJE";
    }

    public void ejecutar() {
        // The title is read from the ZK label resources on each call. getArgs() and desktop come
        // from the superclass.
        PantallaUtileria.openWindow("/gui/seguridad/busquedaMensaje.zul",
        		Labels.getLabel("busquedaMensajeController.window.title"),
                getArgs(),desktop);
    }
}
