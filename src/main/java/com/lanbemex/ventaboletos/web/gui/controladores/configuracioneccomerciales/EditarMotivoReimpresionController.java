/*
 * Backs the dialog that creates, edits or deletes one reprint reason (MotivoReimpresion) and keeps
 * the caller's list in step. doAfterCompose reads the record and the caller's MyListbox from the
 * arguments the window was opened with, then decides which controls are shown. The save handler
 * stamps the record, then inserts it if no record with the same description exists, or updates it.
 * The delete handler removes it after a yes/no prompt. Each successful change is mirrored into the
 * list through addItem, updateItem or removeItem before the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;
import com.lanbemex.ventaboletos.service.MotivoReimpresionService;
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
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarMotivoReimpresionController")
@Scope("prototype")
public class EditarMotivoReimpresionController extends  MyGenericForwardComposer {

	@Autowired
	private MotivoReimpresionService motivoReimpresionService;
	
	/**
	 * Record being edited, taken from the window arguments; a null id marks a new record, and both
	 * the save and delete handlers act on this same object.
	 */
	private MotivoReimpresion motivoReimpresion;
	
	/**
	 * Caller's list, changed in place so it shows the result without a reload.
	 */
	private MyListbox motivoReimpresionList;
	
	private static Logger log = Logger.getLogger(EditarMotivoReimpresionController.class);
	
	/**
	 * These component fields are not assigned in this class; they are read only after
	 * super.doAfterCompose has returned.
	 */
	private Textbox txtNome;
	private Button btnApagar;
	private Button btnSalvar;
	


	public Button getBtnApagar() {
		return btnApagar;
	}



	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}



	public Textbox getTxtNome() {
		return txtNome;
	}

	/**
	 * @param txtNome the txtNome to set
	 */
	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}





	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Both arguments are required: without "motivoReimpresion" the id check below throws a
		// NullPointerException, and without the list the first add, update or remove fails.
		motivoReimpresion    =    (MotivoReimpresion)Executions.getCurrent().getArg().get("motivoReimpresion");
		
		motivoReimpresionList =  (MyListbox)Executions.getCurrent().getArg().get("motivoReimpresionList");
		
		// No id means a new record, so there is nothing to delete yet.
		if (motivoReimpresion.getMotivoreimpresionId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		
		}else if (motivoReimpresion.getMotivoreimpresionId().intValue() < 2) { //fixome melhorar este trecho
            btnApagar.setVisible(Boolean.FALSE);
            btnSalvar.setVisible(Boolean.FALSE);
            txtNome.setDisabled(Boolean.TRUE);
            Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels.getLabel("editarMotivoReimpresionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
		txtNome.focus();
	}
	
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// The returned value is discarded, and the call sits before the try, so any exception it
		// raises leaves the handler before anything is saved.
		txtNome.getValue();
		
		try {
			// The active flag, modification time and user are stamped on every save, for both new
			// and existing records.
			motivoReimpresion.setActivo(true);
			motivoReimpresion.setFecmodif(Calendar.getInstance().getTime());
			motivoReimpresion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// The duplicate check runs only for new records: buscar looks up the current
			// description and any hit blocks the insert, while updates skip the check.
			if (motivoReimpresion.getMotivoreimpresionId() == null) {
				//bsuca se existe regitro igual
				List<MotivoReimpresion> lsMotivoReimpresion = motivoReimpresionService.buscar(motivoReimpresion.getDescmotivo());

				if (lsMotivoReimpresion.isEmpty()) {
					
					motivoReimpresionService.suscribir(motivoReimpresion);
					
					motivoReimpresionList.addItem(motivoReimpresion);
					
					Messagebox.show(Labels.getLabel("editarMotivoReimpresionController.MSG.suscribirOK"), Labels.getLabel("editarMotivoReimpresionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}else{
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarMotivoReimpresionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

				}
				
			} else {
				
				motivoReimpresionService.actualizacion(motivoReimpresion);
				
				motivoReimpresionList.updateItem(motivoReimpresion);
				
				Messagebox.show(Labels.getLabel("editarMotivoReimpresionController.MSG.suscribirOK"), Labels.getLabel("editarMotivoReimpresionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
			// Reached after an insert, after the duplicate warning and after an update, so the
			// window closes in all three cases; it stays open only when an exception is caught
			// below.
			closeWindow();
		
		} catch (Exception ex) {
			// Failures from the service or the list are logged and reported with a generic error
			// message.
			log.error("editarMotivoReimpresionController: "+ ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMotivoReimpresionController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
	public void onClick$btnApagar(Event ev) {
		
		try {
			// show returns the button pressed; only YES deletes, and any other answer leaves the
			// record and the window untouched.
			int resp = Messagebox.show(Labels.getLabel("editarMotivoReimpresionController.MSG.borrarPergunta"), Labels.getLabel("editarMotivoReimpresionController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			
			if (resp == Messagebox.YES) {
				motivoReimpresionService.borrar(motivoReimpresion);
				Messagebox.show(Labels.getLabel("editarMotivoReimpresionController.MSG.borrarOK"), Labels.getLabel("editarMotivoReimpresionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				
				// The row is removed only after borrar returns, so a failing delete leaves the
				// list unchanged.
				motivoReimpresionList.removeItem(motivoReimpresion);
				
				closeWindow();
			}
		} catch (Exception ex) {
			// Errors here are only logged; the user sees no message and the window stays open.
			log.error(ex);
		}
		
	}
	
	/**
	 * @return the motivoReimpresion
	 */
	public MotivoReimpresion getMotivoReimpresion() {
		return motivoReimpresion;
	}

	/**
	 * @param motivoReimpresion the motivoReimpresion to set
	 */
	public void setMotivoReimpresion(MotivoReimpresion motivoReimpresion) {
		this.motivoReimpresion = motivoReimpresion;
	}

	/**
	 * @return the motivoReimpresionList
	 */
	public MyListbox getMotivoReimpresionList() {
		return motivoReimpresionList;
	}

	/**
	 * @param motivoReimpresionList the motivoReimpresionList to set
	 */
	public void setMotivoReimpresionList(MyListbox motivoReimpresionList) {
		this.motivoReimpresionList = motivoReimpresionList;
	}

	/**
	 * @return the motivoReimpresionService
	 */
	public MotivoReimpresionService getMotivoReimpresionService() {
		return motivoReimpresionService;
	}

	/**
	 * @param motivoReimpresionService the motivoReimpresionService to set
	 */
	public void setMotivoReimpresionService(
			MotivoReimpresionService motivoReimpresionService) {
		this.motivoReimpresionService = motivoReimpresionService;
	}

	

}
