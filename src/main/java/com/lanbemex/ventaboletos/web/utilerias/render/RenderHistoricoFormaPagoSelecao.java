/*
 * Renders a payment form that can be selected, as id and description cells plus an add button
 * wired to a listener shared by all rows. The button carries the payment form and a type tag. One
 * handler can then serve several kinds of button.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FormaPago;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderHistoricoFormaPagoSelecao implements ListitemRenderer {

	private EventListener listenerGenerico;
	/**
	 * Stored on each add button under "tipo" so the shared listener can tell these buttons apart
	 * from other components that route to it.
	 */
	public final static String BOTAO_ADICIONAR_FORMAPAGO = "btnAdicionarPermissao";

	public RenderHistoricoFormaPagoSelecao(EventListener listenerGenerico) {
		this.listenerGenerico = listenerGenerico;
	}

	/**
	 * Leaves the listener unset. The three-cell layout is the same either way.
	 */
	public RenderHistoricoFormaPagoSelecao() {
		
	}

	public void render(Listitem lstm, Object o) throws Exception {
		final FormaPago formaPago = (FormaPago) o;
		Listcell lc = null;
		lc = new Listcell(formaPago.getFormapagoId().toString());
		lc.setParent(lstm);
		lc = new Listcell(formaPago.getDescpago());
		lc.setParent(lstm);
		lc = new Listcell();
		Button btnAdicionarPermissao = new Button("");
		btnAdicionarPermissao.setAttribute("data", o);
		// The type tag and the "data" attribute together let one handler both pick the action and
		// find which payment form it applies to.
		btnAdicionarPermissao.setAttribute("tipo", BOTAO_ADICIONAR_FORMAPAGO);
		btnAdicionarPermissao.addEventListener("onClick", listenerGenerico);
		btnAdicionarPermissao.setImage("/gui/img/add.png");
		lc.appendChild(btnAdicionarPermissao);
		lc.setParent(lstm);
		lstm.setAttribute("data", formaPago);
	}
}
