/*
 * Renders a stop equivalence as five cells in fixed order: equivalence id, stop description, stop
 * code, external agent description and equivalence value. The row keeps the entity under "data" so
 * controllers can read the selected item back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderParadaEquivalencia implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ParadaEquivalencia paradaEquivalencia = (ParadaEquivalencia) o;
		
		Listcell lc = new Listcell(paradaEquivalencia.getParadaequivalenciaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(paradaEquivalencia.getParada().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(paradaEquivalencia.getParada().getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(paradaEquivalencia.getComisionistaExterno().getDesccomisionista());
		lc.setParent(lstm);
		
		lc = new Listcell(paradaEquivalencia.getEquivalenciaId());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", paradaEquivalencia);
	}

}
