/*
 * Creates, updates or deletes a Sistema record from a dialog. doAfterCompose pulls the record and
 * the caller's MyListbox from the execution arguments. The save handler stamps audit fields and
 * picks insert or update by whether the record has an id. The delete handler asks for confirmation
 * first. Both handlers bring the passed listbox in line with the service call before closing.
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
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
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
@Scope(value=ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class EditarSistemaController extends MyGenericForwardComposer {
	@Autowired
	private SistemaService sistemaService;
	private Sistema sistema;
	private MyListbox sistemaList;
	private Textbox txtNome;
	private Button btnApagar;
	private static Logger log = Logger.getLogger(EditarSistemaController.class);
	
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
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		sistema = (Sistema) Executions.getCurrent().getArg().get("sistema");
		sistemaList = (MyListbox) Executions.getCurrent().getArg().get("sistemaList");
		
		// A record without an id is new, so the delete button is hidden; existing records keep it
		// visible.
		if (sistema.getSistemaId() == null)
			btnApagar.setVisible(Boolean.FALSE);
		
		txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev) {
		txtNome.getText();
		
		try {
			// Every save, whether of a new or an existing record, marks the record active and
			// stamps it with the current time and the logged-in user's id.
			sistema.setActivo(Boolean.TRUE);
			sistema.setFecmodif(Calendar.getInstance().getTime());
			sistema.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			if (sistema.getSistemaId() == null) {
				// The same object passed to suscribir is added to the listbox; the service's
				// return value is not used.
				sistemaService.suscribir(sistema);
				sistemaList.addItem(sistema);
			} else {
				sistemaService.actualizacion(sistema);
				sistemaList.updateItem(sistema);
			}

			Messagebox.show(Labels.getLabel("editarSistemaController.MSG.suscribirOK"), 
					Labels.getLabel("editarSistemaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			
			closeWindow();
		} catch (Exception ex) {
			// On failure the window stays open. The message box falls back to toString when the
			// exception has no localized message, and a failure of the box itself is only logged.
			log.error(ex);
			try {
				Messagebox.show(ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : ex.toString(), 
						Labels.getLabel("editarSistemaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			} catch (Exception ex2) {
				log.error(ex2);
			}
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels
					.getLabel("editarSistemaController.MSG.borrarPergunta"), 
					Labels.getLabel("editarSistemaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
			
			// Only an explicit YES deletes; any other answer leaves both the record and the window
			// as they are.
			if (resp == Messagebox.YES) {
				sistemaService.borrar(sistema);
				Messagebox.show(Labels.getLabel("editarSistemaController.MSG.borrarOK"), 
						Labels.getLabel("editarSistemaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				// The list item is removed only after the service deletion and the success box. An
				// exception from borrar therefore leaves the list unchanged.
				sistemaList.removeItem(sistema);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
			try {
				Messagebox.show(ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : ex.toString(), 
						Labels.getLabel("editarSistemaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			} catch (Exception ex2) {
				log.error(ex2);
			}
		}
	}
}
