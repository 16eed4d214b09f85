/*
 * Renders a cancellation-fee exception as a company cell and a granting-body cell, and stores the
 * entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPtovtaExcecaoMultaCanc implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaExcecaoMultaCanc excecao = (PtovtaExcecaoMultaCanc)o;

		// A missing company shows " - ", while a missing granting body shows an empty cell.
		Listcell lc = new Listcell((excecao.getEmpresa() == null)? " - ":excecao.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell((excecao.getOrgaoConcedente() != null)?excecao.getOrgaoConcedente().getDescOrgao():"");
		lc.setParent(lstm);

		lstm.setAttribute("data", excecao);
	}

}
