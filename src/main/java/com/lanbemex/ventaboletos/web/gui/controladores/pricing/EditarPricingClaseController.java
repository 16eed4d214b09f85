/*
 * Drives a ZK dialog that links a service class to a pricing, or removes that link, and keeps the
 * caller's list box in step. doAfterCompose loads every service class, takes the entry and the
 * list box from the window's arguments, and focuses the class combobox. Adding requires a class on
 * the entry. It asks the service whether the pricing already has the class chosen in the combobox,
 * and inserts or updates only when it does not. Neither handler catches exceptions, so a failing
 * lookup or save leaves the handler before closeWindow and the window stays open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingClase;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.PricingClaseService;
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
import org.zkoss.zul.Combobox;

@Controller("editarPricingClaseController")
@Scope("prototype")
public class EditarPricingClaseController extends MyGenericForwardComposer {

	@Autowired
	private PricingClaseService pricingClaseService;
	@Autowired
	private ClaseServicioService claseServicioService;
	/**
	 * All service classes, exposed through getLsClase and loaded once when the window is composed.
	 */
	private List<ClaseServicio> lsClase;
	private PricingClase pricingClase;
	private MyListbox pricingClaseList;
	private Combobox cmbClase;
	private static Logger log = Logger.getLogger(EditarPricingClaseController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsClase = claseServicioService.obtenerTodos();

		// Both arguments must be supplied by the opener; the entry is the caller's object and is
		// edited in place.
		pricingClase = (PricingClase) Executions.getCurrent().getArg().get("pricingClase");
		pricingClaseList = (MyListbox) Executions.getCurrent().getArg().get("pricingClaseList");
		super.doAfterCompose(comp);
		cmbClase.focus();

	}

	public void onClick$btnAdicionarClase(Event ev) throws Exception {

		// Reading the value makes the combobox run its constraint, so invalid input throws before
		// anything is checked or saved.
		cmbClase.getValue();

		// Tests the class stored on the entry; the duplicate lookup below uses the combobox's
		// selected item instead.
		if (pricingClase.getClaseServicio() == null) {
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
				Labels.getLabel("editarPricingController.windowClase.title"),
				Messagebox.OK, Messagebox.EXCLAMATION);
		} else {

			// A true result shows the duplicate message and nothing is saved, for new and edited
			// entries alike.
			Boolean existe = pricingClaseService.obtenerPricingClase(
				pricingClase.getPricing(),
				(ClaseServicio) cmbClase.getSelectedItem().getValue());

			if (existe) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels
					.getLabel("editarPricingController.windowClase.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				// A null id means the entry was never stored, so it is inserted and added with
				// addItem; otherwise it is updated and its row refreshed.
				if (pricingClase.getPricingclaseId() != null) {
					pricingClaseService.actualizacion(pricingClase);
					pricingClaseList.updateItem(pricingClase);
				} else {
					pricingClaseService.suscribir(pricingClase);
					pricingClaseList.addItem(pricingClase);
				}
				closeWindow();
			}
		}
	}

	/**
	 * Declares InterruptedException because of the confirmation Messagebox.show, and any other
	 * exception from the service also leaves this handler uncaught.
	 */
	public void onClick$btnRemoverClase(Event ev) throws InterruptedException {
		// The selection is only checked for non-null; the changes below apply to pricingClase, the
		// entry given to the window.
		PricingClase pClase = (PricingClase) this.pricingClaseList.getSelected();
		if (pClase != null) {
			int resp = Messagebox.show(
				Labels.getLabel("editarPricingController.MSG.borrarPerguntaClase"),
				Labels.getLabel("editarPricingController.windowClase.title"),
				Messagebox.YES | Messagebox.NO,
				"z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				// The entry is stamped with user, time and inactive flag before it is removed from
				// the list and passed to borrar.
				this.pricingClase.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
				this.pricingClase
						.setFecmodif(Calendar.getInstance().getTime());
				this.pricingClase.setActivo(Pricing.INATIVO);
				this.pricingClaseList.removeItem(this.pricingClase);
				this.pricingClaseService.borrar(pricingClase);
				closeWindow();
			}
		} else {
			Messagebox
					.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
							Labels.getLabel("editarPricingController.windowClase.title"),
							Messagebox.OK,
							Messagebox.EXCLAMATION);
		}
	}

	public PricingClase getPricingClase() {
		return pricingClase;
	}

	public void setPricingClase(PricingClase pricingClase) {
		this.pricingClase = pricingClase;
	}

	public MyListbox getPricingClaseList() {
		return pricingClaseList;
	}

	public void setPricingClaseList(MyListbox pricingClaseList) {
		this.pricingClaseList = pricingClaseList;
	}

	public PricingClaseService getPricingClaseService() {
		return pricingClaseService;
	}

	public void setPricingClaseService(PricingClaseService pricingClaseService) {
		this.pricingClaseService = pricingClaseService;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	/**
	 * The logger is static, so setLog replaces it for every instance of this controller.
	 */
	public static Logger getLog() {
		return log;
	}

	public static void setLog(Logger log) {
		EditarPricingClaseController.log = log;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}
}
