/*
 * Copies an existing agreement under a new name and key. doAfterCompose takes the source agreement
 * from the execution argument convenio. The save handler checks both textboxes and asks
 * ConvenioService.clonarConvenio to copy by the source id. On success it closes the window;
 * otherwise it shows an error message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.service.ConvenioService;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

/**
 * Controller para a tela de cópia de convênio
 * 
 * @see org.zkoss.zk.ui.util.GenericForwardComposer
 * 
 */
@Controller("copiarConvenioController")
@Scope("prototype") /**Scope prototype, desta forma uma nova instancia será criada para cada tela aberta. **/
public class CopiarConvenioController extends MyGenericForwardComposer {
	private static final String CONTROLLER_WINDOW_TITLE = "copiarConvenioController.window.title";

	private static final long serialVersionUID = 1L;
	
	// ==============================//
	// --------- Servicios --------//
	// ==============================//
	@Autowired
	private ConvenioService convenioService;

	// =============================================//
	// --------- Region Mapeo de Elementos --------//
	// =============================================//

	private Textbox nomeConvenio;
	private Textbox cveConvenio;
	/**
	 * Source agreement handed in by the opening screen; only its id is used, as the source of the
	 * copy.
	 */
	private Convenio convenio;

	// =============================================//
	// ---------- Inicializacion --------//
	// =============================================//

	/**
	 * Metodo que se llama cuando el componente (window) esta creado
	 * 
	 * @param comp
	 *            componente (window)
	 * @throws Exception
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// recupera Objeto selecionado
		convenio = (Convenio) Executions.getCurrent().getArg().get("convenio");

		// The argument map belongs to the execution that opened this window, so it is read during
		// creation and kept in the field for the save handler.
		super.doAfterCompose(comp);

	}

	// =============================================//
	// ---------- Controle Fluxo passagem ----------//
	// =============================================//

	public void onClick$btnSalvarCopia(Event ev) throws InterruptedException {

		// isBlank rejects null, empty and whitespace-only text, so both name and key need visible
		// characters before the service is called.
		if (StringUtils.isBlank(nomeConvenio.getText()) || StringUtils.isBlank(cveConvenio.getText())) {
			MensagensUtils.showMessageExclamation("copiarConvenioController.MSG.sem.nome", CONTROLLER_WINDOW_TITLE);
			return;
		}

		Boolean clonou = convenioService.clonarConvenio(convenio.getConvenioId(), nomeConvenio.getText(),
				cveConvenio.getText());

		// On success the window closes first and the confirmation is shown afterwards.
		if (clonou) {
			closeWindow();
			MensagensUtils.showMessageInformation("copiarConvenioController.MSG.suscribirOK",
					CONTROLLER_WINDOW_TITLE);
		} else {
			MensagensUtils.showMessageInformation("copiarConvenioController.MSG.ERRO", CONTROLLER_WINDOW_TITLE);
		}

	}

	/**
	 * Closing the window through its close control goes through the same closeWindow call as a
	 * successful save.
	 */
	public void onClose$winCopiarPricing(Event ev) {
		closeWindow();
	}

}
