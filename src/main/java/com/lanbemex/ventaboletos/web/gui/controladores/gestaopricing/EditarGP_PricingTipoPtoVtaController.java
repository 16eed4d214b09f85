/*
 * Backs a ZK dialog that links a point-of-sale type to a pricing record, or removes such a link.
 * doAfterCompose loads every point-of-sale type and takes the record and the caller's listbox from
 * the window arguments. It then lets the base composer wire the combobox. The add handler rejects
 * a type already linked to the same pricing, then updates or inserts through
 * GP_PricingTipoPtoVtaService. The remove handler marks the record inactive after confirmation and
 * deletes it. Both handlers mirror the change in the caller's listbox and close the dialog on
 * success, and both depend on the state doAfterCompose set.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.GP_PricingTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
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

/**
 * With prototype scope, every request for this bean creates a fresh controller, so dialogs do not
 * share fields.
 */
@Controller("editarGP_PricingTipoPtoVtaController")
@Scope("prototype")
public class EditarGP_PricingTipoPtoVtaController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private GP_PricingTipoPtoVtaService pricingTipoPtoVtaService;
	
	@Autowired
	private TipoPuntoVentaService tipoPtoVtaService;
	
	/**
	 * Holds the full set of point-of-sale types from obtenerTodos. Unlike the route dialog, it
	 * does not depend on the record's company.
	 */
	private List<TipoPuntoVenta>lsTipoPtoVta;
	
	private GP_PricingTipoPtoVta pricingTipoPtoVta;
	private MyListbox pricingTipoPtoVtaList;
	private Combobox	cmbTipoPtoVta;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingTipoPtoVtaController.class);
	
	public void doAfterCompose(Component comp) throws Exception {
		lsTipoPtoVta = tipoPtoVtaService.obtenerTodos();
		
		// These are values from the argument map given at window creation. A missing key leaves
		// the field null, and the handlers then fail when they use it.
		pricingTipoPtoVta = (GP_PricingTipoPtoVta)Executions.getCurrent().getArg().get("pricingTipoPtoVta");
		pricingTipoPtoVtaList =  (MyListbox) Executions.getCurrent().getArg().get("pricingTipoPtoVtaList");
						
		// cmbTipoPtoVta receives its value only through the composer's wiring in this call, so the
		// focus call has to follow it.
		super.doAfterCompose(comp);
		
		cmbTipoPtoVta.focus();
	}
	
	/**
	 * Saves the record: it updates when the record has an id and inserts when it has none. It
	 * refuses when the chosen type is already linked to the pricing.
	 */
	public void onClick$btnAdicionarTipoPtoVta(Event ev) throws Exception {
		
		Object cmb = cmbTipoPtoVta.getValue();
		
		try {
			// The check uses the type stored on the record, so the combobox choice must already be
			// set on it.
			if (pricingTipoPtoVta.getTipoPtovta() == null){
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
							    Messagebox.OK, Messagebox.EXCLAMATION);
			}
			else{
				
				// The lookup takes its type from the combobox's selected item. If nothing is
				// selected, that call throws, and the catch below shows the error. A null Boolean
				// would also throw when tested.
				Boolean existe = this.pricingTipoPtoVtaService.obtenerPricingTipoPuntoVenta(
						pricingTipoPtoVta.getPricing(),
						(TipoPuntoVenta) cmbTipoPtoVta.getSelectedItem().getValue());
				
				if (existe){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
							    Messagebox.OK, Messagebox.EXCLAMATION);						
				}
				else{
					// Example: a dialog opened for a new link has a null id, so suscribir stores
					// it and addItemNovo appends a row. An existing link goes through
					// actualizacion and updateItem instead.
					if(pricingTipoPtoVta.getPricingtipoptovtaId() != null){
						this.pricingTipoPtoVtaService.actualizacion(pricingTipoPtoVta);
						this.pricingTipoPtoVtaList.updateItem(pricingTipoPtoVta);
					}
					else{
						this.pricingTipoPtoVtaService.suscribir(pricingTipoPtoVta);
						this.pricingTipoPtoVtaList.addItemNovo(pricingTipoPtoVta);
					}
					
					// The dialog closes only on a successful save. A warning or an error keeps it
					// open so the user can correct the choice.
					closeWindow();
				}
			}
		}catch (Exception ex) {
			// Errors are logged and shown to the user; the window stays open.
			log.error(ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}	
	
	/**
	 * Deletes a link once the user confirms. The selected row in the caller's listbox only decides
	 * whether the question is asked.
	 */
	public void onClick$btnRemoverTipoPtoVta(Event ev) {
		
		try {
			GP_PricingTipoPtoVta pTipoPtoVta =(GP_PricingTipoPtoVta) this.pricingTipoPtoVtaList.getSelected();
			
			if(pTipoPtoVta != null){
				// Adding the YES and NO constants combines two distinct button flags into one
				// dialog with both buttons.
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoPtoVta"), 
				Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
				Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
						
				if (resp == Messagebox.YES) {
					// The current user, the current time and the inactive flag are written onto
					// the dialog's record, which is then removed and passed to borrar.
					pricingTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
					pricingTipoPtoVta.setActivo(GP_Pricing.INATIVO);
					
					// The listbox row is removed before the service call. A failing borrar
					// therefore leaves the list without a row that may still be stored.
					this.pricingTipoPtoVtaList.removeItem(pricingTipoPtoVta);
					this.pricingTipoPtoVtaService.borrar(pricingTipoPtoVta);
					
					closeWindow();
				}
			}
			else{
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
					    Messagebox.OK, Messagebox.EXCLAMATION);
			}

		} 
		catch (Exception ex) {
			// Errors in this handler are only logged. No message is shown to the user.
			log.error(ex);
		}
	}

	public GP_PricingTipoPtoVta getPricingTipoPtoVta() {
		return pricingTipoPtoVta;
	}
	
	public void setPricingTipoPtoVta(GP_PricingTipoPtoVta pricingTipoPtoVta) {
		this.pricingTipoPtoVta = pricingTipoPtoVta;
	}

	public MyListbox getPricingTipoPtoVtaList() {
		return pricingTipoPtoVtaList;
	}

	public void setPricingTipoPtoVtaList(MyListbox pricingTipoPtoVtaList) {
		this.pricingTipoPtoVtaList = pricingTipoPtoVtaList;
	}

	public GP_PricingTipoPtoVtaService getPricingTipoPtoVtaService() {
		return pricingTipoPtoVtaService;
	}

	public void setPricingTipoPtoVtaService(
			GP_PricingTipoPtoVtaService pricingTipoPtoVtaService) {
		this.pricingTipoPtoVtaService = pricingTipoPtoVtaService;
	}

	public List<TipoPuntoVenta> getLsTipoPtoVta() {
		return lsTipoPtoVta;
	}

	public void setLsTipoPtoVta(List<TipoPuntoVenta> lsTipoPtoVta) {
		this.lsTipoPtoVta = lsTipoPtoVta;
	}

	public TipoPuntoVentaService getTipoPtoVtaService() {
		return tipoPtoVtaService;
	}

	public void setTipoPtoVtaService(TipoPuntoVentaService tipoPtoVtaService) {
		this.tipoPtoVtaService = tipoPtoVtaService;
	}
	
}
