/*
 * Adds, edits or removes one PricingDia rule for a pricing, working on the record and listbox
 * handed over by the opening window. doAfterCompose copies a saved record's flags into the
 * checkboxes and radios. btnAdicionarDia validates the form, copies it back into the record, and
 * rejects it when noTraslapa finds a conflicting rule; otherwise it updates or inserts the record
 * and the opener's listbox. btnRemoverDia marks the record inactive and deletes it after
 * confirmation. Every write goes straight through PricingDiaService.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingDia;
import com.lanbemex.ventaboletos.service.PricingDiaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.Iterator;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Timebox;

@Controller("editarPricingDiaController")
@Scope("prototype")
public class EditarPricingDiaController	extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarPricingDiaController.class);

	@Autowired private PricingDiaService pricingDiaService;
	private PricingDia pricingDia;
	private MyListbox pricingDiaList;
	private Checkbox rdLun;
	private Checkbox rdMar;
	private Checkbox rdMie;
	private Checkbox rdJue;
	private Checkbox rdVie;
	private Checkbox rdSab;
	private Checkbox rdDom;
	private Timebox horarioinicio;
	private Timebox horariofin;
	private Radio rdFecViaje;
	private Radio rdFecVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Arguments are read before the parent's doAfterCompose. pricingDia must be non-null,
		// since its id is read right after.
		this.pricingDia = (PricingDia)Executions.getCurrent().getArg().get("pricingDia");
		this.pricingDiaList = (MyListbox)Executions.getCurrent().getArg().get("pricingDiaList");
		super.doAfterCompose(comp);

		// Only a saved record, one with an id, has its flags copied to the form; a new one keeps
		// the page's defaults. A box is checked only when its flag is the Boolean.TRUE instance,
		// so null leaves it unchanged.
		if(this.pricingDia.getPricingdiaId() != null) {
			if(this.pricingDia.getIndlunes() == Boolean.TRUE) this.rdLun.setChecked(true);
			if(this.pricingDia.getIndmartes() == Boolean.TRUE) this.rdMar.setChecked(true);
			if(this.pricingDia.getIndmiercoles() == Boolean.TRUE) this.rdMie.setChecked(true);
			if(this.pricingDia.getIndjueves() == Boolean.TRUE) this.rdJue.setChecked(true);
			if(this.pricingDia.getIndviernes() == Boolean.TRUE) this.rdVie.setChecked(true);
			if(this.pricingDia.getIndsabado() == Boolean.TRUE) this.rdSab.setChecked(true);
			if(this.pricingDia.getInddomingo() == Boolean.TRUE) this.rdDom.setChecked(true);
			if(this.pricingDia.getIndfecventa() == Boolean.TRUE) this.rdFecVenta.setChecked(true);
			if(this.pricingDia.getIndfecviaje() == Boolean.TRUE) this.rdFecViaje.setChecked(true);
		}
	}
	
	/**
	 * Returns true when no rule from buscarTraslapa other than pricingDia itself matches a flag
	 * that pricingDia has set. pricingDia's flags must be non-null, since each check unboxes them.
	 * Example: pricingDia has indlunes, indmiercoles and indfecventa. A rule with indmiercoles and
	 * indfecviaje conflicts on indmiercoles. A rule with indmartes and indfecventa also conflicts,
	 * because indfecventa and indfecviaje are compared like the day flags.
	 */
	public boolean noTraslapa() {
	     List<PricingDia> lsVT1 = this.pricingDiaService.buscarTraslapa(this.pricingDia);
		Boolean podeSalvar = false;
		// One slot per rule returned, or a single slot when there are none, so the empty case
		// yields true.
		Boolean[] podeTodos = new Boolean[lsVT1.isEmpty() ? 1 : lsVT1.size()];
		boolean podeMesmo = true;

		if(lsVT1.isEmpty()) {
			podeMesmo = true;
			podeTodos[0] = true;
		} else {
			int i=0;
			for(Iterator<PricingDia> itVT1 = lsVT1.iterator() ; itVT1.hasNext() ;) {
				PricingDia p = itVT1.next();
				// The edited record itself may be returned. It is not compared and does not
				// advance i, so its slot can be overwritten by the next rule, and an unwritten
				// slot stays null.
				if(p.getPricingdiaId().equals(this.pricingDia.getPricingdiaId())) {
					podeTodos[i] = true;
					continue;
				}

				podeSalvar = true;
				if(this.pricingDia.getIndlunes() && p.getIndlunes() == this.pricingDia.getIndlunes())
					podeSalvar = false;

				if(this.pricingDia.getIndmartes() && p.getIndmartes() == this.pricingDia.getIndmartes())
					podeSalvar = false;
				
				if(this.pricingDia.getIndmiercoles() && p.getIndmiercoles() == this.pricingDia.getIndmiercoles())
					podeSalvar = false;
				
				if(this.pricingDia.getIndjueves() && p.getIndjueves() == this.pricingDia.getIndjueves())
					podeSalvar = false;
				
				if(this.pricingDia.getIndviernes() && p.getIndviernes() == this.pricingDia.getIndviernes())
					podeSalvar = false;
				
				if(this.pricingDia.getIndsabado() && p.getIndsabado() == this.pricingDia.getIndsabado())
					podeSalvar = false;
				
				if(this.pricingDia.getInddomingo() && p.getInddomingo() == this.pricingDia.getInddomingo())
					podeSalvar = false;

				if(this.pricingDia.getIndfecventa() && p.getIndfecventa() == this.pricingDia.getIndfecventa())
					podeSalvar = false;

				if(this.pricingDia.getIndfecviaje() && p.getIndfecviaje() == this.pricingDia.getIndfecviaje())
					podeSalvar = false;
				
				podeTodos[i] = podeSalvar;
				i++;
			}
		}

		// Null slots are ignored; one false slot makes the result false.
		for(int i=0 ; i < podeTodos.length ; i++) {
			if(podeTodos[i] != null && podeTodos[i] == false)
				podeMesmo = false;
		}
		return podeMesmo;
	}
	/**
	 * Order matters: time range, date type and at least one day are checked before the record is
	 * touched, and the flags are copied before noTraslapa reads them.
	 */
	public void onClick$btnAdicionarDia(Event ev) throws Exception {
	     // reading the values triggers the constraint validation
	     this.horarioinicio.getValue();
	     this.horariofin.getValue();
	     // Both times pass through DateUtil.getFecInicio before comparing, and the same conversion
	     // is applied again when they are stored.
	     this.horarioinicio.setValue(DateUtil.getFecInicio(this.horarioinicio.getValue()).getTime());
	     this.horariofin.setValue(DateUtil.getFecInicio(this.horariofin.getValue()).getTime());
	     // Only a start later than the end is refused; equal times pass.
	     if(this.horarioinicio.getValue().after(this.horariofin.getValue())) {
	    	 Messagebox.show(Labels.getLabel("editarPricingController.MSG.datas"), Labels.getLabel("editarPricingController.windowDia.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	    	 return;
	     }
	     
	     if(!this.rdFecViaje.isChecked() && !this.rdFecVenta.isChecked()) {
		    	Clients.alert(Labels.getLabel("EditarPricingDiaController.MSG.obligatorioData"),
						Labels.getLabel("editarPricingController.windowDia.title"),"z-msgbox z-msgbox-exclamation");
		    	return;
	     }
	     
	     if(!(this.rdLun.isChecked() || this.rdMar.isChecked() || this.rdMie.isChecked() || this.rdJue.isChecked() || 
	    		  this.rdVie.isChecked() || this.rdSab.isChecked() || this.rdDom.isChecked())) {
		    	Clients.alert(Labels.getLabel("editarPricingDiaController.MSG.obligatorioDia"),
				Labels.getLabel("editarPricingController.windowDia.title"),"z-msgbox z-msgbox-exclamation");
		    	return;
	     }
	     
	     try {
	    	 // From here pricingDia is changed in place, so a rejected overlap or a failed save
	    	 // still leaves the new values on it.
	    	 this.pricingDia.setIndlunes(this.rdLun.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setIndmartes(this.rdMar.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setIndmiercoles(this.rdMie.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setIndjueves(this.rdJue.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setIndviernes(this.rdVie.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setIndsabado(this.rdSab.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setInddomingo(this.rdDom.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setIndfecventa(this.rdFecVenta == null ? Boolean.FALSE : this.rdFecVenta.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setIndfecviaje(this.rdFecViaje == null ? Boolean.FALSE : this.rdFecViaje.isChecked() ? Boolean.TRUE : Boolean.FALSE);
	    	 this.pricingDia.setHorarioinicio(DateUtil.getFecInicio(this.horarioinicio.getValue()).getTime());
	    	 this.pricingDia.setHorariofin(DateUtil.getFecInicio(this.horariofin.getValue()).getTime());				
				
	    	 // A record with an id is updated and its row replaced; a new one is inserted and
	    	 // added as a row. The window closes only on success.
	    	 if(this.noTraslapa()) {
					if(this.pricingDia.getPricingdiaId() != null) {
						this.pricingDiaService.actualizacion(pricingDia);
						this.pricingDiaList.updateItem(this.pricingDia);
					} else {
						pricingDiaService.suscribir(this.pricingDia);
						this.pricingDiaList.addItem(this.pricingDia);
					}
					this.closeWindow();
	    	 } else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.traslapa"), Labels.getLabel("editarPricingController.windowDia.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
					
	     } catch(Exception ex) {
	    	 // Any failure is logged and reported with the generic error text, and the window
	    	 // stays open.
	    	 log.error("",ex);
					Clients.alert(Labels.getLabel("MSG.Error"),
							Labels.getLabel("editarPricingController.windowDia.title"),"z-msgbox z-msgbox-error");
	     }
	}
	
	/**
	 * Requires a selected row in pricingDiaList. The record then stamped with the user and time,
	 * set inactive, removed from the list and passed to borrar is pricingDia, the one this window
	 * was opened with.
	 */
	public void onClick$btnRemoverDia(Event ev) throws InterruptedException {
		PricingDia pDia = (PricingDia)this.pricingDiaList.getSelected();
		if(pDia != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaDia"), 
					Labels.getLabel("editarPricingController.windowDia.title"), 
					Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
			if(resp == Messagebox.YES) {
				this.pricingDia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		    	this.pricingDia.setFecmodif(Calendar.getInstance().getTime());
				this.pricingDia.setActivo(Pricing.INATIVO);
				// The row is removed before borrar runs, so it is already gone from the list if
				// borrar throws.
				this.pricingDiaList.removeItem(this.pricingDia);
				this.pricingDiaService.borrar(this.pricingDia);
				this.closeWindow();
			}
		} else
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowDia.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	}

	public PricingDia getPricingDia() {
		return this.pricingDia;
	}

	public void setPricingDia(PricingDia pricingDia) {
		this.pricingDia = pricingDia;
	}

	public MyListbox getPricingDiaList() {
		return this.pricingDiaList;
	}

	public void setPricingDiaList(MyListbox pricingDiaList) {
		this.pricingDiaList = pricingDiaList;
	}

	public PricingDiaService getPricingDiaService() {
		return this.pricingDiaService;
	}

	public void setPricingDiaService(PricingDiaService pricingDiaService) {
		this.pricingDiaService = pricingDiaService;
	}

	public Timebox getHorariofin() {
		return this.horariofin;
	}

	public void setHorariofin(Timebox horariofin) {
		this.horariofin = horariofin;
	}

	public Timebox getHorarioinicio() {
		return this.horarioinicio;
	}

	public void setHorarioinicio(Timebox horarioinicio) {
		this.horarioinicio = horarioinicio;
	}
}
