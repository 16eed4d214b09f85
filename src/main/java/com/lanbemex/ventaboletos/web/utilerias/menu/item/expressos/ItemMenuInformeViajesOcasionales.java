/*
 * Defines a menu entry that opens informeViajesOcasionales.zul in a window whose title is looked
 * up from the same key used for its caption.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuInformeViajesOcasionales extends DefaultItemMenuSistema{
	
	public ItemMenuInformeViajesOcasionales() {
		super("indexController.mniExpressosInformeViajesOcasionales.label");
	}
	
	@Override
	public String getClaveMenu() {
		// Fixed dotted key for this entry; it is a plain literal, so renaming it here changes the
		// key every caller of getClaveMenu sees.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.INFORMEVIAJESOCASIONALES";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/expressos/informeViajesOcasionales.zul", Labels.getLabel("indexController.mniExpressosInformeViajesOcasionales.label"), getArgs(), this.desktop);
	}
}
