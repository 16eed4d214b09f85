/*
 * Backs the employee edit dialog. On compose it reads the employee and the parent list passed as
 * window arguments, and it loads all employee types and companies so the page can read them
 * through the getters. Saving copies the form fields onto that same employee object, then inserts
 * it when it has no id or updates it otherwise. Deleting asks for confirmation first. Both paths
 * show a labelled message and close the window, and both work on the employee argument directly,
 * so it must be present.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TipoEmpleado;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TipoEmpleadoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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
import org.zkoss.zul.api.Datebox;

/**
 * Prototype scope gives each opened dialog its own controller, so the per-window fields empleado
 * and empleadoList are not shared between dialogs.
 */
@Controller("editarEmpleadoController")
@Scope("prototype")
public class EditarEmpleadoController extends MyGenericForwardComposer{

	private static Logger log = Logger.getLogger(EditarEmpleadoController.class);

	/**
	 * Form inputs that the composer wires by component id; their values are read only when saving.
	 */
	private MyTextbox txtCveEmpleado;
	private MyTextbox txtNombEmpleado;
	private MyTextbox txtApellidoPaterno;
	private MyTextbox txtApellidoMaterno;
	private MyTextbox txtDescCalle;
	private MyTextbox txtNumExtInt;
	private MyTextbox txtCodPostal;
	private MyTextbox txtDesccorreo;
	private MyTextbox txtNacionalidade;
	private Datebox datFecNacimiento;
	private Datebox datFecIngreso;
	private MyListbox empleadoList;
	
	/**
	 * Buttons matched by id to the onClick$ handlers below.
	 */
	private Button btnApagar;
	private Button btnSalvar;
	private Button btnFechar;
	@Autowired	private EmpleadoService empleadoService;
	/**
	 * Employee under edit: the same instance given in the window arguments, so saving changes it
	 * in place before it is handed to the service.
	 */
	private Empleado empleado;
	
