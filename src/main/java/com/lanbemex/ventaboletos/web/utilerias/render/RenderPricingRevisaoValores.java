/*
 * Renders a price-review row of twelve cells in fixed order: origin, destination and service class
 * text, four current money values, occupancy, advance and discount text, then price and fare after
 * pricing. Two helpers each append one cell, formatting money through MoneyHelper and replacing
 * missing values with " - ". The VO is stored as the row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingRevisaoValoresVO;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingRevisaoValores implements ListitemRenderer {

	@Override
	public void render(Listitem item, Object data) throws Exception {
		
		GP_PricingRevisaoValoresVO pricingRevisaoValores = (GP_PricingRevisaoValoresVO) data;
		
		setListCellString(item, pricingRevisaoValores.getOrigem());
		setListCellString(item, pricingRevisaoValores.getDestino());
		setListCellString(item, pricingRevisaoValores.getClasseServico());
		
		setListCellBigDecimal(item, pricingRevisaoValores.getPrecioAtual());
		setListCellBigDecimal(item, pricingRevisaoValores.getTarifaAtual());
		setListCellBigDecimal(item, pricingRevisaoValores.getTaxaEmbarque());
		setListCellBigDecimal(item, pricingRevisaoValores.getPedagio());
		
		setListCellString(item, pricingRevisaoValores.getOcupacao());
		setListCellString(item, pricingRevisaoValores.getAntecipacao());
		
		setListCellString(item, pricingRevisaoValores.getDesconto());
		setListCellBigDecimal(item, pricingRevisaoValores.getPrecoComPricing());
		setListCellBigDecimal(item, pricingRevisaoValores.getTarifaComPricing());
		
		item.setAttribute("data", pricingRevisaoValores);
	}

	/**
	 * The placeholder here is " - " with surrounding spaces, unlike the plain "-" of the other
	 * pricing renderers.
	 */
	private void setListCellBigDecimal(Listitem item, BigDecimal number) {
		Listcell lc = new Listcell(number != null ? MoneyHelper.getValor(number) : " - ");
		lc.setParent(item);
	}

	/**
	 * isNotBlank treats null, empty and whitespace-only strings alike, so a value of "  " also
	 * shows as " - ".
	 */
	private void setListCellString(Listitem item, String string) {
		Listcell lc = new Listcell(StringUtils.isNotBlank(string) ? string : " - ");
		lc.setParent(item);
	}
}
