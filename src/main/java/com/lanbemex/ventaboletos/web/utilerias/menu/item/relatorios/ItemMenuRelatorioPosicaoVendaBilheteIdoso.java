/*
 * Report menu item that opens filtroRelatorioPosicaoVendaBilheteIdoso.zul in a window when
 * executed.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioPosicaoVendaBilheteIdoso extends DefaultItemMenuSistema {

	public ItemMenuRelatorioPosicaoVendaBilheteIdoso() {
		super("indexController.mniRelatorioPosicaoVendaBilheteIdoso.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOPOSICAOVENDABILHETEIDOSO";
	}
	
	@Override
	public void ejecutar() {
		// The title reuses the constructor's caption key, so the window heading and the menu entry
		// resolve to the same label text.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioPosicaoVendaBilheteIdoso.zul", Labels.getLabel("indexController.mniRelatorioPosicaoVendaBilheteIdoso.label"), getArgs(), desktop);		
	}				
}
