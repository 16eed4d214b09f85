/*
 * Menu entry that opens the BPE RDI search screen, titled with the entry's caption key and given
 * the inherited arguments and desktop unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorio.bpe;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuBpeRdi extends DefaultItemMenuSistema {

    public ItemMenuBpeRdi() {
        super("indexController.mnSubMenuBpeFiscal.rdi.label");
    }

    @Override
    public String getClaveMenu() {
        // Menu key for the RDI entry under the BPE report group.
        return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.BPE.RDI";
    }

	@Override
	public void ejecutar() {
        PantallaUtileria.openWindow(
                "/gui/bpe/busquedaBpeRdi.zul",
                Labels.getLabel("indexController.mnSubMenuBpeFiscal.rdi.label"),
                getArgs(), desktop);
	}
}
