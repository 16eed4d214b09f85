/*
 * Renders a ParamRecoleccion as two cells, initial amount and base amount, each fixed to two
 * decimal places, and stores the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class ParamRecoleccionRender implements ListitemRenderer {

	@SuppressWarnings("deprecation")
	public void render(Listitem lstm, Object o) throws Exception {
		ParamRecoleccion paramRecoleccion = (ParamRecoleccion) o;

		// A null amount gives an empty cell. Otherwise the value is rescaled to 2 decimals before
		// toString, so 5 shows as 5.00.
		Listcell lc = new Listcell(
				paramRecoleccion.getImporteinicial() == null ? "" : paramRecoleccion
						.getImporteinicial().setScale(2).toString() );
		
		lc.setParent(lstm);
		
		lc = new Listcell(
				paramRecoleccion.getImporteBase() == null ? "" : paramRecoleccion.getImporteBase()
						.setScale(2).toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", paramRecoleccion);

	}

}
