/*
 * Shows a ConferenciaPendencia as two cells, its id and its description. Unlike most renderers
 * here, it stores nothing under "data" on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfPendenciaComissao implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object object) throws Exception {
		ConferenciaPendencia conferenciaPendencia = (ConferenciaPendencia)object;
		
		// The id is turned into text with toString, so it must not be null.
		Listcell listCell = new Listcell(conferenciaPendencia.getConferenciapendenciaId().toString()); 
		listCell.setParent(listItem);
		
		listCell = new Listcell(conferenciaPendencia.getDescpendencia());
		listCell.setParent(listItem);
		
	}

}
