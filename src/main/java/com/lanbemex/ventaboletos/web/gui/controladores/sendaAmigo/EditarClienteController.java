/*
 * Drives the ZK window that creates or edits a Cliente, which the opener passes in together with
 * its own listbox. doAfterCompose loads reference lists, treats a null client id as a new client,
 * fills the form and installs renderers and double-click handlers. The click and select handlers
 * then change working lists for discounts, loyalty cards, addresses and special reservations,
 * which are kept in fields beside the cliente entity. Saving runs validarCampos and copies phones,
 * address, discounts and, in CPF mode, loyalty cards into cliente. It then subscribes or updates
 * the client through ClienteService and refreshes the opener's listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteCurso;
import com.lanbemex.ventaboletos.entidad.ClienteDescuento;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;
import com.lanbemex.ventaboletos.entidad.ClienteFidelidad;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Escola;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.MotivoViaje;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ReservaEspecialCliente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TipoDomicilio;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.service.ClienteCursoService;
import com.lanbemex.ventaboletos.service.ClienteService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EscolaService;
import com.lanbemex.ventaboletos.service.EsquemaAsientoService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.MotivoViajeService;
import com.lanbemex.ventaboletos.service.ReservaEspecialClienteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoDomicilioService;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
import com.lanbemex.ventaboletos.service.TipoOcupacionService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClienteDescuento;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClienteFidelidade;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCurso;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderReservaEspecialCliente;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.brazilutils.br.cpfcnpj.Cpf;
import org.brazilutils.validation.ValidationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Spring prototype scope gives each lookup of editarClienteController a new instance, so two
 * lookups never share the per-client state held in the fields below.
 */
@SuppressWarnings("serial")
@Controller("editarClienteController")
@Scope("prototype")
public class EditarClienteController extends MyGenericForwardComposer {

	/**
	 * Runs in the browser. Each jQuery selector finds a phone field by its ZK uuid, so the
	 * components must exist before this is called, and doAfterCompose calls it only after wiring.
	 * The pattern for the second phone has one more digit position than the fax and first-phone
	 * patterns. Text entered through these masks keeps its parentheses and dash, which is why
	 * replaceTextbox strips them before any blank check.
	 */
	public void aplicarMascara() {
		Clients.evalJavaScript("jQuery('#"
				+ txtNumFax.getUuid() + "').mask('"
				+ "(99)9999-9999" + "');" +
				"jQuery('" + "#"
				+ numtelefonodos.getUuid()
				+ "').mask('" + "(99)99999-9999" + "');"
						+ "jQuery('" + "#"
				+ numtelefonouno.getUuid() + "').mask('" + "(99)9999-9999" + "')");
	}
	
	/**
	 * Turns every editable input of the form on or off in one call. doAfterCompose uses it with
	 * TRUE to lock a client whose active loyalty cards may not be edited. The save, delete and
	 * loyalty buttons are included, so a locked form can be neither saved nor deleted.
	 */
	private void desabilitarComponentes(Boolean desabilitar){
		txtNombCliente.setDisabled(desabilitar);
		txtNumRfc.setDisabled(desabilitar);
		txtNumRfc2.setDisabled(desabilitar);
		txtDescorreo.setDisabled(desabilitar);
		txtNumCurp.setDisabled(desabilitar);
		numtelefonouno.setDisabled(desabilitar);
		numtelefonodos.setDisabled(desabilitar);
		txtNumFax.setDisabled(desabilitar);
		txtDireccionCalle.setDisabled(desabilitar);
		txtDireccionNumero.setDisabled(desabilitar);
		txtDireccionCompl.setDisabled(desabilitar);
		txtDescCiudad.setDisabled(desabilitar);
		txtDescColonia.setDisabled(desabilitar);
		txtDescEstado.setDisabled(desabilitar);
		txtCP.setDisabled(desabilitar);
		dateFecNacimiento.setDisabled(desabilitar);
		btnApagar.setDisabled(desabilitar);
		btnSalvar.setDisabled(desabilitar);
		radFeminino.setDisabled(desabilitar);
		radMasculino.setDisabled(desabilitar);
		cmbDomicilio.setDisabled(desabilitar);
		cmbOcupacion.setDisabled(desabilitar);
		cmbMotivacionViaje.setDisabled(desabilitar);
		cmbEscola.setDisabled(desabilitar);
		cmbEmpresa.setDisabled(desabilitar);
		// In CPF mode the loyalty number comes from the document, and doAfterCompose keeps that
		// field disabled. It is left out here so that a call with false cannot enable it again.
		if(!usaCPFComoFidelidade){
			txtNumFidelidade.setDisabled(desabilitar);
		}
		btnRemoverFidelidade.setDisabled(desabilitar);
		btnAdicionarFidelidade.setDisabled(desabilitar);
		cmbTipoIdentificacion2.setDisabled(desabilitar);
		cmbTipoIdentificacion.setDisabled(desabilitar);
	}

	/**
	 * Compared both with TipoIdentificacion.getDesctipo and with the string form of the selected
	 * document-type item, so every CPF-specific rule in this class depends on this exact text.
	 */
	private static final String CPF = "CPF";

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger
			.getLogger(EditarClienteController.class);

	/**
	 * clienteService is the only route this class uses to load, save, validate or delete clients.
	 * The three reference services after it are read once in doAfterCompose and also have public
	 * setters further down.
	 */
	private ClienteService clienteService;
	private MotivoViajeService motivoViajeService;
	private TipoOcupacionService tipoOcupacionService;
	private TipoDomicilioService tipoDomicilioService;
	@Autowired
	private EscolaService escolaService;
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private ClienteCursoService clienteCursoService;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	TipoIdentificacionService tipoIdentificacionService;
	
	@Autowired
	ConstanteService constanteService;
	
	/**
	 * The client being edited. It starts as the object passed by the opener. For a stored client
	 * it is replaced by a fresh load from clienteService, and after an update it is replaced again
	 * by the object that actualizacion returns. Throughout the class a null clienteId marks a new
	 * client.
	 */
	private Cliente cliente;
	
	
	/**
	 * The opener's listbox, taken from the window arguments. Save adds or updates the client in it
	 * and delete removes it, so the caller's grid stays current without a reload.
	 */
	private MyListbox clienteList;
	private MyTextbox txtNombCliente;
	private MyTextbox txtNumRfc;
	private MyTextbox txtNumRfc2;
	private MyTextbox txtDescorreo;
	private MyTextbox txtNumCurp;
	private MyTextbox numtelefonouno;
	private MyTextbox numtelefonodos;
	private MyTextbox txtNumFax;
	private MyTextbox txtDireccionCalle;
	private MyTextbox txtDireccionNumero;
	private MyTextbox txtDireccionCompl;
	private MyTextbox txtDescCiudad;
	private MyTextbox txtDescColonia;
	private MyTextbox txtDescEstado;
	private MyTextbox txtCP;
	private Datebox dateFecNacimiento;
	private MyTextbox txtNumFidelidade;
	private Button btnApagar;
	private Button btnSalvar;
	private Button btnRemoverFidelidade;
	private Button btnAdicionarFidelidade;
	private Radio radFeminino;
	private Radio radMasculino;
	
	private Combobox cmbDomicilio;
	private Combobox cmbOcupacion;
	private Combobox cmbMotivacionViaje;
	private Combobox cmbEscola;
	private Combobox cmbEmpresa;
	private Combobox cmbEmpresaCadastro;

	private List<MotivoViaje> lsMotivoViaje;
	private List<TipoOcupacion> lsTipoOcupacion;
	/**
	 * After doAfterCompose this is the same list object as cliente.getLsClienteDireccion().
	 * setClienteDireccion edits it in place, and a new client also receives it explicitly just
	 * before subscribing.
	 */
	private List<ClienteDireccion> lsClienteDireccion;
	private List<TipoDomicilio> lsTipoDomicilio;
	
	private List<Escola> lsEscola;
	private List<Ruta> lsLinhas;
	private List<Empresa> lsEmpresas;
	
	
	private Radiogroup indFormaValidacao;
	
	private Radio radFechaCompra;
	private Radio radFechaViaje;
	
	private Checkbox chkBloqueo;
	
	private MyComboboxEstandar cmbLinha;
	/**
	 * linha, origem and destino are filled when a discount is opened for editing, and linha is
	 * reset to null when the student-discount inputs are cleared. Outside that, they are reached
	 * only through their getters and setters.
	 */
	private Ruta linha;
	/**
	 * The company for a new loyalty card. onClick$btnAdicionarFidelidade reads it, and
	 * exibeClienteFidelidade sets it when an existing card is opened for editing.
	 */
	private Empresa empresa;
	
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private Parada origem;
	
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;
	private Parada destino;
	
	
	
	
	private Checkbox chkVender1porCorrida;
	/**
	 * Each bool field mirrors one checkbox of the discount editor. The class writes them in two
	 * places: exibeClienteDescuento copies a discount's flags in, and clearing the
	 * student-discount inputs sets them back to null. Apart from that they are only returned by
	 * their getters.
	 */
	private Boolean boolVender1porCorrida;
	
	private Checkbox chkINDLUNES;
	private Boolean boolINDLUNES;
	
	private Checkbox chkINDMARTES;
	private Boolean boolINDMARTES;
	
	private Checkbox chkINDMIERCOLES;
	private Boolean boolINDMIERCOLES;
	
	private Checkbox chkINDJUEVES;
	private Boolean boolINDJUEVES;
	
	private Checkbox chkINDVIERNES;
	private Boolean boolINDVIERNES;
	
	private Checkbox chkINDSABADO;
	private Boolean boolINDSABADO;
	
	private Checkbox chkINDDOMINGO;
	private Boolean boolINDDOMINGO;
	
	private Intbox cantMaxMes;
	
	private Datebox datInicial;
	private Datebox datFinal;
	
	
	/**
	 * Copy of cantMaxMes set by exibeClienteDescuento. It is reset to null whenever the discount
	 * inputs are cleared.
	 */
	private Integer cantMaxMesInt;
	
	
	/**
	 * Set to true when a stored client already has discounts or a discount is opened for editing.
	 * The handlers test the checkbox itself, not this field.
	 */
	private Boolean estudanteComDesconto;
	private Checkbox chkEstudanteComDesconto;
	
	
	
	
	private MyListbox clienteDescuentoMyListBox;
	/**
	 * Working list of discounts shown in clienteDescuentoMyListBox. For a stored client with
	 * discounts it is the client's own list. Otherwise it stays null until the first discount is
	 * added. Save copies it into cliente as it stands.
	 */
	private List<ClienteDescuento> lsClienteDescuento;
	
	private MyListbox cursoList;
	
	private Tab tabCurso;
	
	/**
	 * Working list of loyalty cards. Adding or removing a card changes this list, and in CPF mode
	 * save rebuilds the client's cards from it with criarFidelidadesTodasEmpresas.
	 */
	private List<ClienteFidelidad> lsClienteFidelidad;
	private MyListbox clienteFidelidadeMyListBox;
	
	
	/**
	 * Two lists, one for each document-type combobox, each filled by its own obtenerTodos call in
	 * doAfterCompose.
	 */
	private List<TipoIdentificacion> lsTipoIdentificacion;
	private List<TipoIdentificacion> lsTipoIdentificacion2;
	
	private Combobox cmbTipoIdentificacion;
	private Combobox cmbTipoIdentificacion2;
	
	
	/**
	 * Read from the USA_CPF_COMO_FIDELIDADE custom setting in doAfterCompose. When true, the
	 * loyalty number follows the CPF typed as a document, manual card entry is disabled, and save
	 * creates one card per company.
	 */
	private Boolean usaCPFComoFidelidade = false;
	
	/**
	 * A ZK constraint string. It is "no empty" when isCustomHabilitado reports
	 * ENDERECO_CLIENTE_OBRIGATORIO with "1", and an empty string otherwise, which imposes no rule.
	 * The class itself only exposes it through its getter.
	 */
	private String clienteEnderecoObrigatorio = "no empty";
	
	private Datebox fecbloqueiopcd;
	
	private MyListbox reservaEspecialMyListBox;
	
