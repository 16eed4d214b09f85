package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one validity period of a convenio as four date cells: trip start, trip end, sale start,
 * sale end ("dd/MM/yyyy HH:mm", "-" when missing), stored under "data".
 */
public class RenderConvenioVigencia implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConvenioVigencia cv = (ConvenioVigencia) o;
		// Created on each call, so no SimpleDateFormat is shared between renders. HH is 24-hour,
		// so a 2:05 PM time shows as 14:05.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		celula(lstm, sf, cv.getFecinicioviaje());
		celula(lstm, sf, cv.getFecfinviaje());
		celula(lstm, sf, cv.getFecinicioventa());
		celula(lstm, sf, cv.getFecfinventa());

		lstm.setAttribute("data", cv);
	}

	/**
	 * Each call appends one cell, so the order of the calls sets the column order.
	 */
	private void celula(Listitem lstm, SimpleDateFormat sf, Date data) {
		Listcell lc = new Listcell(data != null ? sf.format(data) : "-");
		lc.setParent(lstm);
	}
}
