/*
 * Backs the edit window for an ExcepcionRedondo record: origin, destination and a type flag of A
 * or C. The opener passes in the record and the list that shows it. doAfterCompose picks the new
 * or existing mode from whether excepcionredondoId is null. In existing mode it fills the combos
 * and radios from the record. The radio handlers write the type straight onto the entity.
 * btnSalvar stamps the audit fields and inserts or updates through suscribirActualizar, and
 * btnApagar deletes after a YES/NO confirmation; both keep the caller's list in step.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ExcepcionRedondoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;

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
import org.zkoss.zul.Radio;

@SuppressWarnings("serial")
@Controller("editarExceptionRedondoController")
@Scope("prototype")
public class EditarExceptionRedondoController extends MyGenericForwardComposer {
	
	@Autowired
	private ExcepcionRedondoService excepcionRedondoService;
	
	/**
	 * Record being edited, passed in by the opener. A null excepcionredondoId marks it as new,
	 * which decides insert versus update and whether deletion is offered.
	 */
	private ExcepcionRedondo excepcionRedondo;
	
	private MyListbox excepcionRedondoList;
	private Button btnApagar;
	private MyComboboxParada cmbOrigem;
	private MyComboboxParada cmbDestino;
	private Radio radioA;
	private Radio radioC;
	
	private static Logger log=Logger.getLogger(EditarExceptionRedondoController.class);
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyComboboxParada getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(MyComboboxParada cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public MyComboboxParada getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(MyComboboxParada cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public ExcepcionRedondo getExcepcionRedondo() {
		return excepcionRedondo;
	}

	public void setExcepcionRedondo(ExcepcionRedondo excepcionRedondo) {
		this.excepcionRedondo = excepcionRedondo;
	}

	public Radio getRadioA() {
		return radioA;
	}

	public void setRadioA(Radio radioA) {
		this.radioA = radioA;
	}

	public Radio getRadioC() {
		return radioC;
	}

	public void setRadioC(Radio radioC) {
		this.radioC = radioC;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		excepcionRedondo = (ExcepcionRedondo) Executions.getCurrent().getArg().get("excepcionRedondo");
		excepcionRedondoList = (MyListbox) Executions.getCurrent().getArg().get("excepcionRedondoList");
		
		// New record: the delete button is hidden, and type A is set both on the radio and on the
		// entity, so saving without clicking a radio still stores A.
		if (excepcionRedondo.getExcepcionredondoId() == null) {
			btnApagar.setVisible(false);
			radioA.setChecked(true);
			excepcionRedondo.setIndtipo("A");
		} else {
			Parada origem = excepcionRedondo.getOrigem();
			// Existing record: only the combobox text is set from descparada; a null stop leaves
			// its combo empty.
			if(origem != null) cmbOrigem.setText(origem.getDescparada());
			Parada destino = excepcionRedondo.getDestino();
			if(destino != null) cmbDestino.setText(destino.getDescparada());
			// Any indtipo other than A checks radioC.
			if (excepcionRedondo.getIndtipo().equals("A")) {
				radioA.setChecked(true);
			} else {
				radioC.setChecked(true);
			}
			
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Every save stamps the current time, the logged-in user id and the active flag onto the
		// record.
		excepcionRedondo.setFecmodif(Calendar.getInstance().getTime());
		excepcionRedondo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		excepcionRedondo.setActivo(true);
		
		// The return values are discarded; these calls run only for their effect on the combos.
		cmbOrigem.getValue(true);
		cmbDestino.getValue(true);
		
		try {
			if (excepcionRedondo.getExcepcionredondoId()==null) {
				// Insert
				excepcionRedondo = excepcionRedondoService.suscribirActualizar(excepcionRedondo);
				excepcionRedondoList.addItem(excepcionRedondo);
			} else {
				// Update
				excepcionRedondo = excepcionRedondoService.suscribirActualizar(excepcionRedondo);
				excepcionRedondoList.updateItem(excepcionRedondo);
			}
			Messagebox.show(
					Labels.getLabel("editarExceptionRedondoController.btnFechar.MSG.SuscbrirOK"),
					Labels.getLabel("editarExceptionRedondoController.window.title"),
							Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();
		} catch (BusinessException ex) {
			Messagebox.show(
					ex.getMessage(),
					Labels.getLabel("editarExceptionRedondoController.window.title"),
							Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		// The audit fields are set before the confirmation, so answering No still leaves them
		// changed on the in-memory record.
		excepcionRedondo.setFecmodif(Calendar.getInstance().getTime());
		excepcionRedondo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		excepcionRedondo.setActivo(true);
		try {
			int opcao = Messagebox
					.show(Labels.getLabel("editarExceptionRedondoController.btnFechar.MSG.Deseja.Borrar"),
							Labels.getLabel("editarExceptionRedondoController.window.title"),
									Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			// Only YES deletes: the record is removed through the service and from the list, and
			// then the window closes.
			if (opcao == Messagebox.YES) {
				excepcionRedondoService.borrar(excepcionRedondo);
				excepcionRedondoList.removeItem(excepcionRedondo);
				Messagebox.show(Labels.getLabel("editarExceptionRedondoController.btnFechar.MSG.BorrarOK"),
						Labels.getLabel("editarExceptionRedondoController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
				closeWindow();
			}
		} 
		catch (Exception ex) {
			log.error(ex);
		}
	}
	
	/**
	 * Radio clicks write the type directly onto the entity; it is persisted only when btnSalvar
	 * runs.
	 */
	public void onClick$radioA(Event ev) {
		excepcionRedondo.setIndtipo("A");
		
	}
	
	public void onClick$radioC(Event ev) {
		excepcionRedondo.setIndtipo("C");
	}
	
}
