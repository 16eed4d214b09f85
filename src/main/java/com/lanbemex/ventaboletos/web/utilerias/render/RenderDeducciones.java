/*
 * Provides a list renderer whose render call leaves each item without cells or attributes.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDeducciones implements ListitemRenderer {

	public RenderDeducciones(){
		super();
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception	{
		
	}

}
