/*
 * Menu item that opens busquedaParamCostoTarjeta.zul, with a title looked up by key through ZK
 * Labels.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuParamCostoTarjeta extends DefaultItemMenuSistema {
	
	public ItemMenuParamCostoTarjeta() {
		super("indexController.mniParamCostoTarjeta.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.CONFIGURACIONCOSTOTARJETA";
	}
	
	@Override
	public void ejecutar() {

		// The page lives under /gui/senda_amigo, like every other item whose key extends
		// MenuPasajeroFrecuente's key.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaParamCostoTarjeta.zul", 
				Labels.getLabel("busquedaParamCostoTarjetaController.window.title"), 
				this.getArgs(), this.desktop);
		
	}
	
}
