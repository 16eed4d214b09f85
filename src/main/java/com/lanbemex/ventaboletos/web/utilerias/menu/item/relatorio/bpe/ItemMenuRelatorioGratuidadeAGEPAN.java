/*
 * Menu entry that opens the AGEPAN gratuidade report filter screen. Its caption key and its window
 * title key differ, so each one is changed in its own place in the label bundle.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorio.bpe;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioGratuidadeAGEPAN extends DefaultItemMenuSistema {

    public ItemMenuRelatorioGratuidadeAGEPAN() {
        super("indexController.mniRelatorioGratuidadeAGEPAN.label");
    }

    @Override
    public String getClaveMenu() {
        // The key sits under the RELATORIOS.MENU prefix, not the RELATORIOS.BPE prefix used by the
        // other entries in this package.
        return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOGRATUIDADEAGEPAN";
    }

    @Override
	public void ejecutar() {
        PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioGratuidadeAGEPAN.zul",
        		Labels.getLabel("relatorioGratuidadeAGEPANController.window.title"), getArgs(), desktop);
	}
}
