/*
 * Backs the dialog that creates, edits or deletes one holiday period (PeriodoVacacional), given by
 * a start date and an end date, and keeps the caller's list in step. doAfterCompose reads the
 * record and list from the window arguments and hides delete for new records. Saving checks three
 * things in order: the start is not after the end, no other period overlaps, and no period with
 * the same dates exists. Only then is the record stamped and inserted or updated, and its list row
 * added or refreshed. Delete asks for confirmation, removes the record through the service and
 * then removes it from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;
import com.lanbemex.ventaboletos.service.PeriodoVacacionalService;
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
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Controller("editarPeriodoVacacionalController")
@Scope("prototype")
public class EditarPeriodoVacacionalController extends  MyGenericForwardComposer {

	@Autowired
	private PeriodoVacacionalService periodoVacacionalService;
	
	/**
	 * Record being edited; a null id marks a new one, and both handlers act on this same object.
	 */
	private PeriodoVacacional periodoVacacional;
	
	/**
	 * Caller's list, updated in place after each successful change.
	 */
	private MyListbox periodoVacacionalList;
	
	private static Logger log = Logger.getLogger(EditarPeriodoVacacionalController.class);

	
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Button btnApagar;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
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

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Both arguments are required; a missing record fails at the id check below.
		periodoVacacional    =    (PeriodoVacacional)Executions.getCurrent().getArg().get("periodoVacacional");
		periodoVacacionalList =  (MyListbox)Executions.getCurrent().getArg().get("periodoVacacionalList");
		
		// A new record has nothing to delete yet.
		if (periodoVacacional.getPeriodovacacionalId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		
		fecInicio.focus();
		
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// The dates are read from the boxes for the same-date lookup, while the overlap lookup
		// receives the record itself.
		Date dataInicio = fecInicio.getValue();
		Date dataFim = fecFinal.getValue();
		
		// Equal dates pass this check; only a start strictly after the end, such as 10 March to 5
		// March, shows the message and saves nothing.
		if (fecInicio.getValue().after(fecFinal.getValue())){
			
			try{
			
				Messagebox.show(Labels.getLabel("editarPeriodoVacacionalController.MSG.busquedaPeriodo"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

				
			} catch (InterruptedException ex) {
				log.error(ex);
			}
			
		} else {
			try {

				// Used below only to test for emptiness: any hit blocks the save with
				// MSG.Registro.Existe.
				List<PeriodoVacacional> lsPeriodoVacacional = periodoVacacionalService.buscar(dataInicio, dataFim);		
				List<PeriodoVacacional> lsTraslapa = periodoVacacionalService.buscarFechaTraslapa(periodoVacacional);

				// Saving is allowed when nothing overlaps, or when the only overlap is this record
				// itself. Editing id 7 with overlaps [7] passes, while [3] or [7, 3] is a
				// conflict.
				boolean podeSalvarTraslapa = lsTraslapa.isEmpty();

				if (lsTraslapa.size() == 1) { // permite se estiver se editando um item
					if (periodoVacacional.getPeriodovacacionalId() != null && 
							periodoVacacional.getPeriodovacacionalId().equals(lsTraslapa.get(0).getPeriodovacacionalId())) {
						podeSalvarTraslapa = true;	
					}
				}

				if (podeSalvarTraslapa) { 

					// Checked after the overlap test, so an overlap conflict is reported ahead of
					// a same-date duplicate.
					if (lsPeriodoVacacional.isEmpty()) { // verifica se já exite um regitro igual nesta data	

						// Stamped only once both checks pass, so a rejected save leaves these
						// fields as they were.
						periodoVacacional.setActivo(Boolean.TRUE);
						periodoVacacional.setFecmodif(Calendar.getInstance().getTime());
						periodoVacacional.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

						// The id decides between insert and update, and which list call mirrors
						// the change.
						if (periodoVacacional.getPeriodovacacionalId() == null) {
							periodoVacacionalService.suscribir(periodoVacacional);
							periodoVacacionalList.addItem(periodoVacacional);
						} else {
							periodoVacacionalService.actualizacion(periodoVacacional);
							periodoVacacionalList.updateItem(periodoVacacional);
						}

						Messagebox.show(Labels.getLabel("editarPeriodoVacacionalController.MSG.suscribirOK"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
						// The window closes only on success; both warnings leave it open for
						// correction.
						closeWindow();
					} else {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					}
				} else {
					Messagebox.show(Labels.getLabel("editarPeriodoVacacionalController.MSG.conflitoVigencias"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}


			} catch (Exception ex) {
				// Failures are logged and reported with a generic error message, and the window
				// stays open.
				log.error("editarPeriodoVacacionalController: "+ ex);
				Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}
			
		}
		
	}
	
	public void onClick$btnApagar(Event ev) {
		
		try {
			// Only a YES answer deletes; any other answer leaves the record and the window as they
			// are.
			int resp = Messagebox.show(Labels.getLabel("editarPeriodoVacacionalController.MSG.borrarPergunta"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			
			if (resp == Messagebox.YES) {
				periodoVacacionalService.borrar(periodoVacacional);
				Messagebox.show(Labels.getLabel("editarPeriodoVacacionalController.MSG.borrarOK"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				
				// The row is removed only after borrar returns, so a failing delete leaves the
				// list unchanged.
				periodoVacacionalList.removeItem(periodoVacacional);
				
				closeWindow();
			}
		} catch (Exception ex) {
			// Errors here are only logged; the user sees no message and the window stays open.
			log.error(ex);
		}
		
	}
	
	/**
	 * @return the periodoVacacional
	 */
	public PeriodoVacacional getPeriodoVacacional() {
		return periodoVacacional;
	}

	/**
	 * @param periodoVacacional the periodoVacacional to set
	 */
	public void setPeriodoVacacional(PeriodoVacacional periodoVacacional) {
		this.periodoVacacional = periodoVacacional;
	}

	/**
	 * @return the periodoVacacionalList
	 */
	public MyListbox getPeriodoVacacionalList() {
		return periodoVacacionalList;
	}

	/**
	 * @param periodoVacacionalList the periodoVacacionalList to set
	 */
	public void setPeriodoVacacionalList(MyListbox periodoVacacionalList) {
		this.periodoVacacionalList = periodoVacacionalList;
	}

	/**
	 * @return the periodoVacacionalService
	 */
	public PeriodoVacacionalService getPeriodoVacacionalService() {
		return periodoVacacionalService;
	}

	/**
	 * @param periodoVacacionalService the periodoVacacionalService to set
	 */
	public void setPeriodoVacacionalService(
			PeriodoVacacionalService periodoVacacionalService) {
		this.periodoVacacionalService = periodoVacacionalService;
	}

	

}
