/*
 * Backs a ZK dialog that links one route to a pricing record, or takes such a link away.
 * doAfterCompose reads the record and the caller's listbox from the window's creation arguments
 * and builds the route options. It then lets the base composer wire the components. The two click
 * handlers save through GP_PricingRutaService and repeat each change in the caller's listbox
 * before closing the dialog. Both handlers use the record, listbox and combobox set up in
 * doAfterCompose, so it must have run first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.GP_PricingRutaService;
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

/**
 * Prototype scope gives every lookup of this bean a new instance, so each open dialog keeps its
 * own record, list and combobox.
 */
@Controller("editarGP_PricingRutaController")
@Scope("prototype")
public class EditarGP_PricingRutaController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private GP_PricingRutaService pricingRutaService;
	
	@Autowired
	private RutaService rutaService;
	
	/**
	 * These are the options offered for the route combobox, read through getLsRuta. They are
	 * rebuilt each time the dialog is composed.
	 */
	private List<Ruta> 		   lsRuta;
	private GP_PricingRuta     pricingRuta;
	private MyListbox 		   pricingRutaList;
	private Combobox					cmbRuta;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingRutaController.class);
	
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both values come from the argument map given when the window was created. A missing key
		// yields null, and the record lookup two statements below then fails before the dialog is
		// usable.
		pricingRuta = (GP_PricingRuta)Executions.getCurrent().getArg().get("pricingRuta");
		pricingRutaList =  (MyListbox) Executions.getCurrent().getArg().get("pricingRutaList");
		
		// the route with id -1 comes first, followed by the company's routes
		lsRuta = new ArrayList<Ruta>();
		lsRuta.add(rutaService.obtenerID(new Integer(-1)));
		lsRuta.addAll(rutaService.obtenerPorEmpresa(pricingRuta.getPricing().getEmpresa()));
		
		// cmbRuta is never assigned in this class, so it gets its value from the composer's wiring
		// in this call. Focusing it must therefore come after the call.
		super.doAfterCompose(comp);
		
		cmbRuta.focus();
	}
	
	/**
	 * Saves the dialog's record, either as an update or as an insert, unless the chosen route is
	 * already linked to the same pricing.
	 */
	public void onClick$btnAdicionarRuta(Event ev) throws Exception {
		
		Object cmb = cmbRuta.getValue();
		
		try {
			// The check reads the route held on the record, not the combobox. A pick only counts
			// once it has been set on the record.
			if (pricingRuta.getRuta() == null){
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowRuta.title"),
							    Messagebox.OK, Messagebox.EXCLAMATION);
			}
			else{
				
				// The duplicate lookup uses the combobox's selected item. With no item selected,
				// getSelectedItem gives null and the cast call throws; the catch below then shows
				// that error. A null result would also throw when unboxed on the next test.
				Boolean existe = this.pricingRutaService.obtenerPricingRuta(
						pricingRuta.getPricing(),
						(Ruta) cmbRuta.getSelectedItem().getValue());
				
				if (existe){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowRuta.title"),
							    Messagebox.OK, Messagebox.EXCLAMATION);						
				}
				else{
					// A non-null id marks a record that is already stored, so it is updated and
					// its row refreshed. A new record has a null id: it is inserted through
					// suscribir and added as a new row.
					if(pricingRuta.getPricingrutaId() != null){
						this.pricingRutaService.actualizacion(pricingRuta);
						this.pricingRutaList.updateItem(pricingRuta);
					}
					else{
						this.pricingRutaService.suscribir(pricingRuta);
						this.pricingRutaList.addItemNovo(pricingRuta);
					}
					
					// Reached only after a successful save. A duplicate warning or an error leaves
					// the dialog open.
					closeWindow();
				}				
			}
		}catch (Exception ex) {
			// Failures are logged and shown to the user; the dialog stays open.
			log.error(ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowRuta.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}	
	
	/**
	 * Removes a link after the user confirms. It needs a row selected in the caller's listbox.
	 */
	public void onClick$btnRemoverRuta(Event ev) {
		
		try {
			GP_PricingRuta pRuta =(GP_PricingRuta) this.pricingRutaList.getSelected();
			
			if(pRuta != null){
				// The YES and NO button flags are separate bits, so adding them asks for both
				// buttons.
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaRuta"), 
				Labels.getLabel("editarPricingController.windowRuta.title"),
				Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
						
				if (resp == Messagebox.YES) {
					// The user id, modification time and inactive flag are stamped on the dialog's
					// record before it is handed to borrar.
					pricingRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingRuta.setFecmodif(Calendar.getInstance().getTime());
					pricingRuta.setActivo(GP_Pricing.INATIVO);
					
					// The row leaves the listbox before borrar runs. If borrar throws, the row is
					// already gone, and the exception is only logged.
					this.pricingRutaList.removeItem(pricingRuta);
					this.pricingRutaService.borrar(pricingRuta);
					
					closeWindow();
				}
			}
			else{
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowRuta.title"),
					    Messagebox.OK, Messagebox.EXCLAMATION);
			}

		} 
		catch (Exception ex) {
			// Unlike the add handler, failures here are logged without any message to the user.
			log.error(ex);
		}
	}

	public GP_PricingRuta getPricingRuta() {
		return pricingRuta;
	}
	
	public void setPricingRuta(GP_PricingRuta pricingRuta) {
		this.pricingRuta = pricingRuta;
	}

	public MyListbox getPricingRutaList() {
		return pricingRutaList;
	}

	public void setPricingRutaList(MyListbox pricingRutaList) {
		this.pricingRutaList = pricingRutaList;
	}

	public GP_PricingRutaService getPricingRutaService() {
		return pricingRutaService;
	}

	public void setPricingRutaService(GP_PricingRutaService pricingRutaService) {
		this.pricingRutaService = pricingRutaService;
	}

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
