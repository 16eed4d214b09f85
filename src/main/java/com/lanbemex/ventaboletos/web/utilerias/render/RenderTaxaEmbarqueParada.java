/*
 * Renders a TaxaEmbarqueParada as seven cells: id, stop, getOrgaoconcedenteId description,
 * getKmate, a Sim/Não column from indtipo, tax value and company. Every nullable column except
 * indtipo falls back to " - " with surrounding spaces, unlike the plain "-" used by
 * RenderTaxaEmbarqueKm and RenderTaxaEmbarqueOrgao.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTaxaEmbarqueParada implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		TaxaEmbarqueParada taxaParada = (TaxaEmbarqueParada) o;
		
		Listcell lc = new Listcell(taxaParada.getTaxaembarqueparadaId() == null ? " - " : taxaParada.getTaxaembarqueparadaId().toString()); 
		lc.setParent(lstm);
	
		lc = new Listcell(taxaParada.getParadaId() == null ? " - " : taxaParada.getParadaId().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaParada.getOrgaoconcedenteId() == null ? " - " : taxaParada.getOrgaoconcedenteId().getDescOrgao());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaParada.getKmate() == null ? " - " : taxaParada.getKmate().toString());
		lc.setParent(lstm);
	
		// Only indtipo 'K' prints Não; any other character, such as 'P', prints Sim.
		lc = new Listcell(taxaParada.getIndtipo() == 'K' ? "Não" : "Sim");
		lc.setParent(lstm);
	
		lc = new Listcell(taxaParada.getValortaxa() == null ? " - " : taxaParada.getValortaxa().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaParada.getEmpresa() == null ? " - " : taxaParada.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", taxaParada);
	}
}
