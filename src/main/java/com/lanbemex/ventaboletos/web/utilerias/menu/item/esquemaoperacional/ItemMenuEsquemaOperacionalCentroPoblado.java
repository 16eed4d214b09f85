/*
 * Menu entry that opens busquedaCentroPoblado.zul. The constructor gives the parent the label key,
 * getClaveMenu returns a constant, and ejecutar opens the page with the inherited arguments and
 * desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEsquemaOperacionalCentroPoblado extends DefaultItemMenuSistema {

	public ItemMenuEsquemaOperacionalCentroPoblado() {
		super("indexController.mniEsquemaOperacionalCentroPoblado.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.CENTROPOBLADO";
	}

	@Override
	public void ejecutar() {
		// The title is resolved through ZK Labels each time the item runs.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaCentroPoblado.zul", Labels
				.getLabel("busquedaCatalogoDeCentroPobladoController.window.title"), getArgs(), desktop);
	}
}
