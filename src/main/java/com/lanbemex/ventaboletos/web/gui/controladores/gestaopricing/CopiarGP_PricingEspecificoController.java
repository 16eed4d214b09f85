/*
 * Runs the dialog that copies one specific pricing under a new name. Both the pricing and the
 * category list to clone with it come from the window's opening arguments. On save, an empty name
 * or a name already returned by the service's name search stops with an exclamation message.
 * Otherwise GP_PricingEspecificoService.clonarPricing receives the id, the typed name and those
 * categories. A non-null clone closes the window and reports success, while null keeps it open
 * with an error. Messages go straight to Messagebox with label keys shared with the plain pricing
 * copy dialog.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

/**
 * Copy window of a GP specific pricing (button Copiar of editarGP_PricingEspecifico.zul): asks the
 * new name, refuses an empty or already used one and clones it with its categories.
 */
@Controller("copiarGP_PricingEspecificoController")
@Scope("prototype")
public class CopiarGP_PricingEspecificoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private GP_PricingEspecificoService pricingEspecificoService;

	private Textbox nombrePricing;
	private GP_PricingEspecifico pricingEspecifico;
	/**
	 * Categories handed over by the window that opened this one. They are passed unchanged to the
	 * clone call, so the copy gets exactly this list.
	 */
	private List<GP_PricingEspecificoCategoria> pricingCategoriaList;
	private MyListbox pricingList;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both arguments are read before the parent composes the window, so they are in place
		// before any button can fire.
		pricingEspecifico = (GP_PricingEspecifico) Executions.getCurrent().getArg().get("pricingEspecifico");
		pricingCategoriaList = (List<GP_PricingEspecificoCategoria>) Executions.getCurrent().getArg()
				.get("pricingCategoriaList");
		super.doAfterCompose(comp);
	}

	public void onClick$btnSalvarCopia(Event ev) throws InterruptedException {
		GP_PricingEspecifico clone;
		
		// Only an empty text is refused here; unlike a blank check, a name made of spaces such as
		// "  " goes on to the duplicate search.
		if ( ! nombrePricing.getText().equals("") && nombrePricing.getText() != null) {
			List<GP_PricingEspecifico>lsPricing = pricingEspecificoService.buscarPorNome(nombrePricing.getValue());
			// A null or empty result from the name search both mean the name is free.
			if (lsPricing!=null && !lsPricing.isEmpty()) {
				Messagebox.show(Labels.getLabel("copiarPricingController.MSG.Registro.Existe"),
						Labels.getLabel("copiarPricingController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			} else {
				// The clone call takes the original's id, the typed text and the category list
				// received at opening.
				clone = pricingEspecificoService.clonarPricing(pricingEspecifico.getPricingespecificoId(),
						nombrePricing.getText(), pricingCategoriaList);
				// A non-null returned entity is the sign of success. The window is closed before
				// the confirmation is shown.
				if (clone != null) {
					closeWindow();
					Messagebox.show(Labels.getLabel("copiarPricingController.MSG.suscribirOK"),
							Labels.getLabel("copiarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				} else {
					// The failure message uses the information icon and leaves the dialog open for
					// another attempt.
					Messagebox.show(Labels.getLabel("copiarPricingController.MSG.ERRO"),
							Labels.getLabel("copiarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
			}
		} else {
			// The empty-name branch uses the same label key as the plain pricing copy dialog.
			Messagebox.show(Labels.getLabel("copiarPricingController.MSG.sem.nome"),
					Labels.getLabel("copiarPricingController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClose$winCopiarGP_PricingEspecifico(Event ev) {
		closeWindow();
	}

	public MyListbox getPricingList() {
		return pricingList;
	}

	public void setPricingList(MyListbox pricingList) {
		this.pricingList = pricingList;
	}

}
