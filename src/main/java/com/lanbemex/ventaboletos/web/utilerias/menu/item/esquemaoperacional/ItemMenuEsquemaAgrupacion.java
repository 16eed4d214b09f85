/*
 * Menu entry that opens busquedaEsquemaAgrupacion.zul in a localized window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEsquemaAgrupacion extends DefaultItemMenuSistema {

	public ItemMenuEsquemaAgrupacion() {
		// The label key and the menu key use IdentificacaoTrem naming, while the class and page
		// use EsquemaAgrupacion. Search for both names when tracing this item.
		super("indexController.mniIdentificacaoTrem.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.IDENTIFICACAOTREM";
	}

	@Override
	public void ejecutar() {
		// The title key has no Controller suffix, unlike the title keys of the other items.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaEsquemaAgrupacion.zul", Labels
				.getLabel("busquedaConfiguracionEsquemaAgrupacion.window.title"), getArgs(), desktop);
	}
}
