/*
 * Renders one exchange-rate quote as a four-cell row of id, currency description, value and active
 * flag, keeping the quote on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cotacao;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCotacao implements ListitemRenderer {

	public RenderCotacao() {
		super();
	}
	
	public void render(Listitem lstm, Object data) throws Exception {
		Cotacao cotacao = (Cotacao)data;
		
		Listcell lc = new Listcell();
		lc = new Listcell(cotacao.getCotacaoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cotacao.getMoneda().getDescmoneda());
		lc.setParent(lstm);
		
		lc = new Listcell(cotacao.getValor().toString());
		lc.setParent(lstm);
		
		// A true flag shows Sim and a false flag shows Não.
		lc = new Listcell(cotacao.getActivo() ? "Sim" : "Não");
		lc.setParent(lstm);
		
		lstm.setAttribute("data",cotacao);
	}
}
