/*
 * Security menu entry that opens the API cache-clearing page under /gui/seguridad/api. The page is
 * titled from the limparCacheAPI.title label and given the item's arguments.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuLimparCacheAPI extends DefaultItemMenuSistema {
	
	private static final String TITULO = "limparCacheAPI.title";

	public ItemMenuLimparCacheAPI() {
		super("indexController.mniLimparCacheAPI.label");
	}

	/**
	 * The key reads RECARREGARCACHEAPI rather than a clearing name, so anything matching this item
	 * by key must use that exact string.
	 */
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.RECARREGARCACHEAPI";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/api/limparCacheApi.zul", Labels.getLabel("limparCacheAPI.title"), getArgs(), desktop);
	}

}
