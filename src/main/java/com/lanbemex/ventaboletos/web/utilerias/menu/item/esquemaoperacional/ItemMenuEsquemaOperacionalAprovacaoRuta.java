/*
 * Menu entry that opens busquedaRutaManutencao.zul in a window titled by the
 * busquedaCatalogoDeRutaManutencaoController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEsquemaOperacionalAprovacaoRuta extends DefaultItemMenuSistema {

	public ItemMenuEsquemaOperacionalAprovacaoRuta() {
		super("indexController.mniEsquemaOperacionalAprovacaoRuta.label");
	}

	@Override
	public String getClaveMenu() {
		// The key says AUTORIZACAORUTA, while the label key says AprovacaoRuta and the page says
		// RutaManutencao. Look for all three names when tracing this item.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.AUTORIZACAORUTA";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaRutaManutencao.zul", Labels
				.getLabel("busquedaCatalogoDeRutaManutencaoController.window.title"), getArgs(), desktop);
	}
}
