/*
 * Creates, edits and deletes an Autorizacion. It is opened with the record and the caller's
 * MyListbox passed as arguments. A null id marks a new record: the delete button is hidden, and
 * saving calls suscribir and addItem. Otherwise saving calls actualizacion and updateItem. Before
 * saving, the record is stamped as active with the current time and the logged user's id, and it
 * is refused if buscar finds any record with the same name and description. Deleting asks for
 * confirmation, calls borrar and removes the item from the caller's list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.service.AutorizacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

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

@Controller("editarAutorizacionController")
@Scope("prototype")
public class EditarAutorizacionController extends MyGenericForwardComposer {
	
	@Autowired
	private AutorizacionService autorizacionService;
	
	private Autorizacion autorizacion;
	private MyListbox autorizacionList;
	
	private static Logger log = Logger.getLogger(EditarAutorizacionController.class);
	
	private Textbox txtNombAutorizacion;
	private Textbox txtDescAutorizacion;
	
	private Button btnApagar;
	
	public Autorizacion getAutorizacion() {
		return autorizacion;
	}

	public void setAutorizacion(Autorizacion autorizacion) {
		this.autorizacion = autorizacion;
	}

	

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Textbox getTxtDescAutorizacion() {
		return txtDescAutorizacion;
	}

	public void setTxtDescAutorizacion(Textbox txtDescAutorizacion) {
		this.txtDescAutorizacion = txtDescAutorizacion;
	}

	public Textbox getTxtNombAutorizacion() {
		return txtNombAutorizacion;
	}

	public void setTxtNombAutorizacion(Textbox txtNombAutorizacion) {
		this.txtNombAutorizacion = txtNombAutorizacion;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);		
		// The arguments are read after super.doAfterCompose. The "autorizacion" argument must be
		// present, because its id is read just below.
		autorizacion = (Autorizacion) Executions.getCurrent().getArg().get("autorizacion");
		autorizacionList = (MyListbox) Executions.getCurrent().getArg().get("autorizacionList");
		txtNombAutorizacion.focus();
		if (autorizacion.getAutorizacionId() == null) {
			btnApagar.setVisible(false);
		} 				
	}
	
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
	
		// Reading the value triggers the textbox constraint validation
		txtNombAutorizacion.getValue();
			
		try {
			// These values are set on the object before the duplicate check, so they stay on it
			// even when the save is refused.
			autorizacion.setActivo(true);
        	autorizacion.setFecmodif(Calendar.getInstance().getTime());
        	autorizacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// The duplicate search uses the name and description held by the autorizacion object,
			// and any match stops the save.
			List<Autorizacion> lsAutorizacion = autorizacionService.buscar(autorizacion.getNombautorizacion(), autorizacion.getDescautorizacion());
			if (!lsAutorizacion.isEmpty()) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarAutorizacionController.window.title"), Messagebox.OK, 
						"z-msgbox z-msgbox-exclamation");
			} else {
				// A new record is inserted and appended to the caller's list. An existing one is
				// updated and its row refreshed in place.
				if (autorizacion.getAutorizacionId() == null) {
					autorizacionService.suscribir(autorizacion);
					autorizacionList.addItem(autorizacion);
				} else {
					autorizacionService.actualizacion(autorizacion);
					autorizacionList.updateItem(autorizacion);
				}
				Messagebox.show(Labels.getLabel("editarAutorizacionController.MSG.suscribirOK"),
						Labels.getLabel("editarAutorizacionController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				// The window closes only after a successful save. On a duplicate it stays open so
				// the values can be corrected.
				closeWindow();
			}		
		} catch (Exception ex) {
			// Any failure during the save is logged and reported with the generic error message.
			log.error("editarAutorizacionController: "+ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarAutorizacionController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}
	
	public void onClick$btnApagar(Event ev) {		
		try {
			int resp = Messagebox.show(Labels.getLabel("editarAutorizacionController.MSG.borrarPergunta"),
					Labels.getLabel("editarAutorizacionController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");

			// Nothing is deleted unless the operator answers YES.
			if (resp == Messagebox.YES) {
				autorizacionService.borrar(autorizacion);
				Messagebox.show(Labels.getLabel("editarAutorizacionController.MSG.borrarOK"),
						Labels.getLabel("editarAutorizacionController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				// The row leaves the caller's list only after borrar has returned without error.
				autorizacionList.removeItem(autorizacion);
				closeWindow();
			}

		} catch (Exception ex) {
			// Failures here are only logged, and no message is shown to the user.
			log.error(ex);
		}		
	}	
}
