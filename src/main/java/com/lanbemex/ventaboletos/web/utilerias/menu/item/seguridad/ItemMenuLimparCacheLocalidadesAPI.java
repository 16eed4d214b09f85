/*
 * Security menu entry that opens the page for clearing the localities API cache, under
 * /gui/seguridad/api, and forwards the item's arguments.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuLimparCacheLocalidadesAPI extends DefaultItemMenuSistema {
	
	/**
	 * Label key for the window title. ejecutar resolves it through Labels each time it runs, so
	 * the title follows the resource bundle at that moment.
	 */
	private static final String TITULO = "limparCacheLocalidadesAPI.title";

	public ItemMenuLimparCacheLocalidadesAPI() {
		super("indexController.mniLimparCacheLocalidadesAPI.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.RECARREGARCACHELOCALIDADESAPI";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/api/limparCacheApiLocalidade.zul", Labels.getLabel(TITULO), getArgs(), desktop);
	}

}
