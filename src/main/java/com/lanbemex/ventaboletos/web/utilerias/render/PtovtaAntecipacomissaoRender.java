/*
 * Renders a PtovtaAntecipacomissao as three cells (date, retem value, percentual value) and stores
 * the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PtovtaAntecipacomissaoRender implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaAntecipacomissao antecipa = (PtovtaAntecipacomissao) o;
		// The pattern gives day/month/two-digit year. A new formatter is built for each row
		// rendered.
		SimpleDateFormat dt=new SimpleDateFormat("dd/MM/yy");
		Listcell lc = new Listcell(dt.format(antecipa.getData()));
		lc.setParent(lstm);
		
		lc = new Listcell(antecipa.getRetem().toString());
		lc.setParent(lstm);
		lc = new Listcell(antecipa.getPercentual().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", antecipa);
		

	}
}
