/*
 * Menu entry that opens busquedaRuta.zul in a window titled by the
 * busquedaCatalogoDeRutaController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEsquemaOperacionalRuta extends DefaultItemMenuSistema {

	public ItemMenuEsquemaOperacionalRuta() {
		super("indexController.mniEsquemaOperacionalRuta.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.RUTA";
	}

	@Override
	public void ejecutar() {
		// The title is looked up on each run, not when the item is built.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaRuta.zul", Labels
				.getLabel("busquedaCatalogoDeRutaController.window.title"), getArgs(), desktop);
	}
}
