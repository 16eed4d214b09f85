package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MotivoDevolucaoBilhete
 *
 */
public class RenderMotivoDevolucaoBilhete implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MotivoDevolucaoBilhete mostrado na linha
	 */

	public void render(Listitem lstm, Object o) throws Exception {
		MotivoDevolucaoBilhete motivoDevolucaoBilhete = (MotivoDevolucaoBilhete) o;

		// Assumes a saved entity; a null id throws here.
		org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell
		(motivoDevolucaoBilhete.getMotivodevolucaobilheteId().toString());
		lc.setParent(lstm);
		lc = new org.zkoss.zul.Listcell(motivoDevolucaoBilhete.getDescmotivo());
		lc.setParent(lstm);
		
		// Stores the entity under "data" so the selected item can be found.
		lstm.setAttribute("data", motivoDevolucaoBilhete);
	}

}
