/*
 * Fills a seven-cell listbox row for an AliasServico: id, origin and destination stops, route, run
 * id, then the alias origin and alias destination stops. Each optional value that is null yields
 * an empty cell, so the column order stays fixed for every row. The entity is attached as the
 * row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAliasServico implements ListitemRenderer{

	public void render (Listitem lstm, Object o) throws Exception{
		AliasServico aliasServico = (AliasServico)o;
		Listcell lc = new Listcell(aliasServico.getAliasServicoId().toString());
		lc.setParent(lstm);
		
		Parada origem = aliasServico.getOrigen();
		if (origem != null){
			lc = new Listcell(origem.getDescparada());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada destino = aliasServico.getDestino();
		if (destino != null) {
			lc = new Listcell(destino.getDescparada());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Ruta ruta = aliasServico.getRuta();
		if (ruta != null) {
			// The route column uses Ruta's own toString rather than a description field, so its
			// text depends on how that class formats itself.
			lc = new Listcell(ruta.toString());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Integer corridaId = aliasServico.getCorridaId();
		if (corridaId != null) {
			lc = new Listcell(corridaId.toString());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada aliasOrigem = aliasServico.getAliasOrigen();
		if (aliasOrigem != null) {
			lc = new Listcell(aliasOrigem.getDescparada());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada alliasDestino = aliasServico.getAliasDestino();
		if (alliasDestino != null) {
			lc = new Listcell(alliasDestino.getDescparada());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data", aliasServico);
	}		
}
