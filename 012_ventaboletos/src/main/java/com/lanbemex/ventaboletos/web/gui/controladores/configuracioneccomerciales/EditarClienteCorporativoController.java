/*
 * Controller for a window that edits or deletes one corporate client handed over by the window
 * that opened it. doAfterCompose loads every company and reads the client and the opener's listbox
 * from the execution arguments. It then preselects the client's stored company and city in the two
 * combos. Save copies the chosen combo values into the client, persists it, refreshes the client's
 * row in the opener's listbox and closes the window. Delete asks for confirmation, removes the
 * client and its row, then closes. Both handlers rely on clienteCorp and clienteCorpList having
 * been set in doAfterCompose.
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * @category 	ClienteCorporativo
 *
 */
@SuppressWarnings("unchecked")
@Controller("editarClienteCorporativoController")
@Scope("prototype")
public class  EditarClienteCorporativoController extends MyGenericForwardComposer  {

	/**
	 * Label key used as the title of every message box this window shows.
	 */
	private final static String TITULO = "editarClienteCorporativoController.window.title";

	private static final long serialVersionUID = 1L;

	/* AUTOWIRED - SERVICES */
	@Autowired	private ClienteCorporativoService clienteCorpService;
	@Autowired	private EmpresaService empresaService;
	@Autowired	private CiudadService ciudadService;
	
	/* VARIABLES, COMPONENTES */
	private ClienteCorporativo clienteCorp;
	/**
	 * Listbox of the opening window, received through the execution arguments; the handlers update
	 * or remove the client's row in it so the opener reflects the change.
	 */
	private MyListbox clienteCorpList;
	/**
	 * Every company from the service; selecionaEmpresaPorId searches it to rebuild the stored
	 * selection.
	 */
	private List<Empresa> lsEmpresa;
	private Datebox datCriacao;
	private Longbox txtIdentificacao;
	private MyTextbox txtRazao;
	private Textbox txtEmail;
	private MyTextbox txtTelefone;
	private MyComboboxEmpresa cmbEmpresa;
	private Textbox txtLogradouro;
	private MyComboboxCiudad cmbCidade;
	
	/* CICLO DE VIDA */
	/**
	 * After Compose
	 */ 
	@Override 
	public void doAfterCompose(Component comp) throws Exception {
		// Runs before super.doAfterCompose, so lsEmpresa is already set while the composer
		// prepares the window.
		setLsEmpresa(empresaService.obtenerTodos());
		super.doAfterCompose(comp);
		
		// Both arguments are required: the code below calls methods on clienteCorp without a null
		// check.
		clienteCorp = (ClienteCorporativo) Executions.getCurrent().getArg().get("clienteCorporativo");
		clienteCorpList = (MyListbox) Executions.getCurrent().getArg().get("clienteCorporativoList");

		// Only a client with a stored company id gets a preselected company; otherwise the combo
		// starts with nothing selected.
		if (clienteCorp.getEmpresaId() !=null)
			selecionaEmpresaPorId(clienteCorp.getEmpresaId());
		
		if (clienteCorp.getCiudadId() != null){
			// The combo gets a single item for the stored city, so it shows without loading all
			// cities. The item's value is the Ciudad, which the save handler casts back to read
			// its id.
			Ciudad cid = (Ciudad) ciudadService.obtenerID(clienteCorp.getCiudadId());

			Comboitem ciCidade = new Comboitem(cid.toString());
			ciCidade.setAttribute("value", cid);
			ciCidade.setValue(cid);
			ciCidade.setParent(cmbCidade);
			cmbCidade.setSelectedItem(ciCidade);
		}
	}

