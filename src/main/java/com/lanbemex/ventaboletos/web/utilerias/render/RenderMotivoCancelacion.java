/*
 * Fills one list row for a MotivoCancelacion with id, description and a type label, then stores
 * the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MotivoCancelacion
 *
 */
public class RenderMotivoCancelacion implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MotivoCancelacion mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		MotivoCancelacion motivoCancelacion = (MotivoCancelacion) o;
		 org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell
		 (motivoCancelacion.getMotivocancelacionId().toString());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(motivoCancelacion.getDescmotivo());
		 lc.setParent(lstm);
		 String tipoMotivo = motivoCancelacion.getTipomotivo();
		 // The type code maps to a label: "B" shows BOLETOS, any other non-null code (including an
		 // empty string) shows CORRIDAS, and null shows an empty cell, so every row has three
		 // cells.
		 if ( tipoMotivo != null ) {
			 if ( tipoMotivo.equals("B")) {
				 lc = new org.zkoss.zul.Listcell("BOLETOS");
			 } else  {
				 lc = new org.zkoss.zul.Listcell("CORRIDAS");
			 }
			
		 } else {
			 lc = new org.zkoss.zul.Listcell("");
		 }
		 lc.setParent(lstm);
		 lstm.setAttribute("data", motivoCancelacion);
	}
}
