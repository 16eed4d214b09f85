/*
 * Edits one corporate contract in a window opened with the contract and its list as arguments. On
 * open, doAfterCompose reads both arguments, then fills the combos, radio groups, checkboxes and
 * client-detail labels from the contract. The contract object held in contrato is shared by the
 * load and save paths: btnSalvar writes the form values back into that same object, saves it
 * through ContratoService and refreshes its row in the list. btnApagar asks for confirmation,
 * deletes through the service, drops the row and closes. Choosing a different client refreshes the
 * read-only client labels.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.ContratoService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxClienteCorporativo;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each lookup its own controller, so every open edit window keeps its own
 * contrato and component fields.
 */
@Controller("editarContratoController")
@Scope("prototype")
public class EditarContratoController extends MyGenericForwardComposer {

	/**
	 * Label key for the title of every message box shown here, not the title text itself.
	 */
	private static final String TITULO = "editarContratoController.window.title";

	private static final long serialVersionUID = 1L;

	@Autowired
	private ContratoService contratoService;

	@Autowired
	private ClienteCorporativoService clienteService;

	@Autowired
	private GrupoContratoService grupoService;

	/**
	 * All contract groups, loaded in doAfterCompose; this class reads it only through its
	 * accessors.
	 */
	private List<GrupoContrato> lsGrupo;

	/**
	 * The entity being edited, taken from the "contrato" window argument; save mutates this same
	 * instance before passing it to the service.
	 */
	private ContratoCorporativo contrato;
	/**
	 * The list in the calling window, taken from the "contratoList" argument; it gets updateItem
	 * after a save and removeItem after a delete.
	 */
	private MyListbox contratoList;

	private Textbox txtNumContrato;
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxClienteCorporativo cmbCliente;
	private MyComboboxEstandar cmbGrupo;
	private MyComboboxUsuario cmbRepresentante;
	private Radiogroup rdgTipoCalculo;
	private Radiogroup rdgTipoTarifa;
	private Radiogroup rdgTipoContrato;
	private Radiogroup rdgStatus;
	private Checkbox chkBilheteAberto;
	private Checkbox chkBilhetesConfirmados;
	private Checkbox chkReservaBilhete;
	private Checkbox chkManipulaBonus;
	private Checkbox chkExigeExcedente;

	private Label lblClienteEmail;
	private Label lblClienteTelefone;
	private Label lblClienteLogradouro;
	private Label lblClienteNumero;
	private Label lblClienteCEP;
	private Label lblClienteComplemento;
	private Label lblClienteBairro;


	/**
	 * lsGrupo is loaded before the superclass call, so it is already set while that call runs. The
	 * component fields are first read only after super.doAfterCompose returns. The fill order is
	 * combos, then radios, then checkboxes, then client labels; preencheDadosCliente comes after
	 * preencheCombo because it reads the client that preencheCombo selects. If no "contrato"
	 * argument is passed, contrato is null and preencheCombo throws a NullPointerException.
	 */
	public void doAfterCompose(Component comp) throws Exception {

		lsGrupo = this.grupoService.obtenerTodos();

		super.doAfterCompose(comp);

		this.contrato = (ContratoCorporativo)Executions.getCurrent().getArg().get("contrato");
		this.contratoList = (MyListbox)Executions.getCurrent().getArg().get("contratoList");

		preencheCombo();
		preencheRadios();
		preencheCheckBox();
		preencheDadosCliente();
	}