	/**
	 * Filled once in doAfterCompose and only exposed through getters here.
	 */
	private List<TipoEmpleado> lsTipoEmpleado;
	private List<Empresa> lsEmpresa;
	@Autowired private TipoEmpleadoService tipoEmpleadoService;
	@Autowired private EmpresaService empresaService;

	
	/**
	 * The super call runs first so the component fields are wired. If the "empleado" argument is
	 * absent, empleado stays null and both button handlers fail on it.
	 */
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);
		
		lsTipoEmpleado = tipoEmpleadoService.obtenerTodos();
		lsEmpresa = empresaService.obtenerTodos();
		
		// getArg() is the map passed when the window was created; a key that was not supplied
		// gives null.
		empleado = (Empleado)Executions.getCurrent().getArg().get("empleado");
		empleadoList = (MyListbox)Executions.getCurrent().getArg().get("empleadoList");
		
	}
	
	public MyListbox getEmpleadoList() { return empleadoList; }
	public void setEmpleadoList(MyListbox empleadoList) { this.empleadoList = empleadoList; }

	public Button getBtnApagar() {	return btnApagar; }
	public void setBtnApagar(Button btnApagar) { this.btnApagar = btnApagar; }

	public Button getBtnSalvar() { return btnSalvar; }
	public void setBtnSalvar(Button btnSalvar) { this.btnSalvar = btnSalvar; }

	public Button getBtnFechar() { return btnFechar; }
	public void setBtnFechar(Button btnFechar) { this.btnFechar = btnFechar;}


	public EmpleadoService getEmpleadoService() { return empleadoService; }
	public void setEmpleadoService(EmpleadoService empleadoService) {	this.empleadoService = empleadoService; }


	public Empleado getEmpleado() { return empleado; }
	public void setEmpleado(Empleado empleado) { this.empleado = empleado; }


	public TipoEmpleadoService getTipoEmpleadoService() {	return tipoEmpleadoService;	}
	public void setTipoEmpleadoService(TipoEmpleadoService tipoEmpleadoService) { this.tipoEmpleadoService = tipoEmpleadoService; }


	/**
	 * Overwrites every edited field from the form, whether or not the user changed it, then
	 * persists the result.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		
		empleado.setCodPostal(txtCodPostal.getValue());
		empleado.setCveEmpleado(txtCveEmpleado.getValue());
		empleado.setDescCalle(txtDescCalle.getValue());		
		empleado.setFecNacimiento(datFecNacimiento.getValue());									
		empleado.setFecIngreso(datFecIngreso.getValue());
		empleado.setNombEmpleado(txtNombEmpleado.getValue());
		empleado.setNombMaterno(txtApellidoMaterno.getValue());
		empleado.setNombPaterno(txtApellidoPaterno.getValue());
		empleado.setNumExtInt(txtNumExtInt.getValue());
		// The e-mail is stored lower-cased, so "ABC" typed in the form is saved as "abc".
		empleado.setDesccorreo(txtDesccorreo.getValue().toLowerCase());
		empleado.setNacionalidade(txtNacionalidade.getValue());				
		
 
		// A null id marks a new record and goes to suscribir; any existing id goes to
		// actualizacion.
		if(empleado.getEmpleadoId() == null)
			empleadoService.suscribir(empleado);
		else		
			empleadoService.actualizacion(empleado);
		
		
		// The same success label is shown for insert and for update; the window closes after it.
		Messagebox.show(
				Labels.getLabel("editarEmpleadoController.MSG.suscribirOK"), 
				Labels.getLabel("editarEmpleadoController.window.title"), 
				Messagebox.OK, Messagebox.INFORMATION);

		closeWindow();		
		
	}



	/**
	 * Deletes the employee only after the user confirms in a yes/no box.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {

		
		int resp = Messagebox.show(
				Labels.getLabel("editarEmpleadoController.MSG.borrarPergunta"), 
				Labels.getLabel("editarEmpleadoController.window.title"), 
			    Messagebox.YES|
			    Messagebox.NO, 
			    Messagebox.QUESTION);
		
		
		// Any answer other than YES leaves the employee untouched and the window open.
		if(resp == Messagebox.YES){
			
		    empleadoService.borrar(empleado);
		    
		    Messagebox.show(
					Labels.getLabel("editarEmpleadoController.MSG.borrarOK"), 
					Labels.getLabel("editarEmpleadoController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION);
		    
		    // Closed only on the delete path; after a refusal the user stays in the dialog.
		    closeWindow();
		}
				
	}


	public MyTextbox getTxtCveEmpleado() { return txtCveEmpleado; }
	public void setTxtCveEmpleado(MyTextbox txtCveEmpleado) { this.txtCveEmpleado = txtCveEmpleado; }


	public MyTextbox getTxtNombEmpleado() {	return txtNombEmpleado; }
	public void setTxtNombEmpleado(MyTextbox txtNombEmpleado) { this.txtNombEmpleado = txtNombEmpleado; }


	public MyTextbox getTxtApellidoPaterno() { return txtApellidoPaterno; }
	public void setTxtApellidoPaterno(MyTextbox txtApellidoPaterno) { this.txtApellidoPaterno = txtApellidoPaterno; }


	public MyTextbox getTxtApellidoMaterno() { return txtApellidoMaterno;	}
	public void setTxtApellidoMaterno(MyTextbox txtApellidoMaterno) { this.txtApellidoMaterno = txtApellidoMaterno; }


	public MyTextbox getTxtDescCalle() { return txtDescCalle; }
	public void setTxtDescCalle(MyTextbox txtDescCalle) { this.txtDescCalle = txtDescCalle; }


	public MyTextbox getTxtNumExtInt() { return txtNumExtInt; }
	public void setTxtNumExtInt(MyTextbox txtNumExtInt) { this.txtNumExtInt = txtNumExtInt; }


	public MyTextbox getTxtCodPostal() { return txtCodPostal; }
	public void setTxtCodPostal(MyTextbox txtCodPostal) { this.txtCodPostal = txtCodPostal; }


	
	public Datebox getDatFecNacimiento() { return datFecNacimiento; }
	public void setDatFecNacimiento(Datebox datFecNacimiento) { this.datFecNacimiento = datFecNacimiento; }


	public Datebox getDatFecIngreso() { return datFecIngreso; }
	public void setDatFecIngreso(Datebox datFecIngreso) { this.datFecIngreso = datFecIngreso; }


	public List<TipoEmpleado> getLsTipoEmpleado() { return lsTipoEmpleado; }
	public void setLsTipoEmpleado(List<TipoEmpleado> lsTipoEmpleado) {this.lsTipoEmpleado = lsTipoEmpleado;	}


	public List<Empresa> getLsEmpresa() { return lsEmpresa; }
	public void setLsEmpresa(List<Empresa> lsEmpresa) { this.lsEmpresa = lsEmpresa;	}


	public EmpresaService getEmpresaService() { return empresaService; }
	public void setEmpresaService(EmpresaService empresaService) { this.empresaService = empresaService;	}
	
}
