/*
 * Submenu node that supplies only a caption key and a fixed menu key and keeps the inherited run
 * behaviour. Its key is the prefix of the key that ItemMenuManutencaoPacote returns.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pacote;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuClientePacotes extends DefaultItemMenuSistema {

	public SubMenuClientePacotes() {
		super("indexController.mniSubMenuClientePacote.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CLIENTE.MENU.CLIENTEPACOTE";
	}

}
