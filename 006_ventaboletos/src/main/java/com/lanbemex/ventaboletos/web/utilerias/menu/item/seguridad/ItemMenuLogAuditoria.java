package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

/**
 * Item menu.
 * 
 *
 */
public class ItemMenuLogAuditoria extends DefaultItemMenuSistema {

	/**
	 * Constructor
	 */
	public ItemMenuLogAuditoria() {
		//Y el label lo trae del properties
		super("indexController.mniLogAuditoria.label");

	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.LOGAUDITORIA";
	}


	@Override
	public void ejecutar() {
		// If the title key is missing from the properties, getLabel returns null and the window
		// opens without a title.
		PantallaUtileria.openWindow("/gui/seguridad/busquedaLogAuditoria.zul",//Ese es el archivo zul de la pantalla que se va a lanzar
									Labels.getLabel("busquedaLogAuditoriaController.window.title"),//El titulo de la pantalla, lo trae del properties
									getArgs(),
									desktop);//El objeto desktop es el area de trabajo en donde se va a mostrar el elemento
	}

}
