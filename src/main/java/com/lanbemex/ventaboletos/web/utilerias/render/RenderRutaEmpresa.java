/*
 * Fills a one-column ZK list row with a RutaEmpresa's company name. For an operating company it
 * also names the authorizing company when one is set.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RutaEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRutaEmpresa implements ListitemRenderer {

	/**
	 * Type code compared against the company's getIndTipo to pick the operator format.
	 */
	private static final Short EMPRESA_OPERADORA = 4;
	
	public void render(Listitem lstm, Object object) throws Exception {
		RutaEmpresa rutaEmpresa = (RutaEmpresa)object;
		
		Listcell lc = new Listcell(rutaEmpresa.getEmpresa().getNombempresa());
		if (rutaEmpresa.getEmpresa().getIndTipo() == EMPRESA_OPERADORA){
			// Example: operator "A" authorized by "B" shows "A Autorizada por B". With no
			// authorizing company it shows just "A".
			lc = new Listcell(rutaEmpresa.getEmpresa().getNombempresa() + (rutaEmpresa.getEmpresaAutorizadora() != null ? " " + "Autorizada por" + " " + rutaEmpresa.getEmpresaAutorizadora().getNombempresa() : ""));
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data", rutaEmpresa);
	}
}
