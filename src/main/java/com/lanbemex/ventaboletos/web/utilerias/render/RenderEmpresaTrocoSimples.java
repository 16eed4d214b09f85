/*
 * Renders an EmpresaTrocoSimples as three cells, company name, CNPJ and the getValorSugerirTroco
 * value, then stores the record on the item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEmpresaTrocoSimples implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		EmpresaTrocoSimples e = (EmpresaTrocoSimples) o;

		// getEmpresa() is dereferenced without a check, so every record needs a company.
		Listcell lc = new Listcell(e.getEmpresa().getNombempresa());
		lc.setParent(lstm);

		lc = new Listcell(e.getCnpj());
		lc.setParent(lstm);

		// Only the value column guards null, showing an empty cell.
		lc = new Listcell(e.getValorSugerirTroco() != null ? e.getValorSugerirTroco().toString() : "");
		lc.setParent(lstm);

		lstm.setAttribute("data", e);

	}

}
