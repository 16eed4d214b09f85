/*
 * Drives the window that creates, updates or deletes a Sistema record. doAfterCompose takes the
 * record and the caller's MyListbox from the window arguments. The save and delete handlers call
 * SistemaService and then apply the same change to that list. A null SistemaId marks a new record,
 * and this decides both whether the delete button is shown and whether saving inserts or updates.
 * Exceptions in either handler are only logged, and the window stays open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.service.SistemaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Textbox;

@Controller("editarSistemaController")
@Scope("prototype")
public class EditarSistemaController extends MyGenericForwardComposer {
	@Autowired
	private SistemaService sistemaService;
	
	private Sistema sistema;
	private MyListbox sistemaList;
	
	/*
	 * Componentes de pantalla
	 */
	private Textbox txtNome;
	private Button btnApagar;
	
	public EditarSistemaController(){
		super();
	}
	
	public Sistema getSistema() {
		return sistema;
	}

	public void setSistema(Sistema sistema) {
		this.sistema = sistema;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	private static Logger log = Logger.getLogger(EditarSistemaController.class);
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first because txtNome and btnApagar are usable only once this call has wired them;
		// the arguments do not depend on it.
		super.doAfterCompose(comp);
		
		sistema = (Sistema) Executions.getCurrent().getArg().get("sistema");
		sistemaList = (MyListbox) Executions.getCurrent().getArg().get("sistemaList");
		
		// A record that was never saved has nothing to delete, so the delete button is hidden.
		if(sistema.getSistemaId() == null) {
			this.btnApagar.setVisible(Boolean.FALSE);
		}
		this.txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev){
		//obtendo os valores dos campos da tela
		txtNome.getText();
		
		try {
			// Every save marks the record active and stamps it with the current time and the
			// logged-in user's id, for inserts and updates alike.
			sistema.setActivo(Boolean.TRUE);
			sistema.setFecmodif(Calendar.getInstance().getTime());
			sistema.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			if (sistema.getSistemaId() == null) {
				sistemaService.suscribir(sistema);
				// The list is changed only after the service call returns, so a failed insert or
				// update leaves it as it was.
				sistemaList.addItem(sistema);
			} else {
				sistemaService.actualizacion(sistema);
				sistemaList.updateItem(sistema);
			}
			
			Messagebox.show(Labels.getLabel("editarSistemaController.MSG.suscribirOK"),
					Labels.getLabel("editarSistemaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			
			closeWindow();
		} catch(Exception ex) {
			log.error(ex);
		}
	}
	
	public void onClick$btnApagar(Event ev){
		
		try {
			int resp = Messagebox.show(Labels.getLabel("editarSistemaController.MSG.borrarPergunta"), 
				Labels.getLabel("editarSistemaController.window.title"), 
				Messagebox.YES | Messagebox.NO, 
				Messagebox.QUESTION);
			
			// Only a YES answer deletes; NO returns without changes and leaves the window open.
			if(resp == Messagebox.YES){
				sistemaService.borrar(sistema);
				Messagebox.show(Labels.getLabel("editarSistemaController.MSG.borrarOK"), 
					Labels.getLabel("editarSistemaController.window.title"), 
					Messagebox.OK,
					Messagebox.INFORMATION);
				// The row is removed after borrar returns, so an exception from the service keeps
				// it in the list.
				sistemaList.removeItem(sistema);
				closeWindow();
			}
		} catch(Exception ex) {
			log.error(ex);
		}
	}
}
