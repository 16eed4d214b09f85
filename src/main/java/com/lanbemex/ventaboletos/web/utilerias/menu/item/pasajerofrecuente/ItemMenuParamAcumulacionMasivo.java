/*
 * Menu item that opens busquedaParamAcumulaMasivo.zul. The page name says AcumulaMasivo while the
 * title key says AcumulacionMasivo, so each must match its own resource.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuParamAcumulacionMasivo extends DefaultItemMenuSistema {

	public ItemMenuParamAcumulacionMasivo() {
		super("indexController.mniParamAcumulacionMasivo.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.CONFIGURACIONPARAACUMULACIONMASIVA";
	}
	
	
	@Override
	public void ejecutar() {

		// The title is resolved by key when the item runs, and the superclass's args and desktop
		// are passed through unchanged.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaParamAcumulaMasivo.zul", 
				Labels.getLabel("busquedaParamAcumulacionMasivoController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
	
	
}
