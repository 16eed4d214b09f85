/*
 * Backs the edit window for a ConfComprovantePassagem record, which links a company to an
 * integration type and a receipt copy together with URL, API key, sender and template settings.
 * The caller supplies the record and the opening search controller as creation arguments, and the
 * two enum combos are fed from every constant of their enums. Save copies the form into the record
 * and stores both enums as their toString text. It rejects a second record with the same company,
 * type and copy, persists through the service, refreshes the search list and closes. Delete keeps
 * the row but saves it as inactive.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.enums.EnumTipoIntegracao;
import com.lanbemex.ventaboletos.enums.EnumViaComprovantePassagem;
import com.lanbemex.ventaboletos.service.ConfComprovantePassagemService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@SuppressWarnings("unchecked")
@Controller("editarIntegracaoCompPassagemController")
@Scope("prototype")
public class EditarIntegracaoCompPassagemController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarIntegracaoCompPassagemController.class);

	@Autowired
	private ConfComprovantePassagemService confCompPassService;
	
	/**
	 * All EnumTipoIntegracao constants in declaration order, offered through the lsTipoIntegracao
	 * bean property.
	 */
	private List<EnumTipoIntegracao> lsTipoIntegracao;
	private Combobox cmbTipoIntegracao;
	
	/**
	 * All EnumViaComprovantePassagem constants in declaration order, offered through the
	 * lsViaComprovante bean property.
	 */
	private List<EnumViaComprovantePassagem> lsViaComprovante;
	private Combobox cmbViaComprovante;
	
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	
	private Textbox txtURL;
	private Textbox txtApiKey;
	private Textbox txtRemetente;
	private Textbox txtNomeTemplate;
	private Textbox txtIdiomaTemplate;
	
	/**
	 * Record being edited. Save replaces it with the service's returned instance, and delete sets
	 * it to null.
	 */
	private ConfComprovantePassagem confCompPass;
	
	private BusquedaIntegracaoCompPassagemController busquedaIntegracaoCompPassagem;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
    	
    	// Arguments come from the map given when the window was created. The record is read under
    	// the key ConfComprovantePassagem, exactly as spelled, and a missing key yields null.
    	confCompPass = (ConfComprovantePassagem) Executions.getCurrent().getArg().get("ConfComprovantePassagem");
    	busquedaIntegracaoCompPassagem = (BusquedaIntegracaoCompPassagemController)Executions.getCurrent().getArg().get("busquedaIntegracaoCompPassagem");
    	lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
    	// Arrays.asList gives fixed-size lists; their order is the order the enum constants are
    	// declared in.
    	lsTipoIntegracao = Arrays.asList(EnumTipoIntegracao.values());
    	lsViaComprovante = Arrays.asList(EnumViaComprovantePassagem.values());

		// The combos and text boxes are wired in this call, so preencherTela must come after it.
		super.doAfterCompose(comp);
		
		preencherTela();
	}

	/**
	 * Fills the form only for a record that already has a company; a fresh record leaves every
	 * field blank.
	 */
	private void preencherTela() {
		if(confCompPass!=null && confCompPass.getEmpresa()!= null){
			cmbEmpresa.setText(confCompPass.getEmpresa().getNombempresa());
			
			txtURL.setText(confCompPass.getUrl());
			txtApiKey.setText(confCompPass.getApiKey());
			txtRemetente.setText(confCompPass.getRemetente());
			txtNomeTemplate.setText(confCompPass.getNomeTemplate());
			txtIdiomaTemplate.setText(confCompPass.getIdiomaTemplate());
			// The stored strings are shown as combo text, so they display as whatever toString
			// produced when the record was saved.
			cmbTipoIntegracao.setText(confCompPass.getTipoIntegracao());
			cmbViaComprovante.setText(confCompPass.getViaComprovante());
		}
	}

	public void onClick$btnSalvar(Event ev) {
		
		// reading the value triggers the constraint validation of the field
		cmbEmpresa.getValue();
		
		try{
			
			// Without a record nothing can be saved, so the click ends after the company check.
			if(confCompPass==null)
				return;
			
            Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
            Empresa empresa = (Empresa) itemEmpresa.getValue();
            
            // Integration type and receipt copy are read from the selected items' values, the same
            // way as the company.
            Comboitem itemIntegracao = cmbTipoIntegracao.getSelectedItem();
            EnumTipoIntegracao tipoIntegracao = (EnumTipoIntegracao) itemIntegracao.getValue();
            
            Comboitem itemViaComprovante = cmbViaComprovante.getSelectedItem();
            EnumViaComprovantePassagem viaComprovante = (EnumViaComprovantePassagem) itemViaComprovante.getValue();
            
            // Enums are persisted as their toString text, which buscarConfiguracao then uses as
            // part of the uniqueness key.
            confCompPass.setTipoIntegracao(tipoIntegracao.toString());
            confCompPass.setViaComprovante(viaComprovante.toString());
			confCompPass.setEmpresa(empresa);
			// Every text field is trimmed, so surrounding spaces are never stored.
			confCompPass.setUrl(txtURL.getText().trim());
			confCompPass.setApiKey(txtApiKey.getText().trim());
			confCompPass.setRemetente(txtRemetente.getText().trim());
			confCompPass.setNomeTemplate(txtNomeTemplate.getText().trim());
			confCompPass.setIdiomaTemplate(txtIdiomaTemplate.getText().trim());
			
			// Saving always marks the record active, including one earlier made inactive by
			// delete.
			confCompPass.setActivo(true);
			
			// On a duplicate nothing is persisted and the window stays open with an error.
			if(validaConfiguracaoExistente(confCompPass)){
				confCompPass = confCompPassService.suscribirActualizar(confCompPass);
				
				MensagensUtils.showMessageExclamation("editarIntComprovantePassagem.MSG.suscribirOK", "editarIntComprovantePassagem.window.title");
				
				busquedaIntegracaoCompPassagem.refreshLista();
				
				closeWindow();
			}else
			{
				MensagensUtils.showMessageError("editarIntComprovantePassagem.MSG.cadastroExistente", "editarIntComprovantePassagem.window.title");
			}
			
		}catch(Exception e){
			log.error("Erro ao salvar configuração de Integração de comprovante de passagem: ", e);
			MensagensUtils.showMessageError("editarConvenioController.MSG.erro", "editarIntComprovantePassagem.window.title");
		}
	}
	
	/**
	 * Allows one record per company, integration type and receipt copy. If another record with id
	 * 3 has the same three values, a new record (null id) and an edit of record 4 both give false,
	 * while editing record 3 gives true. Changing any one of the three values makes a different
	 * key.
	 */
	private boolean validaConfiguracaoExistente(ConfComprovantePassagem confPass){
		ConfComprovantePassagem existente = confCompPassService.buscarConfiguracao(confPass.getEmpresa().getEmpresaId(),
																				   confPass.getTipoIntegracao(),
																				   confPass.getViaComprovante());
		
		if(existente != null && confPass.getConfComprovantePassagemId() == null)
			return false;
		
		if(existente != null && !(confPass.getConfComprovantePassagemId().equals(existente.getConfComprovantePassagemId())))
			return false;
		
		return true;
	}	
	
	public void onClick$btnApagar(Event ev) {
			try{
				
				// A record without an id was never saved, so there is nothing to delete.
				if(confCompPass==null || confCompPass.getConfComprovantePassagemId()==null)
					return;
				
				if(Messagebox.YES != MensagensUtils.showMessageQuestion("editarIntComprovantePassagem.MSG.borrarPergunta", "editarIntComprovantePassagem.window.title"))
					return;
				
				// Deletion is logical: the record is kept but saved with activo false.
				confCompPass.setActivo(Boolean.FALSE);
				confCompPassService.suscribirActualizar(confCompPass);
				MensagensUtils.showMessageExclamation("editarIntComprovantePassagem.MSG.borrarOK", "editarIntComprovantePassagem.window.title");
				cmbEmpresa.setSelectedIndex(-1);
				confCompPass = null;
				busquedaIntegracaoCompPassagem.refreshLista();
				closeWindow();
			}catch(Exception ex){
				log.error("Erro ao apagar configuração de Integração de comprovante de passagem: ", ex);
			}
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<EnumViaComprovantePassagem> getLsViaComprovante() {
		return lsViaComprovante;
	}

	public void setLsViaComprovante(List<EnumViaComprovantePassagem> lsViaComprovante) {
		this.lsViaComprovante = lsViaComprovante;
	}

	public Combobox getCmbViaComprovante() {
		return cmbViaComprovante;
	}

	public void setCmbViaComprovante(Combobox cmbViaComprovante) {
		this.cmbViaComprovante = cmbViaComprovante;
	}

	public Textbox getTxtURL() {
		return txtURL;
	}

	public void setTxtURL(Textbox txtURL) {
		this.txtURL = txtURL;
	}

	public Textbox getTxtApiKey() {
		return txtApiKey;
	}

	public void setTxtApiKey(Textbox txtApiKey) {
		this.txtApiKey = txtApiKey;
	}

	public Textbox getTxtRemetente() {
		return txtRemetente;
	}

	public void setTxtRemetente(Textbox txtRemetente) {
		this.txtRemetente = txtRemetente;
	}

	public Textbox getTxtNomeTemplate() {
		return txtNomeTemplate;
	}

	public void setTxtNomeTemplate(Textbox txtNomeTemplate) {
		this.txtNomeTemplate = txtNomeTemplate;
	}

	public Textbox getTxtIdiomaTemplate() {
		return txtIdiomaTemplate;
	}

	public void setTxtIdiomaTemplate(Textbox txtIdiomaTemplate) {
		this.txtIdiomaTemplate = txtIdiomaTemplate;
	}

	public List<EnumTipoIntegracao> getLsTipoIntegracao() {
		return lsTipoIntegracao;
	}

	public void setLsTipoIntegracao(List<EnumTipoIntegracao> lsTipoIntegracao) {
		this.lsTipoIntegracao = lsTipoIntegracao;
	}

	public Combobox getCmbTipoIntegracao() {
		return cmbTipoIntegracao;
	}

	public void setCmbTipoIntegracao(Combobox cmbTipoIntegracao) {
		this.cmbTipoIntegracao = cmbTipoIntegracao;
	}

	public ConfComprovantePassagemService getConfCompPassService() {
		return confCompPassService;
	}

	public void setConfCompPassService(ConfComprovantePassagemService confCompPassService) {
		this.confCompPassService = confCompPassService;
	}

	public ConfComprovantePassagem getConfCompPass() {
		return confCompPass;
	}

	public void setConfCompPass(ConfComprovantePassagem confCompPass) {
		this.confCompPass = confCompPass;
	}	
	
}
