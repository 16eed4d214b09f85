/*
 * Renders a ProdMarca as a one-cell list row that shows its Marca description, or an empty cell
 * when no Marca is linked.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ProdMarca;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdMarca implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdMarca prodMarca = (ProdMarca) o;
		
		Listcell lc = null;
		
		Marca marca = prodMarca.getMarca();
		if(marca != null){   
			lc = new Listcell(marca.getDescmarca());
		}else{
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		// Stored under the key data so that handlers can read the selected ProdMarca back from the
		// row.
		lstm.setAttribute("data", prodMarca);
		

	}

}
