/*
 * Shows a ConfRestricaoExcecao as its tramo restriction's text and its exception date in
 * dd/MM/yyyy. Either cell shows "-" when its value is null, and the entity is kept on the row
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoExcecao;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestricaoExcecao implements ListitemRenderer {

	/**
	 * One formatter per renderer, reused for every row.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfRestricaoExcecao confRestricaoExcecao = (ConfRestricaoExcecao) o;

		Listcell lc = new Listcell(
				confRestricaoExcecao.getConfRestricaoTramo() == null ? "-" : confRestricaoExcecao.getConfRestricaoTramo().toString());
		lc.setParent(lstm);

		lc = new Listcell(confRestricaoExcecao.getFecExcecao() == null ? "-"
				: sdf.format(confRestricaoExcecao.getFecExcecao()));
		lc.setParent(lstm);

		lstm.setAttribute("data", confRestricaoExcecao);
	}

}
