/*
 * Renders one bank company as a row of id, company key and branch key, and stores the entity under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCompaniaBancaria implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final CompaniaBancaria companiaBancaria = (CompaniaBancaria) o;
		Listcell lc = new Listcell(companiaBancaria.getCompaniabancariaId().toString());
		lc.setParent(lstm);

		lc = new Listcell(companiaBancaria.getCvecompania());
		lc.setParent(lstm);

		lc = new Listcell(companiaBancaria.getCvesucursal());
		lc.setParent(lstm);

		lstm.setAttribute("data", companiaBancaria);
	}

}
