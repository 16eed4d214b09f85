/*
 * Menu entry that opens the BPE export search screen, using the entry's own caption key as the
 * window title and forwarding the inherited arguments and desktop without adding anything.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorio.bpe;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuBpeExportacao extends DefaultItemMenuSistema {

    public ItemMenuBpeExportacao() {
        // Same key that ejecutar resolves for the window title.
        super("indexController.mnSubMenuBpeFiscal.exportacao.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.BPE.EXPORTACAO";
    }

	@Override
	public void ejecutar() {
        PantallaUtileria.openWindow(
                "/gui/bpe/busquedaBpeExportacao.zul",
                Labels.getLabel("indexController.mnSubMenuBpeFiscal.exportacao.label"),
                getArgs(), desktop);
	}
}
