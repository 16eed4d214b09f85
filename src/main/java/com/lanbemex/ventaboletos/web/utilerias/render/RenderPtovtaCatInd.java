/*
 * Renders a category restriction of a point of sale as five cells: category, blocked user, company
 * and two flags shown as Sim/Não text; the entity is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPtovtaCatInd implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaCatInd pto = (PtovtaCatInd)o;
		
		//0
		Listcell lc = new Listcell(pto.getCategoria().getDesccategoria());
		// The category, user and company are read without null checks, so all three must be
		// present.
		lc.setParent(lstm);
		
		//1
		lc = new Listcell(pto.getUsuarioBloqueado().getName());
		lc.setParent(lstm);	
		
		//2
		lc = new Listcell(pto.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		//3
		lc = new Listcell((pto.getIndTotalBus() != null)?(pto.getIndTotalBus() ? "Sim" : "Não") :"Não");
		lc.setParent(lstm);
		
		// Both flags treat null as false: null or false show Não, and only true shows Sim.
		lc = new Listcell((pto.getIndEmbarcada() != null)?(pto.getIndEmbarcada() ? "Sim" : "Não") :"Não");
		lc.setParent(lstm);
		
		//Adiciona em um atributo donde est√° sendo guardado toda la info.
		lstm.setAttribute("data", pto);
	}

}
