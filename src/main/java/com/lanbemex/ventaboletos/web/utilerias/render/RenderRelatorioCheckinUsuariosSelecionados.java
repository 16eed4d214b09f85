/*
 * Renders a selected Usuario as a row of login key and name plus a remove button. The click
 * handler finds the row and its MyListbox through the button's parents and removes the Usuario
 * stored under "data".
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

public class RenderRelatorioCheckinUsuariosSelecionados implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		Usuario usuario = (Usuario) o;

		// Unlike the check-in user row there is no id column, so this row has three cells: key,
		// name and the button cell.
		Listcell lc = new Listcell(usuario.getClaveUsuario().toString());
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
				listBox.removeItem((Usuario)listItem.getAttribute("data"));
			}
		});
		lc.appendChild(btn);

		lstm.setAttribute("data", usuario);
	}

}
