/*
 * Renders a connection route pair as two cells holding the origin and destination stop
 * descriptions.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConexaoPricing implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final ParadaVOConexionRuta conexion = (ParadaVOConexionRuta) o;

		Listcell lc = new Listcell(conexion.getParadaOrigem().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(conexion.getParadaDestino().getDescparada());
		lc.setParent(lstm);
		
		// Unlike most renderers here, this stores the object as the item's value, not as a "data"
		// attribute, so callers must read it with getValue.
		lstm.setValue(conexion);
	}

}
