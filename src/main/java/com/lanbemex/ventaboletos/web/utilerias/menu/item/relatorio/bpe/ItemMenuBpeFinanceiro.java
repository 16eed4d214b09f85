/*
 * Menu entry that opens the financial report search screen from the BPE report menu; unlike the
 * plain BPE entries, it sets isRelatorioFinanceiroBpe to true in the argument map before opening
 * the screen.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorio.bpe;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.Map;

import org.zkoss.util.resource.Labels;

public class ItemMenuBpeFinanceiro extends DefaultItemMenuSistema {

    public ItemMenuBpeFinanceiro() {
        super("indexController.mnSubMenuBpeFiscal.financeiro.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.BPE.FINANCIERO";
    }

    @SuppressWarnings("unchecked")
	@Override
	public void ejecutar() {
        // Unchecked cast: an argument object that is not a Map throws ClassCastException, and the
        // flag is put into the same map that getArgs returns.
        Map<String, Object> mapa = (Map<String, Object>) getArgs();
        mapa.put("isRelatorioFinanceiroBpe", Boolean.TRUE);

		PantallaUtileria.openWindow(
                "/gui/impressaofiscal/busquedaRelatorioFinanceiro.zul",
                Labels.getLabel("indexController.mnSubMenuBpeFiscal.financeiro.label"),
				mapa, desktop);
	}
}
