/*
 * Backs a ZK dialog that links a service type to a pricing record, or removes such a link.
 * doAfterCompose loads every service type and reads the record and the caller's listbox from the
 * creation arguments. It then has the base composer wire the combobox, which it focuses. The add
 * handler checks for a duplicate link, then updates or inserts through
 * GP_PricingTipoServicioService and updates the caller's listbox. The remove handler stamps the
 * record with the excluded flag after confirmation and deletes it. Both handlers need the fields
 * set in doAfterCompose.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.service.GP_PricingTipoServicioService;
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
 * Prototype scope means Spring builds a new controller for each request, so each dialog holds its
 * own record and components.
 */
@Controller("editarGP_PricingTipoServicioController")
@Scope("prototype")
public class EditarGP_PricingTipoServicioController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private GP_PricingTipoServicioService pricingTipoServicioService;
	
	@Autowired
	private TipoServicioService tipoServicioService;
	
	
	/**
	 * Lists every service type from obtenerTodos. It is read through getLsTipoServicio.
	 */
	private List<TipoServicio>lsTipoServicio;
	
	private GP_PricingTipoServicio pricingTipoServicio;
	private MyListbox pricingTipoServicioList;
	private Combobox	cmbTipoServicio;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingTipoServicioController.class);
	
	public void doAfterCompose(Component comp) throws Exception {
		lsTipoServicio = tipoServicioService.obtenerTodos();
		
		// These come from the argument map given at window creation. A missing entry is null and
		// makes the later handler calls throw.
		pricingTipoServicio = (GP_PricingTipoServicio)Executions.getCurrent().getArg().get("pricingTipoServicio");
		pricingTipoServicioList =  (MyListbox) Executions.getCurrent().getArg().get("pricingTipoServicioList");
						
		// The combobox field is set by the composer's wiring inside this call, so focusing it must
		// follow.
		super.doAfterCompose(comp);
		
		cmbTipoServicio.focus();
	}
	
	/**
	 * Saves the record after a duplicate check. It updates when the id is set and inserts
	 * otherwise.
	 */
	public void onClick$btnAdicionarTipoServicio(Event ev) throws Exception {
		
		Object cmb = cmbTipoServicio.getValue();
		
		try {
			// The test reads the service type stored on the record, so a combobox pick counts only
			// once it has been set there.
			if (pricingTipoServicio.getTipoServicio() == null){
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowTipoServicio.title"),
							    Messagebox.OK, Messagebox.EXCLAMATION);
			}
			else{
				
				// The duplicate lookup reads the combobox's selected item. With none selected, the
				// call throws and the error is shown by the catch below. A null Boolean result
				// would also throw when tested.
				Boolean existe = this.pricingTipoServicioService.obtenerPricingTipoServicio(
						pricingTipoServicio.getPricing(),
						(TipoServicio) cmbTipoServicio.getSelectedItem().getValue());
				
				if (existe){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowTipoServicio.title"),
							    Messagebox.OK, Messagebox.EXCLAMATION);						
				}
				else{
					// With an id, the record is updated and its row refreshed. Without one,
					// suscribir inserts it and the row is added with addItem, not the addItemNovo
					// used by the sibling dialogs.
					if(pricingTipoServicio.getPricingtiposervicioId() != null){
						this.pricingTipoServicioService.actualizacion(pricingTipoServicio);
						this.pricingTipoServicioList.updateItem(pricingTipoServicio);
					}
					else{
						this.pricingTipoServicioService.suscribir(pricingTipoServicio);
						this.pricingTipoServicioList.addItem(pricingTipoServicio);
					}
					
					// Closing happens only after a save. A duplicate or an error keeps the dialog
					// open.
					closeWindow();
				}
			}
		}catch (Exception ex) {
			// Exceptions are logged and shown to the user; the window stays open.
			log.error(ex);
			// The localized message is shown here, where the sibling dialogs show getMessage.
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("editarPricingController.windowTipoServicio.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}	
	
	/**
	 * Removes a link after confirmation. It requires a selected row in the caller's listbox.
	 */
	public void onClick$btnRemoverTipoServicio(Event ev) {
		
		try {
			GP_PricingTipoServicio pTipoServicio =(GP_PricingTipoServicio) this.pricingTipoServicioList.getSelected();
			
			if(pTipoServicio != null){
				// YES plus NO combines two distinct button bits, so the question offers both
				// buttons.
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoServicio"), 
				Labels.getLabel("editarPricingController.windowTipoServicio.title"),
				Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
						
				if (resp == Messagebox.YES) {
					pricingTipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingTipoServicio.setFecmodif(Calendar.getInstance().getTime());
					// This dialog stamps the EXCLUIDO flag, where the route and point-of-sale
					// dialogs use INATIVO. The user id and time are set on the same record first.
					pricingTipoServicio.setActivo(GP_Pricing.EXCLUIDO);
					
					// The row is taken out of the listbox before borrar. If borrar throws, the
					// list no longer shows the row and the error is only logged.
					this.pricingTipoServicioList.removeItem(pricingTipoServicio);
					this.pricingTipoServicioService.borrar(pricingTipoServicio);
					
					closeWindow();
				}
			}
			else{
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowTipoServicio.title"),
					    Messagebox.OK, Messagebox.EXCLAMATION);
			}

		} 
		catch (Exception ex) {
			// Failures here are logged and never shown to the user.
			log.error(ex);
		}
	}

	public GP_PricingTipoServicio getPricingTipoServicio() {
		return pricingTipoServicio;
	}
	
	public void setPricingTipoServicio(GP_PricingTipoServicio pricingTipoServicio) {
		this.pricingTipoServicio = pricingTipoServicio;
	}

	public MyListbox getPricingTipoServicioList() {
		return pricingTipoServicioList;
	}

	public void setPricingTipoServicioList(MyListbox pricingTipoServicioList) {
		this.pricingTipoServicioList = pricingTipoServicioList;
	}

	public GP_PricingTipoServicioService getPricingTipoServicioService() {
		return pricingTipoServicioService;
	}

	public void setPricingTipoServicioService(
			GP_PricingTipoServicioService pricingTipoServicioService) {
		this.pricingTipoServicioService = pricingTipoServicioService;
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
	 * log is static, so replacing it changes the logger for every instance of this controller.
	 */
	public static void setLog(Logger log) {
		EditarGP_PricingTipoServicioController.log = log;
	}

	public List<TipoServicio> getLsTipoServicio() {
		return lsTipoServicio;
	}

	public void setLsTipoServicio(List<TipoServicio> lsTipoServicio) {
		this.lsTipoServicio = lsTipoServicio;
	}
	
}
