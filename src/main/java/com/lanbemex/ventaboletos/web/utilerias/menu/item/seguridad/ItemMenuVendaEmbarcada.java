/*
 * A menu item that opens the busquedaDispositivoVendaEmbarcada.zul search page in a window when
 * run. The constructor gives its label key to DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuVendaEmbarcada extends DefaultItemMenuSistema{

	public ItemMenuVendaEmbarcada(){
		super("indexController.mniDispositivoVendaEmbarcada.label");
	}
	
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.DISPOSITIVOVENDAEMBARCADA";
	}
	
	public void ejecutar(){
		// The page lives under /gui/catalogos, although the menu key sits under the SEGURIDAD
		// prefix. The title uses its own label key.
		PantallaUtileria.openWindow("/gui/catalogos/busquedaDispositivoVendaEmbarcada.zul",
				Labels.getLabel("dispositivoVendaEmbarcadaController.window.title"),
                getArgs(),desktop);
	}
	
}
