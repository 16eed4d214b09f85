/*
 * Drives a dialog that creates, edits or deletes a TipoCortesia record. doAfterCompose loads all
 * groups, takes the record and the caller's MyListbox from the window arguments, and sets which
 * controls are usable. Delete is hidden for a new record, and records with id up to 5 are shown
 * read-only. Saving requires a group and refuses a description that another record already uses,
 * then inserts or updates through TipoCortesiaService and applies the same change to the caller's
 * list. Deleting asks for confirmation first, and both actions close the window when they succeed.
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
	 * Record being edited, received from the opener; a null id marks it as new and selects insert
	 * over update when saving.
	 */
	private TipoCortesia tipoCortesia;
	/**
	 * Listbox of the opening window, changed in place after a save or delete so it matches the
	 * database without reloading.
	 */
	private MyListbox tipoCortesiaList;
	private Textbox txtNome;
	private List<GrupoCortesia> grupoCortesiaList;
	private Combobox cmbGrupoCortesia;

	private static Logger log = Logger.getLogger(EditarTipoCortesiaDController.class);
	
    private Button btnApagar,btnSalvar;

    
	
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
		
		// Loaded ahead of super.doAfterCompose so getGrupoCortesiaList already returns the groups
		// while the components are composed.
		grupoCortesiaList = grupoCortesiaService.obtenerTodos();
		super.doAfterCompose(comp);
		
		tipoCortesia = (TipoCortesia) Executions.getCurrent().getArg().get("tipoCortesia");
		tipoCortesiaList = (MyListbox) Executions.getCurrent().getArg().get("tipoCortesiaList");


		// Example: a null id gives a blank form without delete; id 3 is read-only with both
		// buttons hidden; id 7 keeps everything enabled.
		if (tipoCortesia.getTipocortesiaId() == null) {
			btnApagar.setVisible(false);

		}else if(tipoCortesia.getTipocortesiaId() <= 5){
			// ids up to 5 are fixed records and cannot be edited
			btnApagar.setVisible(Boolean.FALSE);
			btnSalvar.setVisible(Boolean.FALSE);
			txtNome.setDisabled(Boolean.TRUE);
			cmbGrupoCortesia.setDisabled(Boolean.TRUE);
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels
					.getLabel("editarTipoCortesiaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			
		}
	
		txtNome.focus();
	}
    
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// The values are discarded; Textbox.getValue throws WrongValueException when the field
		// holds an invalid entry, outside the try, so the save stops before any write.
		txtNome.getValue();
		cmbGrupoCortesia.getSelectedItem();
		
		try {
			// The group is read from the entity, not the combobox, so it must already be set on
			// tipoCortesia.
			if(tipoCortesia.getGrupoCortesia()== null) {
				Messagebox.show(
						Labels.getLabel("editarTipoCortesiaController.MSG.grupo"),Labels.getLabel("editarTipoCortesiaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}else{
			tipoCortesia.setActivo(Boolean.TRUE);
			tipoCortesia.setFecmodif(Calendar.getInstance().getTime());
			tipoCortesia.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());

			// The duplicate check is by description, ignoring the record being edited itself.
			List<TipoCortesia> lsTipoCortesia =tipoCortesiaService.buscar(tipoCortesia.getDesctipo());
			boolean existe = false;
			for (TipoCortesia tc : lsTipoCortesia) {
				// Example: when editing id 7, a search that returns only id 7 leaves existe false
				// and the update runs, while one that also returns id 9 blocks it. A new record,
				// whose id is null, is blocked by any match.
				if (tc.getTipocortesiaId() == null || !tc.getTipocortesiaId().equals(tipoCortesia.getTipocortesiaId())) {
					existe = true;
				}
			}
			
				if (existe) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarTipoCortesiaController.window.title"),Messagebox.OK,Messagebox.EXCLAMATION);
					
				}else{
					// The database is written first and the caller's list second, so the list
					// never shows a record the service rejected.
					if (tipoCortesia.getTipocortesiaId() == null) {
						tipoCortesiaService.suscribir(tipoCortesia);
						tipoCortesiaList.addItem(tipoCortesia);
					} else {
						tipoCortesiaService.actualizacion(tipoCortesia);
						tipoCortesiaList.updateItem(tipoCortesia);
					}
					Messagebox.show(Labels.getLabel("editarTipoCortesiaController.MSG.suscribirOK"), Labels
							.getLabel("editarTipoCortesiaController.window.title"),Messagebox.OK, Messagebox.INFORMATION);
					closeWindow();
				}
			}
		} catch (Exception ex) {
			// Errors from the checks or the service leave the window open with a generic message.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),Labels.getLabel("editarTipoCortesiaController.window.title"),Messagebox.OK,Messagebox.ERROR);
			

		}
	}

	/**
	 * Acts only on a YES answer; borrar runs before the list item is removed, and failures are
	 * only logged, with no message shown.
	 */
	public void onClick$btnApagar(Event ev) {

		try {
			int resp = Messagebox
					.show(Labels.getLabel("editarTipoCortesiaController.MSG.BorrarPergunta"),
							Labels.getLabel("editarTipoCortesiaController.window.title"),
							Messagebox.YES | Messagebox.NO,
							Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				tipoCortesiaService.borrar(tipoCortesia);
				Messagebox.show(Labels.getLabel("editarTipoCortesiaController.MSG.BorrarOK"),
								Labels.getLabel("editarTipoCortesiaController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				tipoCortesiaList.removeItem(tipoCortesia);
				closeWindow();
			}

		} catch (Exception ex) {
			log.error(ex);
		}

	}
	
	
}
