/*
 * Menu item that opens the visualizarSenhaInstalacao.zul window from the catalogos folder, titled
 * from the label properties.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

/**
 * Menu de Visualiza Senha Instalção Venda Embarcada.
 * 
 *
 */
public class ItemMenuVisualizaSenhaInstalacaVendaEmbarcada extends
		DefaultItemMenuSistema {

	/**
	 * Construtor
	 */
	public ItemMenuVisualizaSenhaInstalacaVendaEmbarcada() {
		super("indexController.mniVisualizaSenhaInstalacaoVendaEmbarcada.label");
	}

	/**
	 * Obtém o identificador da permissão.
	 */
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.VALIDASENHAINSTALACAOVENDAEMBARCADA";
	}

	@Override
	public void ejecutar() {
		// getArgs() and desktop are inherited, so the window opens with the arguments and in the
		// work area that the superclass holds for this item.
		PantallaUtileria.openWindow("/gui/catalogos/visualizarSenhaInstalacao.zul",
				Labels.getLabel("visualizaSenhaInstalacaoVendaEmbarcadaController.window.title"), getArgs(), desktop);
	}

}
