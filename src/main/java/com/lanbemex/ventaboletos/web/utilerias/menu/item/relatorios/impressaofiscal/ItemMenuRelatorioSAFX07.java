/*
 * Opens the SAFX07 report search page with the unchanged menu arguments, titled from the same key
 * the constructor receives.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioSAFX07 extends DefaultItemMenuSistema {

	public ItemMenuRelatorioSAFX07() {
		super("indexController.mnRelatorioSAFX07.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.RELATORIOSAFX07";
	}

	@Override
	public void ejecutar() {
		// Like the financial and RDI items, this passes getArgs() directly rather than a type flag
		// map.
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaRelatorioSAFX07.zul", Labels.getLabel("indexController.mnRelatorioSAFX07.label"), getArgs(), desktop);
	}

}
