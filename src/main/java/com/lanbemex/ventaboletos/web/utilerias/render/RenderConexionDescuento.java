/*
 * Renders one connection discount as three cells: discount, boarding-tax discount and service
 * class description.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConexionDescuento;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConexionDescuento implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object obj) throws Exception {
		final ConexionDescuento conexionDescuento = (ConexionDescuento) obj;
		Listcell lc = new Listcell(conexionDescuento.getDescuento().toString());
		lc.setParent(listItem);
		
		// A missing boarding-tax discount shows as an empty cell, while the main discount must be
		// non-null.
		lc = new Listcell(conexionDescuento.getDescuentoTasaEmbarque() != null 
				? conexionDescuento.getDescuentoTasaEmbarque().toString() : "");
		lc.setParent(listItem);
		
		lc = new Listcell(conexionDescuento.getClaseServicio().getDescclase());
		lc.setParent(listItem);
	}

}
