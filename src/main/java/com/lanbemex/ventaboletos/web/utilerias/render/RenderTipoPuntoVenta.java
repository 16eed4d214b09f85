/*
 * Shows a point-of-sale type as a row of its id and description, plus an equivalence id cell when
 * configured. The object is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoPuntoVenta implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta)o;
		
		Listcell lc = new Listcell(tipoPuntoVenta.getTipoptovtaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoPuntoVenta.getDesctipo());
		lc.setParent(lstm);
		
		// The equivalence cell is added only when the MOSTRAR_EQUIVALENCIA custom setting is
		// enabled. Otherwise the row has two cells instead of three.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			lc = new Listcell(tipoPuntoVenta.getEquivalenciaId());
			lc.setParent(lstm);
		}
		
		lstm.setAttribute("data", tipoPuntoVenta);
	}

}
