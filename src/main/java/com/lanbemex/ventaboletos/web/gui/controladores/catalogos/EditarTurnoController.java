/*
 * Edits or creates one Turno record in a window opened with a "turno" and a "turnoList" argument,
 * and mirrors each change into that list. Composing reads both arguments and hides the delete
 * button for a record that has no id yet. Saving refreshes the audit fields and rejects a
 * description already used by another record. It then inserts or updates the record and adds or
 * refreshes its row. Deleting asks for confirmation, removes the record and its row, and closes
 * the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Turno;
import com.lanbemex.ventaboletos.service.TurnoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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

@Controller("editarTurnoController")
@Scope("prototype")
public class EditarTurnoController extends MyGenericForwardComposer{
	@Autowired
	private TurnoService turnoService;
	
	/**
	 * Filled from the opening execution's arguments in doAfterCompose, not by wiring; turnoList
	 * belongs to the window that opened this one and is changed in place.
	 */
	private Turno turno;
	private MyListbox turnoList;
	private Button btnApagar;
	private MyTextbox txtNome;
	
	private static Logger log = Logger.getLogger(EditarTurnoController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Turno getTurno() {
		return turno;
	}

	public void setTurno(Turno turno) {
		this.turno = turno;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		turno = (Turno) Executions.getCurrent().getArg().get("turno");
		turnoList =(MyListbox) Executions.getCurrent().getArg().get("turnoList"); 
		// A null turnoId means the record has never been persisted, so there is nothing to delete.
		if(turno.getTurnoId() == null)
			btnApagar.setVisible(Boolean.FALSE);
		txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		// Triggers the textbox constraint validation
		txtNome.getValue();
		
		
		try {
			// Every save marks the record active and stamps it with the current time and the
			// logged-in user's id.
			turno.setActivo(Boolean.TRUE);
			turno.setFecmodif(Calendar.getInstance().getTime());
			turno.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// The save is allowed when no record has this description, or when one of the matches
			// is this same record (renaming nothing while editing). Example: editing id 5 "Noche"
			// returns [5], which is allowed; a new record named like existing id 3 returns [3],
			// and 3.equals(null) is false, so it is blocked.
			List<Turno> lsTurno = turnoService.buscar(turno.getDescturno());
		
			boolean podeSalvar = false;
			
			if(lsTurno.isEmpty()){
				podeSalvar = true;
			}else{		
				for(Turno n : lsTurno)
					if(n.getTurnoId().equals(turno.getTurnoId()))					
						podeSalvar = true;	
	
			}
			
			if(!podeSalvar){
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarTurnoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				return;
			}
		
			// New records are subscribed and appended to the caller's list; existing ones are
			// updated and their row refreshed.
			if(turno.getTurnoId() == null) {
				turnoService.suscribir(turno);
				turnoList.addItem(turno);
			} else {
				turnoService.actualizacion(turno);
				turnoList.updateItem(turno);
			}
	
			Messagebox.show(Labels.getLabel("editarTurnoController.MSG.suscribirOK"), Labels.getLabel("editarTurnoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();
			
		} catch (Exception ex) {
			// Any failure in the checks or persistence is logged and shown as a generic error, and
			// the window stays open.
			log.error("editarTurnoController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTurnoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		} 
	}
	
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarTurnoController.MSG.borrarPergunta"),
					Labels.getLabel("editarTurnoController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			// Nothing is removed unless the user answers YES; the list row is dropped only after
			// the service call returns without throwing.
			if(resp == Messagebox.YES){
				turnoService.borrar(turno);

				Messagebox.show(Labels.getLabel("editarTurnoController.MSG.borrarOK"),
						Labels.getLabel("editarTurnoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				turnoList.removeItem(turno);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
	
}
