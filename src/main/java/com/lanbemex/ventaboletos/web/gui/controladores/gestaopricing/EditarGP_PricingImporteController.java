/*
 * Popup that adds, edits or removes a pricing's amount for one currency. doAfterCompose loads
 * every currency and takes the amount entry and the caller's listbox from the window's creation
 * arguments. The add button requires a currency, asks the service for entries with that currency,
 * and saves only when none exist or the single match is this same entry; otherwise it warns that
 * the record exists. The remove button asks for confirmation, marks the entry inactive with the
 * current user and time, removes it from the listbox, deletes it through the service and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.GP_PricingImporteService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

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
import org.zkoss.zul.Combobox;

@Controller("editarGP_PricingImporteController")
@Scope("prototype")
public class EditarGP_PricingImporteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private GP_PricingImporteService pricingImporteService;
	@Autowired
	private MonedaService monedaService;
	/**
	 * All currencies from the service, loaded on each opening and exposed through its getter.
	 */
	private List<Moneda> lsMoneda;
	private GP_PricingImporte pricingImporte;
	private MyListbox pricingImporteList;
	private Combobox cmbMoneda;
	private MyTextboxDecimal importe;
	private static Logger log = Logger.getLogger(EditarGP_PricingImporteController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		this.lsMoneda = monedaService.obtenerTodos();
		this.pricingImporte = (GP_PricingImporte) Executions.getCurrent().getArg().get("pricingImporte");
		this.pricingImporteList = (MyListbox) Executions.getCurrent().getArg().get("pricingImporteList");
		// The composer setup runs after the arguments are read, so the entry and listbox are set
		// before the window's components are bound.
		super.doAfterCompose(comp);
	}
	
	
	public void onClick$btnAdicionarImporte(Event ev) throws Exception {
		
		this.importe.getValue();
		this.cmbMoneda.getValue();	
		
		try {

			// A missing currency shows a warning and keeps the window open.
			if(this.pricingImporte.getMoneda() == null){
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
						Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			} else {
				// Cases: no match saves (insert or update); one match with the same id updates;
				// one match with another id, or two or more matches, shows the duplicate warning.
				List<GP_PricingImporte> lsPi = this.pricingImporteService.buscarMoneda(this.pricingImporte, this.pricingImporte.getMoneda());  
				if(lsPi.isEmpty() ){
					// Id present means update and refresh that listbox item; absent means insert
					// and append a new item.
					if (this.pricingImporte.getPricingimporteId() != null) {
						this.pricingImporteService.actualizacion(this.pricingImporte);
						this.pricingImporteList.updateItem(this.pricingImporte);
					} else {
						this.pricingImporteService.suscribir(this.pricingImporte);
						this.pricingImporteList.addItemNovo(this.pricingImporte);
					}
					this.closeWindow();
				} else if(lsPi.size() == 1){
					// A new entry has a null id, so it never equals an existing id and any match
					// counts as a duplicate; an edit keeping its own currency finds only itself
					// and is updated.
					if( lsPi.get(0).getPricingimporteId().equals( this.pricingImporte.getPricingimporteId() ) ) {
						this.pricingImporteService.actualizacion(this.pricingImporte);
						this.pricingImporteList.updateItem(this.pricingImporte);
						this.closeWindow();		
					} else {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
					}
				} else {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				}
			}

		} catch (Exception ex) {
			// Any failure is logged and a generic error is shown; the window stays open.
			log.error("",ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}
	}
	
	public void onClick$btnRemoverImporte(Event ev){
		
		try {
			GP_PricingImporte pImporte = (GP_PricingImporte)this.pricingImporteList.getSelected();
			
			// Without a selected listbox item a warning is shown and nothing is removed.
			if( pImporte != null) {			
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaImporte"), Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				// Only YES goes on; NO leaves everything unchanged and the window open.
				if(resp == Messagebox.YES) {
					// The entry is stamped with the logged-in user and time and set to
					// GP_Pricing.INATIVO before it is removed.
					this.pricingImporte.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
					this.pricingImporte.setFecmodif(Calendar.getInstance().getTime());
					this.pricingImporte.setActivo(GP_Pricing.INATIVO);
	
					// The listbox item is removed before the service delete, so a delete failure
					// leaves it already gone from the list.
					this.pricingImporteList.removeItem(this.pricingImporte);
					this.pricingImporteService.borrar(this.pricingImporte);
					this.closeWindow();
				}
			}
			else {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Errors here are reported through Clients.alert rather than a Messagebox, and the
			// window stays open.
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPricingController.windowImporte.title"), "z-msgbox z-msgbox-exclamation");
		}
	}
	
	/**
	 * Accessors for the entry and listbox passed in by the caller.
	 */
	public GP_PricingImporte getPricingImporte() {
		return pricingImporte;
	}

	public void setPricingImporte(GP_PricingImporte pricingImporte) {
		this.pricingImporte = pricingImporte;
	}

	public MyListbox getPricingImporteList() {
		return pricingImporteList;
	}

	public void setPricingImporteList(MyListbox pricingImporteList) {
		this.pricingImporteList = pricingImporteList;
	}


	/**
	 * The service accessors allow replacing the injected services.
	 */
	public GP_PricingImporteService getPricingImporteService() {
		return pricingImporteService;
	}


	public void setPricingImporteService(GP_PricingImporteService pricingImporteService) {
		this.pricingImporteService = pricingImporteService;
	}


	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}


	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}


	public MonedaService getMonedaService() {
		return monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}
}
