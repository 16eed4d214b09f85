/*
 * Defines a menu entry that opens selecionarServicosGerar.zul, using one label key for its caption
 * and another for the window title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemSelecionarServicosGerar extends DefaultItemMenuSistema {

	public ItemSelecionarServicosGerar() {
		super("indexController.mniSelecionarServicosGerar.label");
	}

	@Override
	public String getClaveMenu() {
		// Fixed key under the ESQUEMAOPERACIONAL.MENU prefix, following the same pattern as the
		// other entries in this package.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.SELECIONARSERVICOSGERAR";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/esquema_operacional/selecionarServicosGerar.zul", Labels.getLabel("selecionarServicosGerarController.window.title"), getArgs(), this.desktop);
	}

}
