/*
 * Renders one PerfilFuncion per listbox row as four cells: the function's text, a disabled read
 * checkbox, a disabled write checkbox and a remove button. Exactly one of the two checkboxes ends
 * up checked, chosen from getIndLectura. Both the button and the row carry the rendered object
 * under the "data" attribute. A click on the button goes to the listener passed to the
 * constructor.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPermisoSelecionados implements ListitemRenderer{
	private  EventListener listenerGenerico; 
	
	public RenderPermisoSelecionados(EventListener listenerGenerico) {
		this.listenerGenerico = listenerGenerico;
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		PerfilFuncion permiso = (PerfilFuncion)o;
		
		Checkbox chkRead = new Checkbox();
		chkRead.setDisabled(Boolean.TRUE);
		Checkbox chkWrite = new Checkbox();
		chkWrite.setDisabled(Boolean.TRUE);
	
		Listcell lc = new Listcell(permiso.getFuncionSistema().toString());
		lc.setParent(lstm);
		
		lc = new Listcell();
		// A null getIndLectura counts as read access, so the row shows read checked and write
		// unchecked; false gives the reverse.
		boolean indLectura = permiso.getIndLectura()==null?true:permiso.getIndLectura();
		if(indLectura)
			chkRead.setChecked(Boolean.TRUE);
		
		lc.appendChild(chkRead);
		lc.setParent(lstm);

		lc = new Listcell();
		if(!indLectura)
			chkWrite.setChecked(Boolean.TRUE);
		
		lc.appendChild(chkWrite);
		lc.setParent(lstm);
		
		lc = new Listcell();
		Button btnRemoverPermissao = new Button();
		// The object is stored on the button so the shared click listener can tell which
		// permission the clicked button belongs to.
		btnRemoverPermissao.setAttribute("data", o);
		btnRemoverPermissao.addEventListener("onClick", listenerGenerico);
		btnRemoverPermissao.setImage("/gui/img/remove.png");
		lc.appendChild(btnRemoverPermissao);
		lc.setParent(lstm);
		   
		lstm.setAttribute("data", permiso);
	}

}
