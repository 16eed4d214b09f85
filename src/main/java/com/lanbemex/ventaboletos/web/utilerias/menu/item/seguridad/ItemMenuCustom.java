/*
 * Security menu entry whose ejecutar opens a search page kept under /gui/catalogos rather than
 * /gui/seguridad. The page is titled from the customController label and given the item's
 * arguments unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCustom extends DefaultItemMenuSistema {

	public ItemMenuCustom() {
		super("indexController.mniCustom.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.CUSTOM";
	}

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/catalogos/busquedaCustom.zul", Labels.getLabel("customController.window.title"), getArgs(), desktop);
	
	}

}