	/* MANEJADORES DE EVENTOS */
	/**
	 * Salvar
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		try {
			// Ids are copied only when an item is selected; with no selection the client keeps its
			// previous company and city ids.
			Comboitem empresa = cmbEmpresa.getSelectedItem();
			if (empresa != null)
				clienteCorp.setEmpresaId(((Empresa) empresa.getValue()).getEmpresaId());
			
			Comboitem cidade = cmbCidade.getSelectedItem();
			if (cidade != null)
				clienteCorp.setCiudadId(((Ciudad) cidade.getValue()).getCiudadId());
			
			// The client is persisted before the listbox is touched, so a failing save leaves the
			// opener's list unchanged and the window open.
			clienteCorpService.suscribirActualizar(clienteCorp);
			clienteCorpList.updateItem(clienteCorp);
			Messagebox.show(Labels.getLabel("MSG.suscribirOK") , Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");

			closeWindow();
		} catch(BusinessException ex){
    		// Business and field-validation errors show their own message and keep the window open
    		// for correction.
    		Messagebox.show(ex.getMessage(), Labels.getLabel(TITULO),  Messagebox.OK, Messagebox.ERROR);
		} catch (WrongValueException wex) {
    		Messagebox.show(wex.getMessage(), Labels.getLabel(TITULO),  Messagebox.OK, Messagebox.ERROR);
		}catch (Exception ex) {
    		// Any other failure shows only the generic label; the exception's text is not
    		// displayed.
    		Messagebox.show(Labels.getLabel("MSG.Error") , Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Borrar
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO), Messagebox.YES | Messagebox.NO,
				"z-msgbox z-msgbox-question");
		// Only a YES answer deletes; any other answer leaves the client, the list and the window
		// unchanged.
		if(resp==Messagebox.YES){
			clienteCorpService.borrar(clienteCorp);
			Messagebox.show(Labels.getLabel("MSG.borrarOK") , Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
			// The row is removed only after the service call returns.
			clienteCorpList.removeItem(clienteCorp);

			closeWindow();
		}
	}
	
	// Puts the company with the given id into the combo and selects it
	private void selecionaEmpresaPorId( Integer empresaId ) {
		
		// Linear search: the first company whose id equals empresaId is added and selected, and
		// break ends the loop. For example, with ids 1, 5 and 9 and empresaId 5, the second
		// company is selected. With no match, the combo keeps no selection.
		for (Empresa emp : lsEmpresa){
			// equals compares the Integer values, not object identity.
			if (emp.getEmpresaId().equals(empresaId)){
				
				Comboitem ciEmpresa = new Comboitem(emp.toString());
				ciEmpresa.setAttribute("value", emp);
				ciEmpresa.setValue(emp);
				ciEmpresa.setParent(cmbEmpresa);
				cmbEmpresa.setSelectedItem(ciEmpresa);
				break;
			}
		}
	}


	/* GETTERS AND SETTERS */
	public ClienteCorporativo getClienteCorporativo(){
		return clienteCorp;
	}

	public void setClienteCorporativo(ClienteCorporativo clienteCorp){
		this.clienteCorp = clienteCorp;
	}

	public ClienteCorporativo getClienteCorp() {
		return clienteCorp;
	}

	public void setClienteCorp(ClienteCorporativo clienteCorp) {
		this.clienteCorp = clienteCorp;
	}

	public MyListbox getClienteCorpList() {
		return clienteCorpList;
	}

	public void setClienteCorpList(MyListbox clienteCorpList) {
		this.clienteCorpList = clienteCorpList;
	}

	public MyTextbox getTxtRazao() {
		return txtRazao;
	}

	public void setTxtRazao(MyTextbox txtRazao) {
		this.txtRazao = txtRazao;
	}

	public MyTextbox getTxtTelefone() {
		return txtTelefone;
	}

	public void setTxtTelefone(MyTextbox txtTelefone) {
		this.txtTelefone = txtTelefone;
	}

	public Longbox getTxtIdentificacao() {
		return txtIdentificacao;
	}

	public void setTxtIdentificacao(Longbox txtIdentificacao) {
		this.txtIdentificacao = txtIdentificacao;
	}

	public Textbox getTxtEmail() {
		return txtEmail;
	}

	public void setTxtEmail(Textbox txtEmail) {
		this.txtEmail = txtEmail;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Datebox getDatCriacao() {
		return datCriacao;
	}

	public void setDatCriacao(Datebox datCriacao) {
		this.datCriacao = datCriacao;
	}

	public Textbox getTxtLogradouro() {
		return txtLogradouro;
	}

	public void setTxtLogradouro(Textbox txtLogradouro) {
		this.txtLogradouro = txtLogradouro;
	}

}
