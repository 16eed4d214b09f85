/*
 * Opens the embarked-series authorisation search page (busquedaAutorizacaoUsoSerieEmbarcada.zul)
 * in a window when this menu entry runs. The window gets a localized title and the entry's
 * arguments, and getClaveMenu returns the fixed key that identifies the entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad.vendaembarcada;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAutorizacaoUsoSerieEmbarcada extends DefaultItemMenuSistema {

	/**
	 * Public, so other classes can refer to this entry by its key without an instance.
	 */
	public static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.AUTORIZACAOUSOSERIEEMBARCADA";

	public ItemMenuAutorizacaoUsoSerieEmbarcada() {
		super("indexController.mniAutorizacaoUsoSerieEmbarcada.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/catalogos/busquedaAutorizacaoUsoSerieEmbarcada.zul",
				Labels.getLabel("autorizacaoUsoSerieEmbarcadaController.window.title"), getArgs(), desktop);
	}

}
