/*
 * Click handler for the contingency-status button on the contingency edit screen. The composer it
 * receives must be an EditarContigenciaController. After checking that a reason was entered, it
 * opens an agreement modal when the new status is CONTINGENCIA, passing the controller and this
 * listener in. For any other status it saves a history entry right away and refreshes the
 * controller's history list. Services are fetched from the Spring context by bean name on each
 * use.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad.contingencia;

import com.lanbemex.ventaboletos.entidad.EmpresaEmail;
import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;
import com.lanbemex.ventaboletos.enums.EStatusContingencia;
import com.lanbemex.ventaboletos.service.ContingenciaService;
import com.lanbemex.ventaboletos.service.EmpresaEmailService;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.HashMap;

import javax.mail.AuthenticationFailedException;
import javax.mail.SendFailedException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.spring.SpringUtil;

public class EventListenerOnClickContingenciaBotaoContingencia implements EventListener {
	private static Logger log = Logger.getLogger(EventListenerOnClickContingenciaBotaoContingencia.class);
	/**
	 * Kept as the base type and cast on each access by getController; any other composer type
	 * causes a ClassCastException.
	 */
	private MyGenericForwardComposer controller;

	public EventListenerOnClickContingenciaBotaoContingencia(MyGenericForwardComposer controller) {
		this.controller = controller;
	}
	
	public void onEvent(Event event) throws Exception {
		if (!isContigenciaValida()) {
			return;
		}
		// The new status is read as an integer from the controller and mapped to the enum. Only
		// CONTINGENCIA goes through the modal; the modal gets this listener under "eventoPai".
		if(EStatusContingencia.CONTINGENCIA.equals(getStatusContingencia())){
			log.info("SETAR CONTIGENCIA");
			HashMap<String, Object> args = new HashMap<String, Object>();
			args.put("controller", getController());
			args.put("eventoPai", this);
			getController().openWindow("/gui/seguridad/agreementContingencia.zul", Labels.getLabel("editarContigencia.window.title"), args, MyGenericForwardComposer.MODAL);
		}else{
			log.info("RETIRAR CONTIGENCIA");
			gravaLogHistoricoContingencia();
		}
	}
	
	/**
	 * A mail failure, of either the send or the authentication kind, is reported as the status
	 * having changed without an e-mail, and the history is still refreshed. Any other exception is
	 * logged and shown as an error, with no refresh. The specific catches must stay ahead of the
	 * Exception catch to be reached.
	 */
	protected void gravaLogHistoricoContingencia() {
		try {
			LogHistoricoContingencia logHistoricoContigencia = configuraLogHistoricoContigencia();
			getContingenciaService().salvarHistoricoContingencia(logHistoricoContigencia);
			
			MensagensUtils.showMessageInformation("Status alterado com sucesso.", "editarContigencia.window.title");
			
			getController().buscarHistoricoContigencia();
			
		} catch (SendFailedException e) {
			MensagensUtils.showMessageExclamation("Foi alterada para contingência porém não será enviado email. Motivo: " + e.getMessage(), "editarContigencia.window.title");
			getController().buscarHistoricoContigencia();
		} catch (AuthenticationFailedException e) {
			MensagensUtils.showMessageExclamation("Foi alterada para contingência porém não será enviado email. Motivo: " + e.getMessage(), "editarContigencia.window.title");
			getController().buscarHistoricoContigencia();
		} catch (Exception e) {
			log.error("Não foi possível alterar a contingencia: ", e);
			MensagensUtils.showMessageError("Não foi possível alterar a contingencia: " + e.getMessage(), "editarContigencia.window.title");
		}
	}
	
	/**
	 * Builds the entry from the controller's current screen state. The environment is the selected
	 * radio value parsed as an Integer, so a non-numeric value throws. The reason is stored
	 * trimmed.
	 */
	private LogHistoricoContingencia configuraLogHistoricoContigencia() {
		LogHistoricoContingencia logHistoricoContingencia = new LogHistoricoContingencia();
		logHistoricoContingencia.setStatus(getController().getNovoStatus());
		logHistoricoContingencia.setEmpresa(getController().getEmpresaSelecionada());
		logHistoricoContingencia.setEstado(getController().getEstadoSelecionado());
		logHistoricoContingencia.setAmbiente(Integer.valueOf(getController().getRdbGroup().getSelectedItem().getValue()));
		logHistoricoContingencia.setMotivo(getController().getTxtMotivo().getValue().trim());
		
		return logHistoricoContingencia;
	}
	
	/**
	 * A blank reason stops the action. A missing e-mail recipient only shows a warning: the method
	 * still returns true, so the change goes ahead without the confirmation e-mail.
	 */
	private boolean isContigenciaValida() {
		if (StringUtils.isBlank(getController().getTxtMotivo().getValue())) {
			MensagensUtils.showMessageExclamation("É necessário inserir o motivo da operação para continuar.", "editarContigencia.window.title");
			return false;
		}
		if (destinatarioNuloQuandoEmContingencia()) {
			MensagensUtils.showMessageExclamation("Não será possível enviar o e-mail de confirmação de contingência pois as configurações do menu de Catálogo>Empresa>Configuração de Envio de e-mail estão inválidas. Favor definir o responsável pelo envio e recebimento do e-mail no menu Catálogo>Empresa>Configuração de Envio de e-mail no ADM, preenchendo todas as informações.", "editarContigencia.window.title");
			return true;
		}
		return true;
	}

	private boolean destinatarioNuloQuandoEmContingencia() {
		EmpresaEmail empresaMail = getEmpresaEmailService().buscarPorEmpresa(getController().getEmpresaSelecionada());
		// True only if the new status string equals the CONTINGENCIA id as text, and the company
		// has no e-mail configuration or one with a blank recipient.
		return (empresaMail == null ||  StringUtils.isBlank(empresaMail.getDestinatario())) && getController().getNovoStatus().equals(EStatusContingencia.CONTINGENCIA.getId().toString());
	}

	private EStatusContingencia getStatusContingencia() {
		return EStatusContingencia.getStatusContingencia(Integer.valueOf(getController().getNovoStatus()));
	}

	private EmpresaEmailService getEmpresaEmailService() {
		return (EmpresaEmailService) SpringUtil.getBean("empresaEmailService");
	}

	private ContingenciaService getContingenciaService() {
		return (ContingenciaService) SpringUtil.getBean("contingenciaService");
	}

	public EditarContigenciaController getController() {
		return (EditarContigenciaController) controller;
	}
}
