/*
 * Renders a DescontoComissao as five list cells: its id, the discount item name, the price, and
 * the start and end dates as dd/MM/yyyy, then stores the entity on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.DescontoComissao;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDescontoComissao implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		DescontoComissao descontoComissao = (DescontoComissao) o;
		
		// The id and getItemDesconto must be non-null, because only the item name, price and dates
		// have fallbacks.
		Listcell lc = new Listcell(descontoComissao.getDescontocomissaoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(descontoComissao.getItemDesconto().getNomitemdesconto() != null ? descontoComissao.getItemDesconto().getNomitemdesconto() : "");
		lc.setParent(lstm);
		
		// A null price shows the fixed text 0,00 and does not go through the locale-aware
		// formatter.
		lc = new Listcell(descontoComissao.getPreco() != null ? BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(descontoComissao.getPreco(),LocaleUtil.getLocale()) : "0,00");
		lc.setParent(lstm);
		  
		// A null date leaves its cell blank.
		lc = new Listcell(descontoComissao.getDatainicial() != null ? DateUtil.getStringDate(descontoComissao.getDatainicial(),"dd/MM/yyyy") : "");
		lc.setParent(lstm);
		
		lc = new Listcell(descontoComissao.getDatafinal() != null ? DateUtil.getStringDate(descontoComissao.getDatafinal(),"dd/MM/yyyy") : "");
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", descontoComissao);
	}

}
