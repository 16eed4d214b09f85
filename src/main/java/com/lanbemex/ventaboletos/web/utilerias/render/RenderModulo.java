package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Modulo;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para Modulo
 *
 */
public class RenderModulo implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o Modulo mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		Modulo modulo = (Modulo) o;

		 // This empty cell is replaced on the next line and is never attached to the row.
		 org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell();
		 // Assumes a saved Modulo; a null id throws NullPointerException.
		 lc = new org.zkoss.zul.Listcell(modulo.getModuloId().toString());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(modulo.getDescricao());
		 lc.setParent(lstm);
		 // Exposes the Modulo under "data" to selection handlers.
		 lstm.setAttribute("data", modulo);
	}
}
