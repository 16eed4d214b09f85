/*
 * Renders one history entry of an additional charge. The row holds the registration date, the
 * applied and accumulated amounts in Brazilian currency format, a yes/no text for whether the
 * charge was made, and the reason. The entry is stored on the item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CobrancaAdicionalHistorico;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.CurrencyUtil;

import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCobrancaAdcicionalHistorico implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		final CobrancaAdicionalHistorico cobranca = (CobrancaAdicionalHistorico) o;
		Listcell lc = new Listcell(DateUtil.getStringDate(cobranca.getDataRegistro()));
		lc.setParent(lstm);
		
		// One pt-BR locale is reused for both currency cells.
		Locale locale = new Locale("pt", "BR");
		lc = new Listcell(CurrencyUtil.getCurrencyBigDecimalFromStr(cobranca.getValorAplicado(), locale));
		lc.setParent(lstm);
		
		lc = new Listcell(CurrencyUtil.getCurrencyBigDecimalFromStr(cobranca.getValorAcumulado(), locale));
		lc.setParent(lstm);
		
		// Fixed Portuguese texts are used here instead of label keys. The flag is unboxed, so it
		// must not be null.
		lc = new Listcell(cobranca.getCobrancaEfetuada().booleanValue()? "SIM" : "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(cobranca.getMotivo());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", cobranca);
	}

}
