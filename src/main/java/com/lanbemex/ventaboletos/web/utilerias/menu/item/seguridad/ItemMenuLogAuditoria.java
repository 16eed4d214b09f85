/*
 * Security menu entry for the audit log search screen, separate from the audit entry. It has its
 * own LOGAUDITORIA menu key, titles the window from a resource label, and forwards getArgs
 * unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuLogAuditoria extends DefaultItemMenuSistema {

	public ItemMenuLogAuditoria() {
		super("indexController.mniLogAuditoria.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.LOGAUDITORIA";
	}

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/busquedaLogAuditoria.zul", Labels.getLabel("busquedaLogAuditoriaController.window.title"), getArgs(), desktop);
	
	}

}