	/**
	 * Each combo and radio value is copied only when something is selected; an empty selection
	 * leaves the contract's existing value as it was. Checkboxes are always copied. The service
	 * call comes before updateItem, so a BusinessException leaves the list row and window
	 * unchanged, though the fields already set stay on contrato. WrongValueException and
	 * BusinessException show their own message; any other exception, including a
	 * NumberFormatException from a non-numeric radio value, shows the generic MSG.Error text.
	 */
	public void onClick$btnSalvar(Event ev)
		throws InterruptedException
	{
		try {

			if (this.cmbCliente.getSelectedItem() != null) {
				this.contrato.setClienteCorporativoId(this.cmbCliente.getSelectedCliente().getClienteCorporativoId());
				this.contrato.setNomeClienteCorp(this.cmbCliente.getSelectedCliente().getNomeClienteCorp());
			}
			// The selected group item carries the GrupoContrato as its value, as preencheCombo
			// stores it, so both the id and name are copied from it.
			Comboitem grupo = this.cmbGrupo.getSelectedItem();
			if (grupo != null) {
				GrupoContrato item = (GrupoContrato)grupo.getValue();
				this.contrato.setGrupoContratoId(item.getGrupoContratoId());
				this.contrato.setNomeGrupoContrato(item.getNomeGrupoContrato());
			}
			if (this.cmbRepresentante.getSelectedItem() != null) {
				this.contrato.setUsuarioRepId(this.cmbRepresentante.getSelectedUsuario().getUsuarioId());
			}
			if (this.rdgTipoCalculo.getSelectedItem() != null) {
				// Radio values are strings holding numbers; a radio with value "2" stores
				// tipoCalculo 2.
				this.contrato.setTipoCalculo(Integer.valueOf(this.rdgTipoCalculo.getSelectedItem().getValue()));
			}
			if (this.rdgTipoTarifa.getSelectedItem() != null) {
				this.contrato.setTipoTarifa(Integer.valueOf(this.rdgTipoTarifa.getSelectedItem().getValue()));
			}
			if (this.rdgTipoContrato.getSelectedItem() != null) {
				this.contrato.setTipoContrato(Integer.valueOf(this.rdgTipoContrato.getSelectedItem().getValue()));
			}
			if (this.rdgStatus.getSelectedItem() != null) {
				this.contrato.setStatusContrato(Integer.valueOf(this.rdgStatus.getSelectedItem().getValue()));
			}
			this.contrato.setIndBilhetesAbertos(this.chkBilheteAberto.isChecked());
			this.contrato.setIndBilhetesConfirmados(this.chkBilhetesConfirmados.isChecked());
			this.contrato.setIndExigeExcedente(this.chkExigeExcedente.isChecked());
			this.contrato.setIndManipulaBonus(this.chkManipulaBonus.isChecked());
			this.contrato.setIndReservaBilhete(this.chkReservaBilhete.isChecked());

			// Save first, then refresh the row, so the list shows only data the service accepted.
			this.contratoService.suscribirActualizar(this.contrato);

			this.contratoList.updateItem(this.contrato);

			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (BusinessException ex) {
			Messagebox.show(ex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
		catch (WrongValueException wex) {
			Messagebox.show(wex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
		catch (Exception ex) {

			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * The delete runs only on YES; NO closes the prompt and leaves everything as it is. Exceptions
	 * from borrar are not caught here, so they propagate and the row stays in the list with the
	 * window open. The success message is shown before the row is removed and the window closed.
	 */
	public void onClick$btnApagar(Event ev)
			throws InterruptedException {

			Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO), Messagebox.YES
					| Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				this.contratoService.borrar(this.contrato);
				Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO),
						Messagebox.OK, Messagebox.INFORMATION);
				this.contratoList.removeItem(this.contrato);

				closeWindow();
			}
	}


	/**
	 * Keeps the client labels in step with whichever client the user picks in cmbCliente.
	 */
	public void onChange$cmbCliente(Event ev) {
		preencheDadosCliente();
	}
	/**
	 * With no client selected nothing is changed, so the labels keep whatever values they held
	 * before.
	 */
	private void preencheDadosCliente() {

		if (this.cmbCliente.getSelectedItem() != null) {
			ClienteCorporativo cliente = this.cmbCliente.getSelectedCliente();
			this.lblClienteEmail.setValue(cliente.getEmail());
			this.lblClienteTelefone.setValue(cliente.getTelefone());
			this.lblClienteLogradouro.setValue(cliente.getLogradouro());
			this.lblClienteNumero.setValue(cliente.getNumero());
			this.lblClienteCEP.setValue(cliente.getCep());
			this.lblClienteComplemento.setValue(cliente.getComplemento());
			this.lblClienteBairro.setValue(cliente.getBairro());
		}
	}

	/**
	 * Client and representative are selected by id through the custom combos. The group combo gets
	 * a single item built from the contract's current group, with the GrupoContrato set both as
	 * the "value" attribute and as the item value; save reads it back through getValue. A non-null
	 * group id whose lookup returns null fails at toString.
	 */
	private void preencheCombo() {

		this.cmbCliente.setSelectedCliente(this.contrato.getClienteCorporativoId());
		this.cmbRepresentante.setSelectedUsuario(this.contrato.getUsuarioRepId());

		if (this.contrato.getGrupoContratoId() != null) {

			GrupoContrato grupo = this.grupoService.obtenerID(this.contrato.getGrupoContratoId());

			Comboitem ciGrupo = new Comboitem(grupo.toString());
			ciGrupo.setAttribute("value", grupo);
			ciGrupo.setValue(grupo);
			ciGrupo.setParent(this.cmbGrupo);

			this.cmbGrupo.setSelectedItem(ciGrupo);
		}
	}

	/**
	 * Copies the five indicator flags straight into the checkboxes; save writes them back in the
	 * same pairs.
	 */
	private void preencheCheckBox() {

		this.chkBilheteAberto.setChecked(this.contrato.isIndBilhetesAbertos());
		this.chkBilhetesConfirmados.setChecked(this.contrato.isIndBilhetesConfirmados());
		this.chkExigeExcedente.setChecked(this.contrato.isIndExigeExcedente());
		this.chkManipulaBonus.setChecked(this.contrato.isIndManipulaBonus());
		this.chkReservaBilhete.setChecked(this.contrato.isIndReservaBilhete());

	}


	/**
	 * Each non-null contract code is matched against the radio values as text: tipoContrato 3
	 * becomes "3" and selects the first radio whose value equals "3". A null code or a code with
	 * no matching radio leaves that group's selection as it was. Every child of each group is cast
	 * to Radio, so any other child type throws a ClassCastException.
	 */
	private void preencheRadios() {

		if (this.contrato.getTipoCalculo() != null) {

			Iterator it = this.rdgTipoCalculo.getChildren().iterator();
			while (it.hasNext()) {
				Radio rd = (Radio)it.next();
				if (rd.getValue().equals(this.contrato.getTipoCalculo().toString())) {
					this.rdgTipoCalculo.setSelectedItem(rd);
					break;
				}
			}
		}

		// Same matching as above, for the contract type group.
		if (this.contrato.getTipoContrato() != null) {

			Iterator it = this.rdgTipoContrato.getChildren().iterator();
			while (it.hasNext()) {
				Radio rd = (Radio)it.next();
				if (rd.getValue().equals(this.contrato.getTipoContrato().toString())) {
					this.rdgTipoContrato.setSelectedItem(rd);
					break;
				}
			}
		}
		// Same matching, for the tariff type group.
		if (this.contrato.getTipoTarifa() != null) {

			Iterator it = this.rdgTipoTarifa.getChildren().iterator();
			while (it.hasNext()) {
				Radio rd = (Radio)it.next();
				if (rd.getValue().equals(this.contrato.getTipoTarifa().toString())) {
					this.rdgTipoTarifa.setSelectedItem(rd);
					break;
				}
			}
		}

		// Same matching, for the contract status group.
		if (this.contrato.getStatusContrato() != null) {

			Iterator it = this.rdgStatus.getChildren().iterator();
			while (it.hasNext()) {
				Radio rd = (Radio)it.next();
				if (rd.getValue().equals(this.contrato.getStatusContrato().toString())) {
					this.rdgStatus.setSelectedItem(rd);
					break;
				}
			}
		}

	}

	/**
	 * Each instance field from here to the end has a plain getter and setter that return or
	 * replace the field without any checks.
	 */
	public ContratoService getContratoService() {
		return contratoService;
	}

	public ClienteCorporativoService getClienteService() {
		return clienteService;
	}

	public GrupoContratoService getGrupoService() {
		return grupoService;
	}

	public List<GrupoContrato> getLsGrupo() {
		return lsGrupo;
	}

	public ContratoCorporativo getContrato() {
		return contrato;
	}

	public MyListbox getContratoList() {
		return contratoList;
	}

	public Textbox getTxtNumContrato() {
		return txtNumContrato;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public MyComboboxClienteCorporativo getCmbCliente() {
		return cmbCliente;
	}

	public MyComboboxEstandar getCmbGrupo() {
		return cmbGrupo;
	}

	public MyComboboxUsuario getCmbRepresentante() {
		return cmbRepresentante;
	}

	public Radiogroup getRdgTipoCalculo() {
		return rdgTipoCalculo;
	}

	public Radiogroup getRdgTipoTarifa() {
		return rdgTipoTarifa;
	}

	public Radiogroup getRdgTipoContrato() {
		return rdgTipoContrato;
	}

	public Radiogroup getRdgStatus() {
		return rdgStatus;
	}

	public Checkbox getChkBilheteAberto() {
		return chkBilheteAberto;
	}

	public Checkbox getChkBilhetesConfirmados() {
		return chkBilhetesConfirmados;
	}

	public Checkbox getChkReservaBilhete() {
		return chkReservaBilhete;
	}

	public Checkbox getChkManipulaBonus() {
		return chkManipulaBonus;
	}

	public Checkbox getChkExigeExcedente() {
		return chkExigeExcedente;
	}

	public Label getLblClienteEmail() {
		return lblClienteEmail;
	}

	public Label getLblClienteTelefone() {
		return lblClienteTelefone;
	}

	public Label getLblClienteLogradouro() {
		return lblClienteLogradouro;
	}

	public Label getLblClienteNumero() {
		return lblClienteNumero;
	}

	public Label getLblClienteCEP() {
		return lblClienteCEP;
	}

	public Label getLblClienteComplemento() {
		return lblClienteComplemento;
	}

	public Label getLblClienteBairro() {
		return lblClienteBairro;
	}

	/**
	 * Setters replace the services and components with no checks; a null set here makes the later
	 * calls on that field throw.
	 */
	public void setContratoService(ContratoService contratoService) {
		this.contratoService = contratoService;
	}

	public void setClienteService(ClienteCorporativoService clienteService) {
		this.clienteService = clienteService;
	}

	public void setGrupoService(GrupoContratoService grupoService) {
		this.grupoService = grupoService;
	}

	public void setLsGrupo(List<GrupoContrato> lsGrupo) {
		this.lsGrupo = lsGrupo;
	}

	/**
	 * Replacing contrato after the window is open does not refresh the form; only a later save
	 * uses the new object.
	 */
	public void setContrato(ContratoCorporativo contrato) {
		this.contrato = contrato;
	}

	public void setContratoList(MyListbox contratoList) {
		this.contratoList = contratoList;
	}

	public void setTxtNumContrato(Textbox txtNumContrato) {
		this.txtNumContrato = txtNumContrato;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public void setCmbCliente(MyComboboxClienteCorporativo cmbCliente) {
		this.cmbCliente = cmbCliente;
	}

	public void setCmbGrupo(MyComboboxEstandar cmbGrupo) {
		this.cmbGrupo = cmbGrupo;
	}

	public void setCmbRepresentante(MyComboboxUsuario cmbRepresentante) {
		this.cmbRepresentante = cmbRepresentante;
	}

	public void setRdgTipoCalculo(Radiogroup rdgTipoCalculo) {
		this.rdgTipoCalculo = rdgTipoCalculo;
	}

	public void setRdgTipoTarifa(Radiogroup rdgTipoTarifa) {
		this.rdgTipoTarifa = rdgTipoTarifa;
	}

	public void setRdgTipoContrato(Radiogroup rdgTipoContrato) {
		this.rdgTipoContrato = rdgTipoContrato;
	}

	public void setRdgStatus(Radiogroup rdgStatus) {
		this.rdgStatus = rdgStatus;
	}

	public void setChkBilheteAberto(Checkbox chkBilheteAberto) {
		this.chkBilheteAberto = chkBilheteAberto;
	}

	public void setChkBilhetesConfirmados(Checkbox chkBilhetesConfirmados) {
		this.chkBilhetesConfirmados = chkBilhetesConfirmados;
	}

	public void setChkReservaBilhete(Checkbox chkReservaBilhete) {
		this.chkReservaBilhete = chkReservaBilhete;
	}

	public void setChkManipulaBonus(Checkbox chkManipulaBonus) {
		this.chkManipulaBonus = chkManipulaBonus;
	}

	public void setChkExigeExcedente(Checkbox chkExigeExcedente) {
		this.chkExigeExcedente = chkExigeExcedente;
	}

	public void setLblClienteEmail(Label lblClienteEmail) {
		this.lblClienteEmail = lblClienteEmail;
	}

	public void setLblClienteTelefone(Label lblClienteTelefone) {
		this.lblClienteTelefone = lblClienteTelefone;
	}

	public void setLblClienteLogradouro(Label lblClienteLogradouro) {
		this.lblClienteLogradouro = lblClienteLogradouro;
	}

	public void setLblClienteNumero(Label lblClienteNumero) {
		this.lblClienteNumero = lblClienteNumero;
	}

	public void setLblClienteCEP(Label lblClienteCEP) {
		this.lblClienteCEP = lblClienteCEP;
	}

	public void setLblClienteComplemento(Label lblClienteComplemento) {
		this.lblClienteComplemento = lblClienteComplemento;
	}

	public void setLblClienteBairro(Label lblClienteBairro) {
		this.lblClienteBairro = lblClienteBairro;
	}
}
