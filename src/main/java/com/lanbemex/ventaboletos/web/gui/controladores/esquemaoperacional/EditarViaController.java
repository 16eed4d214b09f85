/*
 * Edits a single Via, known by its name, in a dialog opened with the record and the parent
 * MyListbox as execution arguments. Save refuses any name the service already finds, then inserts
 * or updates and mirrors the change into the parent list. Delete asks for confirmation, and a
 * refusal caused by dependent records is reported with the exception's own message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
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
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarViaController")
@Scope("prototype")
public class EditarViaController extends MyGenericForwardComposer{
	 
	@Autowired
	private ViaService viaService;

	private Via via;	
	private MyListbox viaList;	
	private Textbox txtNome;
	private Button btnApagar;
	
	private static Logger log = Logger.getLogger(EditarViaController.class);
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Via getVia() {
		return via;
	}

	public void setVia(Via via) {
		this.via = via;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);		
		// The opener must pass both arguments. A null id marks a new Via and hides the delete
		// button, and the name box gets focus so the user can type at once.
		via = (Via)Executions.getCurrent().getArg().get("via");
		viaList = (MyListbox)Executions.getCurrent().getArg().get("viaList");
		if (via.getViaId() == null)			
			this.btnApagar.setVisible(Boolean.FALSE);		
		txtNome.focus();
	}	
	
	public void onClick$btnSalvar(Event ev){	
	
		// getValue makes ZK check the name box's constraint and throw before the try when it
		// fails, before any field of the Via is set here.
		this.txtNome.getValue();
				
		try {			
			
			this.via.setActivo(Boolean.TRUE);
			this.via.setFecmodif(Calendar.getInstance().getTime());
			this.via.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	     	
			// The search uses the name the Via already holds; save goes ahead only when it returns
			// an empty list, whether inserting or updating.
			List<Via> lsVias = this.viaService.buscar(via.getNombvia());
			if (!lsVias.isEmpty()) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarViaController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-exclamation");
			} else {								
				// A null id means insert and append to the parent list; otherwise update and
				// refresh the row in place.
				if (this.via.getViaId() == null) {
					this.viaService.suscribir(this.via);
					viaList.addItem(this.via);
				}else{
					this.viaService.actualizacion(this.via);
					viaList.updateItem(this.via);
				}
				Messagebox.show(Labels.getLabel("editarViaController.MSG.suscribirOK"),Labels.getLabel("editarViaController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-information");
				closeWindow();
			}
						
		} catch (Exception ex) {
			// Failures are only logged; no message is shown and the dialog stays open.
			log.error(ex);
		}	
				 
	}
	
	public void onClick$btnApagar(Event ev){		
		try {
			int resp = Messagebox.show(Labels.getLabel("editarViaController.MSG.borrarPergunta"),Labels.getLabel("editarViaController.window.title"),Messagebox.YES|Messagebox.NO,"z-msgbox z-msgbox-question");
			
			if(resp == Messagebox.YES) {	
				this.viaService.borrar(via);				
				
				Messagebox.show(Labels.getLabel("editarViaController.MSG.borrarOK"),Labels.getLabel("editarViaController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-information");
				viaList.removeItem(via);				
				closeWindow();			
			}
		}catch (RegistroConDependenciaException ex) {
			// A delete refused because of dependent records shows the exception's localized text
			// and leaves both the row and the window in place.
			Clients.alert(ex.getLocalizedMessage(),Labels.getLabel("editarViaController.window.title"), "z-msgbox z-msgbox-information");
		} catch (Exception ex) {
			// Any other failure is logged and a generic error alert is shown.
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),Labels.getLabel("editarViaController.window.title"), "z-msgbox z-msgbox-information");
		}
		
	}
}
