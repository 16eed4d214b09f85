/*
 * Security menu entry for the fiscal printer search screen. ejecutar reads the window title from
 * the resource labels and opens the page with getArgs unchanged. Its menu key is spelled
 * FISCALIMPRESORA and must be matched exactly.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuFiscalImpressora extends DefaultItemMenuSistema {

	public ItemMenuFiscalImpressora() {
		super("indexController.mniFiscalImpressora.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.FISCALIMPRESORA";
	}

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/busquedaFiscalImpressora.zul", Labels.getLabel("busquedaFiscalImpressoraController.window.title"), getArgs(), desktop);
	
	}

}
