/*
 * Dialog that creates, updates or removes one GP_PricingDia, a rule made of weekday flags, a start
 * and end time, and whether it applies to the sale date or the travel date. doAfterCompose takes
 * the record and the caller's listbox from the execution arguments and, for a stored record, ticks
 * the matching boxes. onClick$btnAdicionarDia validates the form, copies it onto the record, asks
 * noTraslapa whether it clashes with records returned by pricingDiaService.buscarTraslapa, then
 * inserts or updates it and mirrors the change in the caller's listbox. onClick$btnRemoverDia
 * confirms, marks the record inactive and passes it to the service's borrar.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;
import com.lanbemex.ventaboletos.service.GP_PricingDiaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Timebox;

@Controller("editarGP_PricingDiaController")
@Scope("prototype")
public class EditarGP_PricingDiaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger
			.getLogger(EditarGP_PricingDiaController.class);

	@Autowired
	private GP_PricingDiaService pricingDiaService;

	/**
	 * Record edited by this dialog; a null pricingdiaId means it is new and will be inserted
	 * rather than updated.
	 */
	private GP_PricingDia pricingDia;

	/**
	 * Caller's listbox, changed in place after a save or removal.
	 */
	private MyListbox pricingDiaList;
	private Checkbox rdLun;
	private Checkbox rdMar;
	private Checkbox rdMie;
	private Checkbox rdJue;
	private Checkbox rdVie;
	private Checkbox rdSab;
	private Checkbox rdDom;
	private Timebox horarioinicio;
	private Timebox horariofin;
	/**
	 * Date-type choices; at least one of these two must be ticked before saving.
	 */
	private Radio rdFecViaje;
	private Radio rdFecVenta;

	public void doAfterCompose(Component comp) throws Exception {

		// Both 'pricingDia' and 'pricingDiaList' must be supplied by the caller, since pricingDia
		// is dereferenced right after composition.
		pricingDia = (GP_PricingDia) Executions.getCurrent().getArg().get(
				"pricingDia");
		pricingDiaList = (MyListbox) Executions.getCurrent().getArg().get(
				"pricingDiaList");
		super.doAfterCompose(comp);

		// Only stored records prefill the form; a new record leaves every box unchecked, and a
		// flag that is null or false also leaves its box unchecked.
		if (pricingDia.getPricingdiaId() != null) {
			if (pricingDia.getIndlunes() == Boolean.TRUE) {
				rdLun.setChecked(true);
			}
			if (pricingDia.getIndmartes() == Boolean.TRUE) {
				rdMar.setChecked(true);
			}
			if (pricingDia.getIndmiercoles() == Boolean.TRUE) {
				rdMie.setChecked(true);
			}
			if (pricingDia.getIndjueves() == Boolean.TRUE) {
				rdJue.setChecked(true);
			}
			if (pricingDia.getIndviernes() == Boolean.TRUE) {
				rdVie.setChecked(true);
			}
			if (pricingDia.getIndsabado() == Boolean.TRUE) {
				rdSab.setChecked(true);
			}
			if (pricingDia.getInddomingo() == Boolean.TRUE) {
				rdDom.setChecked(true);
			}
			if (pricingDia.getIndfecventa() == Boolean.TRUE) {
				rdFecVenta.setChecked(true);
			}
			if (pricingDia.getIndfecviaje() == Boolean.TRUE) {
				rdFecViaje.setChecked(true);
			}
		}
	}

	/**
	 * Returns true when no other record from buscarTraslapa shares a ticked weekday or date-type
	 * flag with pricingDia; times are not compared here. Each other record fills one slot of
	 * podeTodos, true when none of pricingDia's ticked flags matches it. The record itself,
	 * matched by pricingdiaId, marks the current slot true without advancing the index, so it
	 * never produces false. Example: pricingDia ticks Monday and sale date; another record with
	 * Tuesday and travel date leaves its slot true, while one with Monday makes the result false.
	 */
	public boolean noTraslapa() {
		List<GP_PricingDia> lsVT1 = pricingDiaService.buscarTraslapa(pricingDia);
		Boolean podeSalvar = false;
		// At least one slot is allocated so an empty search result still returns true; slots never
		// filled stay null.
		Boolean[] podeTodos = new Boolean[lsVT1.isEmpty() ? 1 : lsVT1.size()];
		boolean podeMesmo = true;

		if (lsVT1.isEmpty()) {
			podeMesmo = true;
			podeTodos[0] = true;
		} else {
			int i = 0;
			for (GP_PricingDia p : lsVT1) {
				if (p.getPricingdiaId().equals(pricingDia.getPricingdiaId())) {
					podeTodos[i] = true;
					continue;
				} else {
					podeSalvar = true;
					
					if(pricingDia.getIndlunes() && p.getIndlunes() == pricingDia.getIndlunes()){
						podeSalvar = false;
					}
					if(pricingDia.getIndmartes() && p.getIndmartes()==pricingDia.getIndmartes()){
						podeSalvar = false;
					}
					if(pricingDia.getIndmiercoles() && p.getIndmiercoles()==pricingDia.getIndmiercoles()){
						podeSalvar = false;
					}
					if(pricingDia.getIndjueves() && p.getIndjueves()==pricingDia.getIndjueves()){
						podeSalvar = false;
					}
					if(pricingDia.getIndviernes() && p.getIndviernes()==pricingDia.getIndviernes()){
						podeSalvar = false;
					}
					if(pricingDia.getIndsabado() && p.getIndsabado()==pricingDia.getIndsabado()){
						podeSalvar = false;
					}
					if(pricingDia.getInddomingo() && p.getInddomingo()==pricingDia.getInddomingo()){
						podeSalvar = false;
					}
					if(pricingDia.getIndfecventa() && p.getIndfecventa()==pricingDia.getIndfecventa()){
						podeSalvar = false;
					}
					if(pricingDia.getIndfecviaje() && p.getIndfecviaje()==pricingDia.getIndfecviaje()){
						podeSalvar = false;
					}
					podeTodos[i] = podeSalvar;
					i++;
				}
			}
		}

		// Only a slot that is explicitly false blocks saving; null slots are ignored.
		for (int i = 0; i < podeTodos.length; i++) {
			if (podeTodos[i] != null && !podeTodos[i]) {
				podeMesmo = false;
			}
		}
		return podeMesmo;
	}

	/**
	 * Validation or overlap failures return early or show a message and leave the window open for
	 * correction; the window closes only after a successful insert or update.
	 */
	public void onClick$btnAdicionarDia(Event ev) throws Exception {
		// reading the values triggers the timebox validation
		horarioinicio.getValue();
		horariofin.getValue();
		
		// Each time value is passed through DateUtil.getFecInicio and written back to its box, so
		// the comparison below and the values saved later are the same.
		horarioinicio.setValue(DateUtil.getFecInicio(horarioinicio.getValue()).getTime());
		horariofin.setValue(DateUtil.getFecInicio(horariofin.getValue()).getTime());
		
		// Equal start and end times are accepted; only a start later than the end is rejected.
		if(horarioinicio.getValue().after(horariofin.getValue())){
			Messagebox.show(Labels
					.getLabel("editarPricingController.MSG.datas"),
					Labels.getLabel("editarPricingController.windowDia.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		
		if (!rdFecViaje.isChecked() && !rdFecVenta.isChecked()) {
			Clients
					.alert(
							Labels
									.getLabel("EditarPricingDiaController.MSG.obligatorioData"),
							Labels
									.getLabel("editarPricingController.windowDia.title"),
							Messagebox.EXCLAMATION);
			return;
		}
		// At least one weekday must be ticked.
		if (!rdLun.isChecked() && !rdMar.isChecked() && !rdMie.isChecked()
				&& !rdJue.isChecked() && !rdVie.isChecked()
				&& !rdSab.isChecked() && !rdDom.isChecked()) {
			Clients
					.alert(
							Labels
									.getLabel("editarPricingDiaController.MSG.obligatorioDia"),
							Labels
									.getLabel("editarPricingController.windowDia.title"),
							Messagebox.EXCLAMATION);
			return;
		}
		
		try {
			pricingDia.setIndlunes(rdLun.isChecked() ? Boolean.TRUE : Boolean.FALSE);
			pricingDia.setIndmartes(rdMar.isChecked() ? Boolean.TRUE : Boolean.FALSE);
			pricingDia.setIndmiercoles(rdMie.isChecked() ? Boolean.TRUE : Boolean.FALSE);
			pricingDia.setIndjueves(rdJue.isChecked() ? Boolean.TRUE : Boolean.FALSE);
			pricingDia.setIndviernes(rdVie.isChecked() ? Boolean.TRUE : Boolean.FALSE);
			pricingDia.setIndsabado(rdSab.isChecked() ? Boolean.TRUE : Boolean.FALSE);
			pricingDia.setInddomingo(rdDom.isChecked() ? Boolean.TRUE : Boolean.FALSE);

			// A radio component that was not wired counts as unchecked.
			pricingDia.setIndfecventa(rdFecVenta == null ? Boolean.FALSE
					: rdFecVenta.isChecked() ? Boolean.TRUE : Boolean.FALSE);
			pricingDia.setIndfecviaje(rdFecViaje == null ? Boolean.FALSE
					: rdFecViaje.isChecked() ? Boolean.TRUE : Boolean.FALSE);

			pricingDia.setHorarioinicio(DateUtil.getFecInicio(horarioinicio.getValue()).getTime());
			pricingDia.setHorariofin(DateUtil.getFecInicio(horariofin.getValue()).getTime());
						
			// noTraslapa reads the flags just copied onto pricingDia, so the copying must come
			// first.
			if (noTraslapa()) {
				// The id decides between actualizacion with updateItem for a stored record and
				// suscribir with addItem for a new one.
				if (pricingDia.getPricingdiaId() != null) {
					pricingDiaService.actualizacion(pricingDia);
					pricingDiaList.updateItem(pricingDia);
				} else {
					pricingDiaService.suscribir(pricingDia);
					pricingDiaList.addItem(pricingDia);
				}
				closeWindow();
			} else {
				Messagebox
						.show(
								Labels
										.getLabel("editarPricingController.MSG.traslapa"),
								Labels
										.getLabel("editarPricingController.windowDia.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Any failure while copying or saving is logged and shown as a generic error, and the
			// window stays open.
			log.error("", ex);
			Clients.alert(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("editarPricingController.windowDia.title"),
					Messagebox.ERROR);
		}
	}

	/**
	 * Works only when a row is selected in the caller's listbox; otherwise a warning is shown.
	 * After a YES answer it stamps pricingDia with the current user and time, sets it inactive,
	 * removes it from the listbox, calls borrar and closes the window.
	 */
	public void onClick$btnRemoverDia(Event ev) throws InterruptedException {
		GP_PricingDia pDia = (GP_PricingDia) pricingDiaList.getSelected();
		if (pDia != null) {
			int resp = Messagebox
					.show(
							Labels
									.getLabel("editarPricingController.MSG.borrarPerguntaDia"),
							Labels
									.getLabel("editarPricingController.windowDia.title"),
							Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				pricingDia.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
				pricingDia.setFecmodif(Calendar.getInstance().getTime());
				pricingDia.setActivo(GP_Pricing.INATIVO);
				pricingDiaList.removeItem(pricingDia);
				pricingDiaService.borrar(pricingDia);
				closeWindow();
			}
		} else {
			Messagebox
					.show(
							Labels
									.getLabel("editarPricingController.MSG.selectItem"),
							Labels
									.getLabel("editarPricingController.windowDia.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public GP_PricingDia getPricingDia() {
		return pricingDia;
	}

	public void setPricingDia(GP_PricingDia pricingDia) {
		this.pricingDia = pricingDia;
	}

	public MyListbox getPricingDiaList() {
		return pricingDiaList;
	}

	public void setPricingDiaList(MyListbox pricingDiaList) {
		this.pricingDiaList = pricingDiaList;
	}

	public GP_PricingDiaService getPricingDiaService() {
		return pricingDiaService;
	}

	public void setPricingDiaService(GP_PricingDiaService pricingDiaService) {
		this.pricingDiaService = pricingDiaService;
	}

	public Timebox getHorariofin() {
		return horariofin;
	}

	public void setHorariofin(Timebox horariofin) {
		this.horariofin = horariofin;
	}

	public Timebox getHorarioinicio() {
		return horarioinicio;
	}

	public void setHorarioinicio(Timebox horarioinicio) {
		this.horarioinicio = horarioinicio;
	}

}
