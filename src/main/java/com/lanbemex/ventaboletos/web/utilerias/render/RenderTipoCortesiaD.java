/*
 * Shows a courtesy discount as a three-cell row: id, courtesy type description and discount
 * percentage. The object is stored on the row under "data", and a missing type or percentage gives
 * an empty cell.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;

import java.math.RoundingMode;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoCortesiaD implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		TipoCortesiaDescuento tipoCortesiaDescuento = (TipoCortesiaDescuento)o;
		
		Listcell lc = new Listcell( tipoCortesiaDescuento.getTipocortesiadescuentoId().toString() );
		lc.setParent(lstm);

		lc = new Listcell( tipoCortesiaDescuento.getTipoCortesia()==null?
				"":tipoCortesiaDescuento.getTipoCortesia().getDesctipo());
		lc.setParent(lstm);
		
		// RoundingMode.UP rounds away from zero, so 12.341 shows as 12.35 and 12.3 shows as 12.30.
		lc = new Listcell( tipoCortesiaDescuento.getPorcdescuento()==null?
				"":tipoCortesiaDescuento.getPorcdescuento().setScale(2, RoundingMode.UP).toString());
		lc.setParent(lstm);	
		
		lstm.setAttribute("data", tipoCortesiaDescuento);
	}
}
