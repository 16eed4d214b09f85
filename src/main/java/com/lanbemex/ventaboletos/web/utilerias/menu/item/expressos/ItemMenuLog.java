/*
 * Defines a menu entry that opens log.zul, titled by its caption key; unlike the other entries
 * here, it reports no menu key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuLog extends DefaultItemMenuSistema{
	
	public ItemMenuLog() {
		super("indexController.mniExpressosLog.label");
	}
	
	/**
	 * Returns null instead of a dotted key, so any code reading getClaveMenu must accept null for
	 * this entry.
	 */
	@Override
	public String getClaveMenu() {
		return null;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/expressos/log.zul", Labels.getLabel("indexController.mniExpressosLog.label"), getArgs(), this.desktop);
	}
}
