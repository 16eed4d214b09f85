/*
 * Renders a profile permission for editing: a function name cell, a radio group choosing read-only
 * or write, and an add button. Each radio and the button carry the permission under "data" and a
 * "tipo" constant, so one shared listener can route check and click events by type. Rendering also
 * writes the chosen access flag back into the permission, so the entity matches what the radios
 * show before the user touches them.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.enums.SistemaEnum;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

public class RenderPermisoSelecao implements ListitemRenderer {

	/**
	 * Radio names and "tipo" values that the listener compares to tell the two radios and the
	 * button apart.
	 */
	public static final String RADIO_READ_ONLY = "radReadOnly";
	public static final String RADIO_WRITE = "radWrite";
	public static final String BOTAO_ADICIONAR_PERMISSAO = "btnAdicionarPermissao";
	
	/**
	 * Null with the no-argument constructor; the controls are then drawn but have no check or
	 * click handlers.
	 */
	private EventListener listenerGenerico;
	
	public RenderPermisoSelecao(EventListener listenerGenerico) {
		this.listenerGenerico = listenerGenerico;
	}
	
	public RenderPermisoSelecao() {
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PerfilFuncion permiso = (PerfilFuncion) o;
		
		Radiogroup rdGroupPermissao = new Radiogroup();
		
		Radio radReadOnly = new Radio();
			radReadOnly.setName(RenderPermisoSelecao.RADIO_READ_ONLY);
			radReadOnly.setLabel(Labels.getLabel("editarPerfilController.lhSoloEscritura.label"));
		Radio radWrite = new Radio();	
			radWrite.setName(RenderPermisoSelecao.RADIO_WRITE);
			radWrite.setLabel(Labels.getLabel("editarPerfilController.lhGrabacion.label"));	
		
		Listcell lc = new Listcell(permiso.getFuncionSistema().toString());
		lc.setParent(lstm);
		
		lc = new Listcell();
		// A null flag is treated as read-only.
		boolean indLectura = permiso.getIndLectura() == null ? true : permiso.getIndLectura();
		
		// Functions of the VENDA_SERVIDOR system are forced to write access, with both radios
		// locked, overriding any stored flag.
		if (permiso.getFuncionSistema().getSistema().getSistemaId() == SistemaEnum.VENDA_SERVIDOR.getValor()) {
			permiso.setIndLectura(Boolean.FALSE);
			
			radReadOnly.setDisabled(Boolean.TRUE);
			radWrite.setChecked(Boolean.TRUE);
			radWrite.setDisabled(Boolean.TRUE);
		} else {
			// Stores the defaulted value, so a null flag becomes TRUE on the entity itself.
			permiso.setIndLectura(indLectura);
			
			if(indLectura) {
				radReadOnly.setChecked(Boolean.TRUE);
			}
			if(!indLectura) {
				radWrite.setChecked(Boolean.TRUE);
			}
		}

		radReadOnly.setAttribute("tipo", RenderPermisoSelecao.RADIO_READ_ONLY);
		radReadOnly.setAttribute("data", o);
		if (listenerGenerico != null) {
			radReadOnly.addEventListener(Events.ON_CHECK, listenerGenerico);
		}
				
		radWrite.setAttribute("tipo", RenderPermisoSelecao.RADIO_WRITE);
		radWrite.setAttribute("data", o);
		if (listenerGenerico != null) {
			radWrite.addEventListener(Events.ON_CHECK, listenerGenerico);
		}
		
		rdGroupPermissao.appendChild(radReadOnly);
		rdGroupPermissao.appendChild(radWrite);
		lc.appendChild(rdGroupPermissao);
		lc.setParent(lstm);
		
		lc = new Listcell();
		
		lc = new Listcell();
		
		Button btnAdicionarPermissao = new Button("");
		btnAdicionarPermissao.setAttribute("data", o);
		btnAdicionarPermissao.setAttribute("tipo", RenderPermisoSelecao.BOTAO_ADICIONAR_PERMISSAO);
		if (this.listenerGenerico != null) {
			btnAdicionarPermissao.addEventListener(Events.ON_CLICK, this.listenerGenerico);
		}
		btnAdicionarPermissao.setImage("/gui/img/add.png");
		lc.appendChild(btnAdicionarPermissao);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", permiso);
	}
}
