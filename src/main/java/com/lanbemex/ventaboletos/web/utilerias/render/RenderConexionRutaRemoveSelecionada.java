/*
 * Renders each Parada as a row of code, description and a remove button whose clicks go to the
 * listener passed to the constructor. The button and the row both hold the Parada under "data".
 * Unlike the add renderer, the button gets no "tipo" tag.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConexionRutaRemoveSelecionada implements ListitemRenderer {
	private EventListener listenerGenerico;

	public RenderConexionRutaRemoveSelecionada(EventListener listenerGenerico) {
		super();
		this.listenerGenerico = listenerGenerico;
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;

		Listcell lc = new Listcell(parada.getCveparada().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(parada.getDescparada().toString());
		lc.setParent(lstm);
		
		lc = new Listcell();
		Button btnRemoverPermissao = new Button();
		btnRemoverPermissao.setAttribute("data", o);
		btnRemoverPermissao.addEventListener("onClick", listenerGenerico);
		btnRemoverPermissao.setImage("/gui/img/remove.png");
		lc.appendChild(btnRemoverPermissao);
		lc.setParent(lstm);

		lstm.setAttribute("data", parada);
	}
}
