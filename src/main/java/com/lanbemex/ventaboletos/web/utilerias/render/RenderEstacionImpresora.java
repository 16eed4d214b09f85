/*
 * Renders an active EstacionImpresora as five cells: company name, TipoImpressora name, printer
 * name and the two layout file names. The record is then stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.enums.TipoImpressora;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEstacionImpresora implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		EstacionImpresora estacionImpresora = (EstacionImpresora) o;
		// An inactive printer returns before any cell is added, leaving the item empty and without
		// "data".
		if(!estacionImpresora.getActivo()){
			return;
		}
		Listcell lc = new Listcell(estacionImpresora.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		// The stored type code is looked up in TipoImpressora; an unmatched code yields null and
		// an empty cell.
		TipoImpressora tipo = TipoImpressora.getTipoImpressora(estacionImpresora.getTipoImpressora());
		lc = new Listcell(tipo == null ? "" : tipo.getNome());
		lc.setParent(lstm);
		
		lc = new Listcell(estacionImpresora.getNombImpresora());
		lc.setParent(lstm);
		
		lc = new Listcell(estacionImpresora.getNombArchivoLayout());
		lc.setParent(lstm);
		
		lc = new Listcell(estacionImpresora.getNombArchivoLayoutIternacional());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", estacionImpresora);
	}
	
}
