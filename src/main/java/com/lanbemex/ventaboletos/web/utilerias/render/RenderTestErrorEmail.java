/*
 * Renders a plain string as a one-cell row and keeps that same string on the row under the "data"
 * attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTestErrorEmail  implements ListitemRenderer{

	
	public void render(Listitem lstm, Object o) throws Exception {
		
		String vo = (String)o;
		
		Listcell lc = new Listcell(vo);
		lc.setParent(lstm);
		lstm.setAttribute("data", vo);
	}
}
