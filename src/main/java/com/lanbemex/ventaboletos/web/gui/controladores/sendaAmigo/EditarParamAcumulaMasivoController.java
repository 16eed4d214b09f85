/*
 * Runs a dialog that creates, edits or deletes one ParamAcumulaMasivo record passed in by the
 * caller. On compose it loads the logged-in user's companies into lsEmpresa and takes the record
 * and the caller's listbox from the execution arguments. It also hides the delete button for a
 * record without an id. Save checks that a company is selected and that the date range is filled
 * and ordered, then asks the service for matching records. Only after that does it stamp the
 * record, insert or update it, and mirror the change in the caller's listbox. Delete asks for
 * confirmation, removes the record through the service and then removes it from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ParamAcumulaMasivoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.mesg.Messages;
import org.zkoss.zul.mesg.MZul;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Spinner;

@Controller("editarParamAcumulaMasivoController")
@Scope("prototype")
public class EditarParamAcumulaMasivoController extends MyGenericForwardComposer {

	@Autowired
	private ParamAcumulaMasivoService paramAcumulaMasivoService;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * Companies of the logged-in user, exposed through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;			

	private ParamAcumulaMasivo paramAcumulaMasivo;
	
	private MyListbox paramAcumulaMasivoList;
	
	private static Logger log = Logger.getLogger(EditarParamAcumulaMasivoController.class);
	
	private Combobox cmbEmpresa;
	
	private Datebox fecInicio;
	
	private Datebox fecFinal;
	
	private Spinner min;
	
	private Spinner max;
	
	private Button btnApagar;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public void doAfterCompose(Component comp) throws Exception {

		// Set before super.doAfterCompose, so the list is already filled while the base composer
		// runs.
		this.lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();

		super.doAfterCompose(comp);

		// Captura o parametro enviado no argumento do evento.
		paramAcumulaMasivo = (ParamAcumulaMasivo) Executions.getCurrent()
				.getArg().get("paramAcumulaMasivo");

		// Pega o listbox para poder ser manipulado nesta classe.
		paramAcumulaMasivoList = (MyListbox) Executions
				.getCurrent().getArg()
				.get("paramAcumulaMasivoList");
		
		// A null id marks a new record, which has nothing to delete yet.
		if(paramAcumulaMasivo.getParamacumulamasivo() == null){
			this.getBtnApagar().setVisible(Boolean.FALSE);
		}

		this.cmbEmpresa.focus();
	}

	public void onClick$btnSalvar(Event ev) {
		// These reads have no effect; their results are discarded. An empty company
		// selection is rejected with a message first.
		if (this.cmbEmpresa.getSelectedItem() == null) {
			// Thrown before any other check, this WrongValueException makes ZK flag the combobox
			// with the empty-value message and stops the save.
			throw new WrongValueException(this.cmbEmpresa, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		this.cmbEmpresa.getSelectedItem().getValue();
		Date fecInicio = this.getFecInicio().getValue();
		Date fecFinal = this.getFecFinal().getValue();
		this.getMin().getValue();
		this.getMax().getValue();

		// An empty date is rejected like an inverted period; equal dates pass.
		if (fecInicio == null || fecFinal == null || fecInicio.after(fecFinal)) {
			try {
				// Nothing is saved, and the dialog stays open after this notice.
				Messagebox.show(Labels.getLabel("editarParamCanjePuntoController.MSG.busquedaPeriodo"),
								Labels.getLabel("editarParamCanjePuntoController.window.title"),
								Messagebox.OK,
								Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		} else {

			try {
				//Verifica se existe codigo cadastrado dentro de mesmo periodo.
				List<ParamAcumulaMasivo> lsParamAcumula = this.paramAcumulaMasivoService.buscar(paramAcumulaMasivo);
				
				// Worked cases: no match saves; editing record 7 with the single match 7 saves;
				// editing 7 with matches 7 and 9 is refused, and so is a new record with any
				// match.
				boolean podeSalvar = false;
				if(lsParamAcumula.isEmpty()){
					podeSalvar = true;
				}else{
					if(paramAcumulaMasivo.getParamacumulamasivo() != null && lsParamAcumula.size() == 1){
						for (ParamAcumulaMasivo p : lsParamAcumula) {
							// Only a single match that is this parameter itself allows
							// the save.
							if(p.getParamacumulamasivo().equals(paramAcumulaMasivo.getParamacumulamasivo())){
								podeSalvar = true;
							}
						}
					}
				}
				
				if (!podeSalvar) {
					Messagebox.show(Labels.getLabel("editarParamAcumulaMasivoController.MSG.conflitoVigencias"),
									Labels.getLabel("editarParamAcumulaMasivoController.window.title"),
									Messagebox.OK,
									Messagebox.EXCLAMATION);
				} else {
					
					// Every saved record, new or updated, is marked active and stamped with the
					// current time and the logged-in user's id.
					paramAcumulaMasivo.setActivo(true);
					paramAcumulaMasivo.setFecmodif(Calendar.getInstance().getTime());
					paramAcumulaMasivo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					
					// Insert versus update follows the same null-id rule that hides the delete
					// button.
					if (paramAcumulaMasivo.getParamacumulamasivo() == null) {
						this.paramAcumulaMasivoService.suscribir(paramAcumulaMasivo);
						// The caller's list changes only after the service call returns, so a
						// failed save leaves it as it was.
						this.paramAcumulaMasivoList.addItem(paramAcumulaMasivo);
					} else {
						this.paramAcumulaMasivoService.actualizacion(paramAcumulaMasivo);
						this.paramAcumulaMasivoList.updateItem(paramAcumulaMasivo);
					}

					Messagebox.show(Labels.getLabel("editarParamAcumulaMasivoController.MSG.suscribirOK"),
									Labels.getLabel("editarParamAcumulaMasivoController.window.title"),
									Messagebox.OK,
									Messagebox.INFORMATION);
					closeWindow();
				}

			} catch (Exception ex) {
				// Failures here are only logged; no message is shown, and the dialog stays open.
				log.error(ex);
			}
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarParamAcumulaMasivoController.MSG.borrarPergunta"),
									   Labels.getLabel("editarParamAcumulaMasivoController.window.title"),
									   Messagebox.YES | Messagebox.NO,
									   Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				// If borrar throws, the record stays in the caller's list and the dialog stays
				// open, and the error is only logged.
				this.paramAcumulaMasivoService.borrar(paramAcumulaMasivo);
				Messagebox.show(Labels.getLabel("editarParamAcumulaMasivoController.MSG.borrarOK"),
									Labels.getLabel("editarParamAcumulaMasivoController.window.title"), Messagebox.OK,
									Messagebox.INFORMATION);
				this.paramAcumulaMasivoList.removeItem(paramAcumulaMasivo);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	/**
	 * Only a getter exists for the combobox; it is not assigned in this class.
	 */
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}
	
	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
	public ParamAcumulaMasivo getParamAcumulaMasivo() {
		return paramAcumulaMasivo;
	}

	public void setParamAcumulaMasivo(ParamAcumulaMasivo paramAcumulaMasivo) {
		this.paramAcumulaMasivo = paramAcumulaMasivo;
	}

	public MyListbox getParamAcumulaMasivoList() {
		return paramAcumulaMasivoList;
	}

	public void setParamAcumulaMasivoList(MyListbox paramAcumulaMasivoList) {
		this.paramAcumulaMasivoList = paramAcumulaMasivoList;
	}
	
	public ParamAcumulaMasivoService getParamAcumulaMasivoService() {
		return paramAcumulaMasivoService;
	}

	public void setParamAcumulaMasivoService(
			ParamAcumulaMasivoService paramAcumulaMasivoService) {
		this.paramAcumulaMasivoService = paramAcumulaMasivoService;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Spinner getMax() {
		return max;
	}

	public void setMax(Spinner max) {
		this.max = max;
	}

	public Spinner getMin() {
		return min;
	}

	public void setMin(Spinner min) {
		this.min = min;
	}
}
