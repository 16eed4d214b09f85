/*
 * Defines a menu entry that opens busquedaTramoKmServicio.zul; its caption and its window title
 * each come from their own key looked up in the ZK label resources.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTramoKmServicio extends DefaultItemMenuSistema {

	public ItemMenuTramoKmServicio() {
		super("indexController.mniTramoKmServicio.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.TRAMOKMSERVICIO";
	}

	@Override
	public void ejecutar() {
		// The title key differs from the caption key given to the constructor, so the two texts
		// resolve separately.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaTramoKmServicio.zul", Labels.getLabel("busquedaTramoKmServicioController.window.title"), getArgs(), this.desktop);
	}

}
