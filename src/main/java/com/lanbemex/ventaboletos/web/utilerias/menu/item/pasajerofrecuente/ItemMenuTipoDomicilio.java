/*
 * Menu item that opens busquedaTipoDomicilio.zul, titled from the busquedaTipoDomicilioController
 * label key. Its caption key goes to the superclass.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTipoDomicilio extends DefaultItemMenuSistema  {

	public ItemMenuTipoDomicilio() {
		super("indexController.mniTipoDomicilio.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.TIPOODOMICILIO";
	}
	
	@Override
	public void ejecutar() {

		// The localized title, the inherited args and the inherited desktop are forwarded to
		// openWindow as they are.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaTipoDomicilio.zul", 
				Labels.getLabel("busquedaTipoDomicilioController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
	
	
	
}
