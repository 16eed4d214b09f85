package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

/**
 * Item menu.
 * 
 *
 */
public class ItemMenuUsuario extends DefaultItemMenuSistema {

	/**
	 * Constructor
	 */
	public ItemMenuUsuario() {
		//Y el label lo trae del properties
		super("indexController.mniUsuario.label");

	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.USUARIO";
	}


	@Override
	public void ejecutar() {
		// The title key must exist in the properties, or getLabel returns null.
		PantallaUtileria.openWindow("/gui/seguridad/busquedaUsuario.zul",//Ese es el archivo zul de la pantalla que se va a lanzar
									Labels.getLabel("busquedaUsuarioController.window.title"),//El titulo de la pantalla, lo trae del properties
									getArgs(),
									desktop);//El objeto desktop es el area de trabajo en donde se va a mostrar el elemento
	}

}
