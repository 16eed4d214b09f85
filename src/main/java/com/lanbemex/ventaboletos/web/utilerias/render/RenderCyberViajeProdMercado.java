/*
 * Renders a ProdMercado as a two-cell list row with the stop codes from getParada1 and then
 * getParada, each cell empty when that Parada is missing.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ProdMercado;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdMercado implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdMercado prodMercado = (ProdMercado) o;
		
		Listcell lc = null;

		Parada origem = prodMercado.getParada1();
		if(origem != null){   
			lc = new Listcell(origem.getCveparada());
		}else{
			lc = new Listcell("");
		}
		// Cells appear in the order they are parented, so the code from getParada1 always fills
		// the first column.
		lc.setParent(lstm);
		
		Parada destino = prodMercado.getParada();
		if(destino != null){   
			lc = new Listcell(destino.getCveparada());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data", prodMercado);
		

	}

}
