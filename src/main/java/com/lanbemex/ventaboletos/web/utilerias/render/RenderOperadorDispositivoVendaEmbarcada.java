/*
 * Fills one list row for a DispositivoEmbarcada with id, description, registration, IMEI and a
 * combined sale-point cell, then stores the device under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOperadorDispositivoVendaEmbarcada implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		DispositivoEmbarcada dispositivoEmbarcada = (DispositivoEmbarcada) o;
		
		
		org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell(dispositivoEmbarcada.getDispositivoEmbarcadaId().toString());
		lc.setParent(lstm);
		
		lc = new org.zkoss.zul.Listcell(dispositivoEmbarcada.getDescricao().toString());
		lc.setParent(lstm);
		
		lc = new org.zkoss.zul.Listcell(dispositivoEmbarcada.getRegistro());
		lc.setParent(lstm);
		
		lc = new org.zkoss.zul.Listcell(dispositivoEmbarcada.getImei());
		lc.setParent(lstm);
		
		// The last cell joins sale-point id and name with " - ", so id 15 and name CENTRAL give
		// "15 - CENTRAL".
		lc = new org.zkoss.zul.Listcell(String.format("%s - %s", dispositivoEmbarcada.getPuntoVenta().getPuntoventaId().toString(), dispositivoEmbarcada.getPuntoVenta().getNombpuntoventa()));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", dispositivoEmbarcada);
	}

}
