package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.CaixaContrato;
import com.lanbemex.ventaboletos.enums.TipoLancamentoCaixa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe responsável por uso de renderizar os campos do componente Listbox
 */
public class CaixaContratoItemRenderer implements ListitemRenderer {


    /**
     * Método utiliza-se para programar o renderizado da grade
     *
     * @param dados Dados a ser renderizados
     */
    @Override
    public void render(Listitem list, Object dados) throws Exception {

        // Cast do objeto CaixaContrato
        CaixaContrato caixaContrato = (CaixaContrato) dados;

        // Renders date, value and type columns in that order; they must match the Listbox headers.
        Listcell idCell = new Listcell(caixaContrato.getDataLancamento().toString());
        idCell.setParent(list);

        Listcell especieCell;

        // Voucher entries are shown with the sign inverted, e.g. 100.00 displays as -100.00.
        if (caixaContrato.getTipoLancamentoCaixa() == TipoLancamentoCaixa.VOUCHER){
            especieCell = new Listcell(caixaContrato.getValor().negate().toString());
        }
        else {
            especieCell = new Listcell(caixaContrato.getValor().toString());
        }
        especieCell.setParent(list);

        Listcell tipoCell = new Listcell(caixaContrato.getTipoLancamentoCaixa().getDescricao());
        tipoCell.setParent(list);

        // Keeps the entity on the row so selection handlers can retrieve it.
        list.setAttribute("data", caixaContrato);
    }
}
