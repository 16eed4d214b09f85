/*
 * Shows a ConfigCoordenadas as field label, line, column and size, and keeps it on the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfigCoordenadas;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfigLayoutImpressaoBoleto implements ListitemRenderer {


	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfigCoordenadas configCoordenadas  = (ConfigCoordenadas)o;
		
		Listcell lc = new Listcell();		
		
		lc = new Listcell(configCoordenadas.getLbCampo());
		lc.setParent(lstm);

		// The line is read without a null check. Column and size instead fall back to an empty
		// cell when null.
		lc = new Listcell(configCoordenadas.getLinha().toString());
		lc.setParent(lstm);

		lc = new Listcell(configCoordenadas.getColuna() != null ? configCoordenadas.getColuna().toString() : "");
		lc.setParent(lstm);
		
		lc = new Listcell(configCoordenadas.getTamanho() != null ? configCoordenadas.getTamanho().toString() : "");
		lc.setParent(lstm);
		
		lstm.setAttribute("data", configCoordenadas);

	}
	
}
