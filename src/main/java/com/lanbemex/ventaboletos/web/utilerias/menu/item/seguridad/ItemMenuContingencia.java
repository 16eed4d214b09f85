/*
 * Security menu entry that opens the contingency edit page directly, not a search list. It passes
 * getArgs through and takes the title from the editarContigencia label key, which must match the
 * bundle entry as spelled.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuContingencia extends DefaultItemMenuSistema {

	public ItemMenuContingencia() {
		super("indexController.mniTelaContingencia.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.CONTINGENCIA";
	}

	@Override
	public void ejecutar() {
		
		
		PantallaUtileria.openWindow("/gui/seguridad/editarContingencia.zul", Labels.getLabel("editarContigencia.window.title"), getArgs(), desktop);
	
	}

}
