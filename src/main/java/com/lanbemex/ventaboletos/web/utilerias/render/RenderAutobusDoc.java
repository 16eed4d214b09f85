/*
 * Shows an active bus document as two cells, its document-type description and its expiry date as
 * day/month/year.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AutobusDoc;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAutobusDoc implements ListitemRenderer {
	
	public void render(Listitem lstm, Object o) throws Exception {
		
		AutobusDoc doc = (AutobusDoc)o;
		
		// An inactive document returns before any cell or "data" attribute is added, so its row
		// stays empty.
		if(!doc.getActivo()) return;
		
		Listcell lc = new Listcell();
		
		lc = new Listcell(doc.getTipoDocAutobus().getDescDoc());
		lc.setParent(lstm);
		
		SimpleDateFormat sdfData = new SimpleDateFormat ("dd/MM/yyyy");
		lc = new Listcell(sdfData.format(doc.getFechaCaducidad()));
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", doc);
		
	}
	
}
