/*
 * Renders an account share of a point of sale as three cells (account name, account type
 * description and percentage) and keeps the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaContaMD;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPtovtaContaMB implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
	
		PtovtaContaMD ptovtaContaMD = (PtovtaContaMD)o;
		
		Listcell lc = new Listcell(ptovtaContaMD.getContaId().getNome());
		lc.setParent(lstm);

		lc = new Listcell(ptovtaContaMD.getContaId().getTipoDesc());
		lc.setParent(lstm);
		
		// The percentage is formatted to two decimals for the current locale through
		// BigDecimalUtil; a null percentage shows the fixed text "0,00", whatever the locale.
		lc = new Listcell(ptovtaContaMD.getPercentual() != null?BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(ptovtaContaMD.getPercentual(), LocaleUtil.getLocale()):"0,00");
		lc.setParent(lstm);
		
		lstm.setAttribute("data", ptovtaContaMD);
	}	

}
