/*
 * Menu entry that opens the filter page filtroTaxaEmbarqueW2i.zul in a window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEstoqueW2i extends DefaultItemMenuSistema {

	public ItemMenuEstoqueW2i(){
	super("indexController.mniEstoquew2i.label");
	}
	
    @Override
    public String getClaveMenu() {
        // This key has no MENU segment, unlike most keys in this package. Keep the exact string
        // when matching it elsewhere.
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.ESTOQUEW2I";
    }

    @Override
    public void ejecutar() {
        // The title key filtroTaxaEmbarqueW2i.window.title matches the page name rather than a
        // controller name.
        PantallaUtileria.openWindow("/gui/esquema_operacional/filtroTaxaEmbarqueW2i.zul", Labels.getLabel("filtroTaxaEmbarqueW2i.window.title"), getArgs(), desktop);
    }
	
	
	
}
