/*
 * Edits one market of a pricing, an origin and destination stop pair, in a dialog that saves or
 * soft-deletes it and then closes. The caller passes the record and its own listbox as execution
 * arguments; compose stores them and shows the current stop names. Saving resolves each stop from
 * the combobox selection or a text search, rejects missing stops, equal stops and duplicates, then
 * inserts or updates depending on whether the record has an id. Each change is mirrored in the
 * caller's list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.GP_PricingMercadoService;
import com.lanbemex.ventaboletos.service.ParadaService;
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

@Controller("editarGP_PricingMercadoController")
@Scope("prototype")
public class EditarGP_PricingMercadoController extends MyGenericForwardComposer {
	
	private final static long serialVersionUID = 1L;
	
	@Autowired
	private GP_PricingMercadoService pricingMercadoService;
	
	@Autowired
	private ParadaService paradaService;
	
	
	/**
	 * Record edited by this window, taken as passed without reloading; a null getPricingparadaId
	 * marks it as new.
	 */
	private GP_PricingMercado pricingMercado;
	private MyListbox pricingMercadoList;
	
	//Componentes edicao mercado
	private Combobox cmbOrigen;
	private Combobox cmbDestino;
	
	
	private static Logger log = Logger.getLogger(EditarGP_PricingMercadoController.class);
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		pricingMercado = (GP_PricingMercado)Executions.getCurrent().getArg().get("pricingMercado");
		pricingMercadoList = (MyListbox)Executions.getCurrent().getArg().get("pricingMercadoList");
		super.doAfterCompose(comp);
		// Only a saved record has stops to show, and each stop name is written as combobox text; a
		// missing origin or destination leaves its box as it is.
		if (pricingMercado.getPricingparadaId()!=null) {
			Parada origem = pricingMercado.getOrigen();
			if (origem != null) {
				cmbOrigen.setText(origem.getDescparada());
			} 
			Parada destino = pricingMercado.getDestino();
			if (destino != null) {
				cmbDestino.setText(destino.getDescparada());
			}
		}
	}
	
	public void onClick$btnAdicionarMercado(Event ev) throws Exception{
		cmbOrigen.getValue();
		cmbDestino.getValue();
		try{
			Parada origem = null;
			// With no item picked, the typed text is upper-cased and searched, and the first match
			// is used; for example typing "centro" searches "CENTRO", and an empty result leaves
			// origem null, which is reported below.
			if (cmbOrigen.getSelectedItem() == null) {				
				List<Parada> lsParadaOri = paradaService.buscar(cmbOrigen.getText().toUpperCase());				
				if (!lsParadaOri.isEmpty()) {
					origem = lsParadaOri.get(0);
				}
			} else {
				origem = (Parada) cmbOrigen.getSelectedItem().getValue();
			}

			Parada destino = null;
			// The destination is resolved the same way from its own combobox.
			if (cmbDestino.getSelectedItem() == null) {				
				List<Parada> lsParadaOri = paradaService.buscar(cmbDestino.getText().toUpperCase());			
				if (!lsParadaOri.isEmpty()) {
					destino = lsParadaOri.get(0);
				}
			} else {
				destino = (Parada) cmbDestino.getSelectedItem().getValue();
			}
			// Errors during validation or saving reach the inner catch and show a general error;
			// errors while resolving the stops reach the outer catch and show the combobox
			// message.
			try{

				if(origem == null){
					Messagebox.show(Labels.getLabel("MSG.Error.combobox.origen"),
							Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				} else  if(destino == null){
					Messagebox.show(Labels.getLabel("MSG.Error.combobox.destino"),
							Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				} else{

					// The duplicate check uses the resolved stops before they are copied onto the
					// record, and the record keeps the new stops even when a check below refuses
					// the save.
					Boolean existe = pricingMercadoService.obtenerPricingMercado(pricingMercado.getPricing(),origem,destino);
					
					pricingMercado.setOrigen(origem);
					pricingMercado.setDestino(destino);
					
					// When both stops have id -1 the equal-stops check is skipped and only the
					// duplicate check applies; any other pair must have two different stops and
					// must not already exist.
					if (origem.getParadaId().equals(-1) && destino.getParadaId().equals(-1)) {						
						if(existe){
							Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
									Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
						}else{
							// A non-null id updates the record and refreshes its row; otherwise it
							// is inserted and added as a new row, and in both cases the window
							// then closes.
							if(pricingMercado.getPricingparadaId() != null){
								pricingMercadoService.actualizacion(pricingMercado);	
								pricingMercadoList.updateItem(pricingMercado);
							}else{
								pricingMercadoService.suscribir(pricingMercado);
								pricingMercadoList.addItemNovo(pricingMercado);
							}
							
							closeWindow();
						}
					} else{
						// Example: origin and destination resolving to the same stop show the
						// equal-stops message, save nothing and keep the window open.
						if(origem.equals(destino)){
							Messagebox.show(Labels.getLabel("editarPricingController.MSG.mercadoIguais"),
									Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
						}else if(existe){
							Messagebox.show(Labels.getLabel("editarPricingController.MSG.mercadoExiste"),
									Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
						}else{
							if(pricingMercado.getPricingparadaId() != null){
								pricingMercadoService.actualizacion(pricingMercado);	
								pricingMercadoList.updateItem(pricingMercado);
							}else{
								pricingMercadoService.suscribir(pricingMercado);
								pricingMercadoList.addItemNovo(pricingMercado);
							}
							
							closeWindow();
						}
					}

				}
			}catch(Exception ex){
				log.error("editarPricingController mercado:" + ex);
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK,
						Messagebox.ERROR);
			}
		}catch(Exception ex){
			log.error("Combobox PARADA " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
					Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnRemoverMercado(Event ev){
		try {
			// Removal needs a selected row in the caller's list, while the record that gets
			// deactivated and removed is the one this window was opened with.
			GP_PricingMercado pMercado = (GP_PricingMercado) pricingMercadoList.getSelected();
			if(pMercado != null){
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaMercado"),
						Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.YES | Messagebox.NO,
						Messagebox.QUESTION);
				if(resp == Messagebox.YES){
					// As for marcas, this is a soft delete stamped with the user and time; the row
					// leaves the list before the service call.
					pricingMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingMercado.setFecmodif(Calendar.getInstance().getTime());
					pricingMercado.setActivo(GP_Pricing.INATIVO);
					pricingMercadoList.removeItem(pricingMercado);
					pricingMercadoService.borrar(pricingMercado);
					closeWindow();
				}	
			}else{
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowMercado.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}catch (Exception ex) {
			// Failures here are only logged.
			log.error(ex);
		}
	}

	public GP_PricingMercado getPricingMercado() {
		return pricingMercado;
	}

	public void setPricingMercado(GP_PricingMercado pricingMercado) {
		this.pricingMercado = pricingMercado;
	}

	public MyListbox getPricingMercadoList() {
		return pricingMercadoList;
	}

	public void setPricingMercadoList(MyListbox pricingMercadoList) {
		this.pricingMercadoList = pricingMercadoList;
	}

	public GP_PricingMercadoService getPricingMercadoService() {
		return pricingMercadoService;
	}

	public void setPricingMercadoService(GP_PricingMercadoService pricingMercadoService) {
		this.pricingMercadoService = pricingMercadoService;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}	
}
