/*
 * Backs a dialog that links a service type to a pricing record, or removes such a link.
 * doAfterCompose loads all service types and takes a PricingTipoServicio entity and the caller's
 * MyListbox from the window's opening arguments; both click handlers act on that entity and list.
 * Saving rejects a missing type or a pair that already exists, then updates or inserts through
 * PricingTipoServicioService, reflects the result in the list and closes the window. Removal
 * confirms with the user, stamps the entity as excluded, removes it from the list and deletes it
 * through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.service.PricingTipoServicioService;
import com.lanbemex.ventaboletos.service.TipoServicioService;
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
 * Prototype scope creates a new controller per window, keeping the per-dialog entity and list
 * apart.
 */
@Controller("editarPricingTipoServicioController")
@Scope("prototype") 
public class EditarPricingTipoServicioController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingTipoServicioService pricingTipoServicioService;
	@Autowired
	private TipoServicioService tipoServicioService;
	
	/**
	 * Every service type from TipoServicioService, read once before the components are composed
	 * and exposed through getLsTipoServicio.
	 */
	private List<TipoServicio> lsTipoServicio;

	private PricingTipoServicio pricingTipoServicio;
	private MyListbox pricingTipoServicioList;
	private Combobox cmbTipoServicio;

	private static Logger log = Logger.getLogger(EditarPricingTipoServicioController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsTipoServicio = tipoServicioService.obtenerTodos();

		pricingTipoServicio = (PricingTipoServicio) Executions
				.getCurrent().getArg().get("pricingTipoServicio");
		pricingTipoServicioList = (MyListbox) Executions
				.getCurrent().getArg().get("pricingTipoServicioList");
		// The combobox field is not assigned here, so focusing it depends on this call having
		// wired the components first.
		super.doAfterCompose(comp);
		
		cmbTipoServicio.focus();
	}

	public void onClick$btnAdicionarTipoServicio(Event ev) throws Exception {

		// The value is discarded. The call lets ZK run the combobox's own validation, whose
		// WrongValueException escapes before the try block.
		cmbTipoServicio.getValue();
		
		try {
			// A null type on the entity counts as no selection. The lookup below instead uses the
			// item selected in the combobox.
			if (pricingTipoServicio.getTipoServicio() == null) {
				Messagebox.show(
						Labels.getLabel("MSG.Error.combobox"),
						Labels.getLabel("editarPricingController.windowTipoServicio.title"),
						Messagebox.OK, 
						Messagebox.EXCLAMATION);
			} else {
				
				// When the pricing already has this service type, the user is warned and the
				// dialog stays open.
				Boolean existe = pricingTipoServicioService.obtenerPricingTipoServicio(
						pricingTipoServicio.getPricing(), (TipoServicio)cmbTipoServicio.getSelectedItem().getValue());
				
				if(existe) {
					Messagebox.show(
							Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel("editarPricingController.windowTipoServicio.title"),
							Messagebox.OK, 
							Messagebox.EXCLAMATION);
				} else {
					// An existing id sends the entity to actualizacion and refreshes its row. A
					// null id inserts it with suscribir and appends it with addItem.
					if (pricingTipoServicio.getPricingtiposervicioId() != null) {
						pricingTipoServicioService.actualizacion(pricingTipoServicio);
						pricingTipoServicioList.updateItem(pricingTipoServicio);
					} else {
						pricingTipoServicioService.suscribir(pricingTipoServicio);
						pricingTipoServicioList.addItem(pricingTipoServicio);
					}
					// Only reached when the save and the list update both completed.
					closeWindow();
				}
			}
		} catch (Exception ex) {
			// Exceptions are logged and shown to the user; the window remains open.
			log.error(ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowTipoServicio.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnRemoverTipoServicio(Event ev) {
		try {
			PricingTipoServicio pTipoServicio = (PricingTipoServicio) pricingTipoServicioList
					.getSelected();
			if (pTipoServicio != null) {
				// A YES answer is the only path that changes anything.
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoServicio"),
						Labels.getLabel("editarPricingController.windowTipoServicio.title"), Messagebox.YES
								| Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					// The dialog's entity gets the current user, the current time and
					// Pricing.EXCLUIDO before borrar receives it.
					pricingTipoServicio
							.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingTipoServicio.setFecmodif(Calendar.getInstance().getTime());
					pricingTipoServicio.setActivo(Pricing.EXCLUIDO);
					
					// List removal comes first. A failure in borrar is only logged, so the row can
					// be gone from the list while the window remains open.
					pricingTipoServicioList.removeItem(pricingTipoServicio);
					pricingTipoServicioService.borrar(pricingTipoServicio);
					closeWindow();

				}
			} else {
				// Shown when the caller's list has no selected row.
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowTipoServicio.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public PricingTipoServicio getPricingTipoServicio() {
		return pricingTipoServicio;
	}

	public void setPricingTipoServicio(
			PricingTipoServicio PricingTipoServicio) {
		this.pricingTipoServicio = PricingTipoServicio;
	}

	public MyListbox getPricingTipoServicioList() {
		return pricingTipoServicioList;
	}

	public void setPricingTipoServicioList(
			MyListbox PricingTipoServicioList) {
		this.pricingTipoServicioList = PricingTipoServicioList;
	}

	public PricingTipoServicioService getPricingTipoServicioService() {
		return pricingTipoServicioService;
	}

	public void setPricingTipoServicioService(
			PricingTipoServicioService PricingTipoServicioService) {
		this.pricingTipoServicioService = PricingTipoServicioService;
	}

	public TipoServicioService getTipoServicioService() {
		return tipoServicioService;
	}

	public void setTipoServicioService(TipoServicioService tipoServicioService) {
		this.tipoServicioService = tipoServicioService;
	}

	public static Logger getLog() {
		return log;
	}

	/**
	 * The logger is static, so replacing it affects every instance of this controller.
	 */
	public static void setLog(Logger log) {
		EditarPricingTipoServicioController.log = log;
	}

	public List<TipoServicio> getLsTipoServicio() {
		return lsTipoServicio;
	}

	public void setLsTipoServicio(List<TipoServicio> lsTipoServicio) {
		this.lsTipoServicio = lsTipoServicio;
	}

}
