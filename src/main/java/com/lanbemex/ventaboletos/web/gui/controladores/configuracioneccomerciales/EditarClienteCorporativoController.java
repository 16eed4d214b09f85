/*
 * Edits or deletes a corporate client that the opening screen passes in, together with the listbox
 * that shows it. doAfterCompose loads every empresa and reads both arguments. It then locks values
 * that are already set: the creation date, the identification once the client has an id, and the
 * empresa combo once the client has an empresa. The delete button shows only when the service
 * reports no movement for the client. Saving copies the combo choices onto the entity, validates
 * it, persists it, updates the caller's listbox and closes. Deleting asks for confirmation,
 * removes the client through the service and from the listbox, then closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * Controller para a tela de edição de cliente corporativo
 * 
 * @see org.zkoss.zk.ui.util.GenericForwardComposer
 * 
 */
@Controller("editarClienteCorporativoController")
@Scope("prototype") /**
					 * Scope prototype, desta forma uma nova instancia será
					 * criada para cada tela aberta.
					 **/
public class EditarClienteCorporativoController extends MyGenericForwardComposer {

	/**
	 * editarClienteCorporativoController
	 */
	private static final String TITULO = "editarClienteCorporativoController.window.title";
	private static final long serialVersionUID = 1L;

	// ==============================//
	// --------- Servicios --------//
	// ==============================//
	@Autowired
	private ClienteCorporativoService clienteCorpService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private CiudadService ciudadService;

	// =============================================//
	// --------- Region Mapeo de Elementos --------//
	// =============================================//

	/**
	 * ClienteCorporativo
	 */
	private ClienteCorporativo clienteCorp;
	/**
	 * ClienteCorporativoList
	 */
	private MyListbox clienteCorpList;
	/**
	 * List Lista de objetos
	 */
	private List<Empresa> lsEmpresa;
	private Datebox datCriacao;
	private Longbox txtIdentificacao;
	private MyTextbox txtRazao;
	private Textbox txtEmail;
	private MyTextbox txtTelefone;
	private MyComboboxEmpresa cmbEmpresa;
	private Button btnApagar;
	private Textbox txtLogradouro;
	private MyComboboxCiudad cmbCidade;

	// =============================================//
	// ---------- Inicializacao / Eventos ----------//
	// =============================================//

