/*
 * Security menu entry for the audit screen. getClaveMenu supplies its menu key, and ejecutar opens
 * the audit page in the current desktop, titled from a resource label and handed the item's
 * arguments unchanged.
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

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/auditoria.zul", Labels.getLabel("auditoriaController.window.title"), getArgs(), desktop);
	
	}

}
