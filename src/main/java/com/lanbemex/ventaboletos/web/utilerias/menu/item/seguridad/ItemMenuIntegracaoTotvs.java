/*
 * Security menu entry that opens the integration page directly, not a search list. The window
 * title is read from that page's controller label, and the item's arguments are forwarded
 * unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuIntegracaoTotvs extends DefaultItemMenuSistema {

	public ItemMenuIntegracaoTotvs() {
		super("indexController.mniIntegracaoTotvs.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.INTEGRACAOTOTVS";
	}

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/integracaoTotvs.zul", Labels.getLabel("integracaoTotvsController.window.title"), getArgs(), desktop);
	
	}

}
