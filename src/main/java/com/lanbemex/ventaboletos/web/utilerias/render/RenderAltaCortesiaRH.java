/*
 * Implements the list renderer contract but adds no cells and attaches nothing to the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAltaCortesiaRH implements ListitemRenderer {
	
	public void render(Listitem lstm, Object o) throws Exception {
		
		
	}
	
	
}
