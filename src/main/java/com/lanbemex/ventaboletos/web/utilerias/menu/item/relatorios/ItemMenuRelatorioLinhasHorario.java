/*
 * Menu item for a report. It is built with its caption key, reports a constant menu key and, when
 * executed, opens a filter page as a window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioLinhasHorario extends DefaultItemMenuSistema {

	public ItemMenuRelatorioLinhasHorario() {
		super("indexController.mniRelatorioLinhasHorario.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOLINHASHORARIO";
	}
	
	@Override
	public void ejecutar() {
		// The title key differs from the constructor's caption key. It is resolved through ZK
		// Labels each time the item runs, so the current locale applies.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioLinhasHorario.zul", Labels.getLabel("relatorioLinhasHorarioController.window.title"), getArgs(), desktop);		
	}				
}
