/*
 * Menu entry that opens busquedaParada.zul in a window titled by the
 * busquedaCatalogoDeParadaController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEsquemaOperacionalParadas extends DefaultItemMenuSistema {

	public ItemMenuEsquemaOperacionalParadas() {
		super("indexController.mniEsquemaOperacionalParadas.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.PARADAS";
	}

	@Override
	public void ejecutar() {
		// getArgs() and desktop come from DefaultItemMenuSistema and are forwarded as they are.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaParada.zul", Labels
				.getLabel("busquedaCatalogoDeParadaController.window.title"), getArgs(), desktop);
	}
}
