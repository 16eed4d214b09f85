/*
 * Menu item that opens envioNomina.zul, titled from the envioTarjetaNominaController label key. It
 * forwards the inherited args and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pagoconductor;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEnvioNomina extends DefaultItemMenuSistema  {

	
	public ItemMenuEnvioNomina() {
		super("indexController.mniEnvioNomina.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.INFORMES.MENU.SERVICIODIARIO";
	}
	
	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/pago_conductor/envioNomina.zul", Labels.getLabel("envioTarjetaNominaController.window.title"), this.getArgs(), this.desktop);
	
	}

}
