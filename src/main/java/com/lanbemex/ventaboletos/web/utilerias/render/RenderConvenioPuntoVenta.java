/*
 * Renders an agreement's point of sale as one listbox cell with the point-of-sale name, blank when
 * none is linked, and keeps the row object as the item's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioPuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConvenioPuntoVenta implements ListitemRenderer{
	
	@Override
	public void render( Listitem lstm , Object convenioPuntoVentaSelected ) throws Exception {
		Listcell lc = new Listcell();
		if(convenioPuntoVentaSelected != null){
			ConvenioPuntoVenta convenioPuntoVenta = (ConvenioPuntoVenta)convenioPuntoVentaSelected;
			lc = new Listcell(convenioPuntoVenta.getPuntoVenta() != null ? convenioPuntoVenta.getPuntoVenta().getNombpuntoventa() : ""); lc.setParent(lstm);
			lstm.setAttribute( "data", convenioPuntoVenta );
		}
	}
}
