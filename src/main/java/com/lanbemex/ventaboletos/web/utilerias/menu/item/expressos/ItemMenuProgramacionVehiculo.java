/*
 * Defines a menu entry that opens programacionVehiculoExpreso.zul, reusing its caption key for the
 * window title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuProgramacionVehiculo extends DefaultItemMenuSistema{
	
	public ItemMenuProgramacionVehiculo() {
		// The caption key ends in Vehiculos (plural), while the class is named
		// ProgramacionVehiculo; the call in ejecutar must keep using this exact key.
		super("indexController.mniExpressosProgramacionVehiculos.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.PROGRAMACAODEVEICULOS";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/expressos/programacionVehiculoExpreso.zul", Labels.getLabel("indexController.mniExpressosProgramacionVehiculos.label"), getArgs(), this.desktop);
	}
}
