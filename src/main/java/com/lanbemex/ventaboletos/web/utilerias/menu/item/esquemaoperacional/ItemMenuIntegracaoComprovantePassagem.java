/*
 * Menu entry that opens integracao/busquedaIntegracaoCompPassagem.zul in a localized window, using
 * the inherited arguments and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuIntegracaoComprovantePassagem extends DefaultItemMenuSistema {

    public ItemMenuIntegracaoComprovantePassagem() {
        super("indexController.mniIntegracao.integracaoComprovantePassagem.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.INTEGRACAOCOMPROVANTEPASSAGEM";
    }

    @Override
    public void ejecutar() {
        // The page is a busqueda search page, but the title key names
        // editarIntComprovantePassagem. Changing that label changes this window's title.
        PantallaUtileria.openWindow("/gui/esquema_operacional/integracao/busquedaIntegracaoCompPassagem.zul",
                Labels.getLabel("editarIntComprovantePassagem.window.title"), getArgs(), desktop);
    }

}
