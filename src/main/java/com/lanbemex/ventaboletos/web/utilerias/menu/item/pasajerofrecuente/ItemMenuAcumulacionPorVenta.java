/*
 * Menu item that opens busquedaAcumulacionPorVenta.zul. Its menu key is the key
 * MenuPasajeroFrecuente returns, with further segments added.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAcumulacionPorVenta extends DefaultItemMenuSistema{

	public ItemMenuAcumulacionPorVenta() {
		super("indexController.mniAcumulacionPorVenta.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO.MENU.CONFIGURACIONPARAACUMULACIONPORVENTA";
	}
	
	@Override
	public void ejecutar() {

		// The title is looked up by key each time the item runs. A missing label entry changes
		// only the title text, not which page opens.
		PantallaUtileria.openWindow("/gui/senda_amigo/busquedaAcumulacionPorVenta.zul", 
				Labels.getLabel("busquedaAcumulacionPorVentaController.window.title"), this.getArgs(), this.desktop);
		
	}
	
}
