/*
 * Menu entry whose action opens busquedaDiagramaAutobus.zul in a window. The title comes from the
 * busquedaDiagramaAutobusController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuDiagramaAutobus extends DefaultItemMenuSistema {

	public ItemMenuDiagramaAutobus() {
		super("indexController.mniDiagramaAutoBus.label");
	}

	@Override
	public String getClaveMenu() {
		// This key is under the CATALOGO menu path, while the page it opens is under
		// esquema_operacional. Look in both places when tracing this item.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.DIAGRAMASDEAUTOBUS";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaDiagramaAutobus.zul", Labels
				.getLabel("busquedaDiagramaAutobusController.window.title"), getArgs(), desktop);
	}
}
