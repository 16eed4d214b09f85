/*
 * A menu entry that supplies a label key and a menu key under the SEGURIDAD.MENU prefix. It keeps
 * the inherited ejecutar behaviour from DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuVendaEmbarcada extends DefaultItemMenuSistema{

	public MenuVendaEmbarcada(){
		super("indexController.mniVendaEmbarcada.label" );
	}


    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.VENDAEMBARCADA";
    }

}
