/*
 * Renders a UsuarioEmbarcadaVO for a pick list as the user key, the name, and an add button wired
 * to a listener supplied by the caller. The button carries the row's VO and a "tipo" tag. This
 * lets one shared listener tell which user and which action were clicked.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderUsuarioDispositivoSelecao implements ListitemRenderer {

	/**
	 * Shared onClick handler for every add button this renderer creates; the no-argument
	 * constructor leaves it unset.
	 */
	private EventListener listenerGenerico;
	
	public RenderUsuarioDispositivoSelecao(EventListener listenerGenerico) {
		
		this.listenerGenerico = listenerGenerico;
		
	}
	
	public RenderUsuarioDispositivoSelecao() {
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		UsuarioEmbarcadaVO usuario = (UsuarioEmbarcadaVO) o;
		
		Listcell lc = new Listcell(usuario.getCveusuario());
		lc.setParent(lstm);
		
		lc = new Listcell();
		
		lc = new Listcell(usuario.getNome());
		lc.setParent(lstm);
		
		lc = new Listcell();
		Button btnAdicionarUsuario = new Button("");
		btnAdicionarUsuario.setAttribute("data", o);
		btnAdicionarUsuario.setAttribute("tipo", "btnAdicionarUsuario");
		btnAdicionarUsuario.addEventListener("onClick", listenerGenerico);
		btnAdicionarUsuario.setImage("/gui/img/add.png");
		lc.appendChild(btnAdicionarUsuario);
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", usuario);
		
	}

}
