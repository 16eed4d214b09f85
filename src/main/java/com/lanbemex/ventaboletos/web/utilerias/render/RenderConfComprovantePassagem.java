/*
 * Fills a three-column row with a ConfComprovantePassagem's company name, integration type and
 * receipt copy, and stores the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfComprovantePassagem implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfComprovantePassagem e = (ConfComprovantePassagem)o;
		
		// The company's name is read without a check, so getEmpresa must not be null.
		Listcell lc = new Listcell(e.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(e.getTipoIntegracao());
		lc.setParent(lstm);
		
		lc = new Listcell(e.getViaComprovante());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", e);
	}

}
