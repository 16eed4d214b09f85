/*
 * Menu item that opens importarPlanilha.zul. Its menu key is the same as
 * ItemMenuImportarClientes's key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class ItemMenuImportarPlanilha extends DefaultItemMenuSistema {

	public ItemMenuImportarPlanilha() {
		super("Importar Planilha");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.MENU.IMPORTARCLIENTES";
	}
	
	@Override
	public void ejecutar() {
		
		// The window title here is a literal string, not a Labels lookup, so it stays the same
		// whatever the locale.
		PantallaUtileria.openWindow("/gui/configuraciones_comerciales/importarPlanilha.zul", "Importar Planilha", this.getArgs(), this.desktop);
		
	}
	
}
