package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one fare of a contract group, in the columns of its exceptions without the dates: class,
 * fare, origin code and name, destination code and name.
 */
public class RenderTarifaGrupoContrato implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarifaGrupoContrato tarifa = (TarifaGrupoContrato) o;

		// Class, origin and destination must be non-null. Only the fare falls back to a blank
		// cell.
		Listcell lc = new Listcell(tarifa.getClaseServicio().getDescclase());
		lc.setParent(lstm);

		// The fare is shown as its toString gives it, with no fixed decimals or grouping.
		lc = new Listcell(tarifa.getTarifa() == null ? "" : tarifa.getTarifa().toString());
		lc.setParent(lstm);

		lc = new Listcell(tarifa.getOrigem().getCveparada());
		lc.setParent(lstm);

		lc = new Listcell(tarifa.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(tarifa.getDestino().getCveparada());
		lc.setParent(lstm);

		lc = new Listcell(tarifa.getDestino().getDescparada());
		lc.setParent(lstm);

		lstm.setAttribute("data", tarifa);
	}
}
