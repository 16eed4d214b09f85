/*
 * Menu entry whose ejecutar opens the migration page from /gui/gr in a window, titled through a ZK
 * label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gr;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuMigracao extends DefaultItemMenuSistema {

	public ItemMenuMigracao() {
		super("indexController.mniMovimentacionBilhetesMigracao.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GR.MENU.MIGRACAO";
	}

	@Override
	public void ejecutar() {
		// The title key, movimentacionBilhetesMigracao, carries no Controller suffix, unlike the
		// other GR titles, so it must appear in the labels in exactly this form.
		PantallaUtileria.openWindow("/gui/gr/migracao.zul",
				Labels.getLabel("movimentacionBilhetesMigracao.window.title"), getArgs(),
				desktop);
	}
}
