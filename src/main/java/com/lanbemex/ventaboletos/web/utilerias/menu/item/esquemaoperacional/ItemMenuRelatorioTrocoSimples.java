/*
 * Menu entry that opens the report filter page /gui/relatorios/filtroRelatorioTrocoSimples.zul,
 * even though the class is in the esquema operacional package.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioTrocoSimples extends DefaultItemMenuSistema {

    public ItemMenuRelatorioTrocoSimples() {
        // This key is under mniTrocoSimples, the same group as the RelatorioEstornoTrocoSimples
        // entry.
        super("indexController.mniTrocoSimples.mniRelatorioTrocoSimples.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.RELATORIOTROCOSIMPLES";
    }

    @Override
    public void ejecutar() {
        // The title is looked up from relatorioTrocoSimples.window.title each time the item runs.
        PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioTrocoSimples.zul", Labels
                .getLabel("relatorioTrocoSimples.window.title"), getArgs(), desktop);
    }

}
