/*
 * Turns one TaxaEmbarqueW2i into a row of seven cells: taxpolc id, cveParada, company name,
 * category, orgaoConcedente, km and stock quantity. The object is then kept on the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.esquemaoperacional.TaxaEmbarqueW2i;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEstoqueTaxaDeEmbarqueW2i implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TaxaEmbarqueW2i estoque = (TaxaEmbarqueW2i)o;
		Listcell lc = new Listcell();
	
		// Appending "" turns each numeric getter's value into text. If a getter returns null, the
		// cell shows the text "null".
		lc = new Listcell(estoque.getTaxpolc_id() +"");
		lc.setParent(lstm);

		lc = new Listcell(estoque.getCveParada());
		lc.setParent(lstm);
		
		lc = new Listcell(estoque.getNomeEmpresa());
		lc.setParent(lstm);
		
		lc = new Listcell(estoque.getCategoria());
		lc.setParent(lstm);
		
		lc = new Listcell(estoque.getOrgaoConcedente());
		lc.setParent(lstm);

		lc = new Listcell(estoque.getKm() +"");
		lc.setParent(lstm);
		
		lc = new Listcell(estoque.getQuantidadeEstoque() +"");
		lc.setParent(lstm);
		
		lstm.setAttribute("data", estoque);
		
	}

}
