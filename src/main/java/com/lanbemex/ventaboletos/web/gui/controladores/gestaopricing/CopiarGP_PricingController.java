/*
 * Runs the dialog that copies one pricing under a new name. The pricing to copy is taken from the
 * window's opening arguments while the window is composed. On save, the name must be non-blank and
 * must not be returned by the service's name search. Only then is GP_PricingService.clonarPricing
 * called. A true result closes the window and reports success, while a false one leaves the dialog
 * open with an error message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.service.GP_PricingService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

/**
 * Copy window of a GP pricing (button Copiar of editarGP_Pricing.zul): asks the new name, refuses an
 * empty or already used one and clones the pricing through GP_PricingService.
 */
@Controller("copiarGP_PricingController")
@Scope("prototype")
public class CopiarGP_PricingController extends MyGenericForwardComposer{
	/**
	 * Label key used as the title of every message box this dialog shows.
	 */
	private static final String CONTROLLER_WINDOW_TITLE = "copiarPricingController.window.title";
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private GP_PricingService pricingService;

	private Textbox nombrePricing;
	private GP_Pricing pricing;
	private MyListbox pricingList;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The pricing comes from the arguments of the window opening and is stored before the
		// parent composes the window, so the save handler can use its id later.
		pricing = (GP_Pricing) Executions.getCurrent().getArg().get("pricing");
		super.doAfterCompose(comp);
	}

	public void onClick$btnSalvarCopia(Event ev) throws InterruptedException {
		// isBlank stops null, empty and whitespace-only names alike, so a name such as "   " is
		// rejected here.
		if (StringUtils.isBlank(nombrePricing.getText())) {
			MensagensUtils.showMessageExclamation("copiarPricingController.MSG.sem.nome", CONTROLLER_WINDOW_TITLE);
			return;
		}

		// Any record returned by the name search counts as a clash, and how exactly names are
		// compared is left to the service.
		if (existePricingComMesmoNome()) {
			MensagensUtils.showMessageExclamation("copiarPricingController.MSG.Registro.Existe", CONTROLLER_WINDOW_TITLE);
			return;
		}

		// The third argument is true only when the application property tied to
		// CustomEnum.USA_PADRAO_PRICING_TIPO_PASSAGEM_PET is enabled. The typed name is passed
		// exactly as entered, without trimming.
		Boolean clonou = pricingService.clonarPricing(pricing.getPricingId(), nombrePricing.getText(),
				ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.USA_PADRAO_PRICING_TIPO_PASSAGEM_PET.getDescricao()));

		// On success the window closes before the message appears; on failure it stays open so
		// another name can be tried.
		if (clonou) {
			closeWindow();
			MensagensUtils.showMessageInformation("copiarPricingController.MSG.suscribirOK", CONTROLLER_WINDOW_TITLE);
		} else {
			MensagensUtils.showMessageInformation("copiarPricingController.MSG.ERRO", CONTROLLER_WINDOW_TITLE);
		}
	}

	/**
	 * Protected, so a subclass can replace the duplicate test. Any non-empty result means the name
	 * is taken.
	 */
	protected boolean existePricingComMesmoNome() {
		return pricingService.buscarPorNombre(nombrePricing.getText()).size() > 0;
	}

	/**
	 * Closing from the title bar ends in the same closeWindow call used after a successful copy.
	 */
	public void onClose$winCopiarGP_Pricing(Event ev) {
		closeWindow();
	}

	public MyListbox getPricingList() {
		return pricingList;
	}

	public void setPricingList(MyListbox pricingList) {
		this.pricingList = pricingList;
	}

}
