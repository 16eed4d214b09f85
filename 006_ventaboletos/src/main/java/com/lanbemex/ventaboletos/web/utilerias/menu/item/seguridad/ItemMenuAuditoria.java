/*
 * Security menu entry that opens the audit page in the current desktop, passing the item's args
 * map through unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAuditoria extends DefaultItemMenuSistema {

	public ItemMenuAuditoria() {
		super("indexController.mniAuditoria.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.AUDITORIA";
	}

	/**
	 * Unlike the fiscal report entries, no cast or type flag is applied here.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/auditoria.zul", Labels.getLabel("auditoriaController.window.title"), getArgs(), desktop);
	}

}
