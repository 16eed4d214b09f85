/*
 * Shows a blocked company's name as the only cell and stores the PtovtaEmpresaBloqueada under
 * "data"; the entry must reference a company.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaBloqueada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza uma linha na tabela de empresas Bloqueadas.<br>
 * 
 * 
 */
public class RenderEmpresaBloquear implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaEmpresaBloqueada empresaBloqueada = (PtovtaEmpresaBloqueada) o;
		Listcell lc = new Listcell(empresaBloqueada.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", empresaBloqueada);
	}

}
