/*
 * Drives a dialog that creates, edits or deletes one courtesy type (TipoCortesia) handed in by the
 * window that opened it, along with that window's MyListbox. doAfterCompose reads both from the
 * execution arguments and decides which controls are usable. The save and delete click handlers
 * then write through TipoCortesiaService and mirror each successful change into the caller's list
 * before closing. Saving stamps the entity as active with the current time and the logged-in user,
 * and refuses a description already used by another record. Records with ids of 5 or less open
 * read-only.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.GrupoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.service.GrupoCortesiasService;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

@Controller("editarTipoCortesiaController")
@Scope("prototype")
public class EditarTipoCortesiaController extends MyGenericForwardComposer {

	@Autowired
	private TipoCortesiaService tipoCortesiaService;
	@Autowired
	private GrupoCortesiasService grupoCortesiaService;
	
	/**
	 * The record being edited, received from the opener; this same reference is what gets added
	 * to, updated in or removed from tipoCortesiaList.
	 */
	private TipoCortesia tipoCortesia;
	private MyListbox tipoCortesiaList;
    private Textbox txtNome;
    /**
     * All courtesy groups, exposed to the page through getGrupoCortesiaList.
     */
    private List<GrupoCortesia> grupoCortesiaList;
    private Combobox cmbGrupoCortesia;
	

	private static Logger log = Logger.getLogger(EditarTipoCortesiaDController.class); 

	private Button btnApagar;
	private Button btnSalvar;
	
	public List<GrupoCortesia> getGrupoCortesiaList() {
		return grupoCortesiaList;
	}

	public void setGrupoCortesiaList(List<GrupoCortesia> grupoCortesiaList) {
		this.grupoCortesiaList = grupoCortesiaList;
	}

	public TipoCortesia getTipoCortesia() {
		return tipoCortesia;
	}

	public void setTipoCortesia(TipoCortesia tipoCortesia) {
		this.tipoCortesia = tipoCortesia;
	}

	public MyListbox getTipoCortesiaList() {
		return tipoCortesiaList;
	}

	public void setTipoCortesiaList(MyListbox tipoCortesiaList) {
		this.tipoCortesiaList = tipoCortesiaList;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public Combobox getCmbGrupoCortesia() {
		return cmbGrupoCortesia;
	}

	public void setCmbGrupoCortesia(Combobox cmbGrupoCortesia) {
		this.cmbGrupoCortesia = cmbGrupoCortesia;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before super.doAfterCompose, so the list is already set while the superclass
		// composes the page.
		grupoCortesiaList = grupoCortesiaService.obtenerTodos();
		super.doAfterCompose(comp);
		// Both values come from the opener's arguments; tipoCortesia must not be null, since its
		// id is read right below.
		this.tipoCortesia = (TipoCortesia)Executions.getCurrent().getArg().get("tipoCortesia");
		this.tipoCortesiaList = (MyListbox) Executions.getCurrent().getArg().get("tipoCortesiaList");
		// A null id means a new record, so there is nothing to delete. An id of 5 or less (e.g. 3)
		// gets a read-only view with both buttons hidden, the fields disabled and a notice. An id
		// such as 7 keeps every control.
		if(this.tipoCortesia.getTipocortesiaId()==null)
			this.btnApagar.setVisible(false);
		else if(this.tipoCortesia.getTipocortesiaId()<=5){
			this.btnApagar.setVisible(Boolean.FALSE);
			this.btnSalvar.setVisible(Boolean.FALSE);
			this.txtNome.setDisabled(Boolean.TRUE);
			this.cmbGrupoCortesia.setDisabled(Boolean.TRUE);
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
		txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// Reading the value runs the textbox's constraint check, so an invalid entry throws here,
		// outside the try, and stops the save.
		txtNome.getValue();
		cmbGrupoCortesia.getSelectedItem();
		try {
				if(tipoCortesia.getGrupoCortesia()==null)
					Messagebox.show(Labels.getLabel("editarTipoCortesiaController.MSG.grupo"), Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				else {
					// The active flag, modification time and user id are stamped before
					// persisting, which requires a logged-in user to be available.
					tipoCortesia.setActivo(Boolean.TRUE);
					tipoCortesia.setFecmodif(Calendar.getInstance().getTime());
					tipoCortesia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					
					// Any other existing record with the same description blocks saving; the
					// record being edited is not counted.
					List<TipoCortesia> lsTipoCortesia = tipoCortesiaService.buscar(tipoCortesia.getDesctipo());
					boolean existe = false;
					// Example: editing id 8 when the search returns only id 8 leaves existe false
					// and updates. A result of ids 8 and 12 blocks the save. When creating, the
					// own id is null, so any match blocks.
					for (TipoCortesia tc : lsTipoCortesia) {
						if (tc.getTipocortesiaId() == null || !tc.getTipocortesiaId().equals(tipoCortesia.getTipocortesiaId()))
							existe = true;
					}
					if(existe)
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					else {
						// The service call runs first, so the caller's list changes only when
						// persisting did not throw.
						if(tipoCortesia.getTipocortesiaId()==null){
							this.tipoCortesiaService.suscribir(tipoCortesia);
							this.tipoCortesiaList.addItem(tipoCortesia);
						} else{
							this.tipoCortesiaService.actualizacion(tipoCortesia);
							this.tipoCortesiaList.updateItem(tipoCortesia);
						}
							
						Messagebox.show(Labels.getLabel("editarTipoCortesiaController.MSG.suscribirOK"), Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
						closeWindow();
					}
				}
		} catch (Exception ex) {
			// Any failure in the save path is logged and shown as a generic error, and the dialog
			// stays open for another attempt.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public void onClick$btnApagar(Event ev){
		try {
			// Deletion needs an explicit Yes; any other answer leaves everything unchanged.
			int resp = Messagebox.show(Labels.getLabel("editarTipoCortesiaController.MSG.BorrarPergunta"), Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				this.tipoCortesiaService.borrar(tipoCortesia);
				Messagebox.show(Labels.getLabel("editarTipoCortesiaController.MSG.BorrarOK"), Labels.getLabel("editarTipoCortesiaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				// The row leaves the caller's list only after borrar returned normally.
				this.tipoCortesiaList.removeItem(this.tipoCortesia);
				closeWindow();
			}
		} catch (Exception ex) {
			// Failures here are only logged: no message is shown and the dialog stays open.
			log.error(ex);
		}
	}
	
}
