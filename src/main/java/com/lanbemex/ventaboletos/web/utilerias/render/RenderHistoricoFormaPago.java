/*
 * Renders a payment form as id and description cells plus a remove button. A listener is supplied
 * once through the constructor and shared by every row's button.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FormaPago;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderHistoricoFormaPago implements ListitemRenderer {

	/**
	 * The same listener instance is attached to every row's button, so it must find the affected
	 * entry from the clicked component itself.
	 */
	private EventListener listenerGenerico;	

	public RenderHistoricoFormaPago(EventListener listenerGenerico) {
		this.listenerGenerico = listenerGenerico;
	}

	public void render(Listitem lstm, Object o) throws Exception {

		FormaPago formaPago = (FormaPago) o;
		Listcell lc = null;
		lc = new Listcell(formaPago.getFormapagoId().toString());
		lc.setParent(lstm);
		lc = new Listcell(formaPago.getDescpago());
		lc.setParent(lstm);
		lc = new Listcell();
		Button btnRemoverPermissao = new Button();
		// The button carries the payment form under "data", which lets the shared listener tell
		// which row's entry to remove.
		btnRemoverPermissao.setAttribute("data", o);
		btnRemoverPermissao.addEventListener("onClick", listenerGenerico);
		btnRemoverPermissao.setImage("/gui/img/remove.png");
		lc.appendChild(btnRemoverPermissao);
		lc.setParent(lstm);
		lstm.setAttribute("data", formaPago);
	}
}
