/*
 * Draws one row of a contract's cash entries as three cells (entry date, signed amount and
 * translated entry type) and stores the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.CaixaContrato;
import com.lanbemex.ventaboletos.enums.TipoLancamentoCaixa;

import java.math.BigDecimal;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class CaixaContratoItemRenderer implements ListitemRenderer {

    @Override
    public void render(Listitem listItem, Object value) throws Exception {

        CaixaContrato caixaContrato = (CaixaContrato) value;

        Listcell idCell = new Listcell(caixaContrato.getDataLancamento().toString());
        idCell.setParent(listItem);

        BigDecimal valor;
        // ACRESCIMO amounts are shown as stored. For any other type, a positive amount is negated
        // (50 becomes -50), while zero or an already negative amount is left as is (-50 stays
        // -50).
        if (caixaContrato.getTipoLancamento() == TipoLancamentoCaixa.ACRESCIMO) {
            valor = caixaContrato.getValor();
        } else {
            if (BigDecimal.ZERO.compareTo(caixaContrato.getValor()) < 0) {
                valor = caixaContrato.getValor().negate();
            } else {
                valor = caixaContrato.getValor();
            }
        }

        Listcell especieCell = new Listcell(valor.toString());
        especieCell.setParent(listItem);

        // The enum's description is a label key, resolved through Labels.
        Listcell tipoCell = new Listcell(Labels.getLabel(caixaContrato.getTipoLancamento().getDescricao()));
        tipoCell.setParent(listItem);

        listItem.setAttribute("data", caixaContrato);
    }
}
