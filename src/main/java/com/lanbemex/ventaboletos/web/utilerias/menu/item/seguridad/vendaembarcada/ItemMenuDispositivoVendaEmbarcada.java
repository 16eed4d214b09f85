/*
 * Opens the busquedaDispositivoVendaEmbarcada.zul search page in a window when this menu entry
 * runs. The window gets a localized title and the arguments from getArgs(), and getClaveMenu
 * returns the constant key of the entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad.vendaembarcada;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuDispositivoVendaEmbarcada extends DefaultItemMenuSistema {

	/**
	 * Public, so other code can check for this entry's key directly.
	 */
	public static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.DISPOSITIVOVENDAEMBARCADA";

	public ItemMenuDispositivoVendaEmbarcada() {
		super("indexController.mniDispositivoVendaEmbarcada.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/catalogos/busquedaDispositivoVendaEmbarcada.zul",
				Labels.getLabel("dispositivoVendaEmbarcadaController.window.title"), getArgs(), desktop);
	}

}
