/*
 * Edits one occupancy-band row (a tariff or a discount over an occupancy range) of a specific
 * pricing record inside a popup window. doAfterCompose takes the parent record, the row, the
 * caller's listbox and an edit flag from the window's creation arguments, then fills the four
 * decimal boxes. The add button checks that exactly one of tariff or discount is filled, copies
 * the boxes into the row, merges the row into the parent's in-memory occupancy list, refreshes the
 * caller's listbox and closes. No save method is called here; the row only reaches the parent's
 * list and the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoService;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("editarGP_PricingEspecificoOcupacionController")
@Scope("prototype")
public class EditarGP_PricingEspecificoOcupacionController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarGP_PricingEspecificoOcupacionController.class);
	/**
	 * Parent record whose occupancy list receives the edited row; it may be replaced by a fresh
	 * copy loaded from the service.
	 */
	private GP_PricingEspecifico pricingEspecifico;
	private GP_PricingEspecificoOcupacion pricingEspecificoOcupacion;
	private MyListbox pricingListEspOcupacion;
	private MyTextboxDecimal tarifa;
	private MyTextboxDecimal desconto;
	private MyTextboxDecimal ocupacioninicial;
	private MyTextboxDecimal ocupacionfinal;
	/**
	 * Set by the caller: true makes the add button update the existing listbox item, false appends
	 * a new one.
	 */
	private Boolean isEdicao;
	/**
	 * Injected by Spring and used only to reload the parent by id before merging.
	 */
	@Autowired
	private GP_PricingEspecificoService pricingEspecificoService;	


	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		pricingEspecifico = (GP_PricingEspecifico) Executions.getCurrent().getArg().get("pricingEspecifico");
		// The caller must pass a non-null row, because it is dereferenced right after the composer
		// setup.
		pricingEspecificoOcupacion = (GP_PricingEspecificoOcupacion) Executions.getCurrent().getArg().get("pricingEspecificoOcupacion");
		pricingListEspOcupacion = (MyListbox) Executions.getCurrent().getArg().get("pricingListEspOcupacion");
		isEdicao = (Boolean)Executions.getCurrent().getArg().get("isEdicao");
		// The text boxes are used only after this call, which is where the composer base binds
		// them to the window's components.
		super.doAfterCompose(comp);
		
		// Values are shown with two decimals in Brazilian format, so 12.5 appears as "12,50".
		Locale locale = new Locale("pt", "BR");
		// Boxes are filled only when the row already has a tariff or a discount, so a new blank
		// row leaves all four empty even if occupancy bounds were set.
		if(pricingEspecificoOcupacion.getTarifa() != null || pricingEspecificoOcupacion.getDescuento() != null){
			tarifa.setValue(pricingEspecificoOcupacion.getTarifa() == null ? "" : BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion.getTarifa(), locale));
			ocupacioninicial.setValue(pricingEspecificoOcupacion.getOcupacioninicial() == null ? "" : BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion.getOcupacioninicial(), locale));
			ocupacionfinal.setValue(pricingEspecificoOcupacion.getOcupacionfinal() == null ? "" : BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion.getOcupacionfinal(), locale));
			desconto.setValue(pricingEspecificoOcupacion.getDescuento() == null ? "" : BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion.getDescuento(), locale));	
		}	
	}

	/**
	 * Validates the tariff/discount pair, then builds or updates the row and hands it to the
	 * parent list and the listbox.
	 */
	public void onClick$btnAdicionarPricingEspOcup(Event ev) throws Exception {
		
		String tarifa = this.tarifa.getValue().toString();
		this.ocupacioninicial.getValue();
		this.ocupacionfinal.getValue();
		String descto = this.desconto.getValue().toString();
		// Both empty or both filled shows an error and keeps the window open; only one filled goes
		// on to save.
		if(descto.equals("") && tarifa.equals("")){
			Messagebox.show("Não é possivel salvar pricing.\n O campo desconto ou Tarifa deve ser preenchido!",
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}else if(!descto.equals("") && !tarifa.equals("")){
			Messagebox.show("Não é possivel salvar pricing.\n Os campos Desconto e Tarifa Não devem ser preenchido ao mesmo tempo!",
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}else{

			try {			
				// A row without an id is swapped for a fresh instance, so the object the caller
				// passed is not changed for new rows; a row with an id is updated in place.
				if(this.pricingEspecificoOcupacion.getPricingEspecificoOcupacionId() == null) {
					this.pricingEspecificoOcupacion = new GP_PricingEspecificoOcupacion();
				}			
				this.pricingEspecificoOcupacion.setTarifa(this.tarifa.getValueDecimal());				
				this.pricingEspecificoOcupacion.setOcupacioninicial(this.ocupacioninicial.getValueDecimal());
				this.pricingEspecificoOcupacion.setOcupacionfinal(this.ocupacionfinal.getValueDecimal());
				this.pricingEspecificoOcupacion.setPricingEspecifico(this.pricingEspecifico);
				this.pricingEspecificoOcupacion.setDescuento(this.desconto.getValueDecimal());				
				// Every save stamps the logged-in user, the current time and marks the row active.
				this.pricingEspecificoOcupacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				this.pricingEspecificoOcupacion.setFecmodif(Calendar.getInstance().getTime());
				this.pricingEspecificoOcupacion.setActivo(true);	
	
				// A parent with an id is reloaded from the service; without one the passed object
				// is used as is.
				if( this.pricingEspecifico != null && this.pricingEspecifico.getPricingespecificoId() != null ) {
					this.pricingEspecifico = this.pricingEspecificoService.obtenerID(this.pricingEspecifico.getPricingespecificoId().longValue());
				}
	
				// Forces any lazy proxy to load, so the getters below work on real data.
				Hibernate.initialize(this.pricingEspecifico);
				Hibernate.initialize(this.pricingEspecificoOcupacion);
				
				List<GP_PricingEspecificoOcupacion> peoList = null;
				// A null or empty list is replaced by a new one, which is why the list is set back
				// on the parent afterwards.
				if(this.pricingEspecifico.getPricingEspecificoOcupacionsList() != null && ! this.pricingEspecifico.getPricingEspecificoOcupacionsList().isEmpty()) {
					peoList = this.pricingEspecifico.getPricingEspecificoOcupacionsList();
				} else {
					peoList = new ArrayList<GP_PricingEspecificoOcupacion>();
				}
				// contains and indexOf rely on the row's equals: a row with an id already in the
				// list is replaced at its position; otherwise it is appended once, e.g. a new row
				// with a null id is added at the end.
				if(this.pricingEspecificoOcupacion.getPricingEspecificoOcupacionId()!=null && peoList.contains(this.pricingEspecificoOcupacion)) {
					int index = peoList.indexOf(this.pricingEspecificoOcupacion);
					if(index >= 0 ){
						peoList.set(index, this.pricingEspecificoOcupacion);
					}
				} else if (!peoList.contains(this.pricingEspecificoOcupacion)) {
					peoList.add(this.pricingEspecificoOcupacion);
				}
				this.pricingEspecifico.setPricingEspecificoOcupacionsList(peoList);
				
				// The flag is unboxed here, so the caller must always pass it.
				if (this.isEdicao) {
					this.pricingListEspOcupacion.updateItem(this.pricingEspecificoOcupacion);
				} else {
					this.pricingListEspOcupacion.addItemNovo(this.pricingEspecificoOcupacion);
				}
	
				// The window closes only after every step above succeeded.
				this.closeWindow();
				
			} catch (Exception ex) {
				// Failures are only logged; no message is shown and the window stays open.
				log.error("Erro ao adicionar pricing Pricing Especifico Ocupacion: ", ex);
			}
		}
	}
	
	/**
	 * Accessors for the wired decimal boxes.
	 */
	public MyTextboxDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(MyTextboxDecimal tarifa) {
		this.tarifa = tarifa;
	}	

	public MyTextboxDecimal getOcupacioninicial() {
		return ocupacioninicial;
	}

	public void setOcupacioninicial(MyTextboxDecimal ocupacioninicial) {
		this.ocupacioninicial = ocupacioninicial;
	}

	public MyTextboxDecimal getOcupacionfinal() {
		return ocupacionfinal;
	}

	public void setOcupacionfinal(MyTextboxDecimal ocupacionfinal) {
		this.ocupacionfinal = ocupacionfinal;
	}
	
}
