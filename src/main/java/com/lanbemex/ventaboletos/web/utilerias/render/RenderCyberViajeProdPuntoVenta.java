/*
 * Renders a ProdPuntoVenta as a one-cell list row with the point of sale name, blank when no
 * PuntoVenta is linked, and keeps the entity on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdPuntoVenta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdPuntoVenta prodPuntoVenta = (ProdPuntoVenta) o;
		
		Listcell lc = null;
		
		PuntoVenta puntoVenta = prodPuntoVenta.getPuntoVenta();
		if(puntoVenta != null){   
			lc = new Listcell(puntoVenta.getNombpuntoventa());
		}else{
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		
		// Handlers read the entity back from the row through the data key.
		lstm.setAttribute("data", prodPuntoVenta);
		

	}

}
