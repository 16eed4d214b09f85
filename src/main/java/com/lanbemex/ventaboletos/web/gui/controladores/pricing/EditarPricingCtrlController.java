/*
 * Edits the single pricing control record. It loads the record at compose, or a new one if none
 * exists, then saves or deletes it from two buttons. getStatusAtual, getAtivado and getDesativado
 * expose its state to the page. The record counts as activated exactly when it has an id.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.PricingCtrl;
import com.lanbemex.ventaboletos.service.PricingCtrlService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Controller("editarPricingCtrlController")
@Scope("prototype")
public class EditarPricingCtrlController extends MyGenericForwardComposer {

	private static Logger log = Logger.getLogger(EditarPricingCtrlController.class);
	private static final long serialVersionUID = 1L;
	@Autowired private PricingCtrlService pricingCtrlService;

	private PricingCtrl pricingCtrl;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// A missing record is replaced by an unsaved one, so the handlers below never get null.
		this.pricingCtrl = this.pricingCtrlService.obtenerPricingCtrl();
		if(this.pricingCtrl == null)
			this.pricingCtrl = new PricingCtrl();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// Keeps the instance returned by the service in place of the one passed in. On failure
			// the error is logged, its message shown, and the window stays open.
			this.pricingCtrl = this.pricingCtrlService.suscribirOrActualizacion(pricingCtrl);
			Messagebox.show(Labels.getLabel("editarPricingCtrlController.MSG.suscribirOK"), 
					Labels.getLabel("editarPricingCtrlController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			this.closeWindow();
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("editarPricingCtrlController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Deletes only after a YES answer; any other answer leaves the record and the window as they
	 * are.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPricingCtrlController.MSG.borrarPergunta"), 
					Labels.getLabel("editarPricingCtrlController.window.title"), 
					Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
			if(resp == Messagebox.YES) {
				this.pricingCtrlService.borrar(this.pricingCtrl);
				Messagebox.show(Labels.getLabel("editarPricingCtrlController.MSG.borrarOK"), 
						Labels.getLabel("editarPricingCtrlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				this.closeWindow();
			}
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("editarPricingCtrlController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Fills the status label with the ATIVADO or DESATIVADO text, chosen by the same id test as
	 * getAtivado.
	 */
	public String getStatusAtual() {
		return Labels.getLabel("editarPricingCtrlController.lbStatusAtual.value", 
				(this.pricingCtrl != null && this.pricingCtrl.getPricingctrlId() != null ? 
						new String[] { Labels.getLabel("MSG.ATIVADO") } : 
						new String[] { Labels.getLabel("MSG.DESATIVADO") }
		));	
	}
	
	public Boolean getAtivado() {
		return this.pricingCtrl != null && this.pricingCtrl.getPricingctrlId() != null;
	}

	public Boolean getDesativado() {
		return !this.getAtivado();
	}
}