	private Intbox servicoIdIntBox;
	private MyComboboxParada cmbParadaOrigemReserva;
	private MyComboboxParadaCve cmbParadaOrigemCveReserva;
	private MyComboboxParada cmbParadaDestinoReserva;
	private MyComboboxParadaCve cmbParadaDestinoCveReserva;
	private Intbox numAssentoReservaEspecial;
	private Datebox dataFinalFinalReserva;
	private Datebox dataInicioReserva;
	private Spinner spTempoConfirmacaoHora;
	private Spinner spTempoConfirmacaoMinuto;
	private Checkbox indSegundaChk;
	private Checkbox indTercaChk;
	private Checkbox indQuartaChk;
	private Checkbox indQuintaChk;
	private Checkbox indSextaChk;
	private Checkbox indSabadoChk;
	private Checkbox indDomingoChk;
	
	private Integer servicoId;
	
	/**
	 * Special reservations of the client, loaded by client id for a stored client. A removed entry
	 * stays in this list marked inactive, so the list handed to the client at save time still
	 * carries the deactivated row.
	 */
	private List<ReservaEspecialCliente> reservaEspecialClienteList;
	@Autowired
	private ReservaEspecialClienteService reservaEspecialClientService;
	@Autowired 
	private EsquemaCorridaService esquemaCorridaService;
	@Autowired
	EsquemaAsientoService esquemaAsientoService;
	@Autowired
	private DiagramaAutobusService diagramaAutoBusService;
	

	private Integer numAssentoIntReservaEspecial;

	/**
	 * Occupation types for which the CPF pattern, CPF checksum, document uniqueness and the
	 * email-or-phone rule are skipped. Loaded once from constanteService in doAfterCompose.
	 */
	private List<TipoOcupacion> tipoOcupacoesSemValidacaoList;
	
	/**
	 * Puts the CPF rule on the first document field: a maximum length of 11 and an eleven-digit
	 * pattern constraint with a localized message. A client with an exempt occupation keeps the
	 * field unconstrained.
	 */
	private void setValidadoresCPF() {
		if (isNaoValidarCamposOcupacao()) {
			return;
		}
		txtNumRfc.setMaxlength(11);
		txtNumRfc.setConstraint("/[0-9]{11}/ : "
				+ Labels.getLabel("editarClienteController.MSG.validacaoCPF"));
	}
	
	/**
	 * Same rule as setValidadoresCPF, applied to the second document field.
	 */
	private void setValidadoresCPF2() {
		if (isNaoValidarCamposOcupacao()) {
			return;
		}
		txtNumRfc2.setMaxlength(11);
		txtNumRfc2.setConstraint("/[0-9]{11}/ : "
				+ Labels.getLabel("editarClienteController.MSG.validacaoCPF"));
	}
	
	
	/**
	 * Returns the first type whose desctipo is CPF, or null when the list has none. A new client
	 * starts with this type as its first document type.
	 */
	private TipoIdentificacion getTipoIdentificacionCPF(List<TipoIdentificacion> tipos) {
		for(TipoIdentificacion t : tipos) {
			if(t.getDesctipo().equals(CPF)) {
				return t;
			}
		}
			
		return null;
		
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The component fields are used immediately after this call, so it has to run first.
		super.doAfterCompose(comp);
		lsLinhas = rutaService.obtenerTodos();
		lsEmpresas = empresaService.obtenerTodos();
		usaCPFComoFidelidade = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.USA_CPF_COMO_FIDELIDADE.getDescricao());
		tipoOcupacoesSemValidacaoList = constanteService.BuscarTipoOcupacaoSemValidacao();
		// In CPF mode the loyalty number, company and card buttons cannot be used by hand, because
		// save builds a card for every company from the CPF.
		if(usaCPFComoFidelidade){
			txtNumFidelidade.setDisabled(true);
			btnAdicionarFidelidade.setDisabled(true);
			btnRemoverFidelidade.setDisabled(true);
			cmbEmpresa.setDisabled(true);
		}
		
		lsTipoIdentificacion = tipoIdentificacionService.obtenerTodos();
		lsTipoIdentificacion2 = tipoIdentificacionService.obtenerTodos();
		
