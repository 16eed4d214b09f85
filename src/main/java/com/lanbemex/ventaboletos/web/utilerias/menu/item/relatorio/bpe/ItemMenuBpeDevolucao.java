/*
 * Menu entry that opens the ticket-refund report filter screen from the BPE report menu, after
 * setting isRelatorioFinanceiroBpe to true in the argument map it passes along.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorio.bpe;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.Map;

import org.zkoss.util.resource.Labels;

public class ItemMenuBpeDevolucao extends DefaultItemMenuSistema {

    public ItemMenuBpeDevolucao() {
        super("indexController.mnSubMenuBpeFiscal.devolucion.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.BPE.DEVOLUCION";
    }

    @SuppressWarnings("unchecked")
	@Override
	public void ejecutar() {
        // The cast is unchecked; arguments that are not a Map throw ClassCastException here, and
        // the flag goes into the map that getArgs returns.
        Map<String, Object> mapa = (Map<String, Object>) getArgs();
        mapa.put("isRelatorioFinanceiroBpe", Boolean.TRUE);

		PantallaUtileria.openWindow(
				"/gui/relatorios/filtroRelatorioDevolucaoBilhetes.zul",
                Labels.getLabel("indexController.mnSubMenuBpeFiscal.devolucion.label"),
				mapa, desktop);
	}
}
