/*
 * Runs the dialog that creates, edits or deletes one operational role (RolOperativo) and keeps the
 * opener's list in step with it. doAfterCompose loads every bus diagram for the combobox, then
 * takes the role and the opener's MyListbox from the arguments of the execution. Saving copies the
 * description, the lead time and the chosen diagram from the controls into that same role object.
 * It accepts the save only if the description is unused or already belongs to this role, then
 * inserts or updates it and adds or refreshes the row in the shared list. Deleting asks for
 * confirmation first and removes the row only after the service has deleted the record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.service.RolOperativoService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;

/**
 * Prototype scope gives each opened dialog its own instance, so the role and list fields of one
 * dialog are not shared with another.
 */
@Controller("editarRolOperativoController")
@Scope("prototype")
public class EditarRolOperativoController extends MyGenericForwardComposer{

	@Autowired
	private RolOperativoService operativoService;
	
	@Autowired
	private DiagramaAutobusService diagramaBuService;
	/**
	 * Role passed in by the opener; a null roloperativoId marks one not yet stored, which decides
	 * between insert and update on save.
	 */
	private RolOperativo rolOperativo;
	/**
	 * The opener's list, changed in place after a save or delete so the parent view shows the
	 * result without reloading.
	 */
	private MyListbox rolOperativoList;
	private List<DiagramaAutobus> diagramaList;
	private Timebox timeprevio;
	private Textbox txtDesRol;
	private Combobox cmbDiagramaBus;
	
	private static Logger log = Logger.getLogger(EditarRolOperativoController.class);
	

	public Combobox getCmbDiagramaBus() {
		return cmbDiagramaBus;
	}


	public void setCmbDiagramaBus(Combobox cmbDiagramaBus) {
		this.cmbDiagramaBus = cmbDiagramaBus;
	}


	public Textbox getTxtDesRol() {
		return txtDesRol;
	}


	public void setTxtDesRol(Textbox txtDesRol) {
		this.txtDesRol = txtDesRol;
	}


	public Timebox getTimeprevio() {
		return timeprevio;
	}


	public void setTimeprevio(Timebox timeprevio) {
		this.timeprevio = timeprevio;
	}


	public DiagramaAutobusService getDiagramaBuService() {
		return diagramaBuService;
	}


	public void setDiagramaBuService(DiagramaAutobusService diagramaBuService) {
		this.diagramaBuService = diagramaBuService;
	}


	public List<DiagramaAutobus> getDiagramaList() {
		return diagramaList;
	}


	public void setDiagramaList(List<DiagramaAutobus> diagramaList) {
		this.diagramaList = diagramaList;
	}


	public RolOperativoService getOperativoService() {
		return operativoService;
	}


	public void setOperativoService(RolOperativoService operativoService) {
		this.operativoService = operativoService;
	}


	public RolOperativo getRolOperativo() {
		return rolOperativo;
	}


	public void setRolOperativo(RolOperativo rolOperativo) {
		this.rolOperativo = rolOperativo;
	}


	public MyListbox getRolOperativoList() {
		return rolOperativoList;
	}


	public void setRolOperativoList(MyListbox rolOperativoList) {
		this.rolOperativoList = rolOperativoList;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before super.doAfterCompose, so the diagram list is already set when the
		// composer's setup runs.
		diagramaList = diagramaBuService.obtenerTodos();
		super.doAfterCompose(comp);
		// Both arguments are null when the opener did not pass them; a null role skips the default
		// time below.
		rolOperativo = (RolOperativo) Executions.getCurrent().getArg().get("rolOperativo");
		rolOperativoList = (MyListbox) Executions.getCurrent().getArg().get("rolOperativoList");
		// For a role not yet stored, tiempoprevio is set to today at 00:00 (seconds and
		// milliseconds left as they are), so the time box starts at midnight; a stored role
		// keeps its value.
		if (rolOperativo != null && rolOperativo.getRoloperativoId() == null) {
			Calendar c = new GregorianCalendar();
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			rolOperativo.setTiempoprevio(c.getTime());
		}
	}
	
	public void onClick$btnSalvar(Event ev) {
		try {
				rolOperativo.setDescroloperativo(txtDesRol.getValue());
				rolOperativo.setTiempoprevio(timeprevio.getValue());
				rolOperativo.setDiagramaAutobus((DiagramaAutobus) cmbDiagramaBus.getSelectedItem().getValue());
				rolOperativo.setActivo(true);
				rolOperativo.setFecmodif(Calendar.getInstance().getTime());
				rolOperativo.setUsuarioId(0);
				// Looks up roles by the new description; the result decides below whether the save
				// may go ahead.
				List<RolOperativo> lsRolOperativo = operativoService.buscar(rolOperativo.getDescroloperativo());
				// Only save when the description is unused or belongs to this same record
				boolean podeSalvar = false;
				if(lsRolOperativo.isEmpty()){
					podeSalvar = true;
				}else{
					// A new role (null id) that clashes with any stored description is refused.
					// Example: "Nocturno" is stored as id 7. Editing id 7 finds itself and saves,
					// editing id 9 is refused, and a new role is refused too.
					if(rolOperativo.getRoloperativoId() != null){
						for (RolOperativo c : lsRolOperativo) {
							if(c.getRoloperativoId().equals(rolOperativo.getRoloperativoId())){
								podeSalvar = true;
							}
						}
					}
				}
				if(podeSalvar){	
					// A null id means insert and a new row in the list; otherwise update and
					// refresh the existing row.
					if (rolOperativo.getRoloperativoId() == null) {
						operativoService.suscribir(rolOperativo);
						rolOperativoList.addItem(rolOperativo);
					} else {
						operativoService.actualizacion(rolOperativo);
				        rolOperativoList.updateItem(rolOperativo);
					}
					Messagebox.show(Labels.getLabel("editarRolOperativoController.MSG.suscribirOK"), Labels.getLabel("editarRolOperativoController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-information");
					closeWindow();
				}
				else{
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarRolOperativoController.window.title"), Messagebox.OK,
					        "z-msgbox z-msgbox-exclamation");
				}
		}catch (WrongValueException ex) {
			// Rethrown so ZK shows the validation message at the offending control, not the
			// generic error alert below.
			throw ex;
		} catch (Exception ex) {				
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),Labels.getLabel("editarRolOperativoController.window.title"),"z-msgbox z-msgbox-error");
		}
	}
	

	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarRolOperativoController.MSG.BorrarPergunta"),
					Labels.getLabel("editarRolOperativoController.window.title"), Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");
			// Any answer other than YES leaves the record and the dialog as they are.
			if (resp == Messagebox.YES) {
				operativoService.borrar(rolOperativo);
				Messagebox.show(Labels.getLabel("editarRolOperativoController.MSG.BorrarOK"),Labels.getLabel("editarRolOperativoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				// The row is removed only after borrar succeeds. If borrar throws
				// RegistroConDependenciaException because the record is still referenced, its
				// localized message is shown and the dialog stays open.
				rolOperativoList.removeItem(rolOperativo);
				closeWindow();
			}
		} catch (RegistroConDependenciaException ex) {
			Clients.alert(ex.getLocalizedMessage(), Labels.getLabel("editarRolOperativoController.window.title"), "z-msgbox z-msgbox-information");
		} catch (Exception ex) {
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),Labels.getLabel("editarRolOperativoController.window.title"), "z-msgbox z-msgbox-error");
		}
	}
	
}
