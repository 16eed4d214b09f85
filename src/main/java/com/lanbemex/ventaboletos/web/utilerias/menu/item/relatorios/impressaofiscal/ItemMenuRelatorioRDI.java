/*
 * Opens the RDI report search page, passing the menu arguments straight through and titling the
 * window with the constructor's label key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioRDI extends DefaultItemMenuSistema {

	public ItemMenuRelatorioRDI() {
		super("indexController.mnRelatorioRDI.label");
	}

	@Override
	public String getClaveMenu() {
		// No other class in this package returns this key.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.RELATORIORDI";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaRelatorioRDI.zul", Labels.getLabel("indexController.mnRelatorioRDI.label"), getArgs(), desktop);
	}

}
