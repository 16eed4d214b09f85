/*
 * Drives a ZK dialog that creates, updates or deletes one PricingOcupaAntecipa row of a pricing,
 * and keeps a listbox passed in by the opening page in step. On composition the entity and the
 * listbox come from the execution arguments and are reloaded through the service, and the entity's
 * tariff class is preselected in the combobox. Saving validates the ocupacion, cantdias and
 * cantasientos ranges and the porcentaje/importe pair. It then updates or inserts depending on
 * whether the entity has an id, mirrors the change into the shared listbox and closes. Closing the
 * window or pressing the close button reloads the list through updateEntidad.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;
import com.lanbemex.ventaboletos.entidad.PricingCtrl;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.service.PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.service.PricingCtrlService;
import com.lanbemex.ventaboletos.service.PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagem;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;

/**
 * Prototype scope makes Spring hand out a new controller per lookup, so the entity and widget
 * fields below belong to one dialog.
 */
@Controller("editarPricingOcupaAntecipaController")
@Scope(value = "prototype")

public class EditarPricingOcupaAntecipaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarPricingOcupaAntecipaController.class);
	
	@Autowired
	private PricingOcupaAntecipaService pricingOcupaAntecipaService;
	@Autowired
	private PricingCtrlService pricingCtrlService;
	
	/**
	 * Entity being edited. It is first read from the execution arguments, then replaced by the
	 * equal instance found in the reloaded list, so later saves and deletes act on that instance.
	 */
	private PricingOcupaAntecipa pricingOcupaAntecipa;
	/**
	 * Listbox owned by the page that opened this window; this controller resets its data and adds,
	 * updates and removes its items.
	 */
	private MyListbox pricingOcupaAntecipaList;
	/**
	 * The six Intbox fields form three min/max pairs (ocupacion, cantdias, cantasientos); in this
	 * class they are only read, by the validation in onClick$btnAdicionarOcupaAntecipa.
	 */
	private Intbox ocupacioninicial;
	private Intbox ocupacionfinal;
	private Intbox cantdiasmin;
	private Intbox cantdiasmax;
	private Intbox cantasientosmin;
	private Intbox cantasientosmax;
	/**
	 * A save needs exactly one of porcentaje and importe to hold a value.
	 */
	private MyTextboxDecimal porcentaje;
	private MyTextboxDecimal importe;
	/**
	 * Latest list returned by updateList, used to refresh the listbox and to find the stored
	 * instance of the entity.
	 */
	private List<PricingOcupaAntecipa> lsPricingOcupaAntecipa;
	/**
	 * Created anew in each doAfterCompose and exposed through getCt.
	 */
	private ConstraintPorcentagem ct;
	
	@Autowired
	private PricingClasseTarifariaService pricingClasseTarifariaService;
	/**
	 * Holds every tariff class, loaded after composition; it stays null until doAfterCompose
	 * reaches that step.
	 */
	private List<PricingClasseTarifaria> lsClasseTarifarias;
	/**
	 * Wired by super.doAfterCompose, so it is null before that call.
	 */
	private Combobox cmbPricingClasseTarifaria;
	

	/**
	 * updateEntidad runs before super.doAfterCompose, so the entity and listbox are already read
	 * and reloaded when components are wired. The combobox step must come after the call because
	 * cmbPricingClasseTarifaria is null until then.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		ct = new ConstraintPorcentagem();
		updateEntidad();
		super.doAfterCompose(comp);
		
		lsClasseTarifarias = pricingClasseTarifariaService.obtenerTodos();
		
		// Only the current class is added as an item, carrying the class as its value, and then
		// selected, so an existing row opens with its class shown; a row without a class leaves
		// the combobox untouched.
		if (pricingOcupaAntecipa.getPricingClasseTarifaria() != null) {
			
			Comboitem ci = new Comboitem(pricingOcupaAntecipa.getPricingClasseTarifaria().toString());
			
			ci.setAttribute("value", pricingOcupaAntecipa.getPricingClasseTarifaria());
			ci.setValue(pricingOcupaAntecipa.getPricingClasseTarifaria());
			ci.setParent(cmbPricingClasseTarifaria);
			cmbPricingClasseTarifaria.setSelectedItem(ci);
		}

	}
	
	/**
	 * Reloads the list for this entity and pushes it into the listbox; an empty result leaves the
	 * listbox data as it was. The arguments are read only while the field is still null, so only
	 * on the first call. If the list holds an element equal to the entity, that element replaces
	 * the field, and the field and the listbox then share one instance.
	 */
	private void updateEntidad() {
		if(pricingOcupaAntecipa == null){
			pricingOcupaAntecipa = (PricingOcupaAntecipa)Executions.getCurrent().getArg().get("pricingOcupaAntecipa");
			pricingOcupaAntecipaList = (MyListbox)Executions.getCurrent().getArg().get("pricingOcupaAntecipaList");
		}
		lsPricingOcupaAntecipa = pricingOcupaAntecipaService.updateList(pricingOcupaAntecipa);
		if (!lsPricingOcupaAntecipa.isEmpty()) {
			pricingOcupaAntecipaList.setData(lsPricingOcupaAntecipa);
		}
		if (lsPricingOcupaAntecipa.contains(pricingOcupaAntecipa))
			pricingOcupaAntecipa = lsPricingOcupaAntecipa.get(lsPricingOcupaAntecipa.indexOf(pricingOcupaAntecipa));
	}

	/**
	 * Reload on close, so the opener's listbox reflects what is stored whether or not a save
	 * happened.
	 */
	public void onClose$winEditarPricingOcupaAntecipa(Event e) {
		updateEntidad();
	}
	
	/**
	 * Same reload as closing the window; this handler does not close it itself.
	 */
	public void onClick$btnCerrar(Event ev) throws Exception {
		updateEntidad();
	}
	
	
	/**
	 * Checks run in this order, and each failure shows a message: at least one seat value together
	 * with at least one occupancy value; all six range boxes empty; a half-filled pair, checked
	 * only when no PricingCtrl exists; then porcentaje and importe not exactly one filled.
	 * Example: seats 5 to 10 with occupancy empty passes the first check, while seats 5 with an
	 * empty max and empty occupancy, with no PricingCtrl, stops at the MinMax message.
	 */
	public void onClick$btnAdicionarOcupaAntecipa(Event ev) throws java.lang.Exception {
		PricingCtrl pricingCtrl = pricingCtrlService.obtenerPricingCtrl();
		
		// Entry needs the seat pair or the occupancy pair to be fully empty; otherwise the final
		// else shows centoPorCant.
		if( (cantasientosmin.getValue() == null  && cantasientosmax.getValue() == null) 
	 		  || (ocupacioninicial.getValue() == null && ocupacionfinal.getValue() == null)){
			
			// The repeated terms do not change the result: this holds only when all six boxes are
			// empty.
			if(cantasientosmin.getValue() == null  && cantasientosmax.getValue() == null 
				&& cantasientosmin.getValue() == null  && cantasientosmax.getValue() == null
				&& ocupacioninicial.getValue() == null && ocupacionfinal.getValue() == null 
				&& ocupacioninicial.getValue() == null && ocupacionfinal.getValue() == null
				&& cantdiasmin.getValue() == null  && cantdiasmax.getValue() == null 
				&& cantdiasmin.getValue() == null  && cantdiasmax.getValue() == null){
					Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.ocAnt"), Labels
						.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
					return;
			}
			
				// With a PricingCtrl present this check is skipped and half-filled pairs pass.
				// Each || alternative is one half-filled pair; && binds tighter than ||, so the
				// unbracketed occupancy lines still group as pairs.
				if(pricingCtrl == null){
					if((cantasientosmin.getValue() == null  && cantasientosmax.getValue() != null) 
							|| (cantasientosmin.getValue() != null  && cantasientosmax.getValue() == null)
							|| (ocupacioninicial.getValue() == null ) && (ocupacionfinal.getValue() != null) 
							|| (ocupacioninicial.getValue() != null ) && (ocupacionfinal.getValue() == null)
							|| (cantdiasmin.getValue() == null  && cantdiasmax.getValue() != null) 
							|| (cantdiasmin.getValue() != null  && cantdiasmax.getValue() == null)	
					){

						Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.MinMax"), Labels
								.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);						
						return;					
					}	
				}
				
				
				// The selected class is copied into the entity before the amount checks, so it is
				// set even when the save is then refused.
				org.zkoss.zul.api.Comboitem cbiClasseTarifaria = this.cmbPricingClasseTarifaria.getSelectedItem();
				if(cbiClasseTarifaria != null){
					PricingClasseTarifaria pct = (PricingClasseTarifaria) cbiClasseTarifaria.getValue();
					pricingOcupaAntecipa.setPricingClasseTarifaria(pct);
				}
				
				   // Both values set and neither set show the same centoDin message; only a single
				   // value lets the save go ahead.
				   if( (porcentaje.getValueDecimal() != null && importe.getValueDecimal() != null)){
					Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.centoDin"), Labels
							.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				
				}else 
				
				if( porcentaje.getValueDecimal() == null && importe.getValueDecimal() == null ){
				
					Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.centoDin"), Labels
							.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				}else{
					try {
						
							// An id means a stored row, so it is updated and its listbox item
							// refreshed; otherwise the row is inserted and appended as a new item.
							// The window closes only after both steps succeed.
							if (pricingOcupaAntecipa.getPricingocupaantecipaId() != null) {
								pricingOcupaAntecipaService.actualizacion(pricingOcupaAntecipa);
								pricingOcupaAntecipaList.updateItem(pricingOcupaAntecipa);
							} else {
								pricingOcupaAntecipaService.suscribir(pricingOcupaAntecipa);
								pricingOcupaAntecipaList.addItemNovo(pricingOcupaAntecipa);
							}
							
							closeWindow();
							
					} catch (Exception e) {
						// A failed save keeps the window open and shows the exception's localized
						// message.
						Messagebox.show(e.getLocalizedMessage(), Labels
								.getLabel("editarPricingController.windowOcupacion.title"), org.zkoss.zhtml.Messagebox.OK,
								org.zkoss.zhtml.Messagebox.EXCLAMATION);
					}	
				}
				
		}else{
				Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.centoPorCant"), Labels
						.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
		}
	}

	
	/**
	 * The selection only gates the prompt: the record stamped with the logged-in user's id and the
	 * current time, marked inactive, removed from the listbox and passed to borrar is the entity
	 * this window was opened with. Exceptions are only logged.
	 */
	public void onClick$btnRemoverOcupaAntecipa(Event ev) {
		try {
			PricingOcupaAntecipa pOcupacion = (PricingOcupaAntecipa) pricingOcupaAntecipaList.getSelected();
			if (pOcupacion != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaOcupacion"), Labels
						.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.YES
						| Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					pricingOcupaAntecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingOcupaAntecipa.setFecmodif(Calendar.getInstance().getTime());
					pricingOcupaAntecipa.setActivo(Pricing.INATIVO);
					pricingOcupaAntecipaList.removeItem(pricingOcupaAntecipa);
					pricingOcupaAntecipaService.borrar(pricingOcupaAntecipa);
					closeWindow();
				}
			} else
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels
						.getLabel("editarPricingController.windowOcupacion.title"), org.zkoss.zhtml.Messagebox.OK,
						org.zkoss.zhtml.Messagebox.EXCLAMATION);
		} catch (Exception ex) {
			log.error(ex);
		}
	}


	public PricingOcupaAntecipa getPricingOcupaAntecipa() {
		return pricingOcupaAntecipa;
	}


	/**
	 * Its bean property name is pricingOcupacion, unlike the getter's pricingOcupaAntecipa.
	 */
	public void setPricingOcupacion(PricingOcupaAntecipa pricingOcupaAntecipa) {
		this.pricingOcupaAntecipa = pricingOcupaAntecipa;
	}


	public MyListbox getPricingOcupacionList() {
		return pricingOcupaAntecipaList;
	}


	public void setPricingOcupacionList(MyListbox pricingOcupaAntecipaList) {
		this.pricingOcupaAntecipaList = pricingOcupaAntecipaList;
	}


	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}

	/**
	 * Null until doAfterCompose has loaded the tariff classes.
	 */
	public List<PricingClasseTarifaria> getLsClasseTarifarias() {
		return lsClasseTarifarias;
	}
	
	
}
