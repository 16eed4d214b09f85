/*
 * Backs a dialog that creates, edits or removes a validity period of a pricing record, made of a
 * travel date range and a sale date range. doAfterCompose takes the PricingVigencia entity, its
 * Pricing and the caller's MyListbox from the window's opening arguments, and fills the four date
 * boxes when the entity is already stored. Saving checks the order of the dates, copies them onto
 * the entity, and asks PricingVigenciaService.podeSalvar whether the period may be stored before
 * it updates or inserts. On success it mirrors the change in the list and closes the window.
 * Removal confirms with the user, marks the entity inactive, removes it from the list and deletes
 * it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;
import com.lanbemex.ventaboletos.service.PricingVigenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

/**
 * Prototype scope gives each opened window a fresh controller and its own entity, pricing and list
 * references.
 */
@Controller("editarPricingVigenciaController")
@Scope("prototype") 
public class EditarPricingVigenciaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingVigenciaService pricingVigenciaService;

	private PricingVigencia pricingVigencia;
	private MyListbox pricingVigenciaList;
	
	private static Logger log = Logger.getLogger(EditarPricingVigenciaController.class);
	
	/**
	 * The travel boxes bound the trip dates and the sale boxes bound when tickets may be sold.
	 * None is assigned in this class; they are wired during super.doAfterCompose.
	 */
	private Datebox fecinicioviaje;
	private Datebox fecfinviaje;
	private Datebox fecinicioventa;
	private Datebox fecfinventa;
	/**
	 * The pricing that owns the period, passed to podeSalvar together with the period.
	 */
	private Pricing pricing;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		pricingVigencia = (PricingVigencia) Executions
				.getCurrent().getArg().get("pricingVigencia");
		pricing = (Pricing) Executions
				.getCurrent().getArg().get("pricing");
		pricingVigenciaList = (MyListbox) Executions
				.getCurrent().getArg().get("pricingVigenciaList");
		// Must run before the date boxes are touched below, because this call is what wires them.
		super.doAfterCompose(comp);
		
		// Only a stored period (non-null id) has dates to show; a new one opens with empty boxes.
		if (pricingVigencia.getPricingvigenciaId() != null) {
			fecinicioviaje.setValue(pricingVigencia.getFecinicioviaje());
			fecfinviaje.setValue(pricingVigencia.getFecfinviaje());
			fecinicioventa.setValue(pricingVigencia.getFecinicioventa());
			fecfinventa.setValue(pricingVigencia.getFecfinventa());
		}
		
	}

	/**
	 * Copies the travel end into the sale end, so a sale end after the travel end can only come
	 * from a later edit of the sale end.
	 */
	public void onChange$fecfinviaje ( Event event )  throws Exception {
		fecfinventa.setValue(fecfinviaje.getValue());
	}

	public void onClick$btnAdicionarVigencia(Event ev) throws Exception {
		
		// These results are dropped. Reading each value lets ZK check the box's constraint, and a
		// failing box throws out of the handler before any save.
		fecinicioviaje.getValue();
		fecfinviaje.getValue();
		fecinicioventa.getValue();
		fecfinventa.getValue();
		
		// Date.after is strict, so equal dates pass. All four dates must hold a value here. With
		// travel from day 1 to day 10 and sales from day 0 to day 12, the first two checks pass
		// and the third rejects, because the sale end (12) falls after the travel end (10).
		if (fecinicioviaje.getValue().after(fecfinviaje.getValue())){
			Messagebox.show(
					Labels.getLabel("editarPricingController.MSG.fechaViaje"),
					Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.OK, 
					Messagebox.EXCLAMATION);
		} else if (fecinicioventa.getValue().after(fecfinventa.getValue())){
			Messagebox.show(
					Labels.getLabel("editarPricingController.MSG.fechaVenta"),
					Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.OK, 
					Messagebox.EXCLAMATION);
		} else if (fecfinventa.getValue().after(fecfinviaje.getValue())){
			Messagebox.show(
					Labels.getLabel("editarPricingController.MSG.datas2"),
					Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.OK, 
					Messagebox.EXCLAMATION);
		} else {
		
			try {
				
				// The entity is changed before podeSalvar is asked, so a refused save still leaves
				// the new dates and the ATIVO flag on the object the caller passed in.
				pricingVigencia.setFecinicioviaje(fecinicioviaje.getValue());
				pricingVigencia.setFecfinviaje(fecfinviaje.getValue());
				pricingVigencia.setFecinicioventa(fecinicioventa.getValue());
				pricingVigencia.setFecfinventa(fecfinventa.getValue());
				pricingVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
				pricingVigencia.setFecmodif(Calendar.getInstance().getTime());
				pricingVigencia.setActivo(Pricing.ATIVO);
				
				// Only the travel range is passed to podeSalvar as the period's start and end. The
				// sale dates take no part in that check.
				Date inicio = pricingVigencia.getFecinicioviaje();
				Date fim = pricingVigencia.getFecfinviaje();
				
				Boolean podeSalvar = pricingVigenciaService
						.podeSalvar(pricing, pricingVigencia, inicio, fim);
				
				// The id picks update versus insert, and podeSalvar gates both paths.
				if (pricingVigencia.getPricingvigenciaId() != null) {
					if (podeSalvar) {
						pricingVigenciaService.actualizacion(pricingVigencia);
						pricingVigenciaList.updateItem(pricingVigencia);
						closeWindow();
					} else {
						// A refused edit shows MSG.Registro.Existe, while a refused new period
						// shows editarPricingController.MSG.vigenciaExiste.
						Messagebox.show(
								Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarPricingController.windowCategoria.title"),
								Messagebox.OK, 
								Messagebox.EXCLAMATION);
					}
				} else {
					
					if (podeSalvar) {
						pricingVigenciaService.suscribir(pricingVigencia);
						pricingVigenciaList.addItemNovo(pricingVigencia);
						closeWindow();
					} else { 
						
						Messagebox.show(
								Labels.getLabel("editarPricingController.MSG.vigenciaExiste"),
								Labels.getLabel("editarPricingController.windowCategoria.title"),
								Messagebox.OK, 
								Messagebox.EXCLAMATION);
					}
				}
			} catch (Exception ex) {
				// A failure here is only logged; the user gets no message and the window stays
				// open.
				log.error("Erro ao adicionar pricing vigencia: " + ex);
			}
		}
	}

	public void onClick$btnRemoverVigencia(Event ev) {
		try {
			PricingVigencia pVigencia = (PricingVigencia) pricingVigenciaList
					.getSelected();
			if (pVigencia != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaVigencia"),
						Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.YES
								| Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					// The dialog's own entity, not the selected row, receives the user id,
					// modification time and Pricing.INATIVO.
					pricingVigencia
							.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingVigencia.setFecmodif(Calendar.getInstance().getTime());
					pricingVigencia.setActivo(Pricing.INATIVO);
					
					// The list drops the row before borrar runs. If borrar throws, the catch below
					// only logs it and the window stays open.
					pricingVigenciaList.removeItem(pricingVigencia);
					pricingVigenciaService.borrar(pricingVigencia);
					closeWindow();

				}
			} else {
				// Shown when no row is selected in the caller's list.
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public Datebox getFecfinventa() {
		return fecfinventa;
	}

	public void setFecfinventa(Datebox fecfinventa) {
		this.fecfinventa = fecfinventa;
	}

	public Datebox getFecfinviaje() {
		return fecfinviaje;
	}

	public void setFecfinviaje(Datebox fecfinviaje) {
		this.fecfinviaje = fecfinviaje;
	}

	public Datebox getFecinicioventa() {
		return fecinicioventa;
	}

	public void setFecinicioventa(Datebox fecinicioventa) {
		this.fecinicioventa = fecinicioventa;
	}

	public Datebox getFecinicioviaje() {
		return fecinicioviaje;
	}

	public void setFecinicioviaje(Datebox fecinicioviaje) {
		this.fecinicioviaje = fecinicioviaje;
	}

	public PricingVigencia getPricingVigencia() {
		return pricingVigencia;
	}

	public void setPricingVigencia(
			PricingVigencia PricingVigencia) {
		this.pricingVigencia = PricingVigencia;
	}

	public MyListbox getPricingVigenciaList() {
		return pricingVigenciaList;
	}

	public void setPricingVigenciaList(
			MyListbox PricingVigenciaList) {
		this.pricingVigenciaList = PricingVigenciaList;
	}

	public PricingVigenciaService getPricingVigenciaService() {
		return pricingVigenciaService;
	}

	public void setPricingVigenciaService(
			PricingVigenciaService PricingVigenciaService) {
		this.pricingVigenciaService = PricingVigenciaService;
	}
}
