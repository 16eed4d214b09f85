/*
 * Fills one listbox row per ConfiguracionProductoParada with three cells: its own id, the stop
 * description, and the id of the product configuration it belongs to. An empty cell stands in
 * where the id or the stop is null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProductoParada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionProductoParada implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfiguracionProductoParada cpp = (ConfiguracionProductoParada)o;
		
		Listcell lc = new Listcell(cpp.getConfiguracionProductoParadaId() ==null ? "" : cpp.getConfiguracionProductoParadaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cpp.getParadaId() == null ? "" : cpp.getParadaId().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(cpp.getConfiguracionProducto().getConfiguracionProductoId() ==null ? "" : cpp.getConfiguracionProducto().getConfiguracionProductoId().toString());
		lc.setParent(lstm);
		
		// The row keeps the entity under the attribute key data, so getAttribute("data") on the
		// Listitem returns it.
		lstm.setAttribute("data", cpp);

		
	}

}
