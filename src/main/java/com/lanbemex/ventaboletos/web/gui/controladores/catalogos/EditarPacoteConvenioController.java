/*
 * ZK dialog controller that creates, updates or deletes one PacoteConvenio. The opener passes the
 * entity and its MyListbox in the window arguments. A save or delete goes through
 * PacoteConvenioService, and the change is then mirrored in that listbox before the dialog closes.
 * A null pacoteconvenioId marks a new record: the delete button is hidden and a save inserts
 * instead of updating.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.PacoteConvenio;
import com.lanbemex.ventaboletos.service.PacoteConvenioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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

@Controller("editarPacoteConvenioController")
@Scope("prototype")
public class EditarPacoteConvenioController extends MyGenericForwardComposer {
	private static Logger log = Logger.getLogger(EditarPacoteConvenioController.class);
	
	/** Variaveis */
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private PacoteConvenioService pacoteConvenioService;
	
	private PacoteConvenio pacoteConvenio;
	private MyListbox pacoteConvenioList;
	private Button btnApagar;
	private MyTextbox txtNomconvenio;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	/** Inicializacao */
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        // Both arguments are required: pacoteConvenio is read on the next line, and
        // pacoteConvenioList is changed on every successful save and delete.
        pacoteConvenio = (PacoteConvenio) Executions.getCurrent().getArg().get("pacoteConvenio");
        pacoteConvenioList = (MyListbox) Executions.getCurrent().getArg().get("pacoteConvenioList");
        
        if(pacoteConvenio.getPacoteconvenioId() == null) btnApagar.setVisible(false);
        
        txtNomconvenio.focus();
    }

	/** Eventos */
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		String txtNomconvenioStr = txtNomconvenio.getValue();
		
		try {
			// Every save marks the record active and stamps the current time and the logged-in
			// user's id, for inserts and updates alike.
			pacoteConvenio.setActivo(true);
			pacoteConvenio.setFecmodif(Calendar.getInstance().getTime());
			pacoteConvenio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// A null id means the record is not stored yet, so it is inserted and appended to the
			// list. Otherwise it is updated and its row refreshed in place.
			if(pacoteConvenio.getPacoteconvenioId() == null){
				pacoteConvenioService.suscribir(pacoteConvenio);
				pacoteConvenioList.addItemNovo(pacoteConvenio);
			}else{
				pacoteConvenioService.actualizacion(pacoteConvenio);
				pacoteConvenioList.updateItem(pacoteConvenio);
			}
			
			Messagebox.show(Labels.getLabel("editarPacoteConvenioController.MSG.suscribirOK"),
					Labels.getLabel("editarPacoteConvenioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			
			closeWindow();
		} catch (Exception ex) {
			// On failure the error is logged and shown, and the dialog stays open so the user can
			// retry.
			log.error("editarPacoteConvenioController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPacoteConvenioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}
	
	/**
	 * Deletes only after a Yes answer. The list row is removed only after borrar returns. Any
	 * exception is only logged, and the dialog stays open.
	 */
	public void onClick$btnApagar(Event ev){
		try{
			int resp = Messagebox.show(Labels.getLabel("editarPacoteConvenioController.MSG.borrarPergunta"), 
					Labels.getLabel("editarPacoteConvenioController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			
			if(resp == Messagebox.YES){
				pacoteConvenioService.borrar(pacoteConvenio);
				Messagebox.show(Labels.getLabel("editarPacoteConvenioController.MSG.borrarOK"),
						Labels.getLabel("editarPacoteConvenioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				pacoteConvenioList.removeItem(pacoteConvenio);
				closeWindow();
			}
		}catch(Exception ex){
			log.error(ex);
		}
	}

	/** Getters and Setters **/
	
	public MyTextbox getTxtNomconvenio() {
		return txtNomconvenio;
	}

	public void setTxtNomconvenio(MyTextbox txtNomconvenio) {
		this.txtNomconvenio = txtNomconvenio;
	}

	public PacoteConvenio getPacoteConvenio() {
		return pacoteConvenio;
	}

	public void setPacoteConvenio(PacoteConvenio pacoteConvenio) {
		this.pacoteConvenio = pacoteConvenio;
	}
}
