/*
 * Shows the state name of a company tax entry as the only cell and stores the EmpresaImposto under
 * "data"; the entry's state must not be null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EmpresaImposto;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza uma linha na tabela de impostos da empresa.<br>
 * 
 * 
 */
public class RenderEmpresaImposto implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		EmpresaImposto empresaImposto = (EmpresaImposto) o;
		Listcell lc = new Listcell(empresaImposto.getEstado().getNombestado());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", empresaImposto);
	}

}
