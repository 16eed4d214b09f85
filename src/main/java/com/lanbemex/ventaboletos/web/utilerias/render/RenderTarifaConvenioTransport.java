/*
 * Builds a three-cell row from a TarifaConvenioTransport, blanking any missing stop or fare, and
 * keeps the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one fare of a carrier's agreement: origin, destination and fare with two decimals.
 */
public class RenderTarifaConvenioTransport implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarifaConvenioTransport tarifa = (TarifaConvenioTransport) o;

		Listcell lc = new Listcell(tarifa.getOrigem() == null ? "" : tarifa.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(tarifa.getDestino() == null ? "" : tarifa.getDestino().getDescparada());
		lc.setParent(lstm);

		BigDecimal valor = tarifa.getTarifa();
		// Rounds half up to two decimals and prints with a dot and no grouping: 12.345 becomes
		// 12.35, and 7 becomes 7.00.
		lc = new Listcell(valor == null ? "" : valor.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", tarifa);
	}
}
