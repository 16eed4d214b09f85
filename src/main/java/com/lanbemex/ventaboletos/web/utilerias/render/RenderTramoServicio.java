/*
 * Produces a two-cell row for a TramoServicio and keeps the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Row of the tramo edit window's service list: service class and travel time (HH:mm).
 */
public class RenderTramoServicio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TramoServicio tramoServicio = (TramoServicio) o;

		Listcell lc = new Listcell(tramoServicio.getClaseServicio() != null ? tramoServicio.getClaseServicio().getDescclase() : "");
		lc.setParent(lstm);

		// The travel time is formatted with pattern HH:mm as hours and minutes, so a travel time
		// of one hour thirty shows as 01:30.
		lc = new Listcell(DateUtil.getStringDate(tramoServicio.getTiemporecorrido(), "HH:mm"));
		lc.setParent(lstm);

		lstm.setAttribute("data", tramoServicio);
	}
}
