/*
 * Menu entry in the esquema operacional package that opens a report filter page under
 * /gui/relatorios, not under esquema_operacional.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioEstornoTrocoSimples extends DefaultItemMenuSistema {

    public ItemMenuRelatorioEstornoTrocoSimples() {
        // The nested label key puts this entry under the mniTrocoSimples label group.
        super("indexController.mniTrocoSimples.mniRelatorioEstornoTrocoSimples.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.RELATORIOESTORNOTROCOSIMPLES";
    }

    @Override
    public void ejecutar() {
        // The window title comes from relatorioEstornoTrocoSimples.window.title, looked up on each
        // run.
        PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioEstornoTrocoSimples.zul", Labels
                .getLabel("relatorioEstornoTrocoSimples.window.title"), getArgs(), desktop);
    }

}
