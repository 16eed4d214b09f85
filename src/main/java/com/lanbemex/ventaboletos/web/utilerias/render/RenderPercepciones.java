/*
 * Renders nothing: the item gets no cells and no "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderPercepciones implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
	}

}
