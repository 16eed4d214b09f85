/*
 * Fills one listbox row per ContaMD with four cells, in order: accounting code, name, type
 * description and status description. The ContaMD is kept on the row under the attribute key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ContaMD;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderContaMD implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		ContaMD conta = (ContaMD)o;
		
		Listcell lc = new Listcell(conta.getCodigoContabil().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(conta.getNome());
		lc.setParent(lstm);
		
		lc = new Listcell(conta.getTipoDesc());
		lc.setParent(lstm);
		
		lc = new Listcell(conta.getStatusDesc());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", conta);
		
		
	}

}
