package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

/**
 * Item menu.
 * 
 *
 */
public class ItemMenuPainelECF extends DefaultItemMenuSistema {

	/**
	 * Constructor
	 */
	public ItemMenuPainelECF() {
		//Y el label lo trae del properties
		super("indexController.mniPainelEcf.label");

	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.PAINELECF";
	}


	@Override
	public void ejecutar() {
		// Opens the ECF panel page in the current desktop with the arguments from the base class.
		PantallaUtileria.openWindow("/gui/seguridad/painelEcf.zul",//Ese es el archivo zul de la pantalla que se va a lanzar
									Labels.getLabel("painelEcfController.window.title"),//El titulo de la pantalla, lo trae del properties
									getArgs(),
									desktop);//El objeto desktop es el area de trabajo en donde se va a mostrar el elemento
	}

}
