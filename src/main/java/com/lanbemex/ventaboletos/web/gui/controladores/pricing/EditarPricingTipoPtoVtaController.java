/*
 * Backs a dialog that links a point-of-sale type to a pricing record, or removes such a link.
 * doAfterCompose loads all point-of-sale types. It also takes a PricingTipoPtoVta entity and the
 * caller's MyListbox from the arguments the window was opened with, and both handlers then work on
 * that same entity and list. Saving rejects a missing type or an existing pair, then updates or
 * inserts through PricingTipoPtoVtaService, mirrors the change in the list and closes the window.
 * Removal asks for confirmation, marks the entity inactive, drops it from the list and deletes it
 * through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.PricingTipoPtoVtaService;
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
 * Prototype scope gives each opened window its own instance, so the entity and list fields are not
 * shared between dialogs.
 */
@Controller("editarPricingTipoPtoVtaController")
@Scope("prototype") 
public class EditarPricingTipoPtoVtaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingTipoPtoVtaService pricingTipoPtoVtaService;
	@Autowired
	private TipoPuntoVentaService tipoPtoVtaService;
	
	/**
	 * Holds every point-of-sale type returned by the service, loaded before the components are
	 * composed and exposed through getLsTipoPtoVta.
	 */
	private List<TipoPuntoVenta> lsTipoPtoVta;

	private PricingTipoPtoVta pricingTipoPtoVta;
	private MyListbox pricingTipoPtoVtaList;
	private Combobox cmbTipoPtoVta;

	private static Logger log = Logger.getLogger(EditarPricingTipoPtoVtaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsTipoPtoVta = tipoPtoVtaService.obtenerTodos();

		pricingTipoPtoVta = (PricingTipoPtoVta) Executions
				.getCurrent().getArg().get("pricingTipoPtoVta");
		pricingTipoPtoVtaList = (MyListbox) Executions
				.getCurrent().getArg().get("pricingTipoPtoVtaList");
		// cmbTipoPtoVta is never assigned in this class, so it can only be focused after this call
		// has wired the components.
		super.doAfterCompose(comp);
		
		cmbTipoPtoVta.focus();
	}

	public void onClick$btnAdicionarTipoPtoVta(Event ev) throws Exception {

		// The result is dropped. Reading the value lets ZK validate the combobox, and a
		// WrongValueException from it leaves the method before the try block.
		cmbTipoPtoVta.getValue();
		
		try {
			// The type stored on the entity decides whether a choice was made, while the duplicate
			// lookup below reads the combobox's selected item.
			if (pricingTipoPtoVta.getTipoPtovta() == null) {
				Messagebox.show(
						Labels.getLabel("MSG.Error.combobox"),
						Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
						Messagebox.OK, 
						Messagebox.EXCLAMATION);
			} else {
				
				// True when this pricing already has the chosen point-of-sale type; then nothing
				// is saved and the window stays open.
				Boolean existe = pricingTipoPtoVtaService.obtenerPricingTipoPuntoVenta(
						pricingTipoPtoVta.getPricing(), (TipoPuntoVenta)cmbTipoPtoVta.getSelectedItem().getValue());
				
				if(existe) {
					Messagebox.show(
							Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
							Messagebox.OK, 
							Messagebox.EXCLAMATION);
				} else {
					// A non-null id means the entity is already stored, so it is updated and its
					// row refreshed; otherwise it is inserted and added to the list as a new row.
					if (pricingTipoPtoVta.getPricingtipoptovtaId() != null) {
						pricingTipoPtoVtaService.actualizacion(pricingTipoPtoVta);
						pricingTipoPtoVtaList.updateItem(pricingTipoPtoVta);
					} else {
						pricingTipoPtoVtaService.suscribir(pricingTipoPtoVta);
						
						pricingTipoPtoVtaList.addItemNovo(pricingTipoPtoVta);
					}
					// Reached only after the service call and the list change both succeeded.
					closeWindow();
				}
			}
		} catch (Exception ex) {
			// Failures are logged and shown to the user; the window stays open.
			log.error(ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnRemoverTipoPtoVta(Event ev) {
		try {
			PricingTipoPtoVta pTipoPtoVta = (PricingTipoPtoVta) pricingTipoPtoVtaList
					.getSelected();
			if (pTipoPtoVta != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoPtoVta"),
						Labels.getLabel("editarPricingController.windowTipoPtoVta.title"), Messagebox.YES
								| Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					// Stamps the current user, the modification time and Pricing.INATIVO on the
					// dialog's entity before it is handed to borrar.
					pricingTipoPtoVta
							.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
					pricingTipoPtoVta.setActivo(Pricing.INATIVO);
					
					// The row leaves the list before the service call. If borrar throws, the error
					// is only logged, with no message, and the window stays open.
					pricingTipoPtoVtaList.removeItem(pricingTipoPtoVta);
					pricingTipoPtoVtaService.borrar(pricingTipoPtoVta);
					closeWindow();

				}
			} else {
				// Shown when nothing is selected in the caller's list.
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowTipoPtoVta.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public PricingTipoPtoVta getPricingTipoPtoVta() {
		return pricingTipoPtoVta;
	}

	public void setPricingTipoPtoVta(
			PricingTipoPtoVta PricingTipoPtoVta) {
		this.pricingTipoPtoVta = PricingTipoPtoVta;
	}

	public MyListbox getPricingTipoPtoVtaList() {
		return pricingTipoPtoVtaList;
	}

	public void setPricingTipoPtoVtaList(
			MyListbox PricingTipoPtoVtaList) {
		this.pricingTipoPtoVtaList = PricingTipoPtoVtaList;
	}

	public PricingTipoPtoVtaService getPricingTipoPtoVtaService() {
		return pricingTipoPtoVtaService;
	}

	public void setPricingTipoPtoVtaService(
			PricingTipoPtoVtaService PricingTipoPtoVtaService) {
		this.pricingTipoPtoVtaService = PricingTipoPtoVtaService;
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
