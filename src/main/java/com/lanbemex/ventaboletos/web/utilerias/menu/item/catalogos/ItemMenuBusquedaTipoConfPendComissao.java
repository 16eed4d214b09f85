/*
 * Menu entry for the busquedaTipoConfPendComissao page, built from a label key, identified by a
 * fixed key, and opened through PantallaUtileria.openWindow on ejecutar.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuBusquedaTipoConfPendComissao extends DefaultItemMenuSistema {

	public ItemMenuBusquedaTipoConfPendComissao() {
		super("indexController.tipoConfComissao.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.TIPOCONFERENCIACOMISSAO";
	}

	/**
	 * Page path and title key both follow the busquedaTipoConfPendComissao name, so renaming the
	 * page means updating both strings together.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaTipoConfPendComissao.zul",
				Labels.getLabel("busquedaTipoConfPendComissaoController.window.title"),
				getArgs(),
				desktop);
	}
}
