/*
 * Renders a PtoVtaUsuarioBancario as two cells, company name and the bank user's key, and stores
 * the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PtovtaUsuarioBancarioRender implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtoVtaUsuarioBancario ptoVta = (PtoVtaUsuarioBancario) o;
		
		// A missing company shows " - " rather than an empty cell.
		Listcell lc = new Listcell(ptoVta.getEmpresa()==null?" - ":ptoVta.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		// A missing bank user also shows " - ".
		lc = new Listcell(ptoVta.getUsuarioBancario()==null?" - ":ptoVta.getUsuarioBancario().getCveusuario());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", ptoVta);
	}

}
