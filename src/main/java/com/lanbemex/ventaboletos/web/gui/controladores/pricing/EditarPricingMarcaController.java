/*
 * Dialog that adds, edits or removes a brand link of a pricing. doAfterCompose loads the brands of
 * the logged user's company and takes the entry from the execution arguments. A saved entry is
 * reloaded by id through the service, and the brand combobox gets focus. Saving asks the service
 * whether the pricing already has the selected brand and writes only when it does not. Removing
 * asks for confirmation, marks the entry inactive and deletes it. Errors in both paths are only
 * logged.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMarca;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.PricingMarcaService;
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

@Controller("editarPricingMarcaController")
@Scope("prototype")
public class EditarPricingMarcaController extends MyGenericForwardComposer  {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingMarcaService pricingMarcaService;
	@Autowired
	private MarcaService marcaService;
	/**
	 * Brands of the logged user's company, exposed through getLsMarca.
	 */
	private List<Marca> lsMarca;
	private PricingMarca pricingMarca;
	private MyListbox pricingMarcaList;
	private Combobox cmbMarca;

	private static Logger log = Logger
			.getLogger(EditarPricingMarcaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		PricingMarca pm = (PricingMarca)Executions.getCurrent().getArg().get("pricingMarca");		
		// A saved entry is replaced by a fresh copy from obtenerID, so edits apply to that copy
		// and not to the opener's object. A new entry is used as passed.
		pricingMarca = (pm.getPricingmarcaId() == null ? pm : pricingMarcaService.obtenerID(pm.getPricingmarcaId()));	
		pricingMarcaList = (MyListbox)Executions.getCurrent().getArg().get("pricingMarcaList");
		super.doAfterCompose(comp);
		
		cmbMarca.focus();
	
	}

	public void onClick$btnAdicionarMarca(Event ev)throws Exception{
	
		// Reading the value triggers the field constraints
		cmbMarca.getValue();
		try{
			if(pricingMarca.getMarca() == null)
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			else{
				// The duplicate check uses the combobox's selected brand, while the null check
				// above uses the entry's brand. A true result shows the record-exists message and
				// keeps the window open.
				Boolean existe = pricingMarcaService.obtenerPricingMarca(pricingMarca.getPricing(), (Marca)this.cmbMarca.getSelectedItem().getValue());
				if(existe)
							Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
						else{
							// With an id the entry is updated and its row replaced; without one it
							// is inserted and appended.
							if(pricingMarca.getPricingmarcaId() != null){
								pricingMarcaService.actualizacion(pricingMarca);
								pricingMarcaList.updateItem(pricingMarca);
							}else{
								pricingMarcaService.suscribir(pricingMarca);
								pricingMarcaList.addItemNovo(pricingMarca);
							}
							closeWindow();
						}
					
					
				
			}
		}catch(Exception ex){
			// Failures are only logged; no message is shown and the window stays open.
			log.error(ex);
		}	
		
	}
	
		
	public void onClick$btnRemoverMarca(Event ev)
	{
		try {
				// No selection is checked; the entry acted on is the one this window was opened
				// with.
				int resp = Messagebox.show(Labels
						.getLabel("editarPricingController.MSG.borrarPerguntaMarca"),
						Labels
								.getLabel("editarPricingController.windowMarca.title"),
						Messagebox.YES | Messagebox.NO,
						"z-msgbox z-msgbox-question");

				if (resp == Messagebox.YES) {
					
					// User, time and inactive flag are set before borrar, so the deleted entry
					// carries them; the row leaves the listbox first.
					pricingMarca
							.setUsuarioId(UsuarioLogado.getUsuarioLogado()
									.getUsuarioId());
					pricingMarca.setFecmodif(Calendar.getInstance()
							.getTime());
					pricingMarca.setActivo(Pricing.INATIVO);
					
					pricingMarcaList.removeItem(pricingMarca);
					
					pricingMarcaService.borrar(pricingMarca);

					closeWindow();
				}

		} catch (Exception ex) {
			
			// Errors are only logged; the window stays open.
			log.error(ex);

		}
	}

	public PricingMarca getPricingMarca() {
		return pricingMarca;
	}


	public void setPricingMarca(PricingMarca pricingMarca) {
		this.pricingMarca = pricingMarca;
	}


	public MyListbox getPricingMarcaList() {
		return pricingMarcaList;
	}


	public void setPricingMarcaList(MyListbox pricingMarcaList) {
		this.pricingMarcaList = pricingMarcaList;
	}


	public PricingMarcaService getPricingMarcaService() {
		return pricingMarcaService;
	}


	public void setPricingMarcaService(
			PricingMarcaService pricingMarcaService) {
		this.pricingMarcaService = pricingMarcaService;
	}


	public List<Marca> getLsMarca() {
		return lsMarca;
	}


	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}


	public MarcaService getMarcaService() {
		return marcaService;
	}


	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

}
