/*
 * Drives a modal dialog that creates, edits or deletes one ParadaEquivalencia, which links a
 * Parada and a ComisionistaExterno to an equivalence id. The opener passes the entity and its
 * result list as arguments, and doAfterCompose reads both. doAfterCompose then sets the form for a
 * new record (no id) or an existing one. Saving runs two duplicate searches through
 * ParadaEquivalenciaService before it inserts or updates, then mirrors the change into the
 * opener's MyListbox so the list refreshes without a new query. Deleting asks for confirmation,
 * removes the row from that same list and closes the dialog.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.service.ParadaEquivalenciaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarParadaEquivalenciaController")
@Scope("prototype")
public class EditarParadaEquivalenciaController extends MyGenericForwardComposer {
	
	@Autowired
	private ParadaEquivalenciaService paradaEquivalenciaService;
	
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;
	
	/**
	 * Entity received from the opener and edited in place; both save and delete write it straight
	 * to the service.
	 */
	private ParadaEquivalencia paradaEquivalencia;
	/**
	 * The opener's listbox, updated with addItem, updateItem or removeItem after each successful
	 * write.
	 */
	private MyListbox paradaEquivalenciaList;
	private static Logger log = Logger.getLogger(EditarParadaEquivalenciaController.class);
	/**
	 * Comisionista options, presumably bound by the view, loaded once when the dialog composes.
	 */
	private List<ComisionistaExterno> lsComisionistaExterno;
	
	private Combobox cmbParada;
	private Combobox cmbComissionestaExterno;
	private Textbox  txtEquivalencia;
	private Button   btnApagar;
	
	public ParadaEquivalencia getParadaEquivalencia() {
		return paradaEquivalencia;
	}
	
	public void setParadaEquivalencia(ParadaEquivalencia paradaEquivalencia) {
		this.paradaEquivalencia = paradaEquivalencia;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbParada() {
		return cmbParada;
	}

	public void setCmbParada(Combobox cmbParada) {
		this.cmbParada = cmbParada;
	}

	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(
			List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}

	public Combobox getCmbComissionestaExterno() {
		return cmbComissionestaExterno;
	}

	public void setCmbComissionestaExterno(Combobox cmbComissionestaExterno) {
		this.cmbComissionestaExterno = cmbComissionestaExterno;
	}

	public Textbox getTxtEquivalencia() {
		return txtEquivalencia;
	}

	public void setTxtEquivalencia(Textbox txtEquivalencia) {
		this.txtEquivalencia = txtEquivalencia;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Filled before the superclass composes the view, so the list is already set during
		// composition.
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();
		super.doAfterCompose(comp);
		
		// Both arguments must be supplied by the opener; a missing paradaEquivalencia fails with a
		// NullPointerException on the id check below.
		paradaEquivalencia     = (ParadaEquivalencia) Executions.getCurrent().getArg().get("paradaEquivalencia");
		paradaEquivalenciaList = (MyListbox) Executions.getCurrent().getArg().get("paradaEquivalenciaList");
		
		// A null id marks a new record, so there is nothing to delete yet.
		if(paradaEquivalencia.getParadaequivalenciaId() == null){
			btnApagar.setVisible(Boolean.FALSE);
		}else{
			Parada parada = paradaEquivalencia.getParada();
			
			if(parada != null){
				cmbParada.setText(parada.getDescparada());
			}
			
			// For an existing record the stop and comisionista are locked, so an edit can change
			// only the other fields.
			cmbParada.setDisabled(true);
			cmbComissionestaExterno.setDisabled(true);
		}
		
		cmbParada.setFocus(true);
	}		
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		Comboitem cbiCom   = cmbComissionestaExterno.getSelectedItem();
		Comboitem cbiParad = cmbParada.getSelectedItem();
		String strEquivalencia    = txtEquivalencia.getText();
		
		try{

			ComisionistaExterno comisionistaExterno = paradaEquivalencia.getComisionistaExterno();
			
			Comboitem cbiParada = cmbParada.getSelectedItem();
			Parada parada       = null;
			
			// With no stop picked, the entity keeps the Parada it already had.
			if(cbiParada != null)
			{
			    paradaEquivalencia.setParada((Parada) cbiParada.getValue());
			}
			
			String equivalencia = paradaEquivalencia.getEquivalenciaId();
			
			List<ParadaEquivalencia> lsParadaEquivalente = paradaEquivalenciaService.buscar(parada, comisionistaExterno, equivalencia);
			
			// Saving is allowed when the search finds nothing, or when editing and one match is
			// this same record. For example, editing id 7 with matches [7] allows it, matches [3]
			// blocks it, and a new record with any match is blocked. The loop has no break, and
			// each match needs a non-null id or the NullPointerException lands in the catch below.
			boolean podeSalvar = false;
			
			if(lsParadaEquivalente.isEmpty()){
				podeSalvar = true;
			}
			else{
				if(paradaEquivalencia.getParadaequivalenciaId() != null)
				{
					for(ParadaEquivalencia p : lsParadaEquivalente){
						if(p.getParadaequivalenciaId().equals(paradaEquivalencia.getParadaequivalenciaId())){
							podeSalvar = true;
						}
					}
				}
			}
			
			//valido a Equivalencia
			List<ParadaEquivalencia> lsEquivalente = paradaEquivalenciaService.buscarEquivalencia(equivalencia);
			boolean podeSalvarEquivalencia = false;
			if(lsEquivalente.isEmpty()){
				podeSalvarEquivalencia = true;
			}
			else{
				if(paradaEquivalencia.getParadaequivalenciaId() != null)
				{
					for(ParadaEquivalencia p : lsEquivalente){
						if(p.getParadaequivalenciaId().equals(paradaEquivalencia.getParadaequivalenciaId())){
							podeSalvarEquivalencia = true;
						}
					}
				}
			}
			
			// The equivalence conflict is checked and reported first and ends the save, so the
			// record-exists message only appears when the equivalence itself is free.
			if(podeSalvarEquivalencia == false){
				Messagebox.show(
						Labels.getLabel("MSG.Equivalencia.Existe"),
						Labels.getLabel("editarParadaEquivalenciaController.window.title"),
						Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
				return;
			}
			
			
			if(podeSalvar){
				// Novo
				if(paradaEquivalencia.getParadaequivalenciaId() == null){
					paradaEquivalenciaService.suscribir(paradaEquivalencia);
					paradaEquivalenciaList.addItem(paradaEquivalencia);
				}
				// Update
				else{
					paradaEquivalenciaService.actualizacion(paradaEquivalencia);
					paradaEquivalenciaList.updateItem(paradaEquivalencia);
				}
				
				Messagebox.show(Labels.getLabel("editarParadaEquivalenciaController.MSG.suscribirOK"), 
						Labels.getLabel("editarParadaEquivalenciaController.window.title"), 
						Messagebox.OK, 
						"z-msgbox z-msgbox-information");
				// Closes only on success; on a conflict the dialog stays open for correction.
				closeWindow();
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), 
						Labels.getLabel("editarParadaEquivalenciaController.window.title"), 
						Messagebox.OK, 
						"z-msgbox z-msgbox-exclamation");
			}
				
		} 
		catch (Exception ex) 
		{
			// Any failure in the searches or writes is logged and shown as a generic error, and
			// the dialog stays open.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarParadaEquivalenciaController.window.title"),
		            Messagebox.OK, "z-msgbox z-msgbox-error");
		} 
	}			
	
	/**
	 * Apagar
	 * @param ev
	 */
	public void onClick$btnApagar(Event ev) {
		try {	
			// Messagebox.show returns the pressed button, and only YES continues to the delete.
			int resp = Messagebox.show(Labels.getLabel("editarParadaEquivalenciaController.MSG.borrarPergunta"),
					Labels.getLabel("editarParadaEquivalenciaController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				
				paradaEquivalenciaService.borrar(paradaEquivalencia);

				Messagebox.show(Labels.getLabel("editarParadaEquivalenciaController.MSG.borrarOK"), Labels.getLabel("editarParadaEquivalenciaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				// Removed from the opener's list only after the service delete succeeds.
				paradaEquivalenciaList.removeItem(paradaEquivalencia);				
				closeWindow();
			}				
		} catch (Exception ex) {
			// A failed delete is only logged, and no message is shown to the user.
			log.error(ex);
		}
	}
}
