package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MercadoCompetido;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para Mercado Competido
 *
 */
public class RenderMercadoCompetido implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MercadoCompetido mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		MercadoCompetido mercadoCompetido = (MercadoCompetido) o;

		org.zkoss.zul.Listcell lc;
		// A record that has not been saved yet has no id, so a dash is shown instead of calling
		// toString on null.
		lc = new org.zkoss.zul.Listcell(mercadoCompetido.getMercadocompetidoId() == null ? "-" :mercadoCompetido.getMercadocompetidoId().toString());
		lc.setParent(lstm);
		// Class, origin and destination are not null-checked, so each must be set or rendering
		// throws.
		lc = new org.zkoss.zul.Listcell(mercadoCompetido.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		lc = new org.zkoss.zul.Listcell(mercadoCompetido.getOrigem().getDescparada());
		lc.setParent(lstm);
		lc = new org.zkoss.zul.Listcell(mercadoCompetido.getDestino().getDescparada());
		lc.setParent(lstm);
		// Keeps the entity on the item under "data" for selection handlers.
		lstm.setAttribute("data", mercadoCompetido);
	}

}
