/*
 * Implements the list item renderer with an empty render, so items get no cells and no data
 * attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPercepciones implements ListitemRenderer {

	public RenderPercepciones() {}
	
	public void render(Listitem lstm, Object o) throws Exception {
	}

}
