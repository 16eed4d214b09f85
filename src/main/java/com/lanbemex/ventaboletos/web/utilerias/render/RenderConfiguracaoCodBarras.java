/*
 * Fills one ZK list row per EmbarqueCatracaRodoviaria with four text cells in fixed order:
 * sequence, company code, company name and stop description.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracaoCodBarras implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object object) throws Exception {
		EmbarqueCatracaRodoviaria embarqueCatraca = (EmbarqueCatracaRodoviaria)object;
		
		// Nothing here is null-checked: sequence, company code, company and stop must all be set,
		// or building the cell throws NullPointerException.
		Listcell listcell = new Listcell(embarqueCatraca.getSequenciaRod().toString());
		listcell.setParent(listItem);
		
		listcell = new Listcell(embarqueCatraca.getEmpresaRod().toString());
		listcell.setParent(listItem);
		
		listcell = new Listcell(embarqueCatraca.getEmpresa().getNombempresa());
		listcell.setParent(listItem);
		
		listcell = new Listcell(embarqueCatraca.getParada().getDescparada());
		listcell.setParent(listItem);
	}
}
