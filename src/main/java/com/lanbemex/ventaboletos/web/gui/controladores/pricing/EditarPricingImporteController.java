/*
 * Dialog that adds, edits or removes a per-currency amount entry of a pricing. doAfterCompose
 * loads all currencies and takes the entry and the opener's listbox from the execution arguments.
 * Saving first asks the service for entries matching this one and its currency. It writes only
 * when there is no match or the sole match is the entry itself. Removing marks the entry inactive,
 * drops its row and deletes it through the service. Both paths close the window on success and
 * show a message on failure.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingImporte;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.PricingImporteService;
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

@Controller("editarPricingImporteController")
@Scope("prototype")
public class EditarPricingImporteController extends MyGenericForwardComposer  {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingImporteService pricingImporteService;
	@Autowired
	private MonedaService monedaService;
	/**
	 * Every currency from the service, loaded before composing and exposed through getLsMoneda.
	 */
	private List<Moneda> lsMoneda;
	private PricingImporte pricingImporte;
	private MyListbox pricingImporteList;
	private Combobox cmbMoneda;
	/**
	 * Amount textbox; its value is not copied into the entry in this class.
	 */
	private MyTextboxDecimal importe;

	private static Logger log = Logger
			.getLogger(EditarPricingImporteController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsMoneda = monedaService.obtenerTodos();
		pricingImporte = (PricingImporte)Executions.getCurrent().getArg().get("pricingImporte");
		pricingImporteList = (MyListbox)Executions.getCurrent().getArg().get("pricingImporteList");
		super.doAfterCompose(comp);
	
	}

	public void onClick$btnAdicionarImporte(Event ev)throws Exception{
	
		// Reading the values triggers the field constraints
		importe.getValue();
		cmbMoneda.getValue();
		try{
			// The currency is checked on the entry, not on the combobox, so it must already be
			// set; otherwise a warning is shown.
			if(pricingImporte.getMoneda() == null)
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			else{
				// lsPi holds what the service finds for this entry and its currency, and its size
				// picks the branch below.
				List<PricingImporte> lsPi = pricingImporteService.buscarMoneda(pricingImporte,  this.pricingImporte.getMoneda());
				// With no match, the entry is updated when it has an id and inserted when it has
				// none.
				if(lsPi.isEmpty()){
					if(pricingImporte.getPricingimporteId() != null){
						pricingImporteService.actualizacion(pricingImporte);
						pricingImporteList.updateItem(pricingImporte);
					}else{
						pricingImporteService.suscribir(pricingImporte);
						pricingImporteList.addItemNovo(pricingImporte);
					}
					closeWindow();
				} else if (lsPi.size() == 1){
					// One match is accepted only when its id equals this entry's. For example,
					// editing entry 7 and finding entry 7 updates it. Finding entry 9, or two or
					// more matches, shows the record-exists message and keeps the window open.
					if(lsPi.get(0).getPricingimporteId().equals(pricingImporte.getPricingimporteId())){
							pricingImporteService.actualizacion(pricingImporte);
							pricingImporteList.updateItem(pricingImporte);
						closeWindow();
					}else					
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
					}		
				else
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}
		}catch(Exception ex){
			// Errors are logged and a generic message is shown; the window stays open.
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}
		
	}
	

	public void onClick$btnRemoverImporte(Event ev)
	{
		try {
			// The selected row only gates the prompt. The entry that is marked, removed and
			// deleted is the one the window was opened with.
			PricingImporte pImporte = (PricingImporte) pricingImporteList
					.getSelected();

			if (pImporte != null) {
				int resp = Messagebox.show(Labels
						.getLabel("editarPricingController.MSG.borrarPerguntaImporte"),
						Labels
								.getLabel("editarPricingController.windowImporte.title"),
						Messagebox.YES | Messagebox.NO,
						"z-msgbox z-msgbox-question");

				if (resp == Messagebox.YES) {
					
					// User, time and inactive flag are set before the list and service calls, so
					// the entry passed to borrar carries them.
					pricingImporte
							.setUsuarioId(UsuarioLogado.getUsuarioLogado()
									.getUsuarioId());
					pricingImporte.setFecmodif(Calendar.getInstance()
							.getTime());
					pricingImporte.setActivo(Pricing.INATIVO);
					
					// The row is removed from the listbox before borrar runs.
					pricingImporteList.removeItem(pricingImporte);
					
					pricingImporteService.borrar(pricingImporte);

					closeWindow();
				}

			} else {
				// With no row selected, a warning is shown and nothing changes.
				Messagebox
						.show(
								Labels
										.getLabel("editarPricingController.MSG.selectItem"),
								Labels
										.getLabel("editarPricingController.windowImporte.title"),
								Messagebox.OK,
								"z-msgbox z-msgbox-exclamation");
			}
		} catch (Exception ex) {
			
			log.error(ex);
			
			// Failures are logged and shown with Clients.alert; the window stays open.
			Clients.alert(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarPricingController.windowImporte.title"),
					"z-msgbox z-msgbox-exclamation");

		}
	}
	
	

	public PricingImporte getPricingImporte() {
		return pricingImporte;
	}


	public void setPricingImporte(PricingImporte pricingImporte) {
		this.pricingImporte = pricingImporte;
	}


	public MyListbox getPricingImporteList() {
		return pricingImporteList;
	}


	public void setPricingImporteList(MyListbox pricingImporteList) {
		this.pricingImporteList = pricingImporteList;
	}


	public PricingImporteService getPricingImporteService() {
		return pricingImporteService;
	}


	public void setPricingImporteService(
			PricingImporteService pricingImporteService) {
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
