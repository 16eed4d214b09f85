/*
 * Report menu item whose only behaviour is opening the filtroRelatorioMMPHDER.zul filter window
 * with the item's arguments.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioMmphDer extends DefaultItemMenuSistema {

	public ItemMenuRelatorioMmphDer() {
		super("indexController.mniRelatorioMmphDer.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOMMPHDER";
	}

	@Override
	public void ejecutar() {
		// The page path and the title key are separate literals, so renaming one does not rename
		// the other.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioMMPHDER.zul",
				Labels.getLabel("relatorioMmphDerController.window.title"), getArgs(), desktop);
	}
}
