/*
 * Renders a holiday period as id, start date and end date cells, keeping the period under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPeriodoVacacional implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PeriodoVacacional pv = (PeriodoVacacional) o;
		
		Listcell lc = new Listcell(pv.getPeriodovacacionalId().toString());
		lc.setParent(lstm);
		
		// Dates show as two-digit day, two-digit month and four-digit year separated by slashes; a
		// new formatter each call avoids sharing SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		lc = new Listcell(sf.format(pv.getFecinicio()));
		lc.setParent(lstm);
		
		lc = new Listcell(sf.format(pv.getFecfinal()));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pv);
	}
}