	/**
	 * Método chamado quando o componente (window) é criado
	 * 
	 * @param comp
	 *            componente (window)
	 * @throws Exception
	 *             exceção
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Carrega registros
		setLsEmpresa(empresaService.obtenerTodos());

		// lsEmpresa is set before super.doAfterCompose wires the components, and the arguments are
		// read after it.
		super.doAfterCompose(comp);

		// recupera Objeto selecionado
		clienteCorp = (ClienteCorporativo) Executions.getCurrent().getArg().get("clienteCorporativo");
		clienteCorpList = (MyListbox) Executions.getCurrent().getArg().get("clienteCorporativoList");

		// A client that already has a creation date keeps it, because the date box is disabled.
		if (clienteCorp.getDataCriacao() != null) {
			datCriacao.setDisabled(true);
		}

		// The identification cannot change once the client has an id.
		if (clienteCorp.getClienteCorporativoId() != null) {
			txtIdentificacao.setReadonly(true);
			txtIdentificacao.setDisabled(true);

		}

		if (clienteCorp.getEmpresa() != null) {
			// The empresa is matched through lsEmpresa by id, then the combo is disabled so the
			// client cannot move to another empresa.
			selecionaEmpresaPorId(clienteCorp.getEmpresa().getEmpresaId());
			cmbEmpresa.setDisabled(true);
		}
		
		if(clienteCorp.getCiudad() != null){
			Ciudad cid = clienteCorp.getCiudad();
			// The city goes through the same selecionaCombo helper as the empresa but the combo is
			// not disabled.
			selecionaCombo(cid, cmbCidade);
		}
		
		btnApagar.setVisible(!clienteCorpService.temMovimentacao(clienteCorp.getClienteCorporativoId()));
	}

	// =============================================//
	// ---------- Controle Fluxo passagem ----------//
	// =============================================//

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {

			// Only the two combos are copied onto the entity here; the name, identification and
			// date must already be on clienteCorp when validaCampos checks it.
			Comboitem empresa = cmbEmpresa.getSelectedItem();
			if (empresa != null) {
				clienteCorp.setEmpresa((Empresa) empresa.getValue());
			}
			Comboitem cidade = cmbCidade.getSelectedItem();
			if(cidade != null){
				clienteCorp.setCiudad((Ciudad) cidade.getValue());
			}
			
			// Validation runs after the combo values are copied, so a newly chosen empresa counts
			// as present.
			validaCampos();

			// salva e atualiza registro
			clienteCorpService.suscribirActualizar(clienteCorp);
			// The caller's listbox is updated only after the service call returns without an
			// exception.
			clienteCorpList.updateItem(clienteCorp);
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK,
					"z-msgbox z-msgbox-information");

			closeWindow();

		} catch (WrongValueException wx) {
			// ZK input components raise WrongValueException when their value breaks a constraint,
			// and it is reported here as missing required fields.
			Messagebox.show(Labels.getLabel("editarClienteCorporativoController.MSG.camposObrigatorios"),
					Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		} catch (BusinessException ex) {
			// The exception message is shown as it stands, for example the key passed by
			// validaCampos.
			Messagebox.show(ex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}

	}

	private void validaCampos() throws BusinessException {
		// Requires empresa, name, identification and creation date, then asks the service whether
		// a client with the same empresa and identification exists, passing this client's id too;
		// either failure throws BusinessException and stops the save before anything is persisted.
		if (clienteCorp.getEmpresa() == null || clienteCorp.getNomeClienteCorp() == null
				|| clienteCorp.getIdentificacao() == null || clienteCorp.getDataCriacao() == null) {
			throw new BusinessException("editarClienteCorporativoController.MSG.camposObrigatorios");
		} else {
			if (clienteCorpService.existe(clienteCorp.getEmpresa().getEmpresaId(), clienteCorp.getIdentificacao(),
					clienteCorp.getClienteCorporativoId())) 
				throw new BusinessException("MSG.Registro.Existe");
		}

	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		Integer resp = 0;
		// pergunta se quer apagar o registro
		resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");

		// Any answer other than YES leaves the client untouched.
		if (resp != Messagebox.YES)
			return;

		// The service delete runs before the listbox changes, so an exception here leaves the list
		// as it was.
		clienteCorpService.borrar(clienteCorp);
		Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO), Messagebox.OK,
				"z-msgbox z-msgbox-information");
		clienteCorpList.removeItem(clienteCorp);

		closeWindow();
	}

	private void selecionaEmpresaPorId(Integer empresaId) {

		// Linear search for the first empresa with an equal id; with no match, the combo is left
		// as it is.
		for (Empresa emp : lsEmpresa) {
			if (emp.getEmpresaId().equals(empresaId)) {
				selecionaCombo(emp, cmbEmpresa);
				break;
			}
		}
	}

	/**
	 * Plain accessors over the injected services, the edited client and the bound components.
	 */
	public ClienteCorporativoService getClienteCorpService() {
		return clienteCorpService;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public CiudadService getCiudadService() {
		return ciudadService;
	}

	public ClienteCorporativo getClienteCorp() {
		return clienteCorp;
	}

	public MyListbox getClienteCorpList() {
		return clienteCorpList;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public Datebox getDatCriacao() {
		return datCriacao;
	}

	public Longbox getTxtIdentificacao() {
		return txtIdentificacao;
	}

	public MyTextbox getTxtRazao() {
		return txtRazao;
	}

	public Textbox getTxtEmail() {
		return txtEmail;
	}

	public MyTextbox getTxtTelefone() {
		return txtTelefone;
	}

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public Textbox getTxtLogradouro() {
		return txtLogradouro;
	}

	public MyComboboxCiudad getCmbCidade() {
		return cmbCidade;
	}

	public void setClienteCorpService(ClienteCorporativoService clienteCorpService) {
		this.clienteCorpService = clienteCorpService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public void setCiudadService(CiudadService ciudadService) {
		this.ciudadService = ciudadService;
	}

	public void setClienteCorp(ClienteCorporativo clienteCorp) {
		this.clienteCorp = clienteCorp;
	}

	public void setClienteCorpList(MyListbox clienteCorpList) {
		this.clienteCorpList = clienteCorpList;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public void setDatCriacao(Datebox datCriacao) {
		this.datCriacao = datCriacao;
	}

	public void setTxtIdentificacao(Longbox txtIdentificacao) {
		this.txtIdentificacao = txtIdentificacao;
	}

	public void setTxtRazao(MyTextbox txtRazao) {
		this.txtRazao = txtRazao;
	}

	public void setTxtEmail(Textbox txtEmail) {
		this.txtEmail = txtEmail;
	}

	public void setTxtTelefone(MyTextbox txtTelefone) {
		this.txtTelefone = txtTelefone;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public void setTxtLogradouro(Textbox txtLogradouro) {
		this.txtLogradouro = txtLogradouro;
	}

	public void setCmbCidade(MyComboboxCiudad cmbCidade) {
		this.cmbCidade = cmbCidade;
	}
	
	

}
