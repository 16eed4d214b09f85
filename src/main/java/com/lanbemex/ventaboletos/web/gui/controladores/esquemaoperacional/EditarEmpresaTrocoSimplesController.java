/*
 * Backs the edit window for one EmpresaTrocoSimples record. The caller passes the record and the
 * search controller that opened the window as creation arguments. The form is filled from the
 * record. On save, the form is copied back into that same object, and the code checks that no
 * other record exists for the chosen company. It then persists the record through the service and
 * asks the search controller to reload its list before closing. Delete asks for confirmation,
 * calls the service and refreshes the same list. Every handler works on the shared empresaTroco
 * field and does nothing useful while it is null.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;
import com.lanbemex.ventaboletos.service.EmpresaTrocoSimplesService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.catalogos.BusquedaEmpresaTrocoSimplesController;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.math.BigDecimal;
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
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@SuppressWarnings("unchecked")
@Controller("editarEmpresaTrocoSimplesController")
@Scope("prototype")
public class EditarEmpresaTrocoSimplesController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarEmpresaTrocoSimplesController.class);

	@Autowired
	private EmpresaTrocoSimplesService trocoService;
	
	private Combobox cmbEmpresa;
	/**
	 * Companies of the logged-in user, assigned before wiring and exposed through the lsEmpresas
	 * bean property.
	 */
	private List<Empresa> lsEmpresas;
	
	private Textbox txtRazaoSocial;
	private Textbox txtNomeFantasia;
	private Longbox txtCNPJ;
	private Textbox txtTelefone;
	private Textbox txtEndereco;
	private Textbox txtValorSugerido;
	private Textbox txtToken;
	
	/**
	 * Record being edited. Save replaces it with the instance the service returns, and delete sets
	 * it to null.
	 */
	private EmpresaTrocoSimples empresaTroco;
	
	/**
	 * Search screen that opened this window. refreshLista is called on it after every successful
	 * save or delete, so the caller must supply it.
	 */
	private BusquedaEmpresaTrocoSimplesController busquedaEmpresaTrocoSimples;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
    	
    	// Both values come from the argument map given when the window was created; a missing key
    	// yields null, not an error.
    	empresaTroco = (EmpresaTrocoSimples) Executions.getCurrent().getArg().get("empresaTrocoSimples");
    	busquedaEmpresaTrocoSimples = (BusquedaEmpresaTrocoSimplesController)Executions.getCurrent().getArg().get("busquedaEmpresaTrocoSimples");
    	lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

		// GenericForwardComposer wires the cmb/txt fields and the onClick$ handlers in this call,
		// so preencherTela must run after it.
		super.doAfterCompose(comp);
		
		preencherTela();
	}

	/**
	 * Copies the record into the form only when it already has a company; a fresh record leaves
	 * every field blank.
	 */
	private void preencherTela() {
		if(empresaTroco!=null && empresaTroco.getEmpresa()!= null){
			// The company is shown by setting the combo's text to its name, not by selecting one
			// of its items.
			cmbEmpresa.setText(empresaTroco.getEmpresa().getNombempresa());
			
			txtRazaoSocial.setText(empresaTroco.getRazaoSocial());
			txtNomeFantasia.setText(empresaTroco.getNomeFantasia());
			txtCNPJ.setText(empresaTroco.getCnpj());
			txtTelefone.setText(empresaTroco.getTelefone());
			txtEndereco.setText(empresaTroco.getEndereco());
			// A null suggested value shows as an empty box rather than the text null.
			txtValorSugerido.setText(empresaTroco.getValorSugerirTroco()==null?"":empresaTroco.getValorSugerirTroco().toString());
			txtToken.setText(empresaTroco.getTokenEmpresa());
		}
	}

	public void onClick$btnSalvar(Event ev) {
		
		// reading the values triggers the constraint validation of the fields
		cmbEmpresa.getValue();
		txtCNPJ.getValue();
		txtToken.getValue();
		
		try{
			
			// Without a record there is nothing to save, so the click ends after the field checks
			// above.
			if(empresaTroco==null)
				return;
			
            // The company comes from the selected combo item's value, not from the combo text.
            Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
            Empresa empresa = (Empresa) itemEmpresa.getValue();
			
			empresaTroco.setEmpresa(empresa);
			
			empresaTroco.setCnpj(txtCNPJ.getText().trim());
			empresaTroco.setNomeFantasia(txtNomeFantasia.getText());
			empresaTroco.setRazaoSocial(txtRazaoSocial.getText());
			
			empresaTroco.setTelefone(txtTelefone.getText());
			empresaTroco.setEndereco(txtEndereco.getText());
			// Blank text stores null. Otherwise the text is parsed, so "12.50" becomes BigDecimal
			// 12.50, while "12,50" throws NumberFormatException and lands in the catch below with
			// the generic error message.
			empresaTroco.setValorSugerirTroco(txtValorSugerido.getText() != null && !txtValorSugerido.getText().isEmpty() ? new BigDecimal(txtValorSugerido.getText()):null);
			
			empresaTroco.setTokenEmpresa(txtToken.getText().trim());
			
			// Saving always marks the record active, whatever it was before.
			empresaTroco.setActivo(true);
			
			// On a duplicate nothing is persisted and the window stays open with an error; on
			// success the list is refreshed and the window closes.
			if(validaEmpresaTrocoSimplesExistente(empresaTroco)){
				empresaTroco = trocoService.suscribirActualizar(empresaTroco);
				
				MensagensUtils.showMessageExclamation("editarEmpresaTrocoSimples.MSG.suscribirOK", "editarEmpresaTrocoSimples.window.title");
				
				busquedaEmpresaTrocoSimples.refreshLista();
				
				closeWindow();
			}else
			{
				MensagensUtils.showMessageError("editarEmpresaTrocoSimples.MSG.cadastroExistente", "editarEmpresaTrocoSimples.window.title");
			}
			
		}catch(Exception e){
			log.error("Erro ao salvar configuração de troco simples: ", e);
			MensagensUtils.showMessageError("editarConvenioController.MSG.erro", "editarEmpresaTrocoSimples.window.title");
		}
	}
	
	/**
	 * Allows one record per company. With existing id 5: a new record (null id) gives false,
	 * editing record 5 gives true, editing record 7 gives false, and no existing record gives
	 * true. The first check handles the null id before the second calls equals on it.
	 */
	private boolean validaEmpresaTrocoSimplesExistente(EmpresaTrocoSimples empresaTroco){
		EmpresaTrocoSimples existente = trocoService.buscarEmpresaTrocoSimplesPorEmpresaId(empresaTroco.getEmpresa().getEmpresaId());
		
		if(existente != null && empresaTroco.getEmpresaTrocoSimplesId() == null)
			return false;
		
		if(existente != null && !(empresaTroco.getEmpresaTrocoSimplesId().equals(existente.getEmpresaTrocoSimplesId())))
			return false;
		
		return true;
	}
	
	
	public void onClick$btnApagar(Event ev) {
			try{
				
				// A record without an id was never saved, so there is nothing to delete.
				if(empresaTroco==null || empresaTroco.getEmpresaTrocoSimplesId()==null)
					return;
				
				if(Messagebox.YES != MensagensUtils.showMessageQuestion("editarEmpresaTrocoSimples.MSG.borrarPergunta", "editarEmpresaTrocoSimples.window.title"))
					return;
				
				trocoService.apagar(empresaTroco);
				MensagensUtils.showMessageExclamation("editarConvenioController.MSG.borrarOK", "editarConvenioController.window.title");
				cmbEmpresa.setSelectedIndex(-1);
				empresaTroco = null;				
				busquedaEmpresaTrocoSimples.refreshLista();
				closeWindow();
			}catch(Exception ex){
				log.error("Erro ao apagar configuração de troco simples: ", ex);
			}
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public EmpresaTrocoSimplesService getTrocoService() {
		return trocoService;
	}

	public void setTrocoService(EmpresaTrocoSimplesService trocoService) {
		this.trocoService = trocoService;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Textbox getTxtRazaoSocial() {
		return txtRazaoSocial;
	}

	public void setTxtRazaoSocial(Textbox txtRazaoSocial) {
		this.txtRazaoSocial = txtRazaoSocial;
	}

	public Textbox getTxtNomeFantasia() {
		return txtNomeFantasia;
	}

	public void setTxtNomeFantasia(Textbox txtNomeFantasia) {
		this.txtNomeFantasia = txtNomeFantasia;
	}

	public Longbox getTxtCNPJ() {
		return txtCNPJ;
	}

	public void setTxtCNPJ(Longbox txtCNPJ) {
		this.txtCNPJ = txtCNPJ;
	}

	public Textbox getTxtTelefone() {
		return txtTelefone;
	}

	public void setTxtTelefone(Textbox txtTelefone) {
		this.txtTelefone = txtTelefone;
	}

	public Textbox getTxtEndereco() {
		return txtEndereco;
	}

	public void setTxtEndereco(Textbox txtEndereco) {
		this.txtEndereco = txtEndereco;
	}

	public Textbox getTxtValorSugerido() {
		return txtValorSugerido;
	}

	public void setTxtValorSugerido(Textbox txtValorSugerido) {
		this.txtValorSugerido = txtValorSugerido;
	}

	public Textbox getTxtToken() {
		return txtToken;
	}

	public void setTxtToken(Textbox txtToken) {
		this.txtToken = txtToken;
	}	
}
