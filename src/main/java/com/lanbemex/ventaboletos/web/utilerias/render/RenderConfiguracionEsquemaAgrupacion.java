/*
 * Fills one row for each run of a grouping schema with run number, stop count, operating role,
 * brand and service class, and stores the run on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * CLASSE PARA A RENDERIZAÇÃO DE CORRIDAS DE UM ESQUEMA DE AGRUPAÇÃO
 *
 */
public class RenderConfiguracionEsquemaAgrupacion  implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		EsquemaCorrida corrida = (EsquemaCorrida) o;
		Listcell lc = new Listcell(corrida.getNumCorrida().toString());
		lc.setParent(lstm);
		
		// Stop count and operating role are guarded: any exception while reading them shows "-".
		try {
			lc = new Listcell(corrida.getCantparados().toString() == null ? "-" : corrida.getCantparados().toString());
			lc.setParent(lstm);
		} catch (Exception e) {
			lc = new Listcell("-");
			lc.setParent(lstm);
		}
		
		try {
			
			lc = new Listcell(corrida.getRolOperativo().getDescroloperativo() == null ? "-" : corrida.getRolOperativo().getDescroloperativo());
			lc.setParent(lstm);
		} catch (Exception e) {
			lc = new Listcell("-");
			lc.setParent(lstm);
		}
		
		// Brand and class are not guarded, so a run missing either makes render throw.
		lc = new Listcell(corrida.getMarca().getDescmarca() == null ? "-" : corrida.getMarca().getDescmarca());
		lc.setParent(lstm);
		
		lc = new Listcell(corrida.getClaseServicio().getDescclase() == null ? "-" : corrida.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", corrida);
	}
}
