/*
 * Menu entry that goes straight to the editing page generacion_tramo_ruta/editarTramoRuta.zul.
 * There is no search step first.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuGeneracionAutomaticaTramoRuta extends DefaultItemMenuSistema {
    
    public ItemMenuGeneracionAutomaticaTramoRuta() {
        // This label key has no .label suffix, unlike the label keys of the other items.
        super("indexController.mniGeneracionAutomaticaTramosRutas");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.GENERACION_AUTOMATICA_TRAMO_RUTA";
    }

    @Override
    public void ejecutar() {
        // The page is in a subfolder of esquema_operacional. Its title comes from the
        // editarTramoRutaController label.
        PantallaUtileria.openWindow("/gui/esquema_operacional/generacion_tramo_ruta/editarTramoRuta.zul", Labels
                .getLabel("editarTramoRutaController.window.title"), getArgs(), desktop);
    }
}
