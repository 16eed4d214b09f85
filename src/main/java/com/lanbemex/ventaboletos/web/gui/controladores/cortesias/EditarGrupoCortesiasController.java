/*
 * Drives a dialog that creates, edits or deletes a GrupoCortesia. doAfterCompose takes the group
 * and the caller's MyListbox from the window arguments, hides delete for a new group and makes
 * groups with id up to 3 read-only. Saving stamps the audit fields and searches by description.
 * When nothing is found, it inserts or updates through GrupoCortesiasService and applies the same
 * change to the caller's list. Deleting asks for confirmation first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.GrupoCortesia;
import com.lanbemex.ventaboletos.service.GrupoCortesiasService;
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

@Controller("editarGrupoCortesiasController")
@Scope("prototype")
public class EditarGrupoCortesiasController extends MyGenericForwardComposer {

	@Autowired
	private GrupoCortesiasService grupoCortesiasService;
	/**
	 * Group being edited, passed in by the opener; a null id means it is new and will be inserted.
	 */
	private GrupoCortesia grupoCortesia;
	/**
	 * Read from the argument named grupoCortesiaList, without the s, so the opener must pass the
	 * list under that key.
	 */
	private MyListbox grupoCortesiasList;
	private Textbox txtNome;
	private static Logger log = Logger.getLogger(EditarGrupoCortesiasController.class);
	
    private Button btnApagar,btnSalvar;

	public GrupoCortesia getGrupoCortesia() {
		return grupoCortesia;
	}

	public void setGrupoCortesia(GrupoCortesia grupoCortesia) {
		this.grupoCortesia = grupoCortesia;
	}

	public MyListbox getGrupoCortesiasList() {
		return grupoCortesiasList;
	}

	public void setGrupoCortesiasList(MyListbox grupoCortesiasList) {
		this.grupoCortesiasList = grupoCortesiasList;
	}

	public GrupoCortesiasService getGrupoCortesiasService() {
		return grupoCortesiasService;
	}

	public void setGrupoCortesiasService(GrupoCortesiasService grupoCortesiasService) {
		this.grupoCortesiasService = grupoCortesiasService;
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

		// Here the parent composition runs first and the arguments are read afterwards; nothing is
		// loaded beforehand.
		super.doAfterCompose(comp);
		grupoCortesia = (GrupoCortesia) Executions.getCurrent().getArg().get("grupoCortesia");
		grupoCortesiasList = (MyListbox) Executions.getCurrent().getArg().get("grupoCortesiaList");
		
		txtNome.focus();
		// Example: a null id gives a new form without delete; id 2 is read-only with save and
		// delete hidden; id 4 can be edited and deleted.
		if (grupoCortesia.getGrupocortesiaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}else if(grupoCortesia.getGrupocortesiaId() <= 3){
			// ids up to 3 are fixed records and cannot be edited
			btnApagar.setVisible(Boolean.FALSE);
			btnSalvar.setVisible(Boolean.FALSE);
			txtNome.setDisabled(Boolean.TRUE);
			
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels
					.getLabel("editarGrupoCortesiasController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
		}

	}
    public void onClick$btnSalvar(Event ev) throws InterruptedException { 
    	// The value is discarded; Textbox.getValue throws WrongValueException when the field holds
    	// an invalid entry, outside the try, so nothing is saved.
    	txtNome.getValue();

		try {

			grupoCortesia.setActivo(Boolean.TRUE);
			grupoCortesia.setFecmodif(Calendar.getInstance().getTime());
			grupoCortesia.setUsuarioId(0);
			// The description is read from the entity, not from txtNome, so it must already be set
			// on grupoCortesia.
			List<GrupoCortesia> lsGrupoCortesias =grupoCortesiasService.buscar(grupoCortesia.getDescgrupo());
			
				// Any record returned for the description stops the save with the exists message;
				// ids are not compared.
				if (!lsGrupoCortesias.isEmpty()) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarGrupoCortesiasController.window.title"),Messagebox.OK,Messagebox.EXCLAMATION);
					
				}else{
					// A null id inserts the group and appends it to the list; otherwise the stored
					// group and its list item are replaced.
					if (grupoCortesia.getGrupocortesiaId() == null) {
						grupoCortesiasService.suscribir(grupoCortesia);
						grupoCortesiasList.addItem(grupoCortesia);
					} else {
						grupoCortesiasService.actualizacion(grupoCortesia);
						grupoCortesiasList.updateItem(grupoCortesia);
					}
					Messagebox.show(Labels.getLabel("editarGrupoCortesiasController.MSG.suscribirOK"), Labels
							.getLabel("editarGrupoCortesiasController.window.title"),Messagebox.OK, Messagebox.INFORMATION);
					closeWindow();
				}
		} catch (Exception ex) {
			// Failures keep the window open and show a generic error.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),Labels.getLabel("editarGrupoCortesiasController.window.title"),Messagebox.OK,Messagebox.ERROR);
			

		}
    }
    /**
     * Deletes only on a YES answer; borrar runs before the list item is removed and the window
     * closed, and errors are only logged.
     */
    public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox
					.show(Labels.getLabel("editarGrupoCortesiasController.MSG.BorrarPergunta"),
							Labels.getLabel("editarGrupoCortesiasController.window.title"),
							Messagebox.YES | Messagebox.NO,
							Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				grupoCortesiasService.borrar(grupoCortesia);
				Messagebox.show(Labels.getLabel("editarGrupoCortesiasController.MSG.BorrarOK"),
								Labels.getLabel("editarGrupoCortesiasController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				grupoCortesiasList.removeItem(grupoCortesia);
				closeWindow();
			}

		} catch (Exception ex) {
			log.error(ex);
	
		}
	}
	



}
