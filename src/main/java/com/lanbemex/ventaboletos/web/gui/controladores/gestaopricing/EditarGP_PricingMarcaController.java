/*
 * Edits one marca entry of a pricing in a dialog, which either saves or soft-deletes it and then
 * closes. The caller passes the entry and its own listbox as execution arguments. On compose, the
 * marcas of the user's empresa are loaded and the entry is resolved. Saving refuses an entry with
 * no marca or a duplicate, then inserts or updates it and mirrors the change in the caller's list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.service.GP_PricingMarcaService;
import com.lanbemex.ventaboletos.service.MarcaService;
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

@Controller("editarGP_PricingMarcaController")
@Scope("prototype")
public class EditarGP_PricingMarcaController extends MyGenericForwardComposer {

	private final static long serialVersionUID = 1L;
	
	@Autowired	
	private GP_PricingMarcaService pricingMarcaService;
	
	@Autowired
	private MarcaService marcaService;
	
	private List<Marca> lsMarca;
	/**
	 * Record edited by this window; a null id means it is not saved yet, and that decides between
	 * insert and update on save.
	 */
	private GP_PricingMarca pricingMarca;
	/**
	 * Listbox of the calling window, passed in as an argument and changed in place so the caller
	 * sees the result without reloading.
	 */
	private MyListbox pricingMarcaList;
	
	//Componentes edicao marca
	private Combobox cmbMarca;
	
	
	private static Logger log = Logger.getLogger(EditarGP_PricingMarcaController.class);
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		GP_PricingMarca pm = (GP_PricingMarca)Executions.getCurrent().getArg().get("pricingMarca");
		// An argument with no id is used as passed; otherwise the record is reloaded from the
		// service by that id.
		pricingMarca = pm.getPricingmarcaId() == null ? pm : pricingMarcaService.obtenerID(pm.getPricingmarcaId());
		pricingMarcaList = (MyListbox)Executions.getCurrent().getArg().get("pricingMarcaList");
		// The superclass call wires cmbMarca and the other components by name, so the focus call
		// must come after it.
		super.doAfterCompose(comp);
		cmbMarca.focus();
	}
	
	public void onClick$btnAdicionarMarca(Event ev) throws Exception{
		cmbMarca.getValue();
		try{
			if(pricingMarca.getMarca() == null){
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
						Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}else{
				// The service reports whether this pricing already has an entry for the marca
				// picked in the combobox; if so nothing is saved and the window stays open.
				Boolean existe = pricingMarcaService.obtenerPricingMarca(pricingMarca.getPricing(), (Marca) cmbMarca.getSelectedItem().getValue());
				if(existe){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				}else{
					// A non-null id means the entry exists, so it is updated and its row
					// refreshed; otherwise it is inserted and appended as a new row.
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
			// Any failure is only logged; the user sees no message and the window stays open.
			log.error(ex);
		}
	}

	public void onClick$btnRemoverMarca(Event ev){
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaMarca"),
					Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if(resp == Messagebox.YES){
				// Removal is a soft delete: the entry is stamped with the current user and time
				// and flagged inactive, then handed to the service.
				pricingMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pricingMarca.setFecmodif(Calendar.getInstance().getTime());
				pricingMarca.setActivo(GP_Pricing.INATIVO);
				// The row leaves the caller's list before the service call, so if that call
				// throws, the row is already gone, the window stays open and the error is only
				// logged.
				pricingMarcaList.removeItem(pricingMarca);
				pricingMarcaService.borrar(pricingMarca);
				closeWindow();
			}		
		}catch (Exception ex) {
			log.error(ex);
		}
	}
	
	public GP_PricingMarca getPricingMarca() {
		return pricingMarca;
	}

	public void setPricingMarca(GP_PricingMarca pricingMarca) {
		this.pricingMarca = pricingMarca;
	}

	public MyListbox getPricingMarcaList() {
		return pricingMarcaList;
	}

	public void setPricingMarcaList(MyListbox pricingMarcaList) {
		this.pricingMarcaList = pricingMarcaList;
	}

	public GP_PricingMarcaService getPricingMarcaService() {
		return pricingMarcaService;
	}

	public void setPricingMarcaService(GP_PricingMarcaService pricingMarcaService) {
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
