/*
 * BPE report submenu: it sets only its caption key and its menu key, which is the prefix of the
 * DEVOLUCION, EXPORTACAO, FINANCIERO and RDI entries' keys.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorio.bpe;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuBpe extends DefaultItemMenuSistema {

    public SubMenuBpe() {
        super("indexController.mnSubMenuBpeFiscal.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.BPE";
    }
}
