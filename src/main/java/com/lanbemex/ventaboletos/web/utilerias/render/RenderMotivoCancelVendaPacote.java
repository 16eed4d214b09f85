/*
 * Fills one list row for a MotivoCancelVendaPacote with four cells (id, description, cancel type
 * text and penalty percentage), then stores the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.tarifas.EnumTipoCancelVendaPacote;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MotivoCancelVendaPacote
 *
 */
public class RenderMotivoCancelVendaPacote implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MotivoCancelVendaPacote mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		MotivoCancelVendaPacote motivoCancelVendaPacote = (MotivoCancelVendaPacote) o;
		 org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell
		 (motivoCancelVendaPacote.getMotivocancelvendapacoteId().toString());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(motivoCancelVendaPacote.getDescmotivocancel());
		 lc.setParent(lstm);
		 // The stored tipomotivocancel string is looked up through
		 // EnumTipoCancelVendaPacote.obterEnumPorDescricao, and the cell shows the enum's own
		 // getDescricao, so the text comes from the enum rather than the raw stored value; the
		 // lookup must find a match.
		 lc = new org.zkoss.zul.Listcell(EnumTipoCancelVendaPacote.obterEnumPorDescricao(motivoCancelVendaPacote.getTipomotivocancel()).getDescricao());
		 lc.setParent(lstm);
		 // porcmulta is shown with two decimal places, formatted for the locale returned by
		 // LocaleUtil.getLocale.
		 lc = new org.zkoss.zul.Listcell(BigDecimalUtil
					.getBigDecimalToStringDouble2CasasDecimaisFormatado(motivoCancelVendaPacote.getPorcmulta(), LocaleUtil.getLocale()));
		 lc.setParent(lstm);
		 lstm.setAttribute("data", motivoCancelVendaPacote);
	}
}
