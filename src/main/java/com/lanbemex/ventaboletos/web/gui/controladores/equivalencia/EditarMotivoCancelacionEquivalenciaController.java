/*
 * Backs a ZK edit window for one MotivocancelacionEquivalencia record, which ties an external
 * commission agent and a cancellation reason to an equivalence code. doAfterCompose loads all
 * agents and all reasons, then reads the record and the caller's listbox from the window's
 * creation arguments and sets up the form for a new or an existing record. The save handler
 * rejects a duplicate equivalence or a duplicate agent and reason pair, then inserts or updates
 * through MotivocancelacionEquivalenciaService and updates the caller's listbox. The delete
 * handler confirms, deletes, removes the row and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.service.MotivocancelacionEquivalenciaService;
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

@Controller("editarMotivoCancelacionEquivalenciaController")
@Scope("prototype")
public class EditarMotivoCancelacionEquivalenciaController extends MyGenericForwardComposer {

	@Autowired
	private MotivocancelacionEquivalenciaService motivoCancelacionEquivalenciaService;
	
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;
	
	@Autowired
	private MotivoCancelacionService motivoCancelacionService;
	
	/**
	 * The record under edit; a null id marks it as new, and both handlers branch on that.
	 */
	private MotivocancelacionEquivalencia motivoCancelacionEquivalencia;
	/**
	 * The caller's listbox, changed only after a service call succeeds so that it matches the
	 * stored data.
	 */
	private MyListbox motivoCancelacionEquivalenciaList;
	
	private static Logger log = Logger.getLogger(EditarMotivoCancelacionEquivalenciaController.class);	

	/**
	 * Choice lists for the combos, filled in doAfterCompose before the superclass wiring runs.
	 */
	private List<ComisionistaExterno> lsComisionistaExterno;
	private List<MotivoCancelacion> lsMotivoCancelacion;
	/**
	 * Component fields wired by id during super.doAfterCompose; they stay null until that call.
	 */
	private Combobox cmbMotivoCancelacion;
	private Combobox cmbComissionestaExterno;
	private Textbox txtEquivalencia;
	
	private Button btnApagar;
	
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbComissionestaExterno() {
		return cmbComissionestaExterno;
	}

	public void setCmbComissionestaExterno(Combobox cmbComissionestaExterno) {
		this.cmbComissionestaExterno = cmbComissionestaExterno;
	}

	public Combobox getCmbMotivoCancelacion() {
		return cmbMotivoCancelacion;
	}

	public void setCmbMotivoCancelacion(Combobox cmbMotivoCancelacion) {
		this.cmbMotivoCancelacion = cmbMotivoCancelacion;
	}

	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(
			List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}

	public List<MotivoCancelacion> getLsMotivoCancelacion() {
		return lsMotivoCancelacion;
	}

	public void setLsMotivoCancelacion(List<MotivoCancelacion> lsMotivoCancelacion) {
		this.lsMotivoCancelacion = lsMotivoCancelacion;
	}

	public MotivocancelacionEquivalencia getMotivoCancelacionEquivalencia() {
		return motivoCancelacionEquivalencia;
	}

	public void setMotivoCancelacionEquivalencia(
			MotivocancelacionEquivalencia motivoCancelacionEquivalencia) {
		this.motivoCancelacionEquivalencia = motivoCancelacionEquivalencia;
	}

	public Textbox getTxtEquivalencia() {
		return txtEquivalencia;
	}

	public void setTxtEquivalencia(Textbox txtEquivalencia) {
		this.txtEquivalencia = txtEquivalencia;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();
		lsMotivoCancelacion = motivoCancelacionService.obtenerTodos();
		
		// After this call the combos, textbox and button are available and the onClick$ handlers
		// are bound.
		super.doAfterCompose(comp);
		
		// Both values come from the argument map passed when this window was created; the record
		// must be present since its id is read next.
		motivoCancelacionEquivalencia = (MotivocancelacionEquivalencia)Executions.getCurrent().getArg().get("motivoCancelacionEquivalencia");
		motivoCancelacionEquivalenciaList = (MyListbox)Executions.getCurrent().getArg().get("motivoCancelacionEquivalenciaList");
		
		// New records hide the delete button; existing ones lock the agent and reason combos so
		// the pair identifying the record cannot change.
		if (motivoCancelacionEquivalencia.getMotivoequivalenciaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			cmbComissionestaExterno.setDisabled(true);
			cmbMotivoCancelacion.setDisabled(true);
		}
		
		cmbMotivoCancelacion.setFocus(true);
		
	}
	
	/**
	 * Salvar motivoCancelacionEquivalencia.
	 * @param ev
	 * @throws InterruptedException 
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		Comboitem cbiEmpresaExterna = cmbComissionestaExterno.getSelectedItem();
		Comboitem cbiMotivoCancelacion = cmbMotivoCancelacion.getSelectedItem();
		String codeEquivalencia = txtEquivalencia.getText();

		try {

			// Both the agent and the reason are taken from the record, not from the combo
			// selections, so the checks use whatever the record already holds.
			ComisionistaExterno comisionistaExterno = motivoCancelacionEquivalencia.getComisionistaExterno();

	        MotivoCancelacion motivoCancelacion = motivoCancelacionEquivalencia.getMotivoCancelacion();
	        
			// Pair check: saving is allowed when no record has this agent and reason, or when
			// editing and one of the matches has this record's id; e.g. editing id 3 with matches
			// [3] passes, while a new record with one match fails.
			List<MotivocancelacionEquivalencia> lsMotivoCancelacionEquivalente = motivoCancelacionEquivalenciaService.buscar(comisionistaExterno,motivoCancelacion);
			
			boolean podeSalvar = false;
			
			if (lsMotivoCancelacionEquivalente.isEmpty()) {
				podeSalvar = true;
			} else {
				if (motivoCancelacionEquivalencia.getMotivoequivalenciaId() != null) {
					for (MotivocancelacionEquivalencia p : lsMotivoCancelacionEquivalente){
						if (p.getMotivoequivalenciaId().equals(motivoCancelacionEquivalencia.getMotivoequivalenciaId())) {
							podeSalvar = true;
						}
					}
				}
				
			}
			
			// Equivalence check with the same acceptance rule, applied to the records the service
			// returns as equivalents of this one.
			List<MotivocancelacionEquivalencia> lsEquivalente = motivoCancelacionEquivalenciaService.buscarEquivalencia(motivoCancelacionEquivalencia);		       
			
			boolean podeSalvarEquivalencia = false;
			
			if (lsEquivalente.isEmpty()) {
				podeSalvarEquivalencia = true;
			} else {
				if (motivoCancelacionEquivalencia.getMotivoequivalenciaId() != null) {
					for (MotivocancelacionEquivalencia p : lsEquivalente){
						if (p.getMotivoequivalenciaId().equals(motivoCancelacionEquivalencia.getMotivoequivalenciaId())) {
							podeSalvarEquivalencia = true;
						}
					}
				}
			}

			// The equivalence conflict is reported first and stops the handler, so the pair
			// conflict message appears only when the equivalence is free.
			if (!podeSalvarEquivalencia) {
				Messagebox.show(Labels.getLabel("MSG.Equivalencia.Existe"), Labels.getLabel("editarMotivoCancelacionEquivalenciaController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}

			// Insert appends a new list row; update refreshes the row that already shows this
			// record.
			if (podeSalvar) {
				if (motivoCancelacionEquivalencia.getMotivoequivalenciaId() == null) {
					motivoCancelacionEquivalenciaService.suscribir(motivoCancelacionEquivalencia);
					
					motivoCancelacionEquivalenciaList.addItem(motivoCancelacionEquivalencia);
				} else {
					motivoCancelacionEquivalenciaService.actualizacion(motivoCancelacionEquivalencia);
					
					motivoCancelacionEquivalenciaList.updateItem(motivoCancelacionEquivalencia);
					
				}
						
				Messagebox.show(Labels.getLabel("editarMotivoCancelacionEquivalenciaController.MSG.suscribirOK"), Labels.getLabel("editarMotivoCancelacionEquivalenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				
				// Runs only after persistence and the list change succeeded; an exception skips it
				// and leaves the window open.
				closeWindow();
				
			} else {
				
				// Shown when another record already holds the same agent and reason.
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarMotivoCancelacionEquivalenciaController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				
			}

		} catch (Exception ex) {
			
			// Lookup or persistence failures end here: logged, reported with a generic error box,
			// and the window stays open.
			log.error((Object)ex);
			
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMotivoCancelacionEquivalenciaController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);

		}
	    			
	}

	
	public void onClick$btnApagar(Event ev) {
		try {
			// The YES and NO flags are summed to show both buttons, and only a YES answer deletes.
			int resp = Messagebox.show(Labels.getLabel("editarMotivoCancelacionEquivalenciaController.MSG.borrarPergunta"), 
				Labels.getLabel("editarMotivoCancelacionEquivalenciaController.window.title"), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				motivoCancelacionEquivalenciaService.borrar(motivoCancelacionEquivalencia);
				Messagebox.show(Labels.getLabel("editarMotivoCancelacionEquivalenciaController.MSG.borrarOK"), Labels.getLabel("editarMotivoCancelacionEquivalenciaController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
				
				// Removing the row after the delete keeps the list unchanged when the service call
				// throws.
				motivoCancelacionEquivalenciaList.removeItem(motivoCancelacionEquivalencia);
				
				closeWindow();
				
			} 
		} catch (Exception ex) {
			// Delete failures are only logged, with no message to the user, and the window remains
			// open.
			log.error(ex);
		}
		
	}

	
}
