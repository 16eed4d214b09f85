/*
 * Submenu built from a label key whose RELATORIOS key is also returned by every report submenu in
 * this document, from bpe through pacote.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuGerenciais extends DefaultItemMenuSistema {

	
	public SubMenuGerenciais() {
		super("indexController.mniRelatorios.label");
	}

	/**
	 * Any lookup by key returns the same string for this submenu and its report children.
	 */
	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
