/*
 * Edit dialog for one company's travel-assistance fare, opened with the record and the parent
 * listbox passed as arguments. A record with a null id is treated as new: the delete button is
 * hidden, and saving checks for an existing entry for the company before inserting. An existing
 * record has its fare prefilled and is updated on save. After each save or delete the parent
 * listbox is updated in place and the window closes. Save failures show a generic error; delete
 * failures are only logged.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.AsistenciaDeViajeEmpresaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;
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

@Controller("editarAsistenciaDeViajeEmpresaController")
@Scope("prototype")
public class EditarAsistenciaDeViajeEmpresaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	
	@Autowired
	private AsistenciaDeViajeEmpresaService asistenciaDeViajeEmpresaService;
	
	
	@Autowired
	private EmpresaService empresaService;
	
	
	private List<Empresa> lsEmpresa;
	
	
	private MyListbox asistenciaDeViajeEmpresaList;
	
	private MyComboboxEstandar cmbEmpresa;

	private Button btnApagar;
	private Button btnSalvar;
	
	private MyTextboxDecimal txtTarifa;
	
	
	/**
	 * Shared by every instance of the controller, since it is static.
	 */
	private static Logger log = Logger.getLogger(EditarAsistenciaDeViajeEmpresaController.class);
	
		
	private AsistenciaDeViajeEmpresa asistenciaDeViajeEmpresa;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsEmpresa = empresaService.obtenerTodos();
			
		// No puede tener empresa todas como opcion
		super.doAfterCompose(comp);
		
		
		// Precondition: the caller must pass a non-null record under this key, because its id is
		// read right below.
		asistenciaDeViajeEmpresa = (AsistenciaDeViajeEmpresa)Executions.getCurrent().getArg().get("asistenciaDeViajeEmpresa");
		asistenciaDeViajeEmpresaList = (MyListbox)Executions.getCurrent().getArg().get("asistenciaDeViajeEmpresaList");	
		
		if (asistenciaDeViajeEmpresa.getAsistenciaDeViajeEmpresaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			// Only the fare text is prefilled; a null fare shows as an empty box.
			txtTarifa.setValue(asistenciaDeViajeEmpresa.getTarifa() != null ? asistenciaDeViajeEmpresa.getTarifa().toString() : "");
		}
		
	}
	
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		txtTarifa.getValue();
		
		try {
			
			// Both a missing company selection and fare text that BigDecimal cannot parse, such as
			// an empty box, throw here and end in the generic error dialog below.
			Empresa empresa = (Empresa)cmbEmpresa.getSelectedItem().getValue();
			asistenciaDeViajeEmpresa.setEmpresa(empresa);
			asistenciaDeViajeEmpresa.setTarifa(new BigDecimal(txtTarifa.getText()));
			
			
			if (asistenciaDeViajeEmpresa.getAsistenciaDeViajeEmpresaId() == null) {
				
				// Duplicates are checked by company, and only for new records; returning leaves
				// the window open, although the record in memory already holds the new company and
				// fare.
				if (asistenciaDeViajeEmpresaService.existe(empresa)) {
					Messagebox.show(
							Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.MSG.existe"),
							Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.window.title"), 
							Messagebox.OK, 
							Messagebox.INFORMATION);
					return;
				} else {	
				
					asistenciaDeViajeEmpresaService.suscribir(asistenciaDeViajeEmpresa); 
					// The new item is added to the parent listbox so it shows without a reload;
					// updateItem below does the same for edits.
					asistenciaDeViajeEmpresaList.addItemNovo(asistenciaDeViajeEmpresa);
				}
			} else {
				asistenciaDeViajeEmpresaService.actualizacion(asistenciaDeViajeEmpresa);
				asistenciaDeViajeEmpresaList.updateItem(asistenciaDeViajeEmpresa);
			}
			
			Messagebox.show(
					Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.MSG.suscribirOK"),
					Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION);
			
			
			closeWindow();
			
		} catch(Exception ex){
			log.error(ex);
			Messagebox.show(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.window.title"), 
					Messagebox.OK, 
					Messagebox.ERROR);
		}
	}
	
	
	public void onClick$btnApagar(Event ev) {
		
		try {
			

			// The reply is the button code as an int, compared directly with Messagebox.YES.
			int resp = Messagebox.show(
					Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.window.title"), 
					Messagebox.YES | Messagebox.NO, 
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				
				asistenciaDeViajeEmpresaService.borrar(asistenciaDeViajeEmpresa);
				Messagebox.show(
						Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.MSG.borrarOK"),
						Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.window.title"), 
						Messagebox.OK, 
						Messagebox.INFORMATION);
				// The item is removed from the parent list only after the service deletion
				// returns, so a failed delete leaves it listed.
				asistenciaDeViajeEmpresaList.removeItem(asistenciaDeViajeEmpresa);
				closeWindow();
			}
		
		} catch(Exception ex){
			// A failed delete is only logged: no dialog is shown and the window stays open.
			log.error(ex);
		}
	}
	
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	public MyListbox getAsistenciaDeViajeEmpresaList() {
		return asistenciaDeViajeEmpresaList;
	}

	public void setAsistenciaDeViajeEmpresaList(MyListbox asistenciaDeViajeEmpresaList) {
		this.asistenciaDeViajeEmpresaList = asistenciaDeViajeEmpresaList;
	}	
	
	
	public MyTextboxDecimal getTxtTarifa() {
		return txtTarifa;
	}

	public void setTxtTarifa(MyTextboxDecimal txtTarifa) {
		this.txtTarifa = txtTarifa;
	}

	
	public AsistenciaDeViajeEmpresa getAsistenciaDeViajeEmpresa() {
		return asistenciaDeViajeEmpresa;
	}

	public void setAsistenciaDeViajeEmpresa(
			AsistenciaDeViajeEmpresa asistenciaDeViajeEmpresa) {
		this.asistenciaDeViajeEmpresa = asistenciaDeViajeEmpresa;
	}
}
