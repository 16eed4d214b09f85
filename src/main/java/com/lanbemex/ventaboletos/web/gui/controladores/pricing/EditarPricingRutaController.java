/*
 * Drives a ZK dialog that links a Ruta to a pricing, or removes such a link, through
 * PricingRutaService and mirrors the change in the opener's listbox. doAfterCompose takes the
 * entity and listbox from the execution arguments and builds the route choices, exposed by
 * getLsRuta, before the components are wired. Saving requires the entity to have a route and
 * rejects a route the pricing already has. It then updates or inserts by id and closes. Failures
 * inside the save and remove try blocks are only logged.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.PricingRutaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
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

@SuppressWarnings("unchecked")
@Controller("editarPricingRutaController")
@Scope(value = "prototype")

public class EditarPricingRutaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingRutaService pricingRutaService;
	@Autowired
	private RutaService rutaService;
	
	/**
	 * Route choices: the route returned for id -1 first, then the routes of the pricing's empresa.
	 */
	private List<Ruta> lsRuta;
	private PricingRuta pricingRuta;
	private MyListbox  pricingRutaList;
	private Combobox cmbRuta;
	private static Logger log = Logger.getLogger(EditarPricingRutaController.class);	

	/**
	 * lsRuta is filled before super.doAfterCompose, so it is ready when composition runs.
	 * pricingRuta must carry a pricing, or building the list throws.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		pricingRuta = (PricingRuta)Executions.getCurrent().getArg().get("pricingRuta");
		pricingRutaList = (MyListbox)Executions.getCurrent().getArg().get("pricingRutaList");
		
		
		lsRuta = new ArrayList<Ruta>();
		lsRuta.add(rutaService.obtenerID(-1));
		lsRuta.addAll(rutaService.obtenerPorEmpresa(pricingRuta.getPricing().getEmpresa()));	
 		super.doAfterCompose(comp);
		cmbRuta.focus();
	}

	public void onClick$btnAdicionarRuta(Event ev) throws java.lang.Exception{
	
		// validates the typed value
		cmbRuta.getValue();
	
		try {				
				
				// This check reads the route already on the entity; this method never copies the
				// combobox selection into it and uses the selection only for the duplicate query.
				if(pricingRuta.getRuta() == null) {
					Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels
							.getLabel("editarPricingController.windowRuta.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				} else {
				// With nothing selected, getSelectedItem returns null, and the resulting exception
				// is only logged, leaving the window open with no message.
				Boolean existe = pricingRutaService.obtenerPricingRuta(pricingRuta.getPricing(), (Ruta)cmbRuta.getSelectedItem().getValue());
					
				if(existe){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels
							.getLabel("editarPricingController.windowRuta.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					}else{
												
							// An existing id means update and refresh the row; otherwise insert
							// and append a new item. Either way the window then closes.
							if(pricingRuta.getPricingrutaId() != null){
								pricingRutaService.actualizacion(pricingRuta);
								pricingRutaList.updateItem(pricingRuta);
							
							} else {
								pricingRutaService.suscribir(pricingRuta);
								pricingRutaList.addItemNovo(pricingRuta);
							
							}
							
							closeWindow();
						}
				}
				} catch (Exception ex) {
					log.error(ex);
				}
	}

	
	/**
	 * The selection only gates the prompt: the record stamped, marked inactive, removed and passed
	 * to borrar is the pricingRuta this window was opened with. Exceptions are only logged.
	 */
	public void onClick$btnRemoverRuta(Event ev) {
		try{
		PricingRuta pRuta=  (PricingRuta)pricingRutaList.getSelected();
		if(pRuta != null){
		int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaRuta"), Labels.getLabel("editarPricingController.windowRuta.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION); 
        if (resp == Messagebox.YES){
        	pricingRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    		pricingRuta.setFecmodif(Calendar.getInstance().getTime());
    		pricingRuta.setActivo(Pricing.INATIVO);
    		pricingRutaList.removeItem(pricingRuta);
        	pricingRutaService.borrar(pricingRuta);
        	closeWindow();
        	}
		}else
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowRuta.title"), org.zkoss.zhtml.Messagebox.OK, org.zkoss.zhtml.Messagebox.EXCLAMATION); 
			}catch (Exception ex) {
				log.error(ex);
			}
	}

	public PricingRuta getPricingRuta() {
		return pricingRuta;
	}

	public void setPricingRuta(PricingRuta pricingRuta) {
		this.pricingRuta = pricingRuta;
	}

	public MyListbox getPricingRutaList() {
		return pricingRutaList;
	}

	public void setPricingRutaList(MyListbox pricingRutaList) {
		this.pricingRutaList = pricingRutaList;
	}

	public PricingRutaService getPricingRutaService() {
		return pricingRutaService;
	}

	public void setPricingRutaService(PricingRutaService pricingRutaService) {
		this.pricingRutaService = pricingRutaService;
	}

	/**
	 * Filled in doAfterCompose; null before that.
	 */
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public RutaService getRutaService() {
		return rutaService;
	}

	public void setRutaService(RutaService rutaService) {
		this.rutaService = rutaService;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	
	
}
