/*
 * Collects a new UsuarioBancario for a CompaniaBancaria in a popup. doAfterCompose builds the
 * object with default values and the company taken from the window arguments. The save button
 * appends it to the list passed in by the caller and refreshes the caller's listbox. No service is
 * called here, so the only effect is on that shared list and listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("editarUsuarioBancarioController")
@Scope("prototype")
public class EditarUsuarioBancarioController extends  MyGenericForwardComposer{

	private CompaniaBancaria companiaBancaria;
	private UsuarioBancario usuarioBancario;
	/**
	 * This list comes from the window arguments as an object reference, so adding to it changes
	 * the same list object the caller passed.
	 */
	private List<UsuarioBancario> lsUsuarioBancario;
	
	/*
	 * Componentes de pantalla
	 */
	private MyListbox usuarioBancarioList;
	
	public UsuarioBancario getUsuarioBancario() {
		return usuarioBancario;
	}

	public void setUsuarioBancario(UsuarioBancario usuarioBancario) {
		this.usuarioBancario = usuarioBancario;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		this.companiaBancaria = (CompaniaBancaria) Executions.getCurrent().getArg().get("companiaBancaria");
		this.usuarioBancarioList = (MyListbox) Executions.getCurrent().getArg().get("usuarioBancarioList");
		this.lsUsuarioBancario = (List<UsuarioBancario>)Executions.getCurrent().getArg().get("lsUsuarioBancario");
		
		// The new record starts active and is tied to the logged-in user, the time the window
		// opened and the company from the arguments.
		usuarioBancario = new UsuarioBancario();
		usuarioBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		usuarioBancario.setActivo(Boolean.TRUE);
		usuarioBancario.setFecmodif(Calendar.getInstance().getTime());
		usuarioBancario.setCompaniaBancaria(companiaBancaria);
		
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Duplicates are judged by cveusuario alone. If the list holds abc and the new entry is
		// abc, a message is shown and the method returns before anything is added, so the window
		// stays open.
		for(UsuarioBancario ub: lsUsuarioBancario){
			if(ub.getCveusuario().equals(usuarioBancario.getCveusuario())){
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), 
						Labels.getLabel("editarUsuarioBancarioController.window.title"), 
						Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
				return;
			}
		}
		
		lsUsuarioBancario.add(usuarioBancario);
		// The whole list is handed to setData again so the listbox shows the appended entry.
		this.usuarioBancarioList.setData(lsUsuarioBancario);
		closeWindow();
	}
}
