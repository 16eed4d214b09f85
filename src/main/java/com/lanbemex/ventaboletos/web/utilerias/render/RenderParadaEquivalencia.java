/*
 * Renders a ParadaEquivalencia as five cells: its id, the stop's description, the stop's code, the
 * external agent's description and the equivalence id. The entity is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderParadaEquivalencia implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ParadaEquivalencia paradaEquivalencia = (ParadaEquivalencia) o;
		
		// The id, the stop and the external agent must all be non-null, or a NullPointerException
		// stops the row partway through.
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
