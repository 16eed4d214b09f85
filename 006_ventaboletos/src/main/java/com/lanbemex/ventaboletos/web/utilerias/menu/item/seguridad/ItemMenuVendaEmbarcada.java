/*
 * Menu item that opens the DispositivoVendaEmbarcada search window, titled from the label
 * properties and given the inherited arguments and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

/**
 * Menu de venda embarcada.
 * 
 *
 */
public class ItemMenuVendaEmbarcada extends DefaultItemMenuSistema {

	/**
	 * Construtor
	 */
	public ItemMenuVendaEmbarcada() {
		super("indexController.mniDispositivoVendaEmbarcada.label");
	}

	/**
	 * Obtém o identificador da permissão.
	 */
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.DISPOSITIVOVENDAEMBARCADA";
	}

	@Override
	public void ejecutar() {
		// The window comes from /gui/catalogos even though this class sits in the seguridad menu
		// package.
		PantallaUtileria.openWindow("/gui/catalogos/busquedaDispositivoVendaEmbarcada.zul", Labels.getLabel("dispositivoVendaEmbarcadaController.window.title"), 
				getArgs(), desktop);
	}

}
