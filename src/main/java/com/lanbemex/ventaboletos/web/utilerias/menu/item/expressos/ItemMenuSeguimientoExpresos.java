/*
 * Defines a menu entry that opens seguimientoExpresos.zul, titled from the same label key it hands
 * to the superclass as its caption.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuSeguimientoExpresos extends DefaultItemMenuSistema{
	
	public ItemMenuSeguimientoExpresos() {
		super("indexController.mniExpressosSeguimientoExpresos.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.SEGUIMIENTOEXPRESOS";
	}

	@Override
	public void ejecutar() {
		// Opens the window with the inherited getArgs() and desktop; nothing here checks the key
		// or the path before the call.
		PantallaUtileria.openWindow("/gui/expressos/seguimientoExpresos.zul", Labels.getLabel("indexController.mniExpressosSeguimientoExpresos.label"), getArgs(), this.desktop);
	}
}
