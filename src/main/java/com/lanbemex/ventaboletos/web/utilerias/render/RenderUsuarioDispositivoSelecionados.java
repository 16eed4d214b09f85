/*
 * Renders the chosen UsuarioEmbarcadaVO entries as the user key twice, the name, and a remove
 * button hooked to the caller's listener. The button holds the row's VO as "data". Unlike the add
 * button of the selection renderer, it sets no "tipo" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderUsuarioDispositivoSelecionados implements ListitemRenderer {

	private EventListener listenerGenerico;
	
	public RenderUsuarioDispositivoSelecionados(EventListener listenerGenerico) {
		
		this.listenerGenerico = listenerGenerico;
		
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		UsuarioEmbarcadaVO usuario = (UsuarioEmbarcadaVO) o;
		
		Listcell lc = new Listcell(usuario.getCveusuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario == null ? "" : usuario.getCveusuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getNome());
		lc.setParent(lstm);
		
		lc = new Listcell();
		Button btnRemoverUsuario = new Button();
		btnRemoverUsuario.setAttribute("data", o);
		// Every remove button shares the one listener passed to the constructor.
		btnRemoverUsuario.addEventListener("onClick", listenerGenerico);
		btnRemoverUsuario.setImage("/gui/img/remove.png");
		lc.appendChild(btnRemoverUsuario);
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", usuario);
		
	}

}
