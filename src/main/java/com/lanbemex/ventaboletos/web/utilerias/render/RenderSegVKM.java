/*
 * Fills one ZK list row from a SegVKM with its id, series, km, value and granting body. Each field
 * shows "-" when it is null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SegVKM;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSegVKM implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object object) throws Exception {
		SegVKM seg = (SegVKM)object;
		
		// Every column checks its field for null on its own, so partly filled records still render
		// a full row.
		Listcell lc = new Listcell(seg.getSegVKMId() == null ? "-" : seg.getSegVKMId().toString());
		lc.setParent(lstm);
		lc = new Listcell(seg.getSerie() == null ? "-" : seg.getSerie());
		lc.setParent(lstm);
		lc = new Listcell(seg.getKm() == null ? "-" : seg.getKm().toString());
		lc.setParent(lstm);
		lc = new Listcell(seg.getValor() == null ? "-" : seg.getValor().toString());
		lc.setParent(lstm);
		lc = new Listcell(seg.getOrgaoConcedente() == null ? "-" : seg.getOrgaoConcedente().getDescOrgao());
		lc.setParent(lstm);
		
		// Keeps the entity on the row under "data" for retrieval from the Listitem.
		lstm.setAttribute("data", seg);
	}

}
