/*
 * Drives a ZK dialog that saves or removes one seat pricing entry of a pricing, and keeps the
 * caller's list box in step. doAfterCompose takes the entry and the list box from the arguments
 * the window was opened with, and loads a constant that decides whether seat numbers may contain
 * letters. Both click handlers then work on that same entry. Adding checks for letters, looks up
 * entries for the same pricing and seat number, and inserts or updates only when none of them is
 * another entry. Removal asks for confirmation, marks the entry inactive, drops it from the list
 * and deletes it through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.PricingAsientoService;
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
import org.zkoss.zul.Textbox;

@Controller("editarPricingAsientoController")
@Scope("prototype")
public class EditarPricingAsientoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingAsientoService pricingAsientoService;
	@Autowired
	ConstanteService constanteService;
	private PricingAsiento pricingAsiento;
	private MyListbox pricingAsientoList;
	private MyTextboxDecimal porcentaje;
	private Textbox numeasiento;
	private ConstraintPorcentagem ct;
	private static Logger log = Logger.getLogger(EditarPricingAsientoController.class);
	/**
	 * Starts as false, and doAfterCompose overwrites it from the NUM_ASIENTO_CON_LETRA constant.
	 */
	private Boolean numAsientoComLetra = false;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Built before super.doAfterCompose runs, so it already exists while the components are
		// being composed.
		ct = new ConstraintPorcentagem();
		
		// Whoever opens this window must pass both arguments. The entry is the caller's own
		// object, so edits made here are seen through the caller's reference too.
		pricingAsiento = (PricingAsiento) Executions.getCurrent().getArg().get("pricingAsiento");
		pricingAsientoList = (MyListbox) Executions.getCurrent().getArg().get("pricingAsientoList");
	
		Constante constNumAsientoComLetra = constanteService.buscarPorNomeConstante("NUM_ASIENTO_CON_LETRA");
		// Only the exact text "true" allows letters; "TRUE", "1" or any other value keeps letters
		// disallowed.
		numAsientoComLetra = constNumAsientoComLetra.getValorconstante().equals("true") ? true : false;
		
		super.doAfterCompose(comp);

	}

	public void onClick$btnAdicionarAsiento(Event ev) throws Exception {
		
		// Reading the values makes each input box run its constraint, so invalid input throws
		// here, before any lookup or save.
		numeasiento.getValue();
		porcentaje.getValue();
		
		if (!numAsientoComLetra){
			// Matches any text with at least one ASCII letter: "12A" or "A" is rejected and the
			// handler returns without saving, while "12" passes.
			if(numeasiento.getText().matches(".*[a-zA-Z]+.*")){
				Messagebox.show(
						Labels.getLabel("editarDiagramaAutobusController.msg.asientoConLetra"),
						Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				
				numeasiento.focus();
				return;
			}
		}
		
		// Every stored entry of this pricing with the typed seat number; the entry being edited
		// may be among them.
		List<PricingAsiento> lsAsientos = pricingAsientoService.obtenerPricingAsiento(pricingAsiento.getPricing(), numeasiento.getValue());
		
		try {	
			// exite ends false when the list is empty or when any match has the edited entry's id.
			// For example, editing id 5 on seat 10 with matches [5, 7] saves, while a new entry
			// (null id) with matches [7] shows the duplicate message.
			Boolean exite = true;
			
			if(lsAsientos.isEmpty()){
				exite = false;
			}else{
				for (PricingAsiento a : lsAsientos) {
					if(a.getPricingasientoId().equals(pricingAsiento.getPricingasientoId())){
						exite = false;
					}
				}
			}

			if (!exite) {		
				// A null id means the entry was never stored, so it is inserted and appended with
				// addItemNovo; otherwise it is updated and its row refreshed.
				if (pricingAsiento.getPricingasientoId() != null) {
					pricingAsientoService.actualizacion(pricingAsiento);
					pricingAsientoList.updateItem(pricingAsiento);
				} else {
					pricingAsientoService.suscribir(pricingAsiento);
					pricingAsientoList.addItemNovo(pricingAsiento);
				}
				
				// Reached only after the service call succeeded; on an exception the catch below
				// runs instead.
				closeWindow();
			} else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels
						.getLabel("editarPricingController.windowCategoria.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			// Failures are logged and shown to the user; the window stays open.
			log.error(ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowAsiento.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public void onClick$btnRemoverAsiento(Event ev) {
		try {
			// The selection is only checked for non-null; the fields set below and the removal
			// apply to pricingAsiento, the entry given to the window.
			PricingAsiento pAsiento = (PricingAsiento) this.pricingAsientoList.getSelected();
			if (pAsiento != null) {
				int resp = Messagebox
						.show(Labels
								.getLabel("editarPricingController.MSG.borrarPerguntaAsiento"),
								Labels.getLabel("editarPricingController.windowAsiento.title"),
								Messagebox.YES | Messagebox.NO,
								"z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					// User, modification time and inactive flag are stamped on the entry before it
					// leaves the list and is handed to borrar.
					this.pricingAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado()
							.getUsuarioId());
					this.pricingAsiento.setFecmodif(Calendar.getInstance().getTime());
					this.pricingAsiento.setActivo(Pricing.INATIVO);
					this.pricingAsientoList.removeItem(this.pricingAsiento);
					this.pricingAsientoService.borrar(pricingAsiento);
					closeWindow();
				}
			} else {
				Messagebox
						.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
								Labels.getLabel("editarPricingController.windowAsiento.title"),
								Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}
		} catch (Exception ex) {
			// Here errors are only logged, with no message to the user, and closeWindow is
			// skipped.
			log.error(ex);
		}
	}

	
	public PricingAsiento getPricingAsiento() {
		return pricingAsiento;
	}

	public void setPricingAsiento(PricingAsiento pricingAsiento) {
		this.pricingAsiento = pricingAsiento;
	}

	public MyListbox getPricingAsientoList() {
		return pricingAsientoList;
	}

	public void setPricingAsientoList(MyListbox pricingAsientoList) {
		this.pricingAsientoList = pricingAsientoList;
	}

	public PricingAsientoService getPricingAsientoService() {
		return pricingAsientoService;
	}

	public void setPricingAsientoService(PricingAsientoService pricingAsientoService) {
		this.pricingAsientoService = pricingAsientoService;
	}

	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}

}
