/*
 * Renders eleven cells per TramoTiempo: four text cells followed by seven disabled checkboxes. The
 * entity is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TramoTiempo;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Row of the tramo edit window's time list: service class, start and end hour, travel time and
 * the seven weekdays it applies to (read-only checkboxes).
 */
public class RenderTramoTiempo implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TramoTiempo tramoTiempo = (TramoTiempo) o;

		Listcell lc = new Listcell(tramoTiempo.getClaseServicio() != null ? tramoTiempo.getClaseServicio().getDescclase() : "");
		lc.setParent(lstm);

		// Start hour, end hour and travel time all use HH:mm, so only hours and minutes are shown.
		lc = new Listcell(DateUtil.getStringDate(tramoTiempo.getHorainicio(), "HH:mm"));
		lc.setParent(lstm);

		lc = new Listcell(DateUtil.getStringDate(tramoTiempo.getHorafin(), "HH:mm"));
		lc.setParent(lstm);

		lc = new Listcell(DateUtil.getStringDate(tramoTiempo.getTiemporecorrido(), "HH:mm"));
		lc.setParent(lstm);

		// The array order fixes the order of the seven day columns, so it must match the listbox
		// headers.
		Boolean[] dias = { tramoTiempo.getIndapliclun(), tramoTiempo.getIndaplicmar(), tramoTiempo.getIndaplicmie(),
				tramoTiempo.getIndaplicjue(), tramoTiempo.getIndaplicvie(), tramoTiempo.getIndaplicsab(),
				tramoTiempo.getIndaplicdom() };
		for (Boolean dia : dias) {
			lc = new Listcell();
			Checkbox chk = new Checkbox();
			// Disabled and given no listener, so the checkboxes only display the flags.
			chk.setDisabled(true);
			// Boolean.TRUE.equals treats a null flag as unchecked instead of failing on unboxing.
			chk.setChecked(Boolean.TRUE.equals(dia));
			chk.setParent(lc);
			lc.setParent(lstm);
		}

		lstm.setAttribute("data", tramoTiempo);
	}
}
