/*
 * Draws one stop row with its description and a toggle button. When the stop's excluded flag is
 * anything but TRUE, null included, the button shows the remove image; when it is TRUE, it shows
 * the add image. Both variants carry the Parada under "data" and send clicks to the same listener
 * given by the caller.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza una linha na tabela de paradas.
 */
public class RenderEixoConexionRutaRemoveSelecionada implements ListitemRenderer {

	private EventListener listenerGenerico;
	
	public RenderEixoConexionRutaRemoveSelecionada(EventListener listenerGenerico){
		this.listenerGenerico = listenerGenerico;
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;
		
		// The description must be non-null, since toString is called on it.
		Listcell lc = new Listcell(parada.getDescparada().toString());
		lc.setParent(lstm);
		
		lc = new Listcell();
		if (!Boolean.TRUE.equals(parada.getIsParadaConexaoRutaExcluida())) {
			Button btnRemoverPermissao = new Button();
			btnRemoverPermissao.setAttribute("data", o);
			btnRemoverPermissao.addEventListener(Events.ON_CLICK, listenerGenerico);
			btnRemoverPermissao.setImage("/gui/img/remove.png");
			lc.appendChild(btnRemoverPermissao);
		} else {
			Button btnAddPermissao = new Button();
			btnAddPermissao.setAttribute("data", o);
			btnAddPermissao.addEventListener(Events.ON_CLICK, listenerGenerico);
			btnAddPermissao.setImage("/gui/img/add.png");
			lc.appendChild(btnAddPermissao);
		}
		lc.setParent(lstm);
		
		// The row stores the stop as well as the button.
		lstm.setAttribute("data", parada);
	}

}
