/*
 * Renders an ExcecaoGrupoContrato as eight cells: start and end dates, service class description,
 * tarifa, then the key and description of the origin and of the destination stop. The record is
 * stored under "data". There are no null checks, so every one of these values and linked objects
 * has to be present.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ExcecaoGrupoContrato;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderExcecaoGrupoContrato implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		ExcecaoGrupoContrato excecao = (ExcecaoGrupoContrato) o;
		
		// One dd/MM/yyyy formatter serves both date cells.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		
		Listcell lc = new Listcell(f.format(excecao.getDataInicial()));
		lc.setParent(lstm);
		
		lc = new Listcell(f.format(excecao.getDataFinal()));
		lc.setParent(lstm);
		
		lc = new Listcell(excecao.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		
		// The tarifa is shown through its toString(), with no extra formatting.
		lc = new Listcell(excecao.getTarifa().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(excecao.getOrigem().getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(excecao.getOrigem().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(excecao.getDestino().getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(excecao.getDestino().getDescparada());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", excecao);
	}

}