		// The code comboboxes label each item with the stop's code and keep the Parada itself as
		// the item value. The onSelect handlers further down pass that value to
		// setComboItemByParada to select the same stop in the matching name combobox.
		cmbParadaOrigemCve
		.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(Comboitem cmbtm, Object o)
					throws Exception {
				Parada parada = (Parada) o;					
				cmbtm.setLabel(parada.getCveparada());	
				cmbtm.setValue(parada);					
			}
		});
		
		
		// Same code-label renderer, for the discount destination.
		cmbParadaDestinoCve
		.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(Comboitem cmbtm, Object o)
					throws Exception {
				Parada parada = (Parada) o;					
				cmbtm.setLabel(parada.getCveparada());	
				cmbtm.setValue(parada);					
			}
		});
		
		// Same renderer for the two reservation stop comboboxes, whose selected values become the
		// reservation's origin and destination.
		cmbParadaDestinoCveReserva
		.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(Comboitem cmbtm, Object o)
					throws Exception {
				Parada parada = (Parada) o;					
				cmbtm.setLabel(parada.getCveparada());	
				cmbtm.setValue(parada);					
			}
		});
		
		cmbParadaOrigemCveReserva
		.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(Comboitem cmbtm, Object o)
					throws Exception {
				Parada parada = (Parada) o;					
				cmbtm.setLabel(parada.getCveparada());	
				cmbtm.setValue(parada);					
			}
		});
		
		
		
		
		
		
		
		
		aplicarMascara();

		lsTipoOcupacion = tipoOcupacionService.obtenerTodos();
		lsMotivoViaje = motivoViajeService.obtenerTodos();
		lsTipoDomicilio = tipoDomicilioService.obtenerTodos();
		lsEscola = escolaService.obtenerTodos();
		// Starts empty so that a new client can collect reservations. For a stored client it is
		// replaced below by the saved reservations.
		reservaEspecialClienteList = new ArrayList<>();
		
		
		estudanteComDesconto = false;
		
		
		try {

			// The opener must pass a non-null cliente. Without one, the id check below throws, and
			// the catch shows the generic error message.
			cliente = (Cliente) Executions.getCurrent().getArg().get("cliente");
			clienteList = (MyListbox) Executions.getCurrent().getArg().get("clienteList");
			
			// A null id means a new client. CPF becomes the default first document type, the
			// loyalty field starts from numIdentificaUno, and the delete button and course tab are
			// hidden, since both act on a stored client.
			if (cliente.getClienteId() == null) {
				cliente.setTipoIdentificacionUno(getTipoIdentificacionCPF(lsTipoIdentificacion));
				setValidadoresCPF();
				txtNumFidelidade.setText(cliente.getNumIdentificaUno());
				btnApagar.setVisible(Boolean.FALSE);
				
				tabCurso.setVisible(Boolean.FALSE);
				
				this.lsClienteFidelidad = new ArrayList<>();
				clienteDescuentoMyListBox.setItemRenderer(new RenderClienteDescuento());
				// A double-click moves the selected discount back into the editing inputs and out
				// of the list. The user changes it and adds it again with btnAdicionarDesconto,
				// which runs every check again.
				clienteDescuentoMyListBox.addEventListener("onDoubleClick", new EventListener() {
					@Override
					public void onEvent(Event arg0) throws Exception {
						ClienteDescuento cd = (ClienteDescuento) clienteDescuentoMyListBox.getSelected();
						exibeClienteDescuento(cd);
						lsClienteDescuento.remove(cd);
						clienteDescuentoMyListBox.setData(lsClienteDescuento);
					}
				});
				
				clienteFidelidadeMyListBox.setItemRenderer(new RenderClienteFidelidade());
				// Same move-to-inputs editing for loyalty cards. It is skipped in CPF mode, where
				// cards are not entered by hand.
				clienteFidelidadeMyListBox.addEventListener("onDoubleClick", new EventListener() {
					@Override
					public void onEvent(Event arg0) throws Exception {
						if(!usaCPFComoFidelidade){
							ClienteFidelidad clienteFidelidad = (ClienteFidelidad) clienteFidelidadeMyListBox.getSelected();
							exibeClienteFidelidade(clienteFidelidad);
							lsClienteFidelidad.remove(clienteFidelidad);
							clienteFidelidadeMyListBox.setData(lsClienteFidelidad);
						}						
					}
				});
				
				servicoId = null;
				reservaEspecialMyListBox.setItemRenderer(new RenderReservaEspecialCliente());
				reservaEspecialMyListBox.addEventListener("onDoubleClick", new EventListener() {
					@Override
					public void onEvent(Event arg0) throws Exception {
	
					}
				});
				
			} else {
				// Reloads the stored client by id, so the form shows the persisted state rather
				// than the object held by the opener's listbox.
				cliente = clienteService.obtenerID(cliente.getClienteId());
				
				lsClienteFidelidad = cliente.getListClienteFidelidadActivos();
				
				
				fecbloqueiopcd.setValue(cliente.getFecbloqueiopcd());
				
				// When either document is a CPF, the loyalty field is filled from it and the CPF
				// rule is put on that document field. If both are CPF, the first document wins.
				if(cliente.getTipoIdentificacionUno() != null && cliente.getTipoIdentificacionUno().getDesctipo().equals(CPF)) {
					validaNumFidelidadeCPF(cliente.getNumIdentificaUno());
					setValidadoresCPF();
				} else if(cliente.getTipoIdentificacionDos() != null && cliente.getTipoIdentificacionDos().getDesctipo().equals(CPF)) {
					validaNumFidelidadeCPF(cliente.getNumIdentificaDos());
					setValidadoresCPF2();					
				}
				
				
				// Only the display text is set for these two combobox fields. Save reads their
				// selected items only when creating a client.
				if(cliente.getMotivoviajeId() != null)
					cmbMotivacionViaje.setText(cliente.getMotivoviajeId().getDescMotivoViaje());
				if(cliente.getTipoocupacionId() != null)
					cmbOcupacion.setText(cliente.getTipoocupacionId().getDesctipo());
				
				cursoList.setItemRenderer(new RenderCurso());
				if (!cliente.getCursoList().isEmpty()) {
					cursoList.setData(cliente.getCursoList());
				}
				
				if (cliente.getEscola() != null)
				{
					cmbEscola.setText(cliente.getEscola().getNombescola());
				}
				
				// Only "F" and "M" select a radio. Any other value leaves both radios unchecked,
				// and save then leaves the stored indsexo untouched, because it writes only for a
				// checked radio.
				if (cliente.getIndsexo() != null){
					if (cliente.getIndsexo().equals("F"))
						radFeminino.setChecked(true);
					else if (cliente.getIndsexo().equals("M"))
						radMasculino.setChecked(true);	
				}
				
				// A null indBloqueo counts as not blocked.
				if (null != cliente.getIndBloqueo() && cliente.getIndBloqueo()) {
					chkBloqueo.setChecked(Boolean.TRUE);
				} else {
					chkBloqueo.setChecked(Boolean.FALSE);
				}
				
				// Only the first address of the list is shown, and setClienteDireccion writes the
				// form back into that same first entry.
				if(cliente.getLsClienteDireccion() != null && !cliente.getLsClienteDireccion().isEmpty()){
					if(cliente.getLsClienteDireccion().get(0) != null){
						ClienteDireccion direccion = cliente.getLsClienteDireccion().get(0);
						if(direccion.getTipodomicilioId() != null)
							cmbDomicilio.setText(direccion.getTipodomicilioId().getDesctipo());
						if (direccion.getDesccalle() != null)
							txtDireccionCalle.setText(direccion.getDesccalle());
						if (direccion.getNumexterior() != null)
							txtDireccionNumero.setText(direccion.getNumexterior());
						if (direccion.getDesccallecomp() != null)
							txtDireccionCompl.setText(direccion.getDesccallecomp());
						if (direccion.getDesccolonia() != null)
							txtDescColonia.setText(direccion.getDesccolonia());
						if (direccion.getDesciudad() != null)
							txtDescCiudad.setText(direccion.getDesciudad());
						if (direccion.getDesestado() != null)
							txtDescEstado.setText(direccion.getDesestado());
						if (direccion.getCodpostal() != null)
							txtCP.setText(direccion.getCodpostal());
						if (direccion.getTipodomicilioId() != null)
							cmbDomicilio.setText(direccion.getTipodomicilioId().getDesctipo());
					}
				}
				
				clienteDescuentoMyListBox.setItemRenderer(new RenderClienteDescuento());
				clienteDescuentoMyListBox.addEventListener("onDoubleClick", new EventListener() {
					@Override
					public void onEvent(Event arg0) throws Exception {
						ClienteDescuento cd = (ClienteDescuento) clienteDescuentoMyListBox.getSelected();
						exibeClienteDescuento(cd);
						lsClienteDescuento.remove(cd);
						clienteDescuentoMyListBox.setData(lsClienteDescuento);
					}
				});
				
				// Clears the listbox first, so a client without discounts shows an empty list. A
				// non-empty discount list also ticks the student-discount box, which
				// verificaCheckEstudanteComDescuento then turns into enabled inputs.
				clienteDescuentoMyListBox.setData(new ArrayList<>());
				if(cliente.getLsClienteDescuento() != null && ! cliente.getLsClienteDescuento().isEmpty()){
					lsClienteDescuento = cliente.getLsClienteDescuento();
					clienteDescuentoMyListBox.setData(lsClienteDescuento);
					estudanteComDesconto = true;
					chkEstudanteComDesconto.setChecked(true);
				}
				
				clienteFidelidadeMyListBox.setItemRenderer(new RenderClienteFidelidade());
				// For stored clients, double-click editing of cards is installed only when the
				// PODE_EDITAR_CLIENTE_FIDELIDADE setting is on.
				if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.PODE_EDITAR_CLIENTE_FIDELIDADE.getDescricao())){
					clienteFidelidadeMyListBox.addEventListener("onDoubleClick", new EventListener() {
						@Override
						public void onEvent(Event arg0) throws Exception {
							if(!usaCPFComoFidelidade){
								ClienteFidelidad clienteFidelidad = (ClienteFidelidad) clienteFidelidadeMyListBox.getSelected();
								exibeClienteFidelidade(clienteFidelidad);
								lsClienteFidelidad.remove(clienteFidelidad);
								clienteFidelidadeMyListBox.setData(lsClienteFidelidad);
							}							
						}
					});
				}
				
				if(cliente.getListClienteFidelidadActivos() != null && ! cliente.getListClienteFidelidadActivos().isEmpty()){
					lsClienteFidelidad = cliente.getListClienteFidelidadActivos();
					clienteFidelidadeMyListBox.setData(lsClienteFidelidad);
				}
				
				reservaEspecialMyListBox.setItemRenderer(new RenderReservaEspecialCliente());
				// Reservations are looked up by client id instead of being read from the client
				// entity. Save later hands this list back to the client.
				reservaEspecialClienteList = reservaEspecialClientService.bucarReservaEspecialByClienteId(cliente.getClienteId().longValue());
				if(reservaEspecialClienteList != null && !reservaEspecialClienteList.isEmpty()){
					reservaEspecialMyListBox.setData(reservaEspecialClienteList);
				}
				
				
				
				
			}
			
			if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.ENDERECO_CLIENTE_OBRIGATORIO.getDescricao(), "1")){
				clienteEnderecoObrigatorio = "no empty";
			} else {
				clienteEnderecoObrigatorio = "";
			}
			
			// These phone fields are filled for new and stored clients alike, so a new client
			// passed in with numbers already set shows them too.
			if (cliente.getNumfax() != null)
				txtNumFax.setValue(cliente.getNumfax());
			if (cliente.getNumtelefono() != null)
				numtelefonouno.setValue(cliente.getNumtelefono());
			if (cliente.getNumtelefonodos() != null)
				numtelefonodos.setValue(cliente.getNumtelefonodos());
			
			// Guarantees a non-null address list, which setClienteDireccion and save both rely on.
			if (cliente.getLsClienteDireccion() == null)
			{
				cliente.setLsClienteDireccion(new ArrayList<ClienteDireccion>());
			}
			
			lsClienteDireccion = cliente.getLsClienteDireccion();
			
			
			txtNombCliente.focus();
			txtDireccionCalle.focus();

			// A client with active loyalty cards is locked read-only, with an informational
			// message, unless PODE_EDITAR_CLIENTE_FIDELIDADE is on.
			if (cliente.getListClienteFidelidadActivos() != null && !cliente.getListClienteFidelidadActivos().isEmpty()) {
				if(!ApplicationProperties.getInstance().isCustomHabilitado(
						CustomEnum.PODE_EDITAR_CLIENTE_FIDELIDADE.getDescricao())) {
					desabilitarComponentes(Boolean.TRUE);
					Messagebox.show(
							Labels.getLabel("editarClienteController.msg.edicao.nao.permitida"),
							Labels.getLabel("editarClienteController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
				}
			}
			
			// Runs last so the discount inputs follow the checkbox state set above. For a client
			// whose box is unticked, this also gives cliente an empty discount list.
			verificaCheckEstudanteComDescuento();
			
		} catch (Exception e) {
			// Any failure while loading, including a missing argument, is logged and reported with
			// the generic error. The window stays open with whatever was filled in up to that
			// point.
			log.error("Cliente: " + e, e);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Parsing through Long only checks that the value is numeric. The loyalty field gets the text
	 * as given, so "01234567890" keeps its leading zero. A non-numeric value is only logged, and
	 * the field keeps its previous text.
	 */
	private void validaNumFidelidadeCPF(String cpf) throws InterruptedException{
		Long numFidelidade = null;
		try {
			numFidelidade = Long.parseLong(cpf);
			txtNumFidelidade.setText(cpf);
		} catch (NumberFormatException e) {
			log.error(Labels.getLabel("editarClienteController.window.title") + String.format("CPF Inválido: %s", cpf));
			e.getMessage();
		} catch(Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Opens editarClienteCurso.zul as a modal window and passes the client and the course listbox
	 * as its arguments.
	 */
	private void novoClienteCurso() {
		Map<Object, Object> args = new HashMap<>();
		args.put("cliente", cliente);
		args.put("cursoList", cursoList);
		openWindow("gui/senda_amigo/editarClienteCurso.zul",
				Labels.getLabel("editarCursoController.window.title"), args,
				MODAL);		
	}
	
	public void onClick$btnNovoCurso(Event ev) throws InterruptedException {
		novoClienteCurso();
	}
	
	
	/**
	 * Changing the first document type empties the document field and drops its constraint before
	 * a new rule is chosen. CPF gets the eleven-digit rule; any other type gets only a
	 * 20-character limit. In CPF mode the loyalty number, which mirrors the document, is cleared
	 * as well.
	 */
	public void onSelect$cmbTipoIdentificacion(Event ev) throws InterruptedException {
		
		txtNumRfc.setConstraint("");
		txtNumRfc.setValue("");
		
		if(cmbTipoIdentificacion.getSelectedItem().getValue().toString().equals(CPF)) {
			setValidadoresCPF();
		} else {
			txtNumRfc.setMaxlength(20);
		}
		if (usaCPFComoFidelidade) {
		txtNumFidelidade.setText("");
	}
		
	}
	
	/**
	 * verificarERemoverValidacaoCPF reads the occupation from cliente, not from the combobox. It
	 * therefore sees the new choice only if cliente has already been updated when this event runs.
	 */
	public void onSelect$cmbOcupacion(Event ev) throws InterruptedException {
		verificarERemoverValidacaoCPF();
	}
	
	/**
	 * For an exempt occupation, both document fields lose their constraints and are emptied. The
	 * CPF rules are set again only on a later document-type selection, through setValidadoresCPF
	 * and setValidadoresCPF2.
	 */
	private void verificarERemoverValidacaoCPF() {
		if (isNaoValidarCamposOcupacao()) {
			txtNumRfc.setConstraint("");
			txtNumRfc.setValue("");
			txtNumRfc2.setConstraint("");
			txtNumRfc2.setValue("");
		}
	}
	
	/**
	 * Same reset for the second document field. Unlike the first, it leaves the loyalty number
	 * unchanged.
	 */
	public void onSelect$cmbTipoIdentificacion2(Event ev) throws InterruptedException {
		
		txtNumRfc2.setConstraint("");
		txtNumRfc2.setValue("");
		
		if(cmbTipoIdentificacion2.getSelectedItem().getValue().toString().equals(CPF)) {
			setValidadoresCPF2();
		} else {
			txtNumRfc2.setMaxlength(20);
		}
		
	}
	
	
	/**
	 * Keeps the loyalty number equal to the first document while that document's type is CPF, and
	 * clears it otherwise. With two document fields, whichever changed last decides: typing a CPF
	 * in the first field and then a non-CPF number in the second leaves the loyalty number empty.
	 */
	public void onChange$txtNumRfc(Event ev) throws InterruptedException {
		if(cmbTipoIdentificacion.getSelectedItem() != null
				&& cmbTipoIdentificacion.getSelectedItem().getValue().toString().equals(CPF))
			txtNumFidelidade.setText(txtNumRfc.getText());
		else
			txtNumFidelidade.setText("");
	}
	
	public void onChange$txtNumRfc2(Event ev) throws InterruptedException {
		if(cmbTipoIdentificacion2.getSelectedItem() != null
				&& cmbTipoIdentificacion2.getSelectedItem().getValue().toString().equals(CPF))
			txtNumFidelidade.setText(txtNumRfc2.getText());
		else
			txtNumFidelidade.setText("");
	}
	
	

	
	/**
	 * After confirmation, deletes the selected course link at once through clienteCursoService,
	 * without waiting for Save. If no link row is found for this client and course, the listbox
	 * stays unchanged.
	 */
	public void onClick$btnApagarCurso(Event ev) throws InterruptedException {
		
		Curso curso = (Curso) cursoList.getSelected();
		
		if (curso != null) {
			int resp = Messagebox.show(
					Labels.getLabel("editarCursoController.MSG.borrarPergunta"),
					Labels.getLabel("editarCursoController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				
				ClienteCurso clienteCurso = clienteCursoService.buscarClienteCurso(cliente, curso);
				
				if (clienteCurso != null) {
					clienteCursoService.borrar(clienteCurso);
					
					cursoList.removeItem(curso);	
					cursoList.clearSelection();
				}					
				
				
			}
		} else {
			// With no course selected, the message and title come from the editarPricingController
			// label keys.
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}		
		
		
		
	}
	
	/**
	 * Writes the form's address into the first entry of lsClienteDireccion, or into a new entry
	 * when the list is empty. That entry is taken out and appended again, so addresses [A, B]
	 * become [B, A'], where A' is A with the form values; a single address stays a single element.
	 * The written address is always set active and linked to cliente.
	 */
	public void setClienteDireccion(){
		
		ClienteDireccion direccion;
		
		if(lsClienteDireccion.isEmpty()){
			direccion = new ClienteDireccion();
		} else {
			direccion = lsClienteDireccion.get(0);
			lsClienteDireccion.remove(0);
		}
		
		
		// Reading the value makes ZK check the domicile combobox's constraint and throw
		// WrongValueException when it fails.
		cmbDomicilio.getValue();
		direccion.setDesccalle(txtDireccionCalle.getValue());
		direccion.setNumexterior(txtDireccionNumero.getValue());
		direccion.setDesccallecomp(txtDireccionCompl.getValue());
		direccion.setDesccolonia(txtDescColonia.getValue());
		direccion.setDesciudad(txtDescCiudad.getValue());
		direccion.setDesestado(txtDescEstado.getValue());
		direccion.setCodpostal(txtCP.getValue());
		direccion.setClienteId(cliente);
		direccion.setActivo(true);
		// The domicile type is replaced only when an item is selected. Typed text that matches no
		// item keeps the previous type.
		if(cmbDomicilio.getSelectedItem() != null){
			direccion.setTipodomicilioId((TipoDomicilio)cmbDomicilio.getSelectedItem().getValue());
		}
		
		lsClienteDireccion.add(direccion);
		
	}
	
	/**
	 * Removes the mask punctuation (parentheses, dash and underscore) so that emptiness can be
	 * tested. For example, "(__)____-____" becomes empty, while "(11)2345-6789" becomes
	 * "1123456789".
	 */
	public String replaceTextbox(Textbox textbox){
		
		String getString = textbox.getValue();
		getString = getString.replace("(", "");
		getString = getString.replaceAll("_", "");
		getString = getString.replace(")", "");
		getString = getString.replace("-", "");		
		return getString;
		
	}
	
	/**
	 * Ticking the box enables the discount editor and clears leftover constraints, adding only the
	 * positive-number rule on the monthly maximum. Unticking empties and disables every editor
	 * field and resets the mirror fields. If the client has discounts, it then asks whether to
	 * drop them all: Yes gives the client a new empty list and shows it, No keeps the existing
	 * discounts.
	 */
	public void onClick$chkEstudanteComDesconto(Event ev) throws InterruptedException{
		if(chkEstudanteComDesconto.isChecked()){
			cmbLinha.setConstraint("");
			cmbLinha.setDisabled(false);
			cmbParadaOrigem.setConstraint("");
			cmbParadaOrigem.setDisabled(false);
			cmbParadaOrigemCve.setConstraint("");
			cmbParadaOrigemCve.setDisabled(false);
			cmbParadaDestino.setConstraint("");
			cmbParadaDestino.setDisabled(false);
			cmbParadaDestinoCve.setConstraint("");
			cmbParadaDestinoCve.setDisabled(false);
			chkVender1porCorrida.setDisabled(false);
			chkINDLUNES.setDisabled(false);
			chkINDMARTES.setDisabled(false);
			chkINDMIERCOLES.setDisabled(false);
			chkINDJUEVES.setDisabled(false);
			chkINDVIERNES.setDisabled(false);
			chkINDSABADO.setDisabled(false);
			chkINDDOMINGO.setDisabled(false);
			datInicial.setConstraint("");
			datInicial.setDisabled(false);
			datFinal.setConstraint("");
			datFinal.setDisabled(false);
			cantMaxMes.setConstraint("no zero, no negative");
			cantMaxMes.setDisabled(false);
			radFechaCompra.setDisabled(false);
			radFechaViaje.setDisabled(false);
		} else {
			cmbLinha.setConstraint("");
			cmbLinha.setValue("");
			cmbLinha.setDisabled(true);
			linha = null;
			cmbParadaOrigem.setConstraint("");
			cmbParadaOrigem.setValue("");
			cmbParadaOrigem.setDisabled(true);
			cmbParadaOrigemCve.setConstraint("");
			cmbParadaOrigemCve.setValue("");
			cmbParadaOrigemCve.setDisabled(true);
			cmbParadaDestino.setConstraint("");
			cmbParadaDestino.setValue("");
			cmbParadaDestino.setDisabled(true);
			cmbParadaDestinoCve.setConstraint("");
			cmbParadaDestinoCve.setValue("");
			cmbParadaDestinoCve.setDisabled(true);
			chkVender1porCorrida.setChecked(false);
			chkVender1porCorrida.setDisabled(true);
			boolVender1porCorrida = null;
			chkINDLUNES.setChecked(false);
			chkINDLUNES.setDisabled(true);
			boolINDLUNES = null;
			chkINDMARTES.setChecked(false);
			chkINDMARTES.setDisabled(true);
			boolINDMARTES = null;
			chkINDMIERCOLES.setChecked(false);
			chkINDMIERCOLES.setDisabled(true);
			boolINDMIERCOLES = null;
			chkINDJUEVES.setChecked(false);
			chkINDJUEVES.setDisabled(true);
			boolINDJUEVES = null;
			chkINDVIERNES.setChecked(false);
			chkINDVIERNES.setDisabled(true);
			boolINDVIERNES = null;
			chkINDSABADO.setChecked(false);
			chkINDSABADO.setDisabled(true);
			boolINDSABADO = null;
			chkINDDOMINGO.setChecked(false);
			chkINDDOMINGO.setDisabled(true);
			boolINDDOMINGO = null;
			datInicial.setConstraint("");
			datInicial.setValue(null);
			datInicial.setDisabled(true);
			datFinal.setConstraint("");
			datFinal.setValue(null);
			datFinal.setDisabled(true);
			cantMaxMes.setConstraint("");
			cantMaxMes.setValue(null);
			cantMaxMes.setDisabled(true);
			radFechaCompra.setDisabled(true);
			radFechaViaje.setDisabled(true);
			cantMaxMesInt = null;
			
			if(cliente.getLsClienteDescuento() != null && cliente.getLsClienteDescuento().size() > 0){
				int resp = Messagebox.show(
						Labels.getLabel("editarClienteController.msg.confirmarRemoverLsDescuento"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if(resp == Messagebox.YES){
					cliente.setLsClienteDescuento(new ArrayList<ClienteDescuento>());
					lsClienteDescuento = cliente.getLsClienteDescuento();
					clienteDescuentoMyListBox.setData(lsClienteDescuento);
					
				}
			}
			
		}
	}
	
	/**
	 * Same enable and disable logic as the checkbox handler, run once at load. Unlike the handler
	 * it does not ask: when the box is unticked, cliente always gets an empty discount list. A
	 * stored client with discounts has the box ticked just before this runs, so those discounts
	 * are kept.
	 */
	private void verificaCheckEstudanteComDescuento(){
		if(chkEstudanteComDesconto.isChecked()){
			cmbLinha.setConstraint("");
			cmbLinha.setDisabled(false);
			cmbParadaOrigem.setConstraint("");
			cmbParadaOrigem.setDisabled(false);
			cmbParadaOrigemCve.setConstraint("");
			cmbParadaOrigemCve.setDisabled(false);
			cmbParadaDestino.setConstraint("");
			cmbParadaDestino.setDisabled(false);
			cmbParadaDestinoCve.setConstraint("");
			cmbParadaDestinoCve.setDisabled(false);
			chkVender1porCorrida.setDisabled(false);
			chkINDLUNES.setDisabled(false);
			chkINDMARTES.setDisabled(false);
			chkINDMIERCOLES.setDisabled(false);
			chkINDJUEVES.setDisabled(false);
			chkINDVIERNES.setDisabled(false);
			chkINDSABADO.setDisabled(false);
			chkINDDOMINGO.setDisabled(false);
			datInicial.setConstraint("");
			datInicial.setDisabled(false);
			datFinal.setConstraint("");
			datFinal.setDisabled(false);
			cantMaxMes.setConstraint("no zero, no negative");
			cantMaxMes.setDisabled(false);
			radFechaCompra.setDisabled(false);
			radFechaViaje.setDisabled(false);
		} else {
			cmbLinha.setConstraint("");
			cmbLinha.setValue("");
			cmbLinha.setDisabled(true);
			linha = null;
			cmbParadaOrigem.setConstraint("");
			cmbParadaOrigem.setValue("");
			cmbParadaOrigem.setDisabled(true);
			cmbParadaOrigemCve.setConstraint("");
			cmbParadaOrigemCve.setValue("");
			cmbParadaOrigemCve.setDisabled(true);
			cmbParadaDestino.setConstraint("");
			cmbParadaDestino.setValue("");
			cmbParadaDestino.setDisabled(true);
			cmbParadaDestinoCve.setConstraint("");
			cmbParadaDestinoCve.setValue("");
			cmbParadaDestinoCve.setDisabled(true);
			chkVender1porCorrida.setChecked(false);
			chkVender1porCorrida.setDisabled(true);
			boolVender1porCorrida = null;
			chkINDLUNES.setChecked(false);
			chkINDLUNES.setDisabled(true);
			boolINDLUNES = null;
			chkINDMARTES.setChecked(false);
			chkINDMARTES.setDisabled(true);
			boolINDMARTES = null;
			chkINDMIERCOLES.setChecked(false);
			chkINDMIERCOLES.setDisabled(true);
			boolINDMIERCOLES = null;
			chkINDJUEVES.setChecked(false);
			chkINDJUEVES.setDisabled(true);
			boolINDJUEVES = null;
			chkINDVIERNES.setChecked(false);
			chkINDVIERNES.setDisabled(true);
			boolINDVIERNES = null;
			chkINDSABADO.setChecked(false);
			chkINDSABADO.setDisabled(true);
			boolINDSABADO = null;
			chkINDDOMINGO.setChecked(false);
			chkINDDOMINGO.setDisabled(true);
			boolINDDOMINGO = null;
			datInicial.setConstraint("");
			datInicial.setValue(null);
			datInicial.setDisabled(true);
			datFinal.setConstraint("");
			datFinal.setValue(null);
			datFinal.setDisabled(true);
			cantMaxMes.setConstraint("");
			cantMaxMes.setValue(null);
			cantMaxMes.setDisabled(true);
			cantMaxMesInt = null;
			radFechaCompra.setDisabled(true);
			radFechaViaje.setDisabled(true);
			cliente.setLsClienteDescuento(new ArrayList<ClienteDescuento>());
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Reading the values triggers the components' constraint validation
		txtNombCliente.getValue();
		txtNumRfc.getValue();
		txtDescorreo.getValue();
		txtNumCurp.getValue();
		txtNumFax.getValue();
		dateFecNacimiento.getValue();
		numtelefonouno.getValue();
		numtelefonodos.getValue();
		cmbMotivacionViaje.getValue();
		cmbOcupacion.getValue();
		
		
		// Returns without a message of its own, because validarCampos has already shown one and
		// moved focus to the field.
		if (!validarCampos()) {
			return;
		}
		
		
				
		// Phones are stored with only the underscores removed, so the mask punctuation stays in
		// the saved value, as in "(11)2345-6789". A blank phone is saved as null, while a blank
		// fax leaves the client's previous fax in place.
		if(StringUtils.isNotBlank(replaceTextbox(txtNumFax)))
			cliente.setNumfax(txtNumFax.getValue().replace("_", ""));
		if(StringUtils.isNotBlank(replaceTextbox(numtelefonouno)))
			cliente.setNumtelefono(numtelefonouno.getValue().replace("_", ""));
		else
			cliente.setNumtelefono(null);
		if(StringUtils.isNotBlank(replaceTextbox(numtelefonodos)))
			cliente.setNumtelefonodos(numtelefonodos.getValue().replace("_", ""));
		else
			cliente.setNumtelefonodos(null);		
		
		// Must run before subscribing, because a new client receives lsClienteDireccion further
		// down.
		setClienteDireccion();		
	
		// Copies the working discount list into the client, so removals and double-click edits
		// made in the listbox are what gets saved.
		cliente.setLsClienteDescuento(lsClienteDescuento);
		
		// In CPF mode the client's cards are replaced by one card per company, each carrying the
		// current loyalty number.
		if(usaCPFComoFidelidade){
			cliente.setListClienteFidelidad(criarFidelidadesTodasEmpresas(lsClienteFidelidad, lsEmpresas));
		}
		
		try {
						
			
			// An empty registration-company selection clears that value on the client. Otherwise
			// this method leaves the client's value as it is.
			if(cmbEmpresaCadastro.getSelectedItem() == null){
				cliente.setEmpresaCadastro(null);
			}
			
			
			if (radFeminino.isChecked())
				cliente.setIndsexo("F");
			else if (radMasculino.isChecked())
				cliente.setIndsexo("M");
			
			// A new client gets the registration date and takes travel reason and occupation from
			// the selected combobox items. A stored client goes through actualizacion instead, and
			// the returned object replaces cliente.
			if (cliente.getClienteId() == null) {
				cliente.setFecCadastro(new Date());
				
				if(cmbMotivacionViaje.getSelectedItem() != null){
					cliente.setMotivoviajeId((MotivoViaje)cmbMotivacionViaje.getSelectedItem().getValue());
				}
				
				if(cmbOcupacion.getSelectedItem() != null){
					cliente.setTipoocupacionId((TipoOcupacion)cmbOcupacion.getSelectedItem().getValue());
				}
				
				cliente.setLsClienteDireccion(lsClienteDireccion);
				
				clienteService.suscribir(cliente);
				// addItemNovo here and updateItem below keep the opener's listbox current without
				// a reload.
				clienteList.addItemNovo(cliente);
				
			} else {
				cliente.setListReservaEspecialCliente(reservaEspecialClienteList);
				cliente = clienteService.actualizacion(cliente);
				clienteList.updateItem(cliente);
			}
			
			
			Messagebox.show(
					Labels.getLabel("editarClienteController.MSG.suscribirOK"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("editarClienteController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * True when the client's occupation is in the exempt list from constanteService. A client
	 * without an occupation gets id -1 from buscarTipoOcupacionId, so it is not exempt unless the
	 * list holds that id. The occupation is read from cliente, not from the combobox.
	 */
	@SuppressWarnings("unchecked")
	private boolean isNaoValidarCamposOcupacao() {
		Boolean naoValidaCampos = false;
		int ocupacion_id = buscarTipoOcupacionId();
		
		if (tipoOcupacoesSemValidacaoList != null) {
			for (TipoOcupacion tipoOcupacao : tipoOcupacoesSemValidacaoList) {				
				if (tipoOcupacao.getTipoocupacionId() == ocupacion_id) {
					naoValidaCampos = true;
					break;
				}				
			}
		}		
		return naoValidaCampos;
	}

	/**
	 * Returns -1 when there is no client or the client has no occupation.
	 */
	private int buscarTipoOcupacionId() {
		int ocupacion_id = -1;
		if (cliente != null && cliente.getTipoocupacionId() != null) {
			ocupacion_id = cliente.getTipoocupacionId().getTipoocupacionId();
		}
		return ocupacion_id;
	}

	/**
	 * Runs the save checks in order and stops at the first failure, showing a message and focusing
	 * the field. The order is: the CPF checksum of each document typed as CPF; no other client
	 * using either CPF; the email-or-phone rule; and email uniqueness. The last two are each
	 * switched on by a constant. Exempt occupations skip every check except email uniqueness, and
	 * empty document fields or non-CPF types are never checked.
	 */
	@SuppressWarnings("unchecked")
	private boolean validarCampos() throws InterruptedException {
		Boolean isNaoValidarCampoOcupacao = isNaoValidarCamposOcupacao();
		if (!isNaoValidarCampoOcupacao && txtNumRfc.getText() != null && !txtNumRfc.getText().isEmpty()
				&& cmbTipoIdentificacion != null && cmbTipoIdentificacion.getSelectedItem() != null
				&& cmbTipoIdentificacion.getSelectedItem().getValue() != null && 
				CPF.equals(cmbTipoIdentificacion.getSelectedItem().getValue().toString())) {
				String numDoc = txtNumRfc.getText();
				if (!validarCPF(numDoc)) {
					Messagebox.show(Labels.getLabel("editarClienteController.MSG.validacaoCPFInvalido"),
							Labels.getLabel("editarClienteController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
					txtNumRfc.focus();
					return false;
				}
		}
		
		if (!isNaoValidarCampoOcupacao && txtNumRfc2.getText() != null && !txtNumRfc2.getText().isEmpty()
				&& cmbTipoIdentificacion2 != null && cmbTipoIdentificacion2.getSelectedItem() != null
				&& cmbTipoIdentificacion2.getSelectedItem().getValue() != null && 
				CPF.equals(cmbTipoIdentificacion2.getSelectedItem().getValue().toString())) {
				String numDoc = txtNumRfc2.getText();
				if (!validarCPF(numDoc)) {
					Messagebox.show(Labels.getLabel("editarClienteController.MSG.validacaoCPFInvalido"),
							Labels.getLabel("editarClienteController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
					txtNumRfc2.focus();
					return false;
				}
			}
		
		List<Cliente> lsCliente = new ArrayList<>();
		if (!isNaoValidarCampoOcupacao && txtNumRfc.getText() != null && !txtNumRfc.getText().isEmpty()
				&& cmbTipoIdentificacion != null && cmbTipoIdentificacion.getSelectedItem() != null
				&& cmbTipoIdentificacion.getSelectedItem().getValue() != null && 
				CPF.equals(cmbTipoIdentificacion.getSelectedItem().getValue().toString())) {
			lsCliente = clienteService.buscarPorDocumento(txtNumRfc.getValue());			
			// Any match other than this client fails: two or more matches always, or a single
			// match with a different id. A new client's id is null, so a single match such as
			// client 42 already fails. When editing client 42, a lone match with id 42 passes.
			if (lsCliente.size() > 1 || (lsCliente.size() == 1 && !lsCliente.get(0).getClienteId().equals(cliente.getClienteId()))) {
				Messagebox.show(Labels.getLabel("editarClienteController.MSG.documentoexiste"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
				txtNumRfc.focus();
				return false;
			}
		}
		
		if (!isNaoValidarCampoOcupacao && txtNumRfc2.getText() != null && !txtNumRfc2.getText().isEmpty()
				&& cmbTipoIdentificacion2 != null && cmbTipoIdentificacion2.getSelectedItem() != null
				&& cmbTipoIdentificacion2.getSelectedItem().getValue() != null && 
				CPF.equals(cmbTipoIdentificacion2.getSelectedItem().getValue().toString())) {
			// Same uniqueness rule for the second document.
			lsCliente = clienteService.buscarPorDocumento(txtNumRfc2.getValue());			
			if (lsCliente.size() > 1 || (lsCliente.size() == 1 && !lsCliente.get(0).getClienteId().equals(cliente.getClienteId()))) {
				Messagebox.show(Labels.getLabel("editarClienteController.MSG.documentoexiste"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
				txtNumRfc2.focus();
				return false;
			}
		}
		
		// When EXIGE_EMAIL_OU_TEL_CAD_CLIENTE reads as true (BooleanUtils accepts values such as
		// "true", "yes" or "on"), at least one of fax, the two phones or email must be filled. A
		// phone counts as empty when only mask characters remain in it.
		Constante exigeEmailOuTelefone = constanteService.buscarPorNomeConstante("EXIGE_EMAIL_OU_TEL_CAD_CLIENTE");
		
		if(exigeEmailOuTelefone != null && BooleanUtils.toBoolean(exigeEmailOuTelefone.getValorconstante())) {
			boolean isTelefoneNaoInformado = StringUtils.isBlank(replaceTextbox(txtNumFax)) &&
					StringUtils.isBlank(replaceTextbox(numtelefonouno)) && StringUtils.isBlank(replaceTextbox(numtelefonodos));
			boolean isEmailNaoInformado = StringUtils.isBlank(txtDescorreo.getValue());
			if (!isNaoValidarCampoOcupacao && isTelefoneNaoInformado && isEmailNaoInformado) {
				Messagebox.show(Labels.getLabel("editarClienteController.MSG.exigeEmailOuTelefone"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}}
		
		// With VALIDAR_EMAIL_UNICO_CLIENTE on, any other client with the same email blocks the
		// save. For a new client every match counts, because its id is null.
		Constante validaEmailUnicoCliente =  constanteService.buscarPorNomeConstante("VALIDAR_EMAIL_UNICO_CLIENTE");
		
		if(validaEmailUnicoCliente != null 
				&& BooleanUtils.toBoolean(validaEmailUnicoCliente.getValorconstante()) 
				&& txtDescorreo.getValue() != null 
				&& !StringUtils.isBlank(txtDescorreo.getValue())) {
			lsCliente = clienteService.buscarPorEmail(txtDescorreo.getValue());
			if(lsCliente != null 
					&& lsCliente.size() >= 1) {
				for(Cliente clienteTmpp : lsCliente) {
					if (!clienteTmpp.getClienteId().equals(cliente.getClienteId())) {
						Messagebox.show(Labels.getLabel("editarClienteController.MSG.emailexiste"),
								Labels.getLabel("editarClienteController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
						txtDescorreo.focus();
						return false;
					}
				}
			}
		}
		return true;
	}
	
    /**
     * Accepts only an 11-character string that is not one of the ten repeated-digit strings and
     * that the brazilutils Cpf check reports as valid. A ValidationException from that library
     * counts as invalid. For example, "1234567890" fails on length alone and "11111111111" fails
     * on the repetition list.
     */
    private Boolean validarCPF(String numDoc){
        try {
			if (numDoc.length() != 11 ||
				numDoc.equals("00000000000") || 
			    numDoc.equals("11111111111") ||
			    numDoc.equals("22222222222") ||
			    numDoc.equals("33333333333") ||
			    numDoc.equals("44444444444") ||
			    numDoc.equals("55555555555") ||
			    numDoc.equals("66666666666") ||
			    numDoc.equals("77777777777") ||
			    numDoc.equals("88888888888") ||
			    numDoc.equals("99999999999")){
			  return false;
			}
			Cpf cpf = new Cpf(numDoc);
	    	if (!cpf.isValid()) {
				return false;
			}
		} catch (ValidationException e) {
			return false;
		}
	        
    	return true;
    }
	
	/**
	 * Returns one card per company, in lsEmpresas order. A company that already has a card keeps
	 * it, with the number overwritten by the loyalty field; any other company gets a new card from
	 * criarFidelidade. With companies A, B, C and an existing card for B, the result is [new A,
	 * updated B, new C]. Cards for companies not in the list are left out.
	 */
	private List<ClienteFidelidad> criarFidelidadesTodasEmpresas(List<ClienteFidelidad> fidelidades, List<Empresa> empresas){
		List<ClienteFidelidad> result = new ArrayList<>();
		Boolean achou = false;
		if (fidelidades.isEmpty()) {
			for(Empresa e : empresas){
				result.add(criarFidelidade(e));
			}
		} else {
			for(Empresa e : empresas){
				for (ClienteFidelidad f : fidelidades) {
					if (f.getEmpresa().equals(e)) {
						f.getTarjetaFidelidad().setNumTarjeta(txtNumFidelidade.getValue());
						result.add(f);
						achou = true;
						break;
					}
				}
				if(! achou){
					result.add(criarFidelidade(e));
				}
				// Resets the flag for the next company. Without this reset, one match would stop
				// new cards from being created for every later company.
				achou = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Builds an active card and its company link, both stamped with the current time and the
	 * logged-in user. The card number is the loyalty field's value.
	 */
	private ClienteFidelidad criarFidelidade(Empresa e){
		ClienteFidelidad clienteFidelidad = new ClienteFidelidad();
		TarjetaFidelidad tarjetaFidelidad = new TarjetaFidelidad();
		tarjetaFidelidad.setNumTarjeta(txtNumFidelidade.getValue());
		tarjetaFidelidad.setActivo(true);
		tarjetaFidelidad.setFecmodif(Calendar.getInstance().getTime());
		tarjetaFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		clienteFidelidad.setEmpresa(e);
		clienteFidelidad.setActivo(true);
		clienteFidelidad.setFecmodif(Calendar.getInstance().getTime());
		clienteFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		clienteFidelidad.setTarjetaFidelidad(tarjetaFidelidad);
		
		return clienteFidelidad;
	}

	public MyComboboxEstandar getCmbLinha() {
		return cmbLinha;
	}

	public void setCmbLinha(MyComboboxEstandar cmbLinha) {
		this.cmbLinha = cmbLinha;
	}

	public List<Ruta> getLsLinhas() {
		return lsLinhas;
	}

	public void setLsLinhas(List<Ruta> lsLinhas) {
		this.lsLinhas = lsLinhas;
	}
	
	
	
	/**
	 * The four onSelect handlers for discount stops keep each name combobox and its code combobox
	 * on the same Parada, whichever of the two the user picks from.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev) {
		if (cmbParadaOrigemCve.getSelectedItem() != null){
			cmbParadaOrigem
			.setComboItemByParada((Parada)cmbParadaOrigemCve.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaOrigem(Event ev) {
		if (cmbParadaOrigem.getSelectedItem() != null){
			cmbParadaOrigemCve
			.setComboItemByParada((Parada)cmbParadaOrigem.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaDestinoCve(Event ev) {
		if (cmbParadaDestinoCve.getSelectedItem() != null){
			cmbParadaDestino
			.setComboItemByParada((Parada)cmbParadaDestinoCve.getSelectedItem().getValue());
		}
	}
	public void onSelect$cmbParadaDestino(Event ev) {
		if (cmbParadaDestino.getSelectedItem() != null){
			cmbParadaDestinoCve
			.setComboItemByParada((Parada)cmbParadaDestino.getSelectedItem().getValue());
		}
	}
	

	/**
	 * Same name-and-code pairing for the reservation stops.
	 */
	public void onSelect$cmbParadaOrigemReserva(Event ev) {
		if (cmbParadaOrigemReserva.getSelectedItem() != null){
			cmbParadaOrigemCveReserva
			.setComboItemByParada((Parada)cmbParadaOrigemReserva.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaOrigemCveReserva(Event ev) {
		if (cmbParadaOrigemCveReserva.getSelectedItem() != null){
			cmbParadaOrigemReserva
			.setComboItemByParada((Parada)cmbParadaOrigemCveReserva.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaDestinoCveReserva(Event ev) {
		if (cmbParadaDestinoCveReserva.getSelectedItem() != null){
			cmbParadaDestinoReserva
			.setComboItemByParada((Parada)cmbParadaDestinoCveReserva.getSelectedItem().getValue());
		}
	}
	public void onSelect$cmbParadaDestinoReserva(Event ev) {
		if (cmbParadaDestinoReserva.getSelectedItem() != null){
			cmbParadaDestinoCveReserva
			.setComboItemByParada((Parada)cmbParadaDestinoReserva.getSelectedItem().getValue());
		}
	}
	
	
	
	/**
	 * After confirmation, deactivates dependent rows before calling borrar: only the last discount
	 * in the list gets activo 0, every address and every loaded reservation is marked inactive,
	 * and the reservations are handed to the client. The entry is removed from the opener's
	 * listbox and the window closes only after borrar returns. Any exception is only logged and no
	 * message is shown.
	 */
	public void onClick$btnApagar(Event ev){
		try {
			int resp = Messagebox.show(
					Labels.getLabel("editarClienteController.MSG.borrarPergunta"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				
				
				if(null != cliente.getLsClienteDescuento() 
						&& !cliente.getLsClienteDescuento().isEmpty()
						&& null != cliente.getLsClienteDescuento().get(cliente.getLsClienteDescuento().size()-1))
					cliente.getLsClienteDescuento().get(cliente.getLsClienteDescuento().size()-1).setActivo(0);
				
				if(cliente.getLsClienteDireccion() != null){
					for (ClienteDireccion cd : cliente.getLsClienteDireccion())
						cd.setActivo(false);
				}
				
				if(reservaEspecialClienteList != null){
					for (ReservaEspecialCliente rEC : reservaEspecialClienteList) {
						rEC.setActivo(false);
					}
					
					cliente.setListReservaEspecialCliente(reservaEspecialClienteList);
				}
				
				clienteService.borrar(cliente);
				
				Messagebox.show(
						Labels.getLabel("editarClienteController.MSG.borrarOK"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				
				clienteList.removeItem(cliente);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
	
	
	public Intbox getCantMaxMes() {
		return cantMaxMes;
	}

	public void setCantMaxMes(Intbox cantMaxMes) {
		this.cantMaxMes = cantMaxMes;
	}

	@SuppressWarnings("unused")
	private void setarManagedDescuentoInCliente() throws InterruptedException{
		
		
		if(!chkEstudanteComDesconto.isChecked() && cliente.getLsClienteDescuento() != null && cliente.getLsClienteDescuento().size() > 0){
			cliente.getLsClienteDescuento().get(cliente.getLsClienteDescuento().size()-1).setActivo(0);
		}
			
		if(chkEstudanteComDesconto.isChecked()) {
			if(!chkINDDOMINGO.isChecked() &&
					!chkINDLUNES.isChecked() &&
					!chkINDMARTES.isChecked() &&
					!chkINDMIERCOLES.isChecked() &&
					!chkINDJUEVES.isChecked() &&
					!chkINDVIERNES.isChecked()  &&
					!chkINDSABADO.isChecked()) {
				throw new WrongValueException();
			}
		}

		if(chkEstudanteComDesconto.isChecked()){
			try {
				ClienteDescuento cd = new ClienteDescuento();
				cd.setRuta((Ruta)cmbLinha.getSelectedItem().getValue());
				cd.setOrigem((Parada)cmbParadaOrigem.getSelectedItem().getValue());
				cd.setDestino((Parada)cmbParadaDestino.getSelectedItem().getValue());
				cd.setINDDOMINGO(chkINDDOMINGO.isChecked());
				cd.setINDLUNES(chkINDLUNES.isChecked());
				cd.setINDMARTES(chkINDMARTES.isChecked());
				cd.setINDMIERCOLES(chkINDMIERCOLES.isChecked());
				cd.setINDJUEVES(chkINDJUEVES.isChecked());
				cd.setINDVIERNES(chkINDVIERNES.isChecked());
				cd.setINDSABADO(chkINDSABADO.isChecked());
				cd.setCantMaxMes(cantMaxMes.getValue());
				cd.setFecIni(datInicial.getValue());
				cd.setFecFin(datFinal.getValue());
				if (radFechaCompra.isChecked()) {
					cd.setIndFormaValidacionEstudiante("C");
				} else if (radFechaViaje.isChecked()) {
					cd.setIndFormaValidacionEstudiante("V");
				}
				cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cd.setFecmodif(Calendar.getInstance().getTime());
				cd.setActivo(1);
				
				if(null != cliente.getLsClienteDescuento() && 0 != cliente.getLsClienteDescuento().size()){
					cliente.getLsClienteDescuento().get(cliente.getLsClienteDescuento().size()-1).setActivo(0);
					cliente.getLsClienteDescuento().add(cd);
				} else {
					cliente.setLsClienteDescuento(new ArrayList<ClienteDescuento>());
					cliente.getLsClienteDescuento().add(cd);
				}
			} catch (Exception ex) {
				if(ex instanceof WrongValueException) {
					throw (WrongValueException) ex;
				} 
				log.error("editarClienteController: " + ex);
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.OK, Messagebox.ERROR);
			}
		}
	}

	public Boolean getBoolVender1porCorrida() {
		return boolVender1porCorrida;
	}

	public void setBoolVender1porCorrida(Boolean boolVender1porCorrida) {
		this.boolVender1porCorrida = boolVender1porCorrida;
	}

	public Boolean getBoolINDLUNES() {
		return boolINDLUNES;
	}

	public void setBoolINDLUNES(Boolean boolINDLUNES) {
		this.boolINDLUNES = boolINDLUNES;
	}

	public Boolean getBoolINDMARTES() {
		return boolINDMARTES;
	}

	public void setBoolINDMARTES(Boolean boolINDMARTES) {
		this.boolINDMARTES = boolINDMARTES;
	}

	public Boolean getBoolINDMIERCOLES() {
		return boolINDMIERCOLES;
	}

	public void setBoolINDMIERCOLES(Boolean boolINDMIERCOLES) {
		this.boolINDMIERCOLES = boolINDMIERCOLES;
	}

	public Boolean getBoolINDJUEVES() {
		return boolINDJUEVES;
	}

	public void setBoolINDJUEVES(Boolean boolINDJUEVES) {
		this.boolINDJUEVES = boolINDJUEVES;
	}

	public Boolean getBoolINDVIERNES() {
		return boolINDVIERNES;
	}

	public void setBoolINDVIERNES(Boolean boolINDVIERNES) {
		this.boolINDVIERNES = boolINDVIERNES;
	}

	public Boolean getBoolINDSABADO() {
		return boolINDSABADO;
	}

	public void setBoolINDSABADO(Boolean boolINDSABADO) {
		this.boolINDSABADO = boolINDSABADO;
	}

	public Boolean getBoolINDDOMINGO() {
		return boolINDDOMINGO;
	}

	public void setBoolINDDOMINGO(Boolean boolINDDOMINGO) {
		this.boolINDDOMINGO = boolINDDOMINGO;
	}

	public Integer getCantMaxMesInt() {
		return cantMaxMesInt;
	}

	public void setCantMaxMesInt(Integer cantMaxMesInt) {
		this.cantMaxMesInt = cantMaxMesInt;
	}



	public Boolean getEstudanteComDesconto() {
		return estudanteComDesconto;
	}

	public void setEstudanteComDesconto(Boolean estudanteComDesconto) {
		this.estudanteComDesconto = estudanteComDesconto;
	}

	public Ruta getLinha() {
		return linha;
	}

	public void setLinha(Ruta linha) {
		this.linha = linha;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public List<MotivoViaje> getLsMotivoViaje() {
		return lsMotivoViaje;
	}

	public void setLsMotivoViaje(List<MotivoViaje> lsMotivoViaje) {
		this.lsMotivoViaje = lsMotivoViaje;
	}

	public List<TipoOcupacion> getLsTipoOcupacion() {
		return lsTipoOcupacion;
	}

	public void setLsTipoOcupacion(List<TipoOcupacion> lsTipoOcupacion) {
		this.lsTipoOcupacion = lsTipoOcupacion;
	}

	public List<Escola> getLsEscola() {
		return lsEscola;
	}

	public void setLsEscola(List<Escola> lsEscola) {
		this.lsEscola = lsEscola;
	}

	public MotivoViajeService getMotivoViajeService() {
		return motivoViajeService;
	}

	public void setMotivoViajeService(MotivoViajeService motivoViajeService) {
		this.motivoViajeService = motivoViajeService;
	}

	public TipoOcupacionService getTipoOcupacionService() {
		return tipoOcupacionService;
	}

	public void setTipoOcupacionService(TipoOcupacionService tipoOcupacionService) {
		this.tipoOcupacionService = tipoOcupacionService;
	}

	public TipoDomicilioService getTipoDomicilioService() {
		return tipoDomicilioService;
	}

	public void setTipoDomicilioService(TipoDomicilioService tipoDomicilioService) {
		this.tipoDomicilioService = tipoDomicilioService;
	}

	public List<ClienteDireccion> getLsClienteDireccion() {
		return lsClienteDireccion;
	}

	public void setLsClienteDireccion(List<ClienteDireccion> lsClienteDireccion) {
		this.lsClienteDireccion = lsClienteDireccion;
	}

	public List<TipoDomicilio> getLsTipoDomicilio() {
		return lsTipoDomicilio;
	}

	public void setLsTipoDomicilio(List<TipoDomicilio> lsTipoDomicilio) {
		this.lsTipoDomicilio = lsTipoDomicilio;
	}

	public MyListbox getClienteDescuentoMyListBox() {
		return clienteDescuentoMyListBox;
	}

	public void setClienteDescuentoMyListBox(MyListbox clienteDescuentoMyListBox) {
		this.clienteDescuentoMyListBox = clienteDescuentoMyListBox;
	}

	public List<ClienteDescuento> getLsClienteDescuento() {
		return lsClienteDescuento;
	}

	public void setLsClienteDescuento(List<ClienteDescuento> lsClienteDescuento) {
		this.lsClienteDescuento = lsClienteDescuento;
	}
	
	/**
	 * Stamps the selected discount inactive with the current user and time, then drops it from the
	 * working list. The listbox receives a copy, so its model stays separate from
	 * lsClienteDescuento.
	 */
	public void onClick$btnRemoverDesconto(Event ev){
		ClienteDescuento c = (ClienteDescuento)clienteDescuentoMyListBox.getSelected();
		if(c != null){
			c.setActivo(0);
			c.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			c.setFecmodif(Calendar.getInstance().getTime());
			lsClienteDescuento.remove(c);
			clienteDescuentoMyListBox.setData(new ArrayList<ClienteDescuento>(lsClienteDescuento));
		}
	}

	/**
	 * Builds a discount from the editor and adds it only when every check passes, in this order:
	 * line, origin, destination, at least one weekday, monthly maximum, start date, end date, end
	 * not before start, and no conflict with a listed discount. Each failure shows its own message
	 * and returns with nothing added. When the list is still null, the first discount skips the
	 * conflict check because there is nothing to compare against.
	 */
	public void onClick$btnAdicionarDesconto(Event ev) throws InterruptedException{
		
		ClienteDescuento clienteDescuento = new ClienteDescuento();
		
		if(null != cmbLinha.getSelectedItem()){
			clienteDescuento.setRuta((Ruta)cmbLinha.getSelectedItem().getValue());
		} else {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noRuta"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		if(null != cmbParadaOrigem.getSelectedItem()){
			clienteDescuento.setOrigem((Parada)cmbParadaOrigem.getSelectedItem().getValue());
		} else {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noParadaOrigen"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		if(null != cmbParadaDestino.getSelectedItem()){
			clienteDescuento.setDestino((Parada)cmbParadaDestino.getSelectedItem().getValue());
		} else {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noParadaDestino"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		// At least one weekday must be ticked; Saturday alone, for example, is enough.
		if(!chkINDDOMINGO.isChecked() &&
				!chkINDLUNES.isChecked() &&
				!chkINDMARTES.isChecked() &&
				!chkINDMIERCOLES.isChecked() &&
				!chkINDJUEVES.isChecked() &&
				!chkINDVIERNES.isChecked()  &&
				!chkINDSABADO.isChecked()) {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noDiaSelecto"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		clienteDescuento.setINDDOMINGO(chkINDDOMINGO.isChecked());
		clienteDescuento.setINDLUNES(chkINDLUNES.isChecked());
		clienteDescuento.setINDMARTES(chkINDMARTES.isChecked());
		clienteDescuento.setINDMIERCOLES(chkINDMIERCOLES.isChecked());
		clienteDescuento.setINDJUEVES(chkINDJUEVES.isChecked());
		clienteDescuento.setINDVIERNES(chkINDVIERNES.isChecked());
		clienteDescuento.setINDSABADO(chkINDSABADO.isChecked());
		clienteDescuento.setINDVENDER1PORCORRIDA(this.chkVender1porCorrida.isChecked());
		
		if(null != cantMaxMes.getValue()){
			clienteDescuento.setCantMaxMes(cantMaxMes.getValue());
		} else {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noCantMaxMes"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		if(null != datInicial.getValue()){
			clienteDescuento.setFecIni(datInicial.getValue());
		} else {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noFechaIni"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		if(null != datFinal.getValue()){
			clienteDescuento.setFecFin(datFinal.getValue());
		} else {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noFechaFin"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		// "C" comes from radFechaCompra and "V" from radFechaViaje, and exibeClienteDescuento maps
		// them back. With neither radio ticked, the value is left unset.
		if (radFechaCompra.isChecked()) {
			clienteDescuento.setIndFormaValidacionEstudiante("C");
		} else if (radFechaViaje.isChecked()) {
			clienteDescuento.setIndFormaValidacionEstudiante("V");
		}
		
		if (this.isFecFimBeforeFecIni(clienteDescuento)) {
			try {
				Messagebox.show(Labels.getLabel("editarClienteController.msg.fecFinBeforeFecIni"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			} catch (InterruptedException e) {
				log.error(e);
				return;
			}
		}
		
		clienteDescuento.setActivo(1);
		clienteDescuento.setFecmodif(Calendar.getInstance().getTime());
		clienteDescuento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		if (lsClienteDescuento == null) {
			lsClienteDescuento = new ArrayList<>();
			lsClienteDescuento.add(clienteDescuento);
			clienteDescuentoMyListBox.setData(lsClienteDescuento);
			limparInput();
		} else if (!isVigenciaConflitante(clienteDescuento)){
			lsClienteDescuento.add(clienteDescuento);
			clienteDescuentoMyListBox.setData(lsClienteDescuento);
			limparInput();
		}
		
	}
	
	/**
	 * The comparison is strict, so an end date equal to the start is allowed and a one-day
	 * discount is accepted.
	 */
	private boolean isFecFimBeforeFecIni(ClienteDescuento clienteDescuento) {
		if(clienteDescuento.getFecFin().before(clienteDescuento.getFecIni())) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * A listed discount conflicts when it has a matching route, the same origin and destination
	 * ids, and an overlapping period. A route id of -1 on either side matches any route: existing
	 * route 5 and new route -1 go on to the stop and date checks, while routes 5 and 7 are
	 * skipped. The first conflict found shows a message and returns true.
	 */
	private boolean isVigenciaConflitante(ClienteDescuento clienteDescuento) {
		
		if(lsClienteDescuento.size() > 0) {
			for(ClienteDescuento cd : lsClienteDescuento) {
				
				if((cd.getRuta().getRutaId().intValue() != clienteDescuento.getRuta().getRutaId().intValue()) &&
						clienteDescuento.getRuta().getRutaId().intValue() != -1 && cd.getRuta().getRutaId().intValue() != -1){
					continue;
				}
				if(cd.getOrigem().getParadaId().intValue() != clienteDescuento.getOrigem().getParadaId().intValue()) {
					continue;
				}
				if(cd.getDestino().getParadaId().intValue() != clienteDescuento.getDestino().getParadaId().intValue()) {
					continue;
				}
				
				// Periods that share at least one day with the existing period are a conflict
				if( !DateUtil.inicioFecha(clienteDescuento.getFecIni()).after(DateUtil.fimFecha(cd.getFecFin())) &&
						!DateUtil.fimFecha(clienteDescuento.getFecFin()).before(DateUtil.inicioFecha(cd.getFecIni()))){
					
				} else {
					continue;
				}
				
				try {
					// A saved discount is named by its id in the message; one added in this
					// session has no id yet and gets a generic text. An interrupted message box
					// still counts as a conflict, so nothing is added.
					if(cd.getClienteDescuentoId() != null) {
						Messagebox.show(Labels.getLabel("editarClienteController.msg.conflitoVigencia", new Object[] { Integer.valueOf(cd.getClienteDescuentoId().intValue())}),
								Labels.getLabel("editarClienteController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
					} else {
						Messagebox.show(Labels.getLabel("editarClienteController.msg.conflitoVigenciaNaoSalvo"),
								Labels.getLabel("editarClienteController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
					}
					
					return true;
				} catch (InterruptedException e) {
					log.error(e);
					return true;
				}
				
			}
			
		}
		
		return false;
	}
	
	/**
	 * Looks up the run by the number in servicoIdIntBox, checks the seat against that run, and
	 * then builds an active reservation. The reservation takes its stops from the code comboboxes,
	 * plus the date range, the confirmation time from the hour and minute spinners, and the
	 * weekday flags. It only joins the working list and the client; save passes it on through
	 * actualizacion.
	 */
	public void onClick$btnAdicionarReservaEspecial(Event ev) throws InterruptedException{
			
	
		EsquemaCorrida esquemaCorrida = buscaServico(servicoIdIntBox.getValue().intValue());
		if(esquemaCorrida == null) { 
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noServicoValido"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		if(!validaPoltrona(numAssentoReservaEspecial.getValue().toString(), esquemaCorrida)) {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noPoltronaValido"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		

		
		
		ReservaEspecialCliente reservaEspecialCliente = new ReservaEspecialCliente();
		
		
		
		reservaEspecialCliente.setActivo(Boolean.TRUE);
		// Uses the client's id, so the client must already be stored before a reservation can be
		// added.
		reservaEspecialCliente.setClienteId(cliente.getClienteId().longValue());
		
		
		reservaEspecialCliente.setCorridaId(servicoIdIntBox.getValue().longValue());
		reservaEspecialCliente.setOrigem(((Parada)cmbParadaOrigemCveReserva.getSelectedItem().getValue()));
		
		
		reservaEspecialCliente.setDestino(((Parada)cmbParadaDestinoCveReserva.getSelectedItem().getValue()));
		
		reservaEspecialCliente.setFecinicio(dataInicioReserva.getValue());
		reservaEspecialCliente.setFecfinal(dataFinalFinalReserva.getValue());
		reservaEspecialCliente.setFecmodif(new Date());
		reservaEspecialCliente.setNumAsentoCorrida(numAssentoReservaEspecial.getValue().shortValue());
		reservaEspecialCliente.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		
		reservaEspecialCliente.setTempoConfirmacao(spTempoConfirmacaoHora.getValue(), spTempoConfirmacaoMinuto.getValue());
		
		reservaEspecialCliente.setIndDomingo(indDomingoChk.isChecked());
		reservaEspecialCliente.setIndSegunda(indSegundaChk.isChecked());
		reservaEspecialCliente.setIndTerca(indTercaChk.isChecked());
		reservaEspecialCliente.setIndQuarta(indQuartaChk.isChecked());
		reservaEspecialCliente.setIndQuinta(indQuintaChk.isChecked());
		reservaEspecialCliente.setIndSexta(indSextaChk.isChecked());
		reservaEspecialCliente.setIndSabado(indSabadoChk.isChecked());
		
		
		reservaEspecialClienteList.add(reservaEspecialCliente);
		cliente.setListReservaEspecialCliente(reservaEspecialClienteList);
		// The listbox gets a copy, so its model and reservaEspecialClienteList are separate lists.
		reservaEspecialMyListBox.setData(new ArrayList<>(reservaEspecialClienteList));
	}

	/**
	 * Returns true only when the run scheme has no complete seat record for that number (the
	 * record, its id or its seat number is null), and the bus diagram reached through
	 * getRolOperativo() lists a seat with exactly that label marked vendible. A seat that already
	 * has a full record is rejected, as is any label missing from the diagram; "12" must equal the
	 * diagram's asiento text exactly.
	 */
	private boolean validaPoltrona(String numPoltrona, EsquemaCorrida esquemaCorrida) {
		EsquemaAsiento esquemaAsiento = esquemaAsientoService.obtenerPorCorridaeAsiento(esquemaCorrida, numPoltrona);
		if((esquemaAsiento == null || esquemaAsiento.getEsquemaasientoId() == null || esquemaAsiento.getNumasiento() == null)) {
			DiagramaAutobus diagramaAutobus = this.diagramaAutoBusService.obtenerID(esquemaCorrida.getRolOperativo().getDiagramaAutobus().getDiagramaautobusId());
			
			for(DetDiagramaAutobus dd : diagramaAutobus.getDetDiagramaAutobusList()) {
				if(numPoltrona.equals(dd.getAsiento())) {
					if(Boolean.TRUE.equals(dd.getVendible())){
						return true;
					}
				}
			}
			
		} 
		return false;
	}

	private EsquemaCorrida buscaServico(Integer numCorrida){
		return esquemaCorridaService.obtenerByEsquemaCorrida(numCorrida);
	}

	
	/**
	 * Deactivates the selected reservation and removes it from the listbox, then appends it to the
	 * working list again. The list handed to the client therefore still carries the inactive row
	 * for save, while the listbox shows only the remaining reservations.
	 */
	public void onClick$btnRemoverReservaEspecial(Event ev) throws InterruptedException{
		
		ReservaEspecialCliente reservaEspecialCliente;
		reservaEspecialCliente = (ReservaEspecialCliente) reservaEspecialMyListBox.getSelected();
		if(reservaEspecialCliente != null){
			reservaEspecialClienteList .remove(reservaEspecialCliente );
			
			reservaEspecialCliente.setActivo(Boolean.FALSE);
			reservaEspecialCliente.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			reservaEspecialCliente.setFecmodif(Calendar.getInstance().getTime());
			reservaEspecialMyListBox.setData(new ArrayList<>(reservaEspecialClienteList));
			
			reservaEspecialClienteList.add(reservaEspecialCliente );
			cliente.setListReservaEspecialCliente(reservaEspecialClienteList);
		}
	}
	
	
	/**
	 * Once validarDadosFidelidade passes, adds a card for the company held in empresa, using the
	 * loyalty field's number. The client's card list is set to the working list, and the inputs
	 * are cleared for the next card.
	 */
	public void onClick$btnAdicionarFidelidade(Event ev) throws InterruptedException{
		
		if (validarDadosFidelidade(empresa)) {
			ClienteFidelidad clienteFidelidad = new ClienteFidelidad();
			TarjetaFidelidad tarjetaFidelidad = new TarjetaFidelidad();
			tarjetaFidelidad.setNumTarjeta(txtNumFidelidade.getValue());
			tarjetaFidelidad.setActivo(true);
			
			tarjetaFidelidad.setFecmodif(Calendar.getInstance().getTime());
			tarjetaFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			clienteFidelidad.setEmpresa(empresa);
			clienteFidelidad.setActivo(true);
			clienteFidelidad.setFecmodif(Calendar.getInstance().getTime());
			clienteFidelidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			clienteFidelidad.setTarjetaFidelidad(tarjetaFidelidad);
			
			lsClienteFidelidad.add(clienteFidelidad);
			cliente.setListClienteFidelidad(lsClienteFidelidad);
			clienteFidelidadeMyListBox.setData(new ArrayList<>(lsClienteFidelidad));
			limparInputAbaFidelidade();
		}
		
	}
	
	

	/**
	 * Checks in order that the number and company are both given, that the list has no card for
	 * that company yet, and that clienteService finds no client with that number for that company.
	 * Any client found, including the one being edited, blocks the card. When both number and
	 * company are missing it returns false without a message.
	 */
	private Boolean validarDadosFidelidade(Empresa empresa) throws InterruptedException {
		
		if (txtNumFidelidade.getValue() == null && empresa == null) {
			return false;
		} else if (txtNumFidelidade.getValue() != null && empresa == null) {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noEmpresa"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return false;
		} else if (empresa != null && txtNumFidelidade.getValue() == null) {
			Messagebox.show(Labels.getLabel("editarClienteController.msg.noFidelidade"),
					Labels.getLabel("editarClienteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		
		for(ClienteFidelidad clienteF : lsClienteFidelidad){			
				if (empresa != null && clienteF.getEmpresa().equals(empresa)) {
					Messagebox.show(Labels.getLabel("editarClienteController.msg.empresa.cadastrada"),
							Labels.getLabel("editarClienteController.window.title"),
							Messagebox.OK, Messagebox.ERROR);
					return false;
				}	
		}
		
		if (txtNumFidelidade.getText() != null && !txtNumFidelidade.getText().isEmpty()) {
			String numeroFidelidade = txtNumFidelidade.getValue();
			Cliente clienteFidelidade = clienteService.buscarPorNumeroFidelidade(numeroFidelidade, empresa);
			if (clienteFidelidade != null) {
				Messagebox.show(Labels.getLabel("editarClienteController.MSG.fidelidadeexiste"),
						Labels.getLabel("editarClienteController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}				
		}
		
		return true;
	}

	/**
	 * Marks the selected link and its card inactive with the current user and time, then removes
	 * the link from the working list and shows a copy of the list.
	 */
	public void onClick$btnRemoverFidelidade(Event ev){
		ClienteFidelidad c = (ClienteFidelidad)clienteFidelidadeMyListBox.getSelected();
		if(c != null){
			c.setActivo(false);
			c.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			c.setFecmodif(Calendar.getInstance().getTime());
			
			if(c.getTarjetaFidelidad() != null){
				c.getTarjetaFidelidad().setActivo(false);
				c.getTarjetaFidelidad().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				c.getTarjetaFidelidad().setFecmodif(Calendar.getInstance().getTime());
			}
			
			lsClienteFidelidad.remove(c);
			clienteFidelidadeMyListBox.setData(new ArrayList<>(lsClienteFidelidad));
			
			
		}
	}
	
	/**
	 * Clears the company selection. The number is kept in CPF mode because there it mirrors the
	 * document.
	 */
	@SuppressWarnings("unchecked")
	private void limparInputAbaFidelidade(){
		cmbEmpresa.setSelectedItem(null);
		if(!usaCPFComoFidelidade){
			txtNumFidelidade.setValue(null);
		}
		
	}

  /**
   * Resets the discount editor after a successful add: selections are cleared, the stop comboboxes
   * get empty models, weekdays are unticked, the amount and dates are emptied, and purchase-date
   * validation is selected again.
   */
  @SuppressWarnings({ "unchecked", "deprecation" })
private void limparInput(){
		cmbLinha.setSelectedItem(null);
		cmbParadaOrigem.setSelectedItem(null);
		cmbParadaOrigem.setModel(new BindingListModelList(new ArrayList<>(), true));
		cmbParadaOrigemCve.setSelectedItem(null);
		cmbParadaOrigemCve.setModel(new BindingListModelList(new ArrayList<>(), true));
		cmbParadaDestino.setSelectedItem(null);
		cmbParadaDestino.setModel(new BindingListModelList(new ArrayList<>(), true));
		cmbParadaDestinoCve.setSelectedItem(null);
		cmbParadaDestinoCve.setModel(new BindingListModelList(new ArrayList<>(), true));
		chkVender1porCorrida.setChecked(false);
		chkINDLUNES.setChecked(false);
		chkINDMARTES.setChecked(false);
		chkINDMIERCOLES.setChecked(false);
		chkINDJUEVES.setChecked(false);
		chkINDVIERNES.setChecked(false);
		chkINDSABADO.setChecked(false);
		chkINDDOMINGO.setChecked(false);
		cantMaxMes.setValue(null);
		cantMaxMesInt = null;
		datInicial.setValue(null);
		datFinal.setValue(null);
		radFechaCompra.setChecked(true);
		radFechaViaje.setChecked(false);
	}
	
/**
 * Fills the discount editor from an entry that a double-click has taken out of the list, and ticks
 * the student-discount box. Selecting the line by lsLinhas.indexOf assumes the combobox lists its
 * items in the same order as lsLinhas.
 */
private void exibeClienteDescuento(ClienteDescuento cd){
		
		estudanteComDesconto = true;
		chkEstudanteComDesconto.setChecked(true);
		cmbLinha.setText(cd.getRuta().getDescruta());
		linha =  cd.getRuta();
		cmbLinha.setSelectedItem(cmbLinha.getItemAtIndex(lsLinhas.indexOf(cd.getRuta())));
		
		cmbParadaOrigem.setText(cd.getOrigem().getDescparada());
		cmbParadaOrigem.setInitialValue(cd.getOrigem());
		cmbParadaOrigemCve.setText(cd.getOrigem().getCveparada());
		origem = cd.getOrigem();
		
		cmbParadaDestino.setText(cd.getDestino().getDescparada());
		cmbParadaDestino.setInitialValue(cd.getDestino());
		cmbParadaDestinoCve.setText(cd.getDestino().getCveparada());
		destino = cd.getDestino();			
		
		chkVender1porCorrida.setChecked(cd.getINDVENDER1PORCORRIDA());
		
		chkINDLUNES.setChecked(cd.getINDLUNES());
		chkINDMARTES.setChecked(cd.getINDMARTES());
		chkINDMIERCOLES.setChecked(cd.getINDMIERCOLES());
		chkINDJUEVES.setChecked(cd.getINDJUEVES());
		chkINDVIERNES.setChecked(cd.getINDVIERNES());
		chkINDSABADO.setChecked(cd.getINDSABADO());
		chkINDDOMINGO.setChecked(cd.getINDDOMINGO());
		
		cantMaxMesInt = cd.getCantMaxMes();
		cantMaxMes.setValue(cantMaxMesInt);
		
		datInicial.setValue(cd.getFecIni());
		datFinal.setValue(cd.getFecFin());

		boolVender1porCorrida = cd.getINDVENDER1PORCORRIDA();
		boolINDLUNES = cd.getINDLUNES();
		boolINDMARTES = cd.getINDMARTES();
		boolINDMIERCOLES = cd.getINDMIERCOLES();
		boolINDJUEVES = cd.getINDJUEVES();
		boolINDVIERNES = cd.getINDVIERNES();
		boolINDSABADO = cd.getINDSABADO();
		boolINDDOMINGO = cd.getINDDOMINGO();
		
		// "V" selects the travel-date radio and "C" the purchase-date radio, matching the mapping
		// used when a discount is added. Any other value leaves the radios as they are.
		if (cd.getIndFormaValidacionEstudiante().equals("V")) {
			radFechaViaje.setChecked(true);
			radFechaCompra.setChecked(false);
		}
		else if (cd.getIndFormaValidacionEstudiante().equals("C")) {
			radFechaViaje.setChecked(false);
			radFechaCompra.setChecked(true);
		}
		
	}
	
	/**
	 * Shows a loyalty link for editing: the company text, the company selection (which assumes
	 * cmbEmpresa lists items in lsEmpresas order) and the card number as text. Despite its name,
	 * the parameter is the loyalty link, not the edited client.
	 */
	private void exibeClienteFidelidade(ClienteFidelidad cliente){
		cmbEmpresa.setText(cliente.getEmpresa().getNombempresa());
		empresa = cliente.getEmpresa();	
		cmbEmpresa.setSelectedItem(cmbEmpresa.getItemAtIndex(lsEmpresas.indexOf(cliente.getEmpresa())));
		
		txtNumFidelidade.setText(cliente.getTarjetaFidelidad().getNumTarjeta().toString());
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<TipoIdentificacion> getLsTipoIdentificacion() {
		return lsTipoIdentificacion;
	}

	public void setLsTipoIdentificacion(List<TipoIdentificacion> lsTipoIdentificacion) {
		this.lsTipoIdentificacion = lsTipoIdentificacion;
	}

	public Combobox getCmbTipoIdentificacion() {
		return cmbTipoIdentificacion;
	}

	public void setCmbTipoIdentificacion(Combobox cmbTipoIdentificacion) {
		this.cmbTipoIdentificacion = cmbTipoIdentificacion;
	}

	public List<TipoIdentificacion> getLsTipoIdentificacion2() {
		return lsTipoIdentificacion2;
	}

	public void setLsTipoIdentificacion2(List<TipoIdentificacion> lsTipoIdentificacion2) {
		this.lsTipoIdentificacion2 = lsTipoIdentificacion2;
	}

	public Combobox getCmbTipoIdentificacion2() {
		return cmbTipoIdentificacion2;
	}

	public void setCmbTipoIdentificacion2(Combobox cmbTipoIdentificacion2) {
		this.cmbTipoIdentificacion2 = cmbTipoIdentificacion2;
	}

	/**
	 * Returns the address constraint string chosen in doAfterCompose.
	 */
	public String getClienteEnderecoObrigatorio() {
		return clienteEnderecoObrigatorio;
	}

	public void setClienteEnderecoObrigatorio(String clienteEnderecoObrigatorio) {
		this.clienteEnderecoObrigatorio = clienteEnderecoObrigatorio;
	}
	
	public Combobox getCmbEmpresaCadastro() {
		return cmbEmpresaCadastro;
	}
	
	public void setCmbEmpresaCadastro(Combobox cmbEmpresaCadastro) {
		this.cmbEmpresaCadastro = cmbEmpresaCadastro;
	}
	
	/**
	 * Null after doAfterCompose for a new client. Apart from its setter, the class sets it nowhere
	 * else.
	 */
	public Integer getServicoId() {
		return servicoId;
	}

	public void setServicoId(Integer servicoId) {
		this.servicoId = servicoId;
	}


	public Integer getNumAssentoIntReservaEspecial() {
		return numAssentoIntReservaEspecial;
	}

	public void setNumAssentoIntReservaEspecial(
			Integer numAssentoIntReservaEspecial) {
		this.numAssentoIntReservaEspecial = numAssentoIntReservaEspecial;
	}

	public Intbox getNumAssentoReservaEspecial() {
		return numAssentoReservaEspecial;
	}

	public void setNumAssentoReservaEspecial(Intbox numAssentoReservaEspecial) {
		this.numAssentoReservaEspecial = numAssentoReservaEspecial;
	}
	
	public MyComboboxParada getCmbParadaOrigemReserva() {
		return cmbParadaOrigemReserva;
	}


	public void setCmbParadaOrigemReserva(MyComboboxParada cmbParadaOrigemReserva) {
		this.cmbParadaOrigemReserva = cmbParadaOrigemReserva;
	}


	public MyComboboxParadaCve getCmbParadaOrigemCveReserva() {
		return cmbParadaOrigemCveReserva;
	}


	public void setCmbParadaOrigemCveReserva(MyComboboxParadaCve cmbParadaOrigemCveReserva) {
		this.cmbParadaOrigemCveReserva = cmbParadaOrigemCveReserva;
	}
	
	
		
}
