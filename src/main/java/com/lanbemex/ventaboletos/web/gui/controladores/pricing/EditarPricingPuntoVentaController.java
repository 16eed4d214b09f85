/*
 * Drives a ZK dialog that links a PuntoVenta to a pricing, or removes such a link, through
 * PricingPuntoVentaService while keeping the opener's listbox in step. doAfterCompose takes the
 * entity and listbox from the execution arguments and shows the current PuntoVenta name in the
 * combobox. Saving takes the combobox selection and refuses it when the service reports the
 * pricing already has that PuntoVenta. Otherwise it updates or inserts by id, updates the listbox
 * and closes. Errors inside the save are logged and shown in a message box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.PricingPuntoVentaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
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
import org.zkoss.zul.Combobox;

@SuppressWarnings("unchecked")
@Controller("editarPricingPuntoVentaController")
@Scope(value = "prototype")

public class EditarPricingPuntoVentaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingPuntoVentaService pricingPuntoVentaService;
	@Autowired
	private PuntoVentaService puntoVentaService;

	/**
	 * Entity edited here, taken from the execution arguments; its pricing is the one used in the
	 * duplicate check.
	 */
	private PricingPuntoVenta pricingPuntoVenta;
	/**
	 * Listbox of the opening page, changed in place on save and remove.
	 */
	private MyListbox pricingPuntoVentaList;
	private Combobox cmbPuntoVenta;
	private static Logger log = Logger.getLogger(EditarPricingPuntoVentaController.class);	

	/**
	 * Arguments are read before super.doAfterCompose, while cmbPuntoVenta is used only after it,
	 * once the call has wired it.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		pricingPuntoVenta = (PricingPuntoVenta)Executions.getCurrent().getArg().get("pricingPuntoVenta");
		pricingPuntoVentaList = (MyListbox)Executions.getCurrent().getArg().get("pricingPuntoVentaList");
		
		super.doAfterCompose(comp);
		
		if(pricingPuntoVenta.getPuntoVenta() != null)
			cmbPuntoVenta.setText(pricingPuntoVenta.getPuntoVenta().getNombpuntoventa());
		cmbPuntoVenta.focus();
	}

	public void onClick$btnAdicionarPuntoVenta(Event ev) throws java.lang.Exception{
	
		// validates the typed value
		cmbPuntoVenta.getValue();
		
		try {
			// With no selection, getSelectedItem returns null; the resulting exception lands in
			// the outer catch, which shows the combobox error message.
			PuntoVenta pv = (PuntoVenta)cmbPuntoVenta.getSelectedItem().getValue();
			
			try {
				// A null result would fail on unboxing in the if below and fall to the inner
				// catch's generic error.
				Boolean existe = pricingPuntoVentaService.obtenerPricingPuntoVenta(pricingPuntoVenta.getPricing(), pv);
					
				if(existe){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels
							.getLabel("editarPricingController.windowPuntoVenta.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					}else{
					
						// The PuntoVenta is set on the entity only after the duplicate check
						// passes.
						pricingPuntoVenta.setPuntoVenta(pv);
							// An existing id means update and refresh the row; otherwise insert
							// and append a new item before closing.
							if(pricingPuntoVenta.getPricingptovtaId() != null){
								pricingPuntoVentaService.actualizacion(pricingPuntoVenta);
								pricingPuntoVentaList.updateItem(pricingPuntoVenta);
							} else {
							pricingPuntoVentaService.suscribir(pricingPuntoVenta);
							pricingPuntoVentaList.addItemNovo(pricingPuntoVenta);
							}
							
							closeWindow();
						}
						
				} catch (Exception ex) {
					log.error("editarPricingController PuntoVenta: " + ex);
					Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPricingController.windowPuntoVenta.title"), Messagebox.OK, Messagebox.ERROR);
				}
			}catch (Exception ex) {
				log.error("Combobox PuntoVenta" + ex);
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowPuntoVenta.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
	}
	
	/**
	 * The selection only gates the prompt: the record stamped, marked inactive, removed and passed
	 * to borrar is the pricingPuntoVenta this window was opened with. Exceptions are only logged.
	 */
	public void onClick$btnRemoverPuntoVenta(Event ev) {
		try{
		PricingPuntoVenta pPuntoVenta=  (PricingPuntoVenta)pricingPuntoVentaList.getSelected();
		if(pPuntoVenta != null){
		int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaPuntoVenta"), Labels.getLabel("editarPricingController.windowPuntoVenta.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION); 
        if (resp == Messagebox.YES){
        	pricingPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    		pricingPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
    		pricingPuntoVenta.setActivo(Pricing.INATIVO);
    		pricingPuntoVentaList.removeItem(pricingPuntoVenta);
        	pricingPuntoVentaService.borrar(pricingPuntoVenta);
        	closeWindow();
        	}
		}else
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowPuntoVenta.title"), org.zkoss.zhtml.Messagebox.OK, org.zkoss.zhtml.Messagebox.EXCLAMATION); 
			}catch (Exception ex) {
				log.error(ex);
			}
	}

	public PricingPuntoVenta getPricingPuntoVenta() {
		return pricingPuntoVenta;
	}

	public void setPricingPuntoVenta(PricingPuntoVenta pricingPuntoVenta) {
		this.pricingPuntoVenta = pricingPuntoVenta;
	}

	public MyListbox getPricingPuntoVentaList() {
		return pricingPuntoVentaList;
	}

	public void setPricingPuntoVentaList(MyListbox pricingPuntoVentaList) {
		this.pricingPuntoVentaList = pricingPuntoVentaList;
	}

	public PricingPuntoVentaService getPricingPuntoVentaService() {
		return pricingPuntoVentaService;
	}

	public void setPricingPuntoVentaService(PricingPuntoVentaService pricingPuntoVentaService) {
		this.pricingPuntoVentaService = pricingPuntoVentaService;
	}

	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

}
