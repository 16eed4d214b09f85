/*
 * Shows a ConfigCoordenadas message entry as message text, line and column, with no size column.
 * The entry is kept on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfigCoordenadas;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfigLayoutImpressaoBoletoMensagem implements ListitemRenderer {


	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfigCoordenadas configCoordenadas  = (ConfigCoordenadas)o;
		
		Listcell lc = new Listcell();		
		
		lc = new Listcell(configCoordenadas.getMensagem());
		lc.setParent(lstm);

		// The line must be set; only the column falls back to an empty cell when null.
		lc = new Listcell(configCoordenadas.getLinha().toString());
		lc.setParent(lstm);

		lc = new Listcell(configCoordenadas.getColuna() != null ? configCoordenadas.getColuna().toString() : "");
		lc.setParent(lstm);
		
		lstm.setAttribute("data", configCoordenadas);

	}
	
}
