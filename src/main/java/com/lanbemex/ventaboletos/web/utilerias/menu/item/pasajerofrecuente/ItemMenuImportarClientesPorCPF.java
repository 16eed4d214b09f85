/*
 * Menu item that opens importarClientesPorCpf.zul. Its caption, page and title all spell Cpf in
 * mixed case, while the class name uses CPF, so resources must follow the strings.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportarClientesPorCPF extends DefaultItemMenuSistema{

	public ItemMenuImportarClientesPorCPF() {
		super("indexController.mniImportarClientesPorCpf.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.PASAJEROFRECUENTE.MENU.IMPORTARCLIENTESPORCPF";
	}
	
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/configuraciones_comerciales/importarClientesPorCpf.zul", Labels.getLabel("importarClientesPorCpfController.window.title"), this.getArgs(), this.desktop);
		
	}
	
}
