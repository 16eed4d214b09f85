/*
 * Menu entry that opens busquedaTipoParada.zul in a window titled by the
 * busquedaTipoParadaController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTipoParadas extends DefaultItemMenuSistema {

	public ItemMenuTipoParadas() {
		super("indexController.mniTipoParadas.label");
	}

	@Override
	public String getClaveMenu() {
		// This key uses an underscore in TIPO_PARADA, unlike most keys in this package.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.TIPO_PARADA";
	}

	@Override
	public void ejecutar() {
		// getArgs() and desktop are inherited and passed on as they are.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaTipoParada.zul", Labels
				.getLabel("busquedaTipoParadaController.window.title"), getArgs(), desktop);
	}
}
