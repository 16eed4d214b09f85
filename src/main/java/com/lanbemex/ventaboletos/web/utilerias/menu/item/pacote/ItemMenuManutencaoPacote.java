/*
 * Menu item that, when run, opens the busquedaManutencaoPacote.zul window. It hands its caption
 * key to the superclass constructor and reports a fixed menu key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pacote;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuManutencaoPacote extends DefaultItemMenuSistema {

	public ItemMenuManutencaoPacote() {
		super("indexController.mniManutencaoPacote.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CLIENTE.MENU.CLIENTEPACOTE.MANUTENCAOPACOTE";
	}

	@Override
	public void ejecutar() {

		// The title is looked up by key through ZK Labels, and the args and desktop held by the
		// superclass are passed straight through.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaManutencaoPacote.zul",
				Labels.getLabel("busquedaManutencaoPacoteController.window.title"), this.getArgs(), this.desktop);

	}

}
