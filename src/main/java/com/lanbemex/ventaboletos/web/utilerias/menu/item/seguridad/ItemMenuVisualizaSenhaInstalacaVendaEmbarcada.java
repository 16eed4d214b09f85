/*
 * A menu item that opens the visualizarSenhaInstalacao.zul page in a window when run. The
 * constructor gives its label key to DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuVisualizaSenhaInstalacaVendaEmbarcada extends DefaultItemMenuSistema {

	public ItemMenuVisualizaSenhaInstalacaVendaEmbarcada() {
		super("indexController.mniVisualizaSenhaInstalacaoVendaEmbarcada.label");
	}

	@Override
	public String getClaveMenu() {
		// The key text is returned exactly as written. It is not derived from the class name.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.VALIDASENHAINSTALACAOVENDAEMBARCADA";
	}

	@Override
	public void ejecutar() {
		// The page path is under /gui/catalogos, and the title comes from a separate controller
		// label key.
		PantallaUtileria.openWindow("/gui/catalogos/visualizarSenhaInstalacao.zul",
				Labels.getLabel("visualizaSenhaInstalacaoVendaEmbarcadaController.window.title"),
				getArgs(), desktop);
	}
}
