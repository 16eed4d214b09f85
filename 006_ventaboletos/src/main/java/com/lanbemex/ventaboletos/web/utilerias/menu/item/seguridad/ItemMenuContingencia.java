/*
 * Security menu entry that opens the contingency editing page, rather than a search page, with the
 * item's args.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuContingencia extends DefaultItemMenuSistema {

	public ItemMenuContingencia() {
		super("indexController.mniTelaContingencia.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.CONTINGENCIA";
	}

	/**
	 * Labels.getLabel returns null for a key absent from the label files, so this key must exist
	 * for a title to show.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/editarContingencia.zul", Labels.getLabel("editarContigencia.window.title"), getArgs(), desktop);
	}

}
