/*
 * Confirmation dialog opened from the contingency screen. It takes the parent screen's controller
 * and click listener from the execution arguments. It labels a checkbox with the selected company
 * name and state code, and keeps the accept button enabled only while that box is checked.
 * Accepting hands persistence back to the parent listener through gravaLogHistoricoContingencia.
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

@Controller(value = "agreementContigenciaController")
@Scope(value = "prototype")
public class AgreementContigenciaController extends MyGenericForwardComposer {

    public static final String TITULO_CONTIGENCIA_CONTROLLER = "editarContigencia.window.title";

    private static final long serialVersionUID = 1L;

    private Checkbox chkAgree;

    private Button btnAceitar;

    private EditarContigenciaController contigenciaController;

    private EventListenerOnClickContingenciaBotaoContingencia eventoPai;

    /**
     * Método de inicialização
     */
    @Override
    public void doAfterCompose(Component comp) throws Exception {
	// The opener must pass "controller" and "eventoPai" as arguments. If either is missing, the
	// field is null and later use fails.
	this.contigenciaController = (EditarContigenciaController) Executions.getCurrent().getArg().get("controller");
	this.eventoPai = (EventListenerOnClickContingenciaBotaoContingencia) Executions.getCurrent().getArg()
		.get("eventoPai");
	super.doAfterCompose(comp);

	// This needs both a company and a state selected on the parent screen, because the getters
	// read the selected combo items.
	this.chkAgree.setLabel(String.format("Deseja realmente ativar a contingência para a empresa %s na UF %s?",
		this.contigenciaController.getEmpresaSelecionada().getNombempresa(),
		this.contigenciaController.getEstadoSelecionado().getCveestado()));

	this.chkAgree.addEventListener(TypeEventListener.ON_CHECK.getEvent(), new EventListenerChkAgree());

	this.btnAceitar.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerBtnAceite());

    }

    /**
     * Evento para habilitar o botão
     *
     */
    private final class EventListenerChkAgree implements EventListener {
	@Override
	public void onEvent(Event event) throws Exception {
	    // Checked means enabled; unchecking disables the button again.
	    btnAceitar.setDisabled(!chkAgree.isChecked());
	}
    }

    /**
     * Aceita e salva a contingência
     *
     */
    private final class EventListenerBtnAceite implements EventListener {
	@Override
	public void onEvent(Event event) throws Exception {
	    // Saving is done by the parent's listener, which holds the parent controller's state.
	    eventoPai.gravaLogHistoricoContingencia();
	}
    }
}
