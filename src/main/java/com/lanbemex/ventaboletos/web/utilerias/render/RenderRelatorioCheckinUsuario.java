/*
 * Renders a Usuario as a removable row with id, login key and name, plus a remove button whose
 * handler removes the user from the enclosing MyListbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioCheckinUsuario implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		Usuario usuario = (Usuario) o;

		// The id must be non-null here, since it is converted with toString.
		Listcell lc = new Listcell(usuario.getUsuarioId().toString());
		lc.setParent(lstm);

		lc = new Listcell(usuario.getClaveUsuario());
		lc.setParent(lstm);

		lc = new Listcell(usuario.getNombusuario());
		lc.setParent(lstm);

		final Button btn = new Button();

		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				// The user removed is the one stored on the row under "data", set as the last step
				// of render, not an object captured when the button was built.
				listBox.removeItem((Usuario)listItem.getAttribute("data"));
			}
		});
		lc.appendChild(btn);

		lstm.setAttribute("data", usuario);
	}

}
