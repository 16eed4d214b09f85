/*
 * Renders a RegionMetropolitana as a two-column row, its id then its description, and stores the
 * entity under "data" so the chosen item maps back to it.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRegionMetropolitana implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		RegionMetropolitana regionMetropolitana = (RegionMetropolitana) o;

		Listcell lc;

		lc = new Listcell(regionMetropolitana.getRegionMetropolitanaId().toString());
		lc.setParent(lstm);

		lc = new Listcell(regionMetropolitana.getDescRegion());
		lc.setParent(lstm);

		lstm.setAttribute("data", regionMetropolitana);

	}

}
