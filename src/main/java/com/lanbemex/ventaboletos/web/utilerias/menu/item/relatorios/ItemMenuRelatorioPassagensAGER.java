/*
 * Opens the filtroRelatorioGratuidade.zul filter page instead of a page of its own. It marks the
 * request with an isAGER flag so the page receives a different argument set.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.Map;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioPassagensAGER extends DefaultItemMenuSistema {

	public ItemMenuRelatorioPassagensAGER() {
		super("indexController.mniRelatorioPassagensAGER.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOPASSAGENSAGER";
	}
	
	@Override
	public void ejecutar() {
		Map<String, Object> map = super.getArgs();
		// Setting isAGER to TRUE is the only change from a plain getArgs() call. The page receives
		// the flag in the same map, under a title key specific to this item even though the page
		// path is shared.
		map.put("isAGER", Boolean.TRUE);
		
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioGratuidade.zul", Labels.getLabel("relatorioPassagensAGERController.window.title"), map, desktop);		
	}				
}
