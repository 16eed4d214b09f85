/*
 * Renders a category control as a listbox row: id, description, company name, brand names, service
 * class names and, if any exist, the discount categories. The object is stored under "data". Each
 * list cell joins its names with ", " after every entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCategoriaDescuento implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		CategoriaCtrl cc = (CategoriaCtrl)o;
		
		Listcell lc;
		
		lc = new Listcell(cc.getCategoriactrlId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cc.getDescricao());
		lc.setParent(lstm);
		
		lc = new Listcell(cc.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		StringBuilder sb = new StringBuilder();
		
		// Brands A and B give "A, B, ". An empty list gives an empty cell.
		for(CategoriaMarca m : cc.getCategoriaMarcaList()){
			sb.append(m.getMarca().getDescmarca()).append(", ");
		}
		
		lc = new Listcell(sb.toString());
		lc.setParent(lstm);		
		
		StringBuilder sb2 = new StringBuilder();		
		for(CategoriaClase m : cc.getCategoriaClaseList()){			
			sb2.append(m.getClaseServicio().getDescclase()).append(", ");			
		}		
		lc = new Listcell(sb2.toString());
		lc.setParent(lstm);
		
		// The sixth cell is added only when the discount list is non-empty, so rows have either
		// five or six cells.
		if (!cc.getCategoriaDescuentoList().isEmpty()){
			sb = new StringBuilder();	
			
			for(CategoriaDescuento catDesc : cc.getCategoriaDescuentoList()){
				// Each discount entry contributes the string form of its category object.
				sb.append(catDesc.getCategoria()).append(", ");			
			}
			
			lc = new Listcell(sb.toString());
			lc.setParent(lstm);	
		}	

		lstm.setAttribute("data", cc);
	}
}
