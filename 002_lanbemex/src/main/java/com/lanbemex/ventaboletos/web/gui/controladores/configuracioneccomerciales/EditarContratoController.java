/*
 * Drives a ZK window that creates or edits a corporate contract and its discounts, cash entries
 * and representant links. doAfterCompose reads the contract and the caller's contract listbox from
 * the window arguments, reloads a stored contract, and fills the combos, radios and client labels
 * from it. Discount additions and removals are only staged in lsDescontoBanco and written when
 * btnSalvar saves the contract. Cash entries are written at once by btnAdicao. The representant's
 * permission and contract link are prepared at load, changed on selection and saved after the
 * contract.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.CaixaContrato;
import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.DescontoContrato;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.UsuarioContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.UsuarioPermissaoContrato;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CaixaContratoService;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.ContratoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.UsuarioContratoService;
import com.lanbemex.ventaboletos.service.UsuarioPermissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxClienteCorporativo;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPadrao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Declared prototype-scoped so each opened window gets its own controller with its own contract
 * and pending lists. Serving one instance to several windows would let their staged discounts and
 * selections mix.
 */
@Controller("editarContratoController")
@Scope("prototype")
@SuppressWarnings("unchecked")
public class EditarContratoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 7072052924437021483L;

	/**
	 * Label key for the window title, used as the caption of every message box this controller
	 * shows.
	 */
	private static final String TITULO = "editarContratoController.window.title";

	private static Logger log = Logger.getLogger(EditarContratoController.class);

	@Autowired
	private ContratoService contratoService;

	@Autowired
	private ClienteCorporativoService clienteService;

	@Autowired
	private GrupoContratoService grupoService;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private CaixaContratoService caixaService;
	
	@Autowired
	private UsuarioPermissaoService permissaoService;
	
	@Autowired
	private UsuarioContratoService usuarioContratoService;
	
	@Autowired
	private PuntoVentaService puntoVentaService;

	/**
	 * Contract groups loaded once in doAfterCompose, before the components are wired.
	 */
	private List<GrupoContrato> lsGrupo;
	/**
	 * Starts as an empty list in doAfterCompose and is changed only through its setter.
	 */
	private List<PuntoVenta> lsPuntoVenta;

	/**
	 * The contract being edited. It is taken from the window argument "contrato", then replaced by
	 * the service's copy when it already has an id. Every save, delete and list update works on
	 * this field.
	 */
	private ContratoCorporativo contrato;
	/**
	 * The caller's listbox of contracts, passed as the window argument "contratoList". Saving
	 * updates its row and deleting removes it, so the parent view reflects the change without a
	 * reload.
	 */
	private MyListbox contratoList;

	/**
	 * The cash-entry tab. It is shown only for stored contracts that are active, and its
	 * visibility is left unset for new ones.
	 */
	private Tab tabAdicao;

	private Textbox txtNumContrato;
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxClienteCorporativo cmbCliente;
	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxEstandar cmbGrupo;
	private MyComboboxUsuario cmbRepresentante;
	private MyComboboxPuntoVenta cmbPuntoVenta;

	private Radiogroup rdgTipoCalculo;
	private Radiogroup rdgTipoTarifa;
	private Radiogroup rdgTipoContrato;
	private Radiogroup rdgStatus;

	private Label lblClienteEmail;
	private Label lblClienteTelefone;
	private Label lblClienteLogradouro;
	private Label lblClienteNumero;
	private Label lblClienteCEP;
	private Label lblClienteComplemento;
	private Label lblClienteBairro;

	private MyListbox descontoList;
	/**
	 * Discounts displayed in descontoList. For a stored contract this is the contract's own
	 * discount list. Items are added or removed here as the user edits, and validaExisteDesconto
	 * checks for duplicates against it.
	 */
	private List<DescontoContrato> lsDesconto;
	/**
	 * Pending discount writes, kept separate from the displayed list. New discounts are added
	 * here, and so are stored discounts marked inactive. Unsaved discounts that are removed again
	 * are dropped. Nothing in this list reaches the database until btnSalvar.
	 */
	private List<DescontoContrato> lsDescontoBanco = new ArrayList<DescontoContrato>();

	private Datebox datInicialDesconto;
	private Datebox datFinalDesconto;
	private Decimalbox txtPorcDesconto;
	private Radiogroup rdgOperacao;

	private MyListbox caixaList;
	/**
	 * Cash statement of the contract, as returned by caixaService.buscarExtratoContrato, with
	 * entries appended by btnAdicao.
	 */
	private List<CaixaContrato> lsCaixa;

	private Decimalbox txtValorAdicao;
	private Textbox txtObservacaoAdicao;
	private Radiogroup rdgOperacaoAdicao;

	/**
	 * Permission record of the representant. It is loaded or created in preencheRepresentante, and
	 * its user id follows the representant combo.
	 */
	private UsuarioPermissaoContrato usuarioPermissao;
	/**
	 * Link between the representant and this contract. Its contract id is set again in
	 * salvarRepresentante, because a new contract has no id when it is created.
	 */
	private UsuarioContratoCorporativo usuarioContrato;
	
	public void doAfterCompose(Component comp) throws Exception {
		// The group list and the empty point-of-sale list are set before super.doAfterCompose
		// wires the components and their listeners.
		lsGrupo = grupoService.obtenerTodos();
		
		setLsPuntoVenta(new ArrayList<PuntoVenta>());
		
		super.doAfterCompose(comp);

		// Window arguments are read only after the superclass has composed the window. The list
		// renderers below need descontoList and caixaList, which exist only once wiring is done.
		contrato = (ContratoCorporativo) Executions.getCurrent().getArg().get("contrato");
		contratoList = (MyListbox) Executions.getCurrent().getArg().get("contratoList");

		descontoList.setItemRenderer(new RenderPadrao<DescontoContrato>(DescontoContrato.class));
		caixaList.setItemRenderer(new RenderPadrao<CaixaContrato>(CaixaContrato.class));

		// Start with empty lists so a new contract can take discounts and cash entries without
		// null checks. The branch below overwrites both for a stored contract.
		lsDesconto = new ArrayList<DescontoContrato>();
		lsCaixa = new ArrayList<CaixaContrato>();

		if (!isRegistroNovo(contrato.getContratoId())) {
			tabAdicao.setVisible(isExibeTabAdicao());
			
			// The passed contract is replaced by the one the service loads by id. Its discounts
			// then come from that loaded object rather than from the caller's row.
			contrato = contratoService.obtenerID(contrato.getContratoId());

			lsDesconto = contrato.getDescontosContrato();
			descontoList.setData(lsDesconto);

			lsCaixa = caixaService.buscarExtratoContrato(contrato.getContratoId());
			caixaList.setData(lsCaixa);
		}
		
		// preencheRepresentante must run after this contract is settled, because it looks up
		// records by the contract's representant id and contract id.
		preencheCombo();
		preencheRadios();
		preencheRepresentante();
		preencheDadosCliente();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Each combo or radio copies its choice into the contract only when something is selected.
		// An empty selection keeps the contract's previous value, which validarCampos then checks.
		try {
			if (cmbCliente.getSelectedItem() != null) {
				contrato.setClienteCorporativoId(cmbCliente.getSelectedCliente().getClienteCorporativoId());
				contrato.setNomeClienteCorp(cmbCliente.getSelectedCliente().getNomeClienteCorp());
			}

			Comboitem grupo = cmbGrupo.getSelectedItem();
			if (grupo != null) {
				GrupoContrato item = (GrupoContrato) grupo.getValue();
				contrato.setGrupoContratoId(item.getGrupoContratoId());
				contrato.setNomeGrupoContrato(item.getNomeGrupoContrato());
			}

			if (cmbEmpresa.getSelectedItem() != null) {
				contrato.setEmpresaId(cmbEmpresa.getSelectedEmpresa().getEmpresaId());
				contrato.setNomeEmpresa(cmbEmpresa.getSelectedEmpresa().getNombempresa());
			}

			if (cmbRepresentante.getSelectedItem() != null) {
				// The permission record follows the chosen representant so that
				// salvarRepresentante saves it under the right user.
				contrato.setUsuarioRepId(cmbRepresentante.getSelectedUsuario().getUsuarioId());
				
				usuarioPermissao.setUsuarioId(cmbRepresentante.getSelectedUsuario().getUsuarioId());
			}
			
			if(cmbPuntoVenta.getSelectedItem() != null){
				PuntoVenta puntoVenta = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
				// The point-of-sale id is converted through its string form into the Long the
				// contract stores. preencheCombo converts it back to an int for the lookup.
				contrato.setPuntoVentaId(Long.parseLong(puntoVenta.getPuntoventaId().toString()));
			}

			if (rdgTipoCalculo.getSelectedItem() != null)
				contrato.setTipoCalculo(Integer.valueOf(rdgTipoCalculo.getSelectedItem().getValue()));

			if (rdgTipoTarifa.getSelectedItem() != null)
				contrato.setTipoTarifa(Integer.valueOf(rdgTipoTarifa.getSelectedItem().getValue()));

			if (rdgTipoContrato.getSelectedItem() != null)
				contrato.setTipoContrato(Integer.valueOf(rdgTipoContrato.getSelectedItem().getValue()));

			if (rdgStatus.getSelectedItem() != null)
				contrato.setStatusContrato(Integer.valueOf(rdgStatus.getSelectedItem().getValue()));

			// Validation runs after the form values are copied, so it checks what would be saved.
			// A BusinessException here skips all writes and shows its message.
			validarCampos();

			// The staged discounts (additions and logical removals) are written with the contract:
			// a stored contract's before its save, which cascades to the discounts it lists, and a
			// new contract's after it, once they can take its id.
			boolean novo = isRegistroNovo(contrato.getContratoId());
			if (!novo)
				contratoService.gravarDescontosContrato(lsDescontoBanco);

			contratoService.suscribirActualizar(contrato);
			
			if (novo) {
				for (DescontoContrato desconto : lsDescontoBanco)
					desconto.setContratoId(contrato.getContratoId());
				contratoService.gravarDescontosContrato(lsDescontoBanco);
			}

			// The parent listbox row is refreshed with the saved contract, which now holds an id
			// for a new record.
			contratoList.updateItem(contrato);

			// The representant records are saved only after the contract, so a new contract
			// already has the id that usuarioContrato takes.
			if(cmbRepresentante.getSelectedItem() != null)
				salvarRepresentante();

			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (BusinessException ex) {
			Messagebox.show(ex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
			log.error(ex);
		}
	}

	/**
	 * Saves the representant's permission record and the representant-to-contract link for the
	 * current contract. It takes the contract id at call time, which is why it must follow the
	 * contract save.
	 */
	private void salvarRepresentante() throws BusinessException{
		if(usuarioPermissao != null)
			permissaoService.suscribirActualizar(usuarioPermissao);
		
		if(usuarioContrato != null){
			usuarioContrato.setContratoCorporativoId(this.contrato.getContratoId());
			
			usuarioContratoService.suscribirActualizar(usuarioContrato);
		}
	}
	
	/**
	 * Builds a discount from the discount form and stages it in both the displayed list and the
	 * pending list. rdgOperacao must have a selection, and its value is read with
	 * Boolean.parseBoolean. For example, "true" gives true and any other text gives false. For a
	 * new contract the contract id is still null here, and btnSalvar fills it in after saving.
	 */
	public void onClick$btnAdicionarDesconto(Event ev) throws InterruptedException {
		Date inicio = datInicialDesconto.getValue();
		Date fim = datFinalDesconto.getValue();
		BigDecimal porcentagem = txtPorcDesconto.getValue();
		boolean operacao = Boolean.parseBoolean(rdgOperacao.getSelectedItem().getValue());

		DescontoContrato desconto = new DescontoContrato();
		desconto.setContratoId(contrato.getContratoId());
		desconto.setDataInicial(inicio);
		desconto.setDataFinal(fim);
		desconto.setIndDesconto(operacao);
		desconto.setPorcentagem(porcentagem);
		desconto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		desconto.setFecModif(Calendar.getInstance().getTime());
		desconto.setActivo(true);
		
		// A discount counts as a duplicate when another one shown has the same start and end
		// dates, whatever its percentage. In that case nothing is staged.
		if (validaExisteDesconto(desconto)){
			Messagebox.show(Labels.getLabel("editarContratoController.MSG.descontoExiste"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		lsDescontoBanco.add(desconto);
		
		lsDesconto.add(desconto);
		descontoList.setData(lsDesconto);
	}

	/**
	 * Opens the user-contract editor as a modal window. Both arguments are passed with null
	 * values.
	 */
	public void onClick$btnNovo(Event ev) {
		Map args = new HashMap();
		args.put("periodoVacacional", null);
		args.put("periodoVacacionalList", null);

		openWindow("/gui/seguridad/editarUsuarioContrato.zul", Labels.getLabel("editarClienteCorporativoController.window.title"), args, MODAL);
	}

	/**
	 * Removes the selected discount from the display. A stored discount, one with an id, is kept
	 * as a pending write marked inactive with the current user and time. A discount never saved is
	 * just taken out of the pending list, so it is never written.
	 */
	public void onClick$btnRemoverDesconto(Event ev) {
		DescontoContrato desconto = (DescontoContrato) descontoList.getSelected();
		if (desconto != null) {
			lsDesconto.remove(desconto);
			descontoList.setData(lsDesconto);

			if (desconto.getDescontoContratoId() != null) {
				desconto.setActivo(false); // Logical Remove
				desconto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				desconto.setFecModif(Calendar.getInstance().getTime());
				lsDescontoBanco.add(desconto);
			} else {
				lsDescontoBanco.remove(lsDescontoBanco.indexOf(desconto));
			}
		}
	}

	/**
	 * Records a cash entry right away through caixaService, without waiting for the contract save.
	 * The operation value "1" turns the amount negative. For example, 150.00 with operation "1" is
	 * stored as -150.00 with entry type 1, and other values keep the sign. The form is cleared
	 * afterwards so the same entry is not added twice by accident.
	 */
	public void onClick$btnAdicao(Event ev) throws InterruptedException {
		if (validaAdicao()) {
			BigDecimal valor = txtValorAdicao.getValue();
			String obs = txtObservacaoAdicao.getValue();
			String oper = rdgOperacaoAdicao.getSelectedItem().getValue();
			
			if (oper.equals("1"))
				valor = valor.negate();

			CaixaContrato caixa = new CaixaContrato();
			// The entry takes the contract's current id. The tab that leads here is shown only for
			// stored active contracts.
			caixa.setContratoId(contrato.getContratoId());
			caixa.setValor(valor);
			caixa.setObservacao(obs);
			caixa.setTipoLancamentoId(Integer.valueOf(oper));
			caixa.setDataLancamento(Calendar.getInstance().getTime());
			caixa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			caixa.setFecModif(Calendar.getInstance().getTime());
			caixa.setActivo(true);
			
			caixaService.gravarMovimento(caixa);
			
			lsCaixa.add(caixa);
			caixaList.setData(lsCaixa);
			
			txtValorAdicao.setRawValue(null);
			txtObservacaoAdicao.setValue("");
			rdgOperacaoAdicao.setSelectedItem(null);
		}
	}

	/**
	 * Returns false when the amount, the note or the operation is missing, and then shows which
	 * fields are required. Otherwise it asks for confirmation and returns true only when the user
	 * answers YES.
	 */
	private boolean validaAdicao() throws InterruptedException {
		if ((txtValorAdicao.getValue() == null) || (txtObservacaoAdicao.getValue().isEmpty()) || (rdgOperacaoAdicao.getSelectedItem() == null)) {
			Messagebox.show(Labels.getLabel("editarContratoController.MSG.camposObrigatoriosAdicao"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		int resp = Messagebox.show(Labels.getLabel("editarContratoController.MSG.confirmacaoAdicao"), Labels.getLabel(TITULO), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
		
		return (resp == Messagebox.YES);
	}

	/**
	 * Only start and end dates are compared, with equals. A period already present blocks a new
	 * discount even if its percentage differs.
	 */
	private boolean validaExisteDesconto(DescontoContrato desconto) {
		for (DescontoContrato item : lsDesconto) {
			if ((item.getDataInicial().equals(desconto.getDataInicial())) && (item.getDataFinal().equals(desconto.getDataFinal())))
				return true;
		}
		return false;
	}

	/**
	 * Rejects the save when any of these are missing: client, group, company, contract number, or
	 * either date. A new contract is also rejected when contratoService.existe reports one already
	 * present. The existence check is skipped for stored contracts, so editing one does not clash
	 * with itself.
	 */
	private void validarCampos() throws BusinessException {
		if ((contrato.getClienteCorporativoId() == null) || (contrato.getGrupoContratoId() == null) || (contrato.getEmpresaId() == null)
				|| (contrato.getNumContrato() == null) || (contrato.getDataFinal() == null) || (contrato.getDataInicial() == null))
			throw new BusinessException("editarContratoController.MSG.camposObrigatorios");

		if (isRegistroNovo(contrato.getContratoId())) {
			if (contratoService.existe(contrato))
				throw new BusinessException("editarContratoController.MSG.contratoExiste");
		}
	}

	/**
	 * Deletes only after a YES answer. On success it removes the row from the caller's list and
	 * closes the window. An answer other than YES leaves everything as it was.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
		if (resp.intValue() == Messagebox.YES) {
			contratoService.borrar(contrato);
			Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			
			contratoList.removeItem(contrato);
			closeWindow();
		}
	}

	/**
	 * Refreshes the client detail labels whenever the client choice changes.
	 */
	public void onChange$cmbCliente(Event ev) {
		preencheDadosCliente();
	}
	
	/**
	 * When a different representant is selected, the contract, the permission record and the
	 * contract link are all moved to that user. Choosing the same user changes nothing.
	 */
	public void onSelect$cmbRepresentante(Event ev){
		Integer repre = cmbRepresentante.getSelectedUsuario().getUsuarioId();
		if(!repre.equals(this.contrato.getUsuarioRepId())){
			this.contrato.setUsuarioRepId(repre);
			
			this.usuarioPermissao.setUsuarioId(repre);
			this.usuarioContrato.setUsuarioCorporativoId(repre);
		}
	}

	/**
	 * Copies the selected client's contact and address fields into the labels. With no client
	 * selected, the labels keep their previous text.
	 */
	private void preencheDadosCliente() {
		if (cmbCliente.getSelectedItem() != null) {
			ClienteCorporativo cliente = cmbCliente.getSelectedCliente();
			lblClienteEmail.setValue(cliente.getEmail());
			lblClienteTelefone.setValue(cliente.getTelefone());
			lblClienteLogradouro.setValue(cliente.getLogradouro());
			lblClienteNumero.setValue(cliente.getNumero());
			lblClienteCEP.setValue(cliente.getCep());
			lblClienteComplemento.setValue(cliente.getComplemento());
			lblClienteBairro.setValue(cliente.getBairro());
		}
	}

	/**
	 * Selects the combos from the ids stored on the contract, loading each entity through its
	 * service before selecting it. Ids that are null leave their combo without a selection.
	 */
	private void preencheCombo() {
		cmbCliente.setSelectedCliente(contrato.getClienteCorporativoId());
		
		// A contract-administrator user is fixed as the representant, and the combo is locked. Any
		// other user sees the contract's stored representant.
		if(UsuarioLogado.isUsuarioAdmContrato()){
			cmbRepresentante.setSelectedUsuario(UsuarioLogado.getUsuarioLogado());
			cmbRepresentante.setDisabled(true);
		}else
			cmbRepresentante.setSelectedUsuario(contrato.getUsuarioRepId());

		if (contrato.getGrupoContratoId() != null) {
			GrupoContrato grupo = (GrupoContrato) grupoService.obtenerID(contrato.getGrupoContratoId());
			selecionaCombo(grupo, cmbGrupo);
		}

		if (contrato.getEmpresaId() != null) {
			Empresa empresa = empresaService.obtenerID(contrato.getEmpresaId());
			selecionaCombo(empresa, cmbEmpresa);
		}
		
		if(contrato.getPuntoVentaId() != null){
			PuntoVenta puntoVenta = (PuntoVenta) puntoVentaService.obtenerID(Integer.parseInt(contrato.getPuntoVentaId().toString()));
			selecionaCombo(puntoVenta, cmbPuntoVenta);
		}
	}
	
	/**
	 * Loads the representant's permission record and the contract's user link, creating unsaved
	 * ones when none exist. A new contract has a null id, so a created link has no contract id
	 * until salvarRepresentante sets it.
	 */
	private void preencheRepresentante(){
		usuarioPermissao = permissaoService.obtenerByUsuario(contrato.getUsuarioRepId());
		if(usuarioPermissao == null){
			usuarioPermissao = new UsuarioPermissaoContrato();
			usuarioPermissao.setUsuarioId(contrato.getUsuarioRepId());
		}
		
		usuarioContrato = usuarioContratoService.obtenerByContrato(contrato.getContratoId());
		if(usuarioContrato == null){
			usuarioContrato = new UsuarioContratoCorporativo();
			usuarioContrato.setUsuarioCorporativoId(contrato.getUsuarioRepId());
			usuarioContrato.setContratoCorporativoId(contrato.getContratoId());
		}
	}

	/**
	 * Selects each radio group from the matching integer stored on the contract.
	 */
	private void preencheRadios() {
		selecionaRadio(contrato.getTipoCalculo(), rdgTipoCalculo);
		selecionaRadio(contrato.getTipoContrato(), rdgTipoContrato);
		selecionaRadio(contrato.getTipoTarifa(), rdgTipoTarifa);
		selecionaRadio(contrato.getStatusContrato(), rdgStatus);
	}

	/**
	 * The cash-entry tab is shown only when the contract is active.
	 */
	private boolean isExibeTabAdicao(){
		return contrato.isActivo();
	}
	
	/**
	 * The getters and setters below expose the services, wired components, lists and representant
	 * records as fields for the framework and views. They read and assign fields without checks.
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

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public CaixaContratoService getCaixaService() {
		return caixaService;
	}

	public UsuarioPermissaoService getPermissaoService() {
		return permissaoService;
	}

	public UsuarioContratoService getUsuarioContratoService() {
		return usuarioContratoService;
	}
	
	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public List<GrupoContrato> getLsGrupo() {
		return lsGrupo;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public ContratoCorporativo getContrato() {
		return contrato;
	}

	public MyListbox getContratoList() {
		return contratoList;
	}

	public Tab getTabAdicao() {
		return tabAdicao;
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

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public MyComboboxEstandar getCmbGrupo() {
		return cmbGrupo;
	}

	public MyComboboxUsuario getCmbRepresentante() {
		return cmbRepresentante;
	}
	
	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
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

	public MyListbox getDescontoList() {
		return descontoList;
	}

	public List<DescontoContrato> getLsDesconto() {
		return lsDesconto;
	}

	/**
	 * The returned list is the live pending-write list, so callers that change it change what
	 * btnSalvar writes.
	 */
	public List<DescontoContrato> getLsDescontoBanco() {
		return lsDescontoBanco;
	}

	public Datebox getDatInicialDesconto() {
		return datInicialDesconto;
	}

	public Datebox getDatFinalDesconto() {
		return datFinalDesconto;
	}

	public Decimalbox getTxtPorcDesconto() {
		return txtPorcDesconto;
	}

	public Radiogroup getRdgOperacao() {
		return rdgOperacao;
	}

	public MyListbox getCaixaList() {
		return caixaList;
	}

	public List<CaixaContrato> getLsCaixa() {
		return lsCaixa;
	}

	public Decimalbox getTxtValorAdicao() {
		return txtValorAdicao;
	}

	public Textbox getTxtObservacaoAdicao() {
		return txtObservacaoAdicao;
	}

	public Radiogroup getRdgOperacaoAdicao() {
		return rdgOperacaoAdicao;
	}

	public UsuarioPermissaoContrato getUsuarioPermissao() {
		return usuarioPermissao;
	}

	public UsuarioContratoCorporativo getUsuarioContrato() {
		return usuarioContrato;
	}

	public void setContratoService(ContratoService contratoService) {
		this.contratoService = contratoService;
	}

	public void setClienteService(ClienteCorporativoService clienteService) {
		this.clienteService = clienteService;
	}

	public void setGrupoService(GrupoContratoService grupoService) {
		this.grupoService = grupoService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public void setCaixaService(CaixaContratoService caixaService) {
		this.caixaService = caixaService;
	}
	
	public void setPermissaoService(UsuarioPermissaoService permissaoService) {
		this.permissaoService = permissaoService;
	}
	
	public void setUsuarioContratoService(UsuarioContratoService usuarioContratoService) {
		this.usuarioContratoService = usuarioContratoService;
	}
	
	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public void setLsGrupo(List<GrupoContrato> lsGrupo) {
		this.lsGrupo = lsGrupo;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public void setContrato(ContratoCorporativo contrato) {
		this.contrato = contrato;
	}

	public void setContratoList(MyListbox contratoList) {
		this.contratoList = contratoList;
	}

	public void setTabAdicao(Tab tabAdicao) {
		this.tabAdicao = tabAdicao;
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

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public void setCmbGrupo(MyComboboxEstandar cmbGrupo) {
		this.cmbGrupo = cmbGrupo;
	}

	public void setCmbRepresentante(MyComboboxUsuario cmbRepresentante) {
		this.cmbRepresentante = cmbRepresentante;
	}
	
	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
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

	public void setDescontoList(MyListbox descontoList) {
		this.descontoList = descontoList;
	}

	public void setLsDesconto(List<DescontoContrato> lsDesconto) {
		this.lsDesconto = lsDesconto;
	}

	/**
	 * Replacing this list discards any discounts staged but not yet saved.
	 */
	public void setLsDescontoBanco(List<DescontoContrato> lsDescontoBanco) {
		this.lsDescontoBanco = lsDescontoBanco;
	}

	public void setDatInicialDesconto(Datebox datInicialDesconto) {
		this.datInicialDesconto = datInicialDesconto;
	}

	public void setDatFinalDesconto(Datebox datFinalDesconto) {
		this.datFinalDesconto = datFinalDesconto;
	}

	public void setTxtPorcDesconto(Decimalbox txtPorcDesconto) {
		this.txtPorcDesconto = txtPorcDesconto;
	}

	public void setRdgOperacao(Radiogroup rdgOperacao) {
		this.rdgOperacao = rdgOperacao;
	}

	public void setCaixaList(MyListbox caixaList) {
		this.caixaList = caixaList;
	}

	public void setLsCaixa(List<CaixaContrato> lsCaixa) {
		this.lsCaixa = lsCaixa;
	}

	public void setTxtValorAdicao(Decimalbox txtValorAdicao) {
		this.txtValorAdicao = txtValorAdicao;
	}

	public void setTxtObservacaoAdicao(Textbox txtObservacaoAdicao) {
		this.txtObservacaoAdicao = txtObservacaoAdicao;
	}

	public void setRdgOperacaoAdicao(Radiogroup rdgOperacaoAdicao) {
		this.rdgOperacaoAdicao = rdgOperacaoAdicao;
	}

	/**
	 * Replacing the representant records changes what salvarRepresentante writes on the next save.
	 */
	public void setUsuarioPermissao(UsuarioPermissaoContrato usuarioPermissao) {
		this.usuarioPermissao = usuarioPermissao;
	}

	public void setUsuarioContrato(UsuarioContratoCorporativo usuarioContrato) {
		this.usuarioContrato = usuarioContrato;
	}
}
