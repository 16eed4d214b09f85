/*
 * Turns a product-or-service entity into four list cells (id, company name, description and a type
 * label) and keeps the entity on the item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ProductoServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderProductoServicio implements ListitemRenderer{
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProductoServicio p = (ProductoServicio)o;
		
		// The id has toString called on it directly, so it must be non-null.
		Listcell lc = new Listcell(p.getProductoservicioId().toString());
		lc.setParent(lstm);

		lc = new Listcell((p.getEmpresa() == null)?"":p.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(p.getDescproductoservicio());
		lc.setParent(lstm);
		
		// Only the exact code "S" maps to SERVICIO; any other non-null code, including lowercase
		// "s", shows PRODUCTO, and a null code shows a dash.
		if(p.getIndtipo() != null) {
			String status = "";
			if("S".equals(p.getIndtipo()))
				status = "SERVICIO";
			else
				status = "PRODUCTO";
			
			lc = new Listcell(status);
			
		} else {
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		//Adiciona em um atributo donde est√° sendo guardado toda la info.
		lstm.setAttribute("data", p);
	}

}
