/*
 * Renders a ProdTipoptovta as one list cell with the TipoPuntoVenta description from
 * getTipoPtovta, or an empty cell when that type is null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdTipoptovta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdTipoptovta prodTipoptovta = (ProdTipoptovta) o;
		
		Listcell lc = null;
		
		TipoPuntoVenta tipoPuntoVenta = prodTipoptovta.getTipoPtovta();
		if(tipoPuntoVenta != null){   
			lc = new Listcell(tipoPuntoVenta.getDesctipo());
		}else{
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		
		// The row's data attribute returns the whole ProdTipoptovta, not the type.
		lstm.setAttribute("data", prodTipoptovta);
		

	}

}
