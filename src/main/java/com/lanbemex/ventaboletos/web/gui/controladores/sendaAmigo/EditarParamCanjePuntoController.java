/*
 * Backs the edit window for one ParamCanjePunto record, following the same flow as
 * EditarParamAcumulaPuntoController. The record and the caller's listbox arrive as execution
 * arguments in doAfterCompose. Save checks the stops and dates, then inserts or updates through
 * ParamCanjePuntoService and mirrors the change in the listbox. Delete removes both after a
 * confirmation. Its checks are fewer: origin and destination must differ, and the start date may
 * not be after the end date.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamCanjePunto;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.ParamCanjePuntoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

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
import org.zkoss.zul.Datebox;

/**
 * Prototype scope gives each open window its own controller instance and fields.
 */
@Controller("editarParamCanjePuntoController")
@Scope("prototype")
public class EditarParamCanjePuntoController extends MyGenericForwardComposer {

	@Autowired
	private ParamCanjePuntoService paramCanjePuntoService;
	@Autowired
	private ParadaService paradaService;
	/**
	 * Percentage input, only read at the start of save in this class.
	 */
	private MyTextboxDecimal porcentaje;
	/**
	 * Record under edit, passed in by the opener. It must be present, as its id is read as soon as
	 * the window is composed.
	 */
	private ParamCanjePunto paramCanjePunto;
	private MyListbox paramCanjePuntoList;

	private static Logger log = Logger.getLogger(EditarParamCanjePuntoController.class);
	
	/**
	 * Stop combos; for a stored record their text is preset from the record's stops.
	 */
	private MyComboboxParada cmbOrigem;
	private MyComboboxParada cmbDestino; 
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Button btnApagar;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		paramCanjePunto = (ParamCanjePunto) Executions.getCurrent().getArg().get("paramCanjePunto");
		paramCanjePuntoList = (MyListbox) Executions.getCurrent().getArg().get("paramCanjePuntoList");
		// A null id means a new record, so there is nothing to delete and the button is hidden. A
		// stored record gets its stop names written into the combos as text.
		if (paramCanjePunto.getParamcanjepuntoId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			Parada origem = paramCanjePunto.getOrigem();
			if (origem != null) {
				cmbOrigem.setText(origem.getDescparada());
			}
			Parada destino = paramCanjePunto.getDestino();
			if (destino != null) {
				cmbDestino.setText(destino.getDescparada());
			}
		}
		// Puts the cursor in the start date when the window opens.
		fecInicio.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Read for the constraint check that ZK input components run in getValue; a bad entry
		// throws WrongValueException and ends the handler here.
		fecInicio.getValue();
		fecFinal.getValue();
		cmbOrigem.getValue();
		cmbDestino.getValue();
		porcentaje.getValue();
		
		// As on the accumulation screen, a combo with text but no selected item falls back to the
		// stored stop.
		Parada origen = cmbOrigem.getSelectedItem() != null ? (Parada) ((cmbOrigem.getSelectedItem()).getValue()) : paramCanjePunto.getOrigem();
		Parada destino = cmbDestino.getSelectedItem() != null ? (Parada) ((cmbDestino.getSelectedItem()).getValue()) : paramCanjePunto.getDestino();
		// The same stop on both sides is refused unless its id is -1. Origin must resolve to a
		// stop at this point, either from a selection or from the stored record.
		if (origen.equals(destino) && !origen.getParadaId().equals(Integer.valueOf(-1))) {
			Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItemDiferente"),
					Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		// Both dates must be filled, as both are compared here. A start after the end shows a
		// message, saves nothing and leaves the window open; equal dates pass.
		if (fecInicio.getValue().after(fecFinal.getValue())) {
			try {
				Messagebox.show(Labels.getLabel("editarParamCanjePuntoController.MSG.busquedaPeriodo"),
						Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		} else {
			try {
				// Marks the record active and stamps the current time, the logged-in user and the
				// resolved stops before storing.
				paramCanjePunto.setActivo(true);
				paramCanjePunto.setFecmodif(Calendar.getInstance().getTime());
				paramCanjePunto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				paramCanjePunto.setOrigem(origen);
				paramCanjePunto.setDestino(destino);

				// A null id means insert and add a row; otherwise update and refresh the row.
				if (paramCanjePunto.getParamcanjepuntoId() == null) {
					paramCanjePuntoService.suscribir(paramCanjePunto);
					paramCanjePuntoList.addItem(paramCanjePunto);
				} else {
					paramCanjePuntoService.actualizacion(paramCanjePunto);
					paramCanjePuntoList.updateItem(paramCanjePunto);
				}
				Messagebox.show(Labels.getLabel("editarParamCanjePuntoController.MSG.suscribirOK"),
						Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				// Closes only after success; any failure above is logged and the window stays
				// open.
				closeWindow();
			} catch (Exception ex) {
				log.error(ex);
			}
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		try {
			// Asks before deleting. On YES, borrar runs before the row is removed, so a failure is
			// logged and leaves both the list and the window unchanged.
			int resp = Messagebox.show(Labels.getLabel("editarParamCanjePuntoController.MSG.borrarPergunta"),
					Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				paramCanjePuntoService.borrar(paramCanjePunto);
				Messagebox.show(Labels.getLabel("editarParamCanjePuntoController.MSG.borrarOK"),
						Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				paramCanjePuntoList.removeItem(paramCanjePunto);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
	
	/**
	 * Plain accessors; each only returns or replaces its field.
	 */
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

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public ParamCanjePunto getParamCanjePunto() {
		return paramCanjePunto;
	}

	public void setParamCanjePunto(ParamCanjePunto paramCanjePunto) {
		this.paramCanjePunto = paramCanjePunto;
	}

	public MyListbox getParamCanjePuntoList() {
		return paramCanjePuntoList;
	}

	public void setParamCanjePuntoList(MyListbox paramCanjePuntoList) {
		this.paramCanjePuntoList = paramCanjePuntoList;
	}

	public ParamCanjePuntoService getParamCanjePuntoService() {
		return paramCanjePuntoService;
	}

	public void setParamCanjePuntoService(ParamCanjePuntoService paramCanjePuntoService) {
		this.paramCanjePuntoService = paramCanjePuntoService;
	}
	
}
