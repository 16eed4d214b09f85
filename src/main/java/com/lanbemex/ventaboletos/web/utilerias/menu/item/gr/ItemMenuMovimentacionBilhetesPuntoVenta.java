/*
 * Menu entry whose ejecutar opens the point-of-sale ticket movement page from /gui/gr in a window,
 * titled through a ZK label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gr;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuMovimentacionBilhetesPuntoVenta extends
		DefaultItemMenuSistema {

	public ItemMenuMovimentacionBilhetesPuntoVenta() {
		super("indexController.mniMovimentacionBilhetesPuntoVenta.label");
	}

	@Override
	public String getClaveMenu() {
		// Must stay distinct from the MOVIMENTACIONBILHETES key, which it contains as a leading
		// substring of its last segment.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GR.MENU.MOVIMENTACIONBILHETESPUNTOVENTA";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/gr/movimentacionBilhetesPuntoVenta.zul",
				Labels.getLabel("movimentacionBilhetesPuntoVentaController.window.title"),
				getArgs(), desktop);
	}
}
