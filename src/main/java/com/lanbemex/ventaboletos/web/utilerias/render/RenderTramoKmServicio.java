/*
 * Creates five cells for a TramoKmServicio and keeps it on the row; each optional reference or km
 * value falls back to an empty cell, while the id must already be set.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TramoKmServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Row of the km-per-service search: id, tramo (origin, destination and way), service class,
 * company and km paid to the driver.
 */
public class RenderTramoKmServicio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TramoKmServicio tramoKmServicio = (TramoKmServicio) o;

		Listcell lc = new Listcell(tramoKmServicio.getTramokmservicioId().toString());
		lc.setParent(lstm);

		// The tramo's own toString supplies the text of this cell.
		lc = new Listcell(tramoKmServicio.getTramo() != null ? tramoKmServicio.getTramo().toString() : "");
		lc.setParent(lstm);

		lc = new Listcell(tramoKmServicio.getClaseServicio() != null ? tramoKmServicio.getClaseServicio().getDescclase() : "");
		lc.setParent(lstm);

		lc = new Listcell(tramoKmServicio.getEmpresa() != null ? tramoKmServicio.getEmpresa().getNombempresa() : "");
		lc.setParent(lstm);

		// The km count is printed with toString, so no rounding or grouping is applied.
		lc = new Listcell(tramoKmServicio.getCantkmpagoconductor() != null ? tramoKmServicio.getCantkmpagoconductor().toString() : "");
		lc.setParent(lstm);

		lstm.setAttribute("data", tramoKmServicio);
	}
}
