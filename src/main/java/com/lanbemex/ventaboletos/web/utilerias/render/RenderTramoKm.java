package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TramoKm;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Row of the tramo edit window's km exception list: company and km paid to the driver.
 */
public class RenderTramoKm implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TramoKm tramoKm = (TramoKm) o;

		Listcell lc = new Listcell(tramoKm.getEmpresa() != null ? tramoKm.getEmpresa().getNombempresa() : "");
		lc.setParent(lstm);

		// The km value is shown as its toString gives it. A null value gives a blank cell, like a
		// missing company.
		lc = new Listcell(tramoKm.getCantkmpagoconductor() != null ? tramoKm.getCantkmpagoconductor().toString() : "");
		lc.setParent(lstm);

		lstm.setAttribute("data", tramoKm);
	}
}
