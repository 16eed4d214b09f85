/*
 * Renders a permission already granted to a profile as the function name, two disabled checkboxes
 * showing read or write access, and a remove button. The button carries the permission under
 * "data" and fires the listener given to the only constructor, which leaves the removal itself to
 * the caller.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPermisoSelecionados implements ListitemRenderer {

	private EventListener listenerGenerico;
	
	public RenderPermisoSelecionados(EventListener listenerGenerico) {
		this.listenerGenerico = listenerGenerico;
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PerfilFuncion permiso = (PerfilFuncion) o;
		
		Checkbox chkRead = new Checkbox(); 
			chkRead.setDisabled(Boolean.TRUE);
		Checkbox chkWrite = new Checkbox();	
			chkWrite.setDisabled(Boolean.TRUE);
		
		Listcell lc = new Listcell(permiso.getFuncionSistema().toString());
		lc.setParent(lstm);
		
		lc = new Listcell();
		// Null counts as read-only, so read is checked for true or null and write only for false.
		boolean indLectura = permiso.getIndLectura() == null ? true : permiso.getIndLectura();
		
		if(indLectura) {
			chkRead.setChecked(Boolean.TRUE);
		}
		lc.appendChild(chkRead);
		lc.setParent(lstm);
		
		lc = new Listcell();
		if(!indLectura) {
			chkWrite.setChecked(Boolean.TRUE);
		}
		lc.appendChild(chkWrite);		
		lc.setParent(lstm);
		
		lc = new Listcell();
		
		Button btnRemoverPermissao = new Button();
		// No "tipo" attribute is set here; the permission under "data" is all the button carries
		// to the listener.
		btnRemoverPermissao.setAttribute("data", o);
		btnRemoverPermissao.addEventListener(Events.ON_CLICK, this.listenerGenerico);
		btnRemoverPermissao.setImage("/gui/img/remove.png");
		lc.appendChild(btnRemoverPermissao);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", permiso);
	}

}
