/*
 * Renders a ProdRuta as a single list cell holding the route description, empty when the ProdRuta
 * has no Ruta.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ProdRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdRuta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdRuta prodRuta = (ProdRuta) o;
		
		Listcell lc = null;
		
		Ruta ruta = prodRuta.getRuta();
		if(ruta != null){   
			lc = new Listcell(ruta.getDescruta());
		}else{
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		
		// Keeps the ProdRuta on the row under the key data.
		lstm.setAttribute("data", prodRuta);
		

	}

}
