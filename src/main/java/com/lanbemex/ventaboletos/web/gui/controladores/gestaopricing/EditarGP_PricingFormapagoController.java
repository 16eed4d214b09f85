/*
 * Popup that adds or edits one payment-method entry of a pricing, including a yes/no radio pair
 * for its exception flag. doAfterCompose takes the entry and the caller's listbox from the
 * window's creation arguments, loads every payment method, and sets the radios from the entry. The
 * add button requires a payment method on the entry, writes the radio choice into it, then updates
 * or inserts through the service depending on whether the entry has an id, mirrors that in the
 * listbox and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.GP_PricingFormapagoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zul.Radio;

@Controller("editarGP_PricingFormapagoController")
@Scope("prototype")
public class EditarGP_PricingFormapagoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarGP_PricingFormapagoController.class);
	@Autowired
	private FormaPagoService formaPagoService;
	@Autowired
	private GP_PricingFormapagoService pricingFormapagoService;
	/**
	 * Every payment method returned by the service, loaded each time the window opens and exposed
	 * through its getter.
	 */
	private  List<FormaPago> lsFormaPago;
	private GP_PricingFormapago pricingFormapago;
	private MyListbox pricingFormapagoList;
	private Radio si;
	private Radio no;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		this.setPricingFormapago((GP_PricingFormapago)Executions.getCurrent().getArg().get("pricingFormapago"));
		this.setPricingFormapagoList((MyListbox)Executions.getCurrent().getArg().get("pricingFormapagoList"));
		// Loaded before the composer setup so the list is ready when the window's components are
		// bound.
		this.setLsFormaPago(this.formaPagoService.obtenerTodos());
		super.doAfterCompose(comp);
		
		// POR DEF
		if( this.pricingFormapago.getPricingformapagoId() != null ){
			// An existing entry shows its stored flag; the Boolean is unboxed here, so it must not
			// be null for saved entries.
			if(this.pricingFormapago.getIndexcepcion() ){
				this.si.setChecked(true);
			} else {
				this.no.setChecked(true);
			}			
		} else {
			// New entries start with "no" selected.
			this.no.setChecked(true);
		}
	}		

	public void onClick$btnAdicionarFormaPago(Event ev) throws InterruptedException {
		
		try {

			// Without a payment method a warning is shown and the window stays open.
			if(this.pricingFormapago.getFormaPago() == null){
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
						Labels.getLabel("editarPricingController.windowFormaPago.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			} else {
				
				// If neither radio is checked the flag keeps whatever value the entry already had.
				if(this.no.isChecked()){
					this.pricingFormapago.setIndexcepcion(Boolean.FALSE);
				} else if(this.si.isChecked()){
					this.pricingFormapago.setIndexcepcion(Boolean.TRUE);
				}
				
				
				
				// The id decides the path: present means update, absent means insert.
				if (this.pricingFormapago.getPricingformapagoId() != null) {
					this.pricingFormapagoService.actualizacion(this.pricingFormapago);
					this.pricingFormapagoList.updateItem(this.pricingFormapago);
					// After the single-item update, the listbox data is reset to the parent
					// pricing's whole payment-method list.
					this.pricingFormapagoList.setData(this.pricingFormapago.getPricing().getPricingFormapagoList());
				} else {
					this.pricingFormapagoService.suscribir(this.pricingFormapago);
					// New entries are added to the listbox only after the service insert returned
					// without error.
					this.pricingFormapagoList.addItem(this.pricingFormapago);
				}
				this.closeWindow();
			}

		} catch (Exception ex) {
			// Errors are logged and shown to the user; the window stays open.
			log.error(ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowFormaPago.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

	public GP_PricingFormapago getPricingFormapago() {
		return pricingFormapago;
	}

	public void setPricingFormapago(GP_PricingFormapago pricingFormapago) {
		this.pricingFormapago = pricingFormapago;
	}

	public MyListbox getPricingFormapagoList() {
		return pricingFormapagoList;
	}

	public void setPricingFormapagoList(MyListbox pricingFormapagoList) {
		this.pricingFormapagoList = pricingFormapagoList;
	}
	
}
