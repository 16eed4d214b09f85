/*
 * Catalogue menu entry that opens the busquedaCurso page, titled from its controller label key,
 * with the arguments and desktop held by DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCurso extends DefaultItemMenuSistema {

	public ItemMenuCurso() {
		super("indexController.mniCurso.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.CURSO";
	}
	
	/**
	 * Like the other catalogue entries, this opens a new window on each call without checking for
	 * one already open.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaCurso.zul",
				Labels.getLabel("busquedaCursoController.window.title"),
				getArgs(),
				desktop);
	}
}
