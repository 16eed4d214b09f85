/*
 * Renders a TarifaKm as a five-cell listbox row: id, granting body description, kmate value, rate
 * and service class description. The entity is then stored on the row under "data". Only the id is
 * null-checked and shows "-" when null. The kmate value and the rate print through toString
 * without number formatting.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarifaKm;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarifaKm implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarifaKm tarifaKm = (TarifaKm) o;
		Listcell lc = new Listcell(tarifaKm.getTarifakmId() == null ? "-" : tarifaKm.getTarifakmId().toString());
		lc.setParent(lstm);

		lc = new Listcell(tarifaKm.getOrgaoconcedenteId().getDescOrgao());
		lc.setParent(lstm);

		lc = new Listcell(tarifaKm.getKmate().toString());
		lc.setParent(lstm);

		lc = new Listcell(tarifaKm.getValortaxa().toString());
		lc.setParent(lstm);

		lc = new Listcell(tarifaKm.getClaseServicio().getDescclase());
		lc.setParent(lstm);

		lstm.setAttribute("data", tarifaKm);
	}

}
