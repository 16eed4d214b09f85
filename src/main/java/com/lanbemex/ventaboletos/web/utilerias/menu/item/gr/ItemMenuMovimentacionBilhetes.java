/*
 * Menu entry whose ejecutar opens the ticket movement page from /gui/gr in a window, titled
 * through a ZK label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gr;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuMovimentacionBilhetes extends DefaultItemMenuSistema {

	public ItemMenuMovimentacionBilhetes() {
		super("indexController.mniMovimentacionBilhetes.label");
	}

	@Override
	public String getClaveMenu() {
		// Shares its GR.MENU prefix with the other GR items; the MovimentacionBilhetesPuntoVenta
		// key extends this final segment.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GR.MENU.MOVIMENTACIONBILHETES";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/gr/movimentacionBilhetes.zul",
				Labels.getLabel("movimentacionBilhetesController.window.title"),
				getArgs(), desktop);
	}
}
