/*
 * Renders a PeriodoVacacional as three cells, its id, its start date and its end date formatted as
 * day/month/year. The entity is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderPeriodoVacacional implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PeriodoVacacional pv = (PeriodoVacacional) o;
		
		Listcell lc = new Listcell(pv.getPeriodovacacionalId().toString());
		lc.setParent(lstm);
		
		// A new formatter is built for each row; the pattern keeps only the date, so any time part
		// is not shown.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		// Both dates must be non-null for formatting to succeed.
		lc = new Listcell(sf.format(pv.getFecinicio()));
		lc.setParent(lstm);

		lc = new Listcell(sf.format(pv.getFecfinal()));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pv);
	}

}
