/*
 * Runs a confirmation dialog opened from the contingency editor. It reads the editor controller
 * and its button listener from the execution arguments under "controller" and "eventoPai", so
 * whoever opens the dialog must supply both. The checkbox text is built from the company name and
 * state code currently selected in the editor. The accept button follows the checkbox, and its
 * click is handed to the editor's listener.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad.contingencia;

import com.lanbemex.ventaboletos.enums.TypeEventListener;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;

@Controller("agreementContigenciaController")
@Scope("prototype")
public class AgreementContigenciaController extends MyGenericForwardComposer {
	
	public static final String TITULO_CONTIGENCIA_CONTROLLER = "editarContigencia.window.title";
	private static final long serialVersionUID = 1L;
	
	private Checkbox chkAgree;
	private Button btnAceitar;
	private EditarContigenciaController contigenciaController;
	private EventListenerOnClickContingenciaBotaoContingencia eventoPai;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		contigenciaController = (EditarContigenciaController) Executions.getCurrent().getArg().get("controller");
		eventoPai = (EventListenerOnClickContingenciaBotaoContingencia) Executions.getCurrent().getArg().get("eventoPai");
		
		// The checkbox and button fields are used only after this call has wired the page
		// components into them.
		super.doAfterCompose(comp);
		
		// Both editor combos must have a selection when the dialog opens, because
		// getEmpresaSelecionada and getEstadoSelecionado read the selected item directly.
		chkAgree.setLabel(String.format("Deseja realmente ativar a conting\ufffdncia para a empresa %s na UF %s?", 
				contigenciaController.getEmpresaSelecionada().getNombempresa(), 
				contigenciaController.getEstadoSelecionado().getCveestado()));
		
		chkAgree.addEventListener(TypeEventListener.ON_CHECK.getEvent(), new EventListenerChkAgree());
		
		btnAceitar.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerBtnAceite());
	}
	
	private final class EventListenerBtnAceite implements EventListener {

		@Override
		public void onEvent(Event event) throws Exception {
			// The work of the confirmation is delegated to gravaLogHistoricoContingencia on the
			// listener passed in by the opener.
			eventoPai.gravaLogHistoricoContingencia();
		}

	}

	private final class EventListenerChkAgree implements EventListener {

		@Override
		public void onEvent(Event event) throws Exception {
			// The button is enabled exactly while the box is checked: checking it gives
			// setDisabled(false), unchecking gives setDisabled(true).
			btnAceitar.setDisabled(!chkAgree.isChecked());
		}
	}

}
