/*
 * Dialog that adds or edits a payment-method link of a pricing, with its exception flag.
 * doAfterCompose takes the entry and the opener's listbox from the execution arguments, loads
 * every payment method and sets the radios. The add button checks that a method was chosen and
 * copies the radio state into the flag. It then updates or inserts through the service, refreshes
 * the opener's listbox and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.PricingFormapago;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.PricingFormapagoService;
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

@Controller("editarPricingFormapagoController")
@Scope("prototype")
public class EditarPricingFormapagoController extends MyGenericForwardComposer  {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarPricingFormapagoController.class);
	@Autowired
	private FormaPagoService formaPagoService;
	@Autowired
	private PricingFormapagoService pricingFormapagoService;
	/**
	 * Every payment method from the service, filled in doAfterCompose and exposed through
	 * getLsFormaPago.
	 */
	private List<FormaPago> lsFormaPago;
	private PricingFormapago pricingFormapago ;
	private MyListbox pricingFormapagoList;
	/**
	 * The two radios map to indexcepcion: si to true, no to false.
	 */
	private Radio si ;
	private Radio no;


	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Fields are set before super.doAfterCompose runs, so they hold the arguments and the
		// method list while the page is composed.
		setPricingFormapago ((PricingFormapago) Executions.getCurrent().getArg().get("pricingFormapago"));
		setPricingFormapagoList((MyListbox)Executions.getCurrent().getArg().get("pricingFormapagoList"));
		setLsFormaPago(formaPagoService.obtenerTodos());
		super.doAfterCompose(comp);
		
		// A saved entry shows its stored flag; a new one, with no id, starts on "no".
		if(this.pricingFormapago.getPricingformapagoId() != null){
			if(pricingFormapago.getIndexcepcion() == true)
				this.si.setChecked(true);
			else
				this.no.setChecked(true);
		}else
			this.no.setChecked(true);
		
		
		
		
	}

	
	public void onClick$btnAdicionarFormaPago(Event ev)throws InterruptedException{
		try{
		// The payment method is checked on the entry, so it must already be set there; otherwise a
		// warning is shown and nothing is saved.
		if(pricingFormapago.getFormaPago() == null)
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowFormaPago.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		else{
			// If neither radio is checked, the flag keeps its previous value.
			if(this.no.isChecked())				
				pricingFormapago.setIndexcepcion(Boolean.FALSE);
			else if(this.si.isChecked())
				pricingFormapago.setIndexcepcion(Boolean.TRUE);
			
			// The id decides the path. A saved entry is updated and its row replaced, then the
			// listbox data is reset from the parent pricing's list. A new one is inserted and
			// appended.
			if(pricingFormapago.getPricingformapagoId() != null){
				pricingFormapagoService.actualizacion(pricingFormapago);
				pricingFormapagoList.updateItem(pricingFormapago);
				pricingFormapagoList.setData(pricingFormapago.getPricing().getPricingFormapagoList());
				
			}else
			{
				pricingFormapagoService.suscribir(pricingFormapago);
				pricingFormapagoList.addItem(this.pricingFormapago);
			}
			
			closeWindow();
		}
		}catch(Exception ex){
			// Failures are logged and shown to the user; the window stays open.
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


	public PricingFormapago getPricingFormapago() {
		return pricingFormapago;
	}


	public void setPricingFormapago(PricingFormapago pricingFormapago) {
		this.pricingFormapago = pricingFormapago;
	}


	public MyListbox getPricingFormapagoList() {
		return pricingFormapagoList;
	}


	public void setPricingFormapagoList(MyListbox pricingFormapagoList) {
		this.pricingFormapagoList = pricingFormapagoList;
	}

}
