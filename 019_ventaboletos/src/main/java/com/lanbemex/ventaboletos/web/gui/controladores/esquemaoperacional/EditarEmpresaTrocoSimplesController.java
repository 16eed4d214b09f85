/*
 * Edits the change-company settings of one company record in a dialog. On open, doAfterCompose
 * takes the record and the search controller that opened the dialog from the window arguments,
 * then fills the form from the record. Save copies the form back into that same record, rejects it
 * if another record already exists for the chosen company, persists it through the service,
 * refreshes the opener's list and closes the window. Delete asks for confirmation, removes the
 * record, refreshes the opener's list and closes. Both buttons act on the shared field
 * empresaTroco, and do nothing while it is null.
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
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

@SuppressWarnings("rawtypes")
@Controller("editarEmpresaTrocoSimplesController")
@Scope(BeanDefinition.SCOPE_PROTOTYPE)
public class EditarEmpresaTrocoSimplesController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(EditarEmpresaTrocoSimplesController.class);
	
	@Autowired
	private EmpresaTrocoSimplesService trocoService;
	
	private Combobox cmbEmpresa;
	/**
	 * Filled from the logged-in user's companies before the superclass call, so it is already set
	 * when the superclass wires the view.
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
	 * Record being edited, shared by save and delete; null means there is nothing to act on.
	 */
	private EmpresaTrocoSimples empresaTroco;
	
	/**
	 * Opener's search controller; its refreshLista runs after each successful save or delete, so
	 * the opener must pass it.
	 */
	private BusquedaEmpresaTrocoSimplesController busquedaEmpresaTrocoSimples;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both values come from the argument map given when the window was created, under the keys
		// "empresaTrocoSimples" and "busquedaEmpresaTrocoSimples".
		empresaTroco = (EmpresaTrocoSimples) Executions.getCurrent().getArg().get("empresaTrocoSimples");
		busquedaEmpresaTrocoSimples = (BusquedaEmpresaTrocoSimplesController) Executions.getCurrent().getArg().get("busquedaEmpresaTrocoSimples");
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
		// Runs after the superclass call because the superclass wires the form components into
		// these fields; before that they are null.
		preencherTela();
	}
	
	private void preencherTela() {
		// A record without a company leaves the whole form blank, not just the company box.
		if (empresaTroco != null && empresaTroco.getEmpresa() != null) {
			cmbEmpresa.setText(empresaTroco.getEmpresa().getNombempresa());
			txtRazaoSocial.setText(empresaTroco.getRazaoSocial());
			txtNomeFantasia.setText(empresaTroco.getNomeFantasia());
			txtCNPJ.setText(empresaTroco.getCnpj());
			txtTelefone.setText(empresaTroco.getTelefone());
			txtEndereco.setText(empresaTroco.getEndereco());
			// A missing suggested value is shown as an empty box instead of the text "null".
			txtValorSugerido.setText(empresaTroco.getValorSugerirTroco() == null ? "" : empresaTroco.getValorSugerirTroco().toString());
			txtToken.setText(empresaTroco.getTokenEmpresa());
		}
	}
	
	public void onClick$btnSalvar(Event ev) {
		// reading the values triggers the fields' constraint validation
		cmbEmpresa.getValue();
		// These reads sit outside the try, so a failed constraint reaches ZK and marks the field,
		// rather than being caught below as a generic save error.
		txtCNPJ.getValue();
		txtToken.getValue();
		
		try {
			if (empresaTroco == null) { return; }
			
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			empresaTroco.setEmpresa(empresa);
			empresaTroco.setCnpj(txtCNPJ.getText().trim());
			empresaTroco.setNomeFantasia(txtNomeFantasia.getText());
			empresaTroco.setRazaoSocial(txtRazaoSocial.getText());
			empresaTroco.setTelefone(txtTelefone.getText());
			empresaTroco.setEndereco(txtEndereco.getText());
			// Blank input is stored as null; otherwise the text is parsed, so "5.50" becomes 5.50.
			// Text such as "abc" throws NumberFormatException, which the catch below turns into
			// the generic error message.
			empresaTroco.setValorSugerirTroco(txtValorSugerido.getText() != null && !txtValorSugerido.getText().isEmpty() ? new BigDecimal(txtValorSugerido.getText()) : null);
			empresaTroco.setTokenEmpresa(txtToken.getText().trim());
			// Every save marks the record active, whatever it was before.
			empresaTroco.setActivo(true);
			
			if(validaEmpresaTrocoSimplesExistente(empresaTroco)) {
				// The returned entity replaces the field, so later actions in this dialog work on
				// the persisted instance.
				empresaTroco = trocoService.suscribirActualizar(empresaTroco);
				MensagensUtils.showMessageExclamation("editarEmpresaTrocoSimples.MSG.suscribirOK", "editarEmpresaTrocoSimples.window.title");
				busquedaEmpresaTrocoSimples.refreshLista();
				closeWindow();
			} else {
				MensagensUtils.showMessageError("editarEmpresaTrocoSimples.MSG.cadastroExistente", "editarEmpresaTrocoSimples.window.title");
				return;
			}
		} catch (Exception e) {
			// On any failure the error is logged and a message shown, and the window stays open
			// with the user's input.
			log.error("Erro ao salvar configuração de troco simples: ", e);
			MensagensUtils.showMessageError("editarConvenioController.MSG.erro", "editarEmpresaTrocoSimples.window.title");
		}
	}
	
	/**
	 * Returns false when another record already exists for the same company. Examples: a new
	 * record with a null id and an existing match gives false; editing id 7 with a match of id 7
	 * gives true; a match of id 9 gives false; no match gives true.
	 */
	private boolean validaEmpresaTrocoSimplesExistente(EmpresaTrocoSimples empresaTroco) {
		EmpresaTrocoSimples existente = trocoService.buscarEmpresaTrocoSimplesPorEmpresaId(empresaTroco.getEmpresa().getEmpresaId());
		
		if (existente != null && empresaTroco.getEmpresaTrocoSimplesId() == null) {
			return false;
		} else if (existente != null && !empresaTroco.getEmpresaTrocoSimplesId().equals(existente.getEmpresaTrocoSimplesId())) {
			return false;
		}
		
		return true;
	}
	
	public void onClick$btnApagar(Event ev) {
		try {
			if (empresaTroco == null) { return; }
			// Only records that have already been persisted, that is with a non-null id, can be
			// deleted.
			if (empresaTroco.getEmpresaTrocoSimplesId() == null) { return; }
			
			if (Messagebox.YES == MensagensUtils.showMessageQuestion("editarEmpresaTrocoSimples.MSG.borrarPergunta", "editarEmpresaTrocoSimples.window.title")) {
				trocoService.apagar(empresaTroco);
				MensagensUtils.showMessageExclamation("editarConvenioController.MSG.borrarOK", "editarConvenioController.window.title");
				cmbEmpresa.setSelectedIndex(-1);
				// Clearing the record makes any further click in this dialog return at once.
				empresaTroco = null;
				busquedaEmpresaTrocoSimples.refreshLista();
				closeWindow();
			}
		} catch (Exception ex) {
			// Failures are only logged here; the user sees no message.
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
