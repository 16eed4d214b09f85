/*
 * Menu entry that opens busquedaAgruparParada.zul, the search page for grouped Parada records, in
 * a localized window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEsquemaOperacionalAgruparLocalidade extends DefaultItemMenuSistema {

	public ItemMenuEsquemaOperacionalAgruparLocalidade() {
		// Three different names point to this item: the label key says AgrupacionParadas, the menu
		// key says AGRUPARPARADAS, and the class says AgruparLocalidade. Search for all three when
		// renaming.
		super("indexController.mniEsquemaOperacionalAgrupacionParadas.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.AGRUPARPARADAS";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaAgruparParada.zul", Labels
				.getLabel("busquedaCatalogoDeAgruparParadaController.window.title"), getArgs(), desktop);
	}
}
