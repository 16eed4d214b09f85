/*
 * Drives the edit dialog for a ticket-return reason, using the entity and the caller's MyListbox
 * passed as dialog arguments. doAfterCompose hides delete for new records. It locks the name and
 * delete for records the service reports as constant, and for the record with id 1. The save
 * handler copies the name from the textbox, stamps audit fields, and inserts or updates depending
 * on whether an id exists, then puts the instance returned by the service into the list. No
 * duplicate lookup or type check happens here.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;
import com.lanbemex.ventaboletos.service.MotivoDevolucaoBilheteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;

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

@Controller("editarMotivoDevolucaoBilheteController")
@Scope("prototype")
public class EditarMotivoDevolucaoBilheteController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private MotivoDevolucaoBilheteService motivoDevolucaoBilheteService;

	private MotivoDevolucaoBilhete motivoDevolucaoBilhete;
	private MyListbox motivoDevolucaoBilheteList;

	private static Logger log = Logger.getLogger(EditarMotivoDevolucaoBilheteController.class);

	private Textbox txtNome;
	private Button btnApagar;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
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

		motivoDevolucaoBilhete = (MotivoDevolucaoBilhete)Executions.getCurrent().getArg().get("motivoDevolucaoBilhete");
		motivoDevolucaoBilheteList = (MyListbox)Executions.getCurrent().getArg().get("motivoDevolucaoBilheteList");

		// A null id marks a new record, which has nothing to delete. A constant record, per the
		// service, becomes read-only for name and delete and shows a notice.
		if (motivoDevolucaoBilhete.getMotivodevolucaobilheteId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else if (motivoDevolucaoBilheteService.validaMotivoDevolucaoBilheteConstante(motivoDevolucaoBilhete)) { 
			btnApagar.setVisible(false);
			txtNome.setDisabled(true);
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels.getLabel("editarMotivoDevolucaoBilheteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}

		// This check is separate from the constant check: id 1 is locked even when the service
		// does not report it as constant, and a record matching both shows the notice twice.
		if(motivoDevolucaoBilhete.getMotivodevolucaobilheteId() != null && motivoDevolucaoBilhete.getMotivodevolucaobilheteId().intValue() == 1){ 
			btnApagar.setVisible(Boolean.FALSE);
			txtNome.setDisabled(Boolean.TRUE);
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels.getLabel("editarFormaPagoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// Read before the try so that a constraint rejection on the name surfaces through ZK
		// rather than the generic error catch.
		txtNome.getValue();

		try {

			// The name is copied explicitly from the textbox before the audit fields are stamped.
			motivoDevolucaoBilhete.setDescmotivo(txtNome.getValue());
			motivoDevolucaoBilhete.setActivo(true);
			motivoDevolucaoBilhete.setFecmodif(Calendar.getInstance().getTime());
			motivoDevolucaoBilhete.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			if (motivoDevolucaoBilhete.getMotivodevolucaobilheteId() == null) {
				// The instance returned by the service replaces the field, so the list and any
				// later delete in this dialog work with the returned object.
				motivoDevolucaoBilhete = motivoDevolucaoBilheteService.suscribir(motivoDevolucaoBilhete);
				motivoDevolucaoBilheteList.addItem(motivoDevolucaoBilhete);
			} else {
				motivoDevolucaoBilhete = motivoDevolucaoBilheteService.actualizacion(motivoDevolucaoBilhete);
				motivoDevolucaoBilheteList.updateItem(motivoDevolucaoBilhete);
			}
			// Closes after both insert and update; an exception skips this and keeps the dialog
			// open.
			closeWindow();

		}catch(Exception ex){
			// Any save failure is logged and reported with a generic error message.
			log.error("editarMotivoDevolucaoBilheteController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMotivoDevolucaoBilheteController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagar(Event ev) {
		try {

			int resp = Messagebox.show(Labels.getLabel("editarMotivoDevolucaoBilheteController.MSG.borrarPergunta"), Labels.getLabel("editarMotivoDevolucaoBilheteController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			// Only a YES answer deletes. The row is removed from the list after the service call,
			// so a throwing delete leaves the list unchanged.
			if (resp == Messagebox.YES) {

				motivoDevolucaoBilheteService.borrar(motivoDevolucaoBilhete);

				Messagebox.show(Labels.getLabel("editarMotivoDevolucaoBilheteController.MSG.borrarOK"), Labels.getLabel("editarMotivoDevolucaoBilheteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

				motivoDevolucaoBilheteList.removeItem(motivoDevolucaoBilhete);
				closeWindow();
			}

		} catch (Exception ex) {
			// A failed delete is logged only; the user gets no message and the dialog stays open.
			log.error(ex);
		}
	}

	public MotivoDevolucaoBilhete getMotivoDevolucaoBilhete() {
		return motivoDevolucaoBilhete;
	}

	public void setMotivoDevolucaoBilhete(MotivoDevolucaoBilhete motivoDevolucaoBilhete) {
		this.motivoDevolucaoBilhete = motivoDevolucaoBilhete;
	}

	public MyListbox getMotivoDevolucaoBilheteList() {
		return motivoDevolucaoBilheteList;
	}

	public void setMotivoDevolucaoBilheteList(MyListbox motivoDevolucaoBilheteList) {
		this.motivoDevolucaoBilheteList = motivoDevolucaoBilheteList;
	}

	public MotivoDevolucaoBilheteService getMotivoDevolucaoBilheteService() {
		return motivoDevolucaoBilheteService;
	}

	public void setMotivoDevolucaoBilheteService(MotivoDevolucaoBilheteService motivoDevolucaoBilheteService) {
		this.motivoDevolucaoBilheteService = motivoDevolucaoBilheteService;
	}
}
