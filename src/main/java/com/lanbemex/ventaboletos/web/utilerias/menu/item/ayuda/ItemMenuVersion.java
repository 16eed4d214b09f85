/*
 * Menu entry that, on ejecutar, asks PantallaUtileria to open /version.zul titled with the text of
 * the same label key the entry was built from, passing the inherited arguments and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.ayuda;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuVersion extends DefaultItemMenuSistema {

	public ItemMenuVersion() {
		super("indexController.mniVersion.label");
	}

	@Override
	public String getClaveMenu() {
		return null;
	}
	
	@Override
	public void ejecutar() {
		// Labels.getLabel resolves the key for the current locale, so the window title and the
		// menu label show the same text.
		PantallaUtileria.openWindow(
				"/version.zul",
				Labels.getLabel("indexController.mniVersion.label"),
				getArgs(),
				desktop);
	}
}
