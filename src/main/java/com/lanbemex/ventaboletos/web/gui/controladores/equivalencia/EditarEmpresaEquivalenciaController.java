/*
 * Backs a ZK edit window for one EmpresaEquivalencia record, which ties a company and an external
 * commission agent to an equivalence code. doAfterCompose loads the choice lists, reads the record
 * and the caller's listbox from the window's creation arguments, and adjusts buttons and combos
 * for a new versus an existing record. Saving runs two duplicate checks through
 * EmpresaEquivalenciaService, then inserts or updates and reflects the change in the caller's
 * listbox, while deleting asks for confirmation first. Both handlers close the window only on
 * success, so a failure leaves it open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.service.EmpresaEquivalenciaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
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

@Controller("editarEmpresaEquivalenciaController")
@Scope("prototype")
public class EditarEmpresaEquivalenciaController extends MyGenericForwardComposer {

	@Autowired
	private EmpresaEquivalenciaService empresaEquivalenciaService;
	
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * The record being edited, supplied by the caller; whether its id is null decides everywhere
	 * below between creating and updating.
	 */
	private EmpresaEquivalencia empresaEquivalencia;
	/**
	 * The caller's listbox, kept in step by adding, updating or removing the edited record after
	 * each successful service call.
	 */
	private MyListbox empresaEquivalenciaList;
	
	private static Logger log = Logger.getLogger(EditarEmpresaEquivalenciaController.class);	

	private List<ComisionistaExterno> lsComisionistaExterno;
	private List<Empresa> lsEmpresas;
	
	/**
	 * These component fields are wired by id when super.doAfterCompose runs and are null before
	 * that call.
	 */
	private Combobox cmbEmpresa;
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

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public EmpresaEquivalencia getEmpresaEquivalencia() {
		return empresaEquivalencia;
	}

	public void setEmpresaEquivalencia(EmpresaEquivalencia empresaEquivalencia) {
		this.empresaEquivalencia = empresaEquivalencia;
	}

	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(
			List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Textbox getTxtEquivalencia() {
		return txtEquivalencia;
	}

	public void setTxtEquivalencia(Textbox txtEquivalencia) {
		this.txtEquivalencia = txtEquivalencia;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The lists are loaded before the superclass wiring runs, so they are already set when
		// that call happens.
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();
		lsEmpresas = empresaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado().getEmpresa(), new Integer[]{-1}); 
		
		// Wires the combo, textbox and button fields and binds the onClick$ handlers; every line
		// after this relies on those fields.
		super.doAfterCompose(comp);
		
		// The caller must pass a record under this key, because the id check below dereferences
		// it.
		empresaEquivalencia = (EmpresaEquivalencia)Executions.getCurrent().getArg().get("empresaEquivalencia");
		empresaEquivalenciaList = (MyListbox)Executions.getCurrent().getArg().get("empresaEquivalenciaList");
		
		// A new record has nothing to delete, so the delete button is hidden; an existing record
		// has its company and agent combos disabled so that only the other fields can change.
		if (empresaEquivalencia.getEmpresaequivalenciaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			cmbEmpresa.setDisabled(true);
			cmbComissionestaExterno.setDisabled(true);
		}
		
		cmbEmpresa.setFocus(true);
		
	}
	
	/**
	 * Salvar empresaEquivalencia.
	 * @param ev
	 * @throws InterruptedException 
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		Comboitem cbiEmpresaExterna = cmbComissionestaExterno.getSelectedItem();
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		String codeEquivalencia = txtEquivalencia.getText();

		try {

			// The agent comes from the record itself, while the company is copied from the combo
			// into the record only when one is selected; with no selection the lookup below runs
			// with a null company.
			ComisionistaExterno comisionistaExterno = empresaEquivalencia.getComisionistaExterno();

		    Comboitem cbiParada = cmbEmpresa.getSelectedItem();
	        Empresa empresa = null; 
	        if (cbiParada != null) {
	        	empresa = (Empresa)cbiParada.getValue();
	        	empresaEquivalencia.setEmpresa(empresa);
	        }
	        
			// First check, on records with the same company and agent: saving is allowed when none
			// exist, or when editing and one match is this same record; e.g. editing id 7 with
			// matches [7] passes, while a new record with any match fails.
			List<EmpresaEquivalencia> lsEmpresaEquivalente = empresaEquivalenciaService.buscar(empresa,comisionistaExterno);
			
			boolean podeSalvar = false;
			
			if (lsEmpresaEquivalente.isEmpty()) {
				podeSalvar = true;
			} else {
				if (empresaEquivalencia.getEmpresaequivalenciaId() != null) {
					for (EmpresaEquivalencia p : lsEmpresaEquivalente){
						if (p.getEmpresaequivalenciaId().equals(empresaEquivalencia.getEmpresaequivalenciaId())) {
							podeSalvar = true;
						}
					}
				}
				
			}

			// Second check, same rule, on the records the service finds as equivalents of this
			// one; its failure is reported first and ends the handler before the first check is
			// used.
			List<EmpresaEquivalencia> lsEquivalente = empresaEquivalenciaService.buscarEquivalencia(empresaEquivalencia);		       
			
			boolean podeSalvarEquivalencia = false;
			
			if (lsEquivalente.isEmpty()) {
				podeSalvarEquivalencia = true;
			} else {
				if (empresaEquivalencia.getEmpresaequivalenciaId() != null) {
					for (EmpresaEquivalencia p : lsEquivalente){
						if (p.getEmpresaequivalenciaId().equals(empresaEquivalencia.getEmpresaequivalenciaId())) {
							podeSalvarEquivalencia = true;
						}
					}
				}
			}

			if (!podeSalvarEquivalencia) {
				Messagebox.show(Labels.getLabel("MSG.Equivalencia.Existe"), Labels.getLabel("editarEmpresaEquivalenciaController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}

			// A null id inserts and appends a row to the caller's list; otherwise the record is
			// updated and its existing row refreshed.
			if (podeSalvar) {
				if (empresaEquivalencia.getEmpresaequivalenciaId() == null) {
					empresaEquivalenciaService.suscribir(empresaEquivalencia);
					
					empresaEquivalenciaList.addItem(empresaEquivalencia);
				} else {
					empresaEquivalenciaService.actualizacion(empresaEquivalencia);
					
					empresaEquivalenciaList.updateItem(empresaEquivalencia);
					
				}
						
				Messagebox.show(Labels.getLabel("editarEmpresaEquivalenciaController.MSG.suscribirOK"), Labels.getLabel("editarEmpresaEquivalenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				
				// Closing comes after the service call and list change, so an exception in either
				// leaves the window open.
				closeWindow();
				
			} else {
				
				// Reached when the company and agent pair already belongs to a different record.
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarEmpresaEquivalenciaController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				
			}

		} catch (Exception ex) {
			
			// Any exception from the lookups or persistence is logged and shown as a generic
			// error, and the window stays open.
			log.error((Object)ex);
			
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarEmpresaEquivalenciaController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);

		}
	    			
	}

	
	public void onClick$btnApagar(Event ev) {
		try {
			// YES and NO are bit flags, so their sum shows both buttons; any answer other than YES
			// changes nothing.
			int resp = Messagebox.show(Labels.getLabel("editarEmpresaEquivalenciaController.MSG.borrarPergunta"), 
				Labels.getLabel("editarEmpresaEquivalenciaController.window.title"), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				empresaEquivalenciaService.borrar(empresaEquivalencia);
				Messagebox.show(Labels.getLabel("editarEmpresaEquivalenciaController.MSG.borrarOK"), Labels.getLabel("editarEmpresaEquivalenciaController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
				
				// The row is removed only after the delete call returned without an exception.
				empresaEquivalenciaList.removeItem(empresaEquivalencia);
				
				closeWindow();
				
			} 
		} catch (Exception ex) {
			// Failures in deletion are only logged; no message is shown and the window stays open.
			log.error(ex);
		}
		
	}

	
}
