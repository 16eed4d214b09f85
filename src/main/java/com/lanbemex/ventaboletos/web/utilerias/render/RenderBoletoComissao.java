/*
 * Renders a commission ticket as a row for checking work. The first cell holds a checkbox only
 * when some kind of check is required; after it come movement date, passenger, numbers, category,
 * amounts, status, payment forms and user. Before drawing, it marks the ticket itself as checked
 * when a check log id exists. Gap tickets get two extra cells, service run date and operation
 * number, so their rows have two more cells than the others.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderBoletoComissao implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		
        BoletoComissao boletoComissao = (BoletoComissao)o;
        
        // An already checked ticket stays checked; otherwise the flag follows the check log id, so
        // a null log id leaves it false.
        if (! boletoComissao.isConferido()) {
        	boletoComissao.setConferido(boletoComissao.getLogconferenciaId() != null);
        }
        
        // The first cell is attached even when it holds no checkbox, so the later cells keep the
        // same positions in every row.
        Listcell lc =  new Listcell();
        if(boletoComissao.isExigeConferenciaAba() || boletoComissao.isExigeConferencia() || boletoComissao.isExigeConferenciaBoletoDevolvido()){
        	Checkbox chk = new Checkbox();
    		// The checkbox only mirrors the current state; no listener is added to it here.
    		chk.setChecked(boletoComissao.isConferido());	
    		chk.setParent(lc);
        }
        
        lc.setParent(lstm);
        
        // A new date-only formatter is made for each row.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        lc = new Listcell(formato.format(boletoComissao.getConferencia().getDatamovimento()));
        lc.setParent(lstm);
        lc = new Listcell(boletoComissao.getNombpasajero());
        lc.setParent(lstm);
        if (boletoComissao.isBilheteGap()) {
            lc = new Listcell(boletoComissao.getFeccorridaServico());
            lc.setParent(lstm);
        }
        lc = new Listcell(boletoComissao.getNumFolioSistema());
        lc.setParent(lstm);

        if (boletoComissao.isBilheteGap()) {
            lc = new Listcell(boletoComissao.getNumoperacion());
            lc.setParent(lstm);
        }
        
        lc = new Listcell(boletoComissao.getNumSeriePreimpresa());
        lc.setParent(lstm);
        lc = new Listcell(boletoComissao.getNumFolioPreImpreso());
        lc.setParent(lstm);
        lc = new Listcell(boletoComissao.getDesccategoria());
        lc.setParent(lstm);
        // Amounts go through the two-decimal formatter with the current locale, so the decimal and
        // grouping separators follow that locale.
        lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(boletoComissao.getTotal(), LocaleUtil.getLocale()));
        lc.setParent(lstm);
        lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(boletoComissao.getValorTabela(), LocaleUtil.getLocale()));
        lc.setParent(lstm);
        lc = new Listcell(boletoComissao.getSituacaoBilhete());
        lc.setParent(lstm);
        lc = new Listcell(boletoComissao.getStatusDescricao());
        lc.setParent(lstm);
        lc = new Listcell(boletoComissao.getDescFormapagos());
        lc.setParent(lstm);
        lc = new Listcell(boletoComissao.getNombusuario());
        lc.setParent(lstm);
        
        lstm.setAttribute("data", boletoComissao);
		
	}

}
