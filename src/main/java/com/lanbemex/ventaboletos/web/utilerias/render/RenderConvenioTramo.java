/*
 * Renders an agreement segment as two cells, the origin stop description and then the destination
 * stop description, each blank when its stop is missing. The row is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioTramo;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConvenioTramo implements ListitemRenderer{
	
	@Override
	public void render(Listitem lstm, Object convenioTramoSelected) throws Exception {
		Listcell lc = new Listcell();
		if(convenioTramoSelected != null) {
			ConvenioTramo convenioTramo = (ConvenioTramo) convenioTramoSelected; 
			//Parada Origem
			lc = new Listcell(convenioTramo.getParadaOrigem() != null ? convenioTramo.getParadaOrigem().getDescparada() : ""); lc.setParent(lstm);
			//Parada Destino
			lc = new Listcell(convenioTramo.getParadaDestino() != null ? convenioTramo.getParadaDestino().getDescparada() : ""); lc.setParent(lstm);
			lstm.setAttribute("data", convenioTramo);
		}
	}
}
