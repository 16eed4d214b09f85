/*
 * Turns one InscricaoEstadual record into a row of twelve text cells on a ZK Listitem, then
 * attaches the record to the row under the "data" attribute. Each cell is filled from one getter,
 * with a fallback when the value is null, and is parented to the item in a fixed order that must
 * match the listbox's column headers.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEmpresaInscricaoEstadual implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object item) throws Exception {
		Listcell lc = new Listcell();
		// A null item leaves the row with no cells and no "data" attribute.
		if(item != null){
			InscricaoEstadual inscricaoEstadual = (InscricaoEstadual)item;
			
			lc =  new Listcell(inscricaoEstadual.getEstado() != null ? inscricaoEstadual.getEstado().getNombestado() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getNumInscricaoEstadual() != null ? inscricaoEstadual.getNumInscricaoEstadual() : "" );
			lc.setParent(listItem);
			
			// Unlike the other text columns, a missing municipal registration shows "ISENTO"
			// instead of an empty cell.
			lc =  new Listcell(inscricaoEstadual.getNumInscricaoMunicipal() != null ? inscricaoEstadual.getNumInscricaoMunicipal() : "ISENTO" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getCidade() != null ? inscricaoEstadual.getCidade().getNombciudad() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getCnpj() != null ? inscricaoEstadual.getCnpj() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getLogradouro() != null ? inscricaoEstadual.getLogradouro() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getNumero() != null ? inscricaoEstadual.getNumero() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getComplemento() != null ? inscricaoEstadual.getComplemento() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getCep() != null ? inscricaoEstadual.getCep() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getBairro() != null ? inscricaoEstadual.getBairro() : "" );
			lc.setParent(listItem);
			
			lc =  new Listcell(inscricaoEstadual.getEquivalenciaAG() != null ? inscricaoEstadual.getEquivalenciaAG() : "" );
			lc.setParent(listItem);
			
			// A null flag is treated as false, so both null and false show "Não"; only true shows
			// "Sim".
			lc = new Listcell(inscricaoEstadual.getIsBPe() != null && inscricaoEstadual.getIsBPe() ? "Sim" : "Não");
			lc.setParent(listItem);

			
			listItem.setAttribute("data", inscricaoEstadual);
		}

	}

}
