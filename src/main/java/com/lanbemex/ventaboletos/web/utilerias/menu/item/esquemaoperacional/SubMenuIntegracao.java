/*
 * Defines a submenu node that sets only its caption key; getClaveMenu and ejecutar are both
 * inherited from DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuIntegracao extends DefaultItemMenuSistema{

	public SubMenuIntegracao() {
		super("indexController.mniIntegracao.label");
	}

}
