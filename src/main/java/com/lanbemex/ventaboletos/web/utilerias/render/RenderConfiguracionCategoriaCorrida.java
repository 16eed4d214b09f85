/*
 * Renders a CategoriaCorrida as two cells, the corrida id and its time as HH:mm, with "-" when no
 * time is set, and keeps the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaCorrida;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaCorrida implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaCorrida categoria = (CategoriaCorrida) o;

		// getCorridaCtrl is not null-checked, so every CategoriaCorrida given here must carry one.
		Listcell lc = new Listcell(categoria.getCorridaCtrl().getCorridaId().toString());
		lc.setParent(lstm);
		
		SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
		
		lc = new Listcell(categoria.getCorridaCtrl().getHorario()==null?"-":sf.format(categoria.getCorridaCtrl().getHorario()));
		lc.setParent(lstm);

		lstm.setAttribute("data", categoria);
	}
}
