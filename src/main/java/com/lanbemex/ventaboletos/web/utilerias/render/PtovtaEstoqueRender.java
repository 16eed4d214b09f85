/*
 * Renders a PtovtaEstoque as species, form-control flag, quantity and lot-form flag, with SIM/NÃO
 * for the flags, and stores the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PtovtaEstoqueRender implements ListitemRenderer  {

	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaEstoque estoque = (PtovtaEstoque) o;
		
		Listcell lc = new Listcell(estoque.getEspecie());
		lc.setParent(lstm);
		
		// Only 1 and 0 add a cell. Any other value adds none, so the quantity moves into this
		// column and the row ends up shorter.
		if(estoque.getFormCont().equals(1)){
			lc = new Listcell("SIM");
			lc.setParent(lstm);
		}else if(estoque.getFormCont().equals(0)){
			lc = new Listcell("NÃO");
			lc.setParent(lstm);
		}
		
		// The quantity is converted with String.valueOf.
		lc = new Listcell(String.valueOf(estoque.getQuantidade()));
		lc.setParent(lstm);
		
		// The lot-form flag follows the same 1/0 rule, where any other value adds no cell.
		if(estoque.getLoteform().equals(1)){
			lc = new Listcell("SIM");
			lc.setParent(lstm);
		}else if(estoque.getLoteform().equals(0)){
			lc = new Listcell("NÃO");
			lc.setParent(lstm);
		}
		
		lstm.setAttribute("data", estoque);
	}
}
