package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;
import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;
import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;
import com.lanbemex.ventaboletos.entidad.PtovtaHorario;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.CategoriaBloqueioImpPosteriorService;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ColoniaService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.NodoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.PtoVtaCheckinService;
import com.lanbemex.ventaboletos.service.PtoVtaSeguroService;
import com.lanbemex.ventaboletos.service.PtoVtaUsuarioBancarioService;
import com.lanbemex.ventaboletos.service.PtovtaAntifraudeService;
import com.lanbemex.ventaboletos.service.PtovtaCatIndService;
import com.lanbemex.ventaboletos.service.PtovtaComissaoService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaBloqueadaService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaContaBancariaService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaService;
import com.lanbemex.ventaboletos.service.PtovtaExcecaoMultaCancService;
import com.lanbemex.ventaboletos.service.PtovtaTitularService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.UsuarioBancarioService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagemAllowNull;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Bandbox;
import org.zkoss.zul.api.Tab;
import org.zkoss.zul.api.Timebox;

/**
 * Prototype scope makes Spring create a new instance on every lookup, so each open window gets its
 * own component fields, lists and edited entity. A singleton would share this per-window state
 * between users.
 */
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer
{

    /**
     * Changing this value makes previously serialized instances of this composer fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    // CONSTANTES
    private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
    /**
     * These function keys are public so other classes can use them. The string value is what gets
     * matched, so changing the text changes what it matches, while renaming the constant does not.
     */
    public static final String FUNCION_TIPO_BOLETO_BLOQUEADO = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.TIPOBOLETOBLOQUEADO";
    public static final String FUNCION_COBRANCA_ADICIONAL = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.COBRANCAADICIONAL";
    public static final String PERMITE_APENAS_BLQUEIO_DESBLOQUEIO_AGENCIA = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEAPENASBLOQUEIODESBLOQUEIOAGENCIA";
    public static final String FUNCION_INSERI_MOTIVO_FORMA_PAGO = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEINSERIMOTIVOFORMAPAGO";
    /**
     * This is a message key, not the window title text itself. The displayed title depends on the
     * entry under this key.
     */
    public static final String TITULO = "editarPuntoVentaController.window.title";

    // SERVICES
    @Autowired
    private PuntoVentaService puntoVentaService;
    @Autowired
    private EmpresaService empresaService;
    @Autowired
    private TipoPuntoVentaService tipoPuntoVentaService;
    @Autowired
    private MonedaService monedaService;
    @Autowired
    private InstiFinanceiraService ptovtaBancoService;
    @Autowired
    private NodoService nodoService;
    @Autowired
    private FormaPagoService formaPagoService;
    @Autowired
    private ColoniaService coloniaService;
    @Autowired
    private PtovtaEmpresaService ptovtaEmpresaService;
    @Autowired
    private PtovtaEmpresaContaBancariaService ptovtaEmpresaContaBancariaService;
    @Autowired
    private PtoVtaUsuarioBancarioService ptoVtaUsuarioBancarioService;
    @Autowired
    private UsuarioBancarioService usuarioBancarioService;
    @Autowired
    private PtovtaComissaoService ptovtaComissaoService;
    @Autowired
    private PtovtaEmpresaBloqueadaService ptovtaEmpresaBloqueadaService;
    @Autowired
    private PtoVtaCheckinService ptoVtaCheckinService;
    @Autowired
    private PtoVtaSeguroService ptoVtaSeguroService;
    @Autowired
    private CategoriaService categoriaService;
    @Autowired
    private PtovtaCatIndService ptovtaCatIndService;
    @Autowired
    private UsuarioService usuarioService;
    @Autowired
    private FechamentoParamptovtaService fechamentoParamptovtaService;
    @Autowired
    private CategoriaBloqueioImpPosteriorService categoriaBloqueioImpPosteriorService;
    @Autowired
    private ConstanteService constanteService;
    @Autowired
    private PtovtaAntifraudeService ptovtaAntifraudeService;
    @Autowired
    private PtovtaExcecaoMultaCancService ptovtaExcecaoMultaCancService;
    @Autowired
    private PtovtaTitularService ptovtaTitularService;
    @Autowired
    private OrgaoConcedenteService orgaoConcedenteService;
    @Autowired
    private PerfilFuncionService perfilFuncionService;

    /**
     * The entity this window edits. Every component field below starts out null in this class and
     * is never assigned here.
     */
    private PuntoVenta puntoVenta;
    private Textbox txtCP;

    // ROWS
    private MyListbox categoriaList;
    /**
     * Component fields in this class are not assigned in code. They are filled from the page by
     * matching the field name to a component id. Renaming a field, or the id in the page, without
     * the other leaves the field null.
     */
    private MyListbox puntoVentaList;
    private MyListbox puntoVentaHistoricoFormaPagoList;
    private MyListbox puntoVentaHistoricoFormaPagoListSel;
    private MyListbox paramRecoleccionList;        
    private MyListbox formaPagoList;    
    private MyListbox ptovtaEmpresaList;
    private MyListbox ptovtaEmpresasBloqueadasList;
    private MyListbox ptovtaPtoVtaCheckinList;
    private MyListbox ptovtaPtoVtaSeguroList;
    private MyListbox ptovtaUsuarioBancarioList;
    private MyListbox ptovtaAntecipaList;
    private MyListbox ptovtaHorarioList;
    private MyListbox ptovtaEstoqueList;
    private MyListbox ptovtaComissaoList;
    private MyListbox ptovtaCatIndList;
    /**
     * This is a plain list, not a component, so it is not filled from the page and stays null
     * until code assigns it.
     */
    private List<PtovtaCatInd> ptovtaCatIndListTemp;
    private MyListbox fechamentoParamptovtaList;
    private MyTextbox txtDiasemtransito;
    private MyListbox ptovtaHistoricoList;
    private MyListbox ptovtaHistoricoFormaPagoList;
    private MyListbox categoriasBloqImpPosteriorList;
    private MyListbox empresaContaBancariaList;
    private Textbox txtChaveAntifraude;
    private MyListbox ptovtaAntifraudeList;
    private MyListbox ptovtaExcecaoMultaCancList;

    // BANDBOX
    private Bandbox bbCategoria;

    // LISTAS
    private List<Categoria> lsCategoriaBloquear;
    private List<Empresa> lsEmpresasBloquear;
    private List<Empresa> lsEmpresas;
    private List<Empresa> lsEmpresasSemTodos;
    private List<Empresa> lsEmpresasFormapago;
    private List<EmpresaContaBancaria> lsEmpresaContaBancarias;
    private List<InstiFinanceira> lsBanco;
    private List<TipoPuntoVenta> lsTipoPuntoVenta;
    private List<Moneda> lsMoneda;
    private List<Colonia> lsColonia;
    private List<Nodo> lsNodos;
    private List<FormaPago> lsFormaPago;
    private List<FormaPagoDet> lsFormaPagoDet;
    private List<ParamRecoleccion> lsParamRecoleccion;
    private List<UsuarioBancario> lsUsuarioBancario;
    private List<PtovtaEmpresa> lsPtovtaEmpresa;
    private List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario;
    private List<PtovtaAntecipacomissao> lsAntecipacomissao;
    private List<PtovtaHorario> lsHorario;
    private List<Empresa> lsEmpresaComissao;
    private List<PtovtaEstoque> lsEstoque;
    private List<PtovtaComissao> lsPtovtaComissao;
    /**
     * Entries here are names of log files and are compared as text. logFileSelected holds one of
     * them.
     */
    private List<String> lsLogFiles;

    // RADIOS
    private Radio radDatosTarjetaSi;
    private Radio radDatosTarjetaNo;
    private Radio radAprobacionAutorizado;
    private Radio radAprobacionLatente;
    private Radio radIndvendsegopcionalSi;
    private Radio radIndvendsegopcionalNo;
    private Radio radIndvendsegtabelaSi;
    private Radio radIndvendsegtabelaNo;
    private Radio radIndestansegopcionalSi;
    private Radio radIndestansegopcionalNo;
    private Radio radIndestansegtabelaSi;
    private Radio radIndestansegtabelaNo;
    private Radio radIntervalofechamentoDiario;
    private Radio radIntervalofechamentoSemanal;
    private Radio radIntervalofechamentoDecendial;
    private Radio radIntervalofechamentoQuinzenal;
    private Radio radIntervalofechamentoMensal;
    private Radio radTotvsSi;
    private Radio radTotvsNo;
    private Radio radTotvsErro;
    private Radio radTipoPagamentoBoleto;
    private Radio radIndBloquear;
    private Radio radIndLiberar;
    private Radio radIndInclusaoHistoricoFormaPago;
    private Radio radIndEclusaoHistoricoFormaPago;

    // BUTTONS
    private Button btnAdicionarEmpresaComissao;   
    
    // COMBOBOX
   	private MyComboboxPuntoVenta cmbPuntoVentaPadre;
   	private Combobox cmbFormaPago;
   	private Combobox cmbEmpresaFormaPago;
   	private Combobox cmbHistoricoEmpresaFormaPago;
    private Combobox cmbEmpresa;    
    private Combobox cmbEmpresaPtoVta;
    private Combobox cmbEmpresaPtoVtaUsuarioBancario;
    private Combobox cmbEmpresaPtoVtaAntifraude;
    private Combobox cmbEmpresaPtoVtaExcecaoMultaCanc;    
    private Combobox cmbOrgaoConcedente;
    private Combobox cmbParada;
    private Combobox cmbPtoVtaCheckinParada;
    private Combobox cmbEmpresaSeguro;
    private Combobox cmbTipoPontoVenta;
    private Combobox cmbMoneda;
    private Combobox cmbBanco;
    private Combobox cmbPessoa;
    private Combobox cmbTipoConta;
    private Combobox cmbForm;
    private Combobox cmbLote;
    private Combobox cmbCiudad;
    private Combobox cmbColonia;
    private Combobox cmbConexion;
    private Combobox cmbUsuarioBancario;
    private Combobox cmbUsuarioBancarioPtoVtaUsuarioBancario;
    private Combobox cmbPosicao;
    private Combobox cmbReceita;
    private Combobox cmbEmpresaComissao;        
    private Combobox cmbEmpresas;    
    private Combobox cmbTipoSocio;
    private MyComboboxEstandar cmbEmpresasContaBancarias;
    private Combobox cmbUsuarioEmpresa;
    private Combobox cmbEmpresaFechamentoParamptovta;    
    private Combobox cmbLogFiles;
    private Combobox cmbLogFilesAG;
    private Combobox cmbBloqVendaImpPosterior;        
    private Combobox cmbUsuarioBloq;

    // BUTTON
    private Button btnSalvarFormaPago;
    private Button btnApagar;
    private Button btnShowLog;

    // TEXTBOX
    private Doublebox txtCargosExtras;
    private MyTextbox txtNome;
    private MyTextbox txtNumFax;
    private MyTextbox txtCompl;
    private MyTextbox txtNumAg;
    private MyTextbox txtDigitoAg;
    private MyTextbox txtConta;
    private MyTextbox txtDigito;
    private MyTextbox txtBilhetes;
    private MyTextbox txtCarga;
    private MyTextbox txtEspecie;
    private MyTextbox txtTitularNome;
    private MyTextbox txtTitularCpf;
    private MyTextbox txtTitularRg;
    private MyTextbox txtTitularEmissor;
    private MyTextbox txtResponAluguel;
    private MyTextbox txtResponTel;
    private MyTextbox txtResponEnergia;
    private MyTextbox txtNumDoCPuntoVenta;     
    private MyTextbox txtRazonSocial;
    private MyTextbox txtIdEquivalencia;
    private MyTextbox dscUsuarioInternet;
    private MyTextbox dscContrasenaInternet;
    private MyTextbox comentarios;
    private MyTextbox txtHistoricoDescPago;
    private MyTextboxDecimal importeInicial;
    private MyTextboxDecimal importeAdicional; 
    private MyTextboxDecimal importeBase; 
    private Datebox dateAntecipData;
    private Datebox dateAbertura;
    private Datebox dateFechamento;
    private Datebox fecInicioAlteracaoHistoricoFormaPago;
    private Datebox fecFimAlteracaoHistoricoFormaPago;
    private MyTextboxDecimal txtAntecipRetem;
    private MyTextboxDecimal txtAntecipPercentual;

    // IMAGES
    private Image img;    

    // TIMEBOXES
    private Timebox timeboxInicio;
    private Timebox timeboxFim;

    // INTEGERBOX
    private Intbox txtQuant;
    private Intbox txtcodAg;
    private Intbox txtMaxCancelacion;
    
    // TEXTBOX
    private Textbox txtNumPtoVta;
    
    // TEXTBOX
    private Textbox txtNomeBanco;
    private Textbox numtelefonodos;
    private Textbox numtelefonouno;
    private Textbox logResultAG;
    
    // CHECKBOX
    private Checkbox checkInformatizada;
    private Checkbox checkBilheteInfo;
    private Checkbox checkVendaInternet;
    private Checkbox checkTeleEntrega;
    private Checkbox checkDigitacao;
    private Checkbox checkBilhete;
    private Checkbox checkOfpsPropria;
    private Checkbox checkOfpsTerceiros;
    private Checkbox checkCancelaPTA;
    private Checkbox checkUTRRepasse;
    private Checkbox checkCancelaPassNormal;
    private Checkbox checkPtoVtaEmpresaIndTotalBus;
    private Checkbox checkPtoVtaEmpresaIndEmbarcada;
    /**
     * These radios sit among the checkboxes but are wired by name like every other component.
     * Their position in the file has no effect.
     */
    private Radio radIndEstanTasaEmbarqueSi;
    private Radio radIndEstanTasaEmbarqueNo;
    private Radio radIndPermisoTasaEmbarqueSi;
    private Radio radIndPermisoTasaEmbarqueNo;
    private Radio radIndPermisoTasaEmbarqueVtaManualSi;
    private Radio radIndPermisoTasaEmbarqueVtaAgenciaSi;
    private Radio radIndVendeSeguroOpcEmbarcadaSi;
    private Radio radIndVendeSeguroTabelaEmbarcadaSi;    
    private Radio radIndTaxaEmbarqueEmbarcadaSi;
    private Radio radIndvendAsistenciaDeViajelSi;
    private Radio radIndvendAsistenciaDeViajeNo;
    private Radio radIndestanAsistenciaDeViajeSi;
    private Checkbox checkPtoVtaEmpresaIndTerceirizada;
    private Checkbox checkPtoVtaEmpresaIndBloqueada;
    private Checkbox checkPtoVtaEmpresaIndMostrarCaja;
    private Checkbox checkPtoVtaEmpresaIndImpCompCartao;
    private Textbox txtNumeroSitef;
    private Textbox txtMerchantStoreAdyen;
    private Checkbox ckIsento;
    private Checkbox checkSimulaIntegracion;
    private Checkbox checkTodosPuntosVenta;
    private Checkbox checkDinheiro;
    private Checkbox checkCredito;
    private Checkbox checkDebito;
    private Checkbox checkTF;
    private Checkbox checkBOL;

    // CHECKBOX
    private Checkbox checkAdiantamentoAG;
    private Checkbox checkCartaoAG;
    private Checkbox checkBoletoAG;
    private Checkbox checkDepositoAG;
    private Checkbox checkPtovtaCatIndEmbarcada;
    private Checkbox checkPtovtaCatIndTotalBus;

    // MyTextbox
    private MyTextbox txtNumIEPuntoVenta;

    // DATEBOX
    private Datebox fecIntegracion;
    private Datebox fecInicioAG;
    private Datebox fecFimAG;

    // BOOLEANS
    private boolean integracionTotvs;
    private boolean integracionAG;
    
    /**
     * Both the Timebox here and the checkbox below are wired by id. The checkbox decides whether
     * the time is used, so the two should be changed together.
     */
    private Timebox txtTempoParaImpressao;

    private Checkbox ckValidarTempoParaImpressao;

    // Checkbox dias semana
    private Checkbox checkLun;
    private Checkbox checkMar;
    private Checkbox checkMie;
    private Checkbox checkJue;
    private Checkbox checkVie;
    private Checkbox checkSab;
    private Checkbox checkDom;

    private Checkbox ckIndEstoqueMotorista;
    private Checkbox checkBloqDevolveReativaOutroPto;

    private Checkbox checkIndQrcodeCatracaRodEAN13;
    private Checkbox checkIndVendeFlexBus;
    private Checkbox checkIndQrcodeTaxaEmbarqueRodTTL;
    
    private Checkbox ckIndBloqueiaCancelamentoImpressaoPosterior;
    private Checkbox ckIndBloqueiaCancelamentoBilheteImpresso;

    // LINHA DA DATA DE FECHAMENTO CASO VENDA BLOQUEADA
    private Row rowDateFechamento;
    private Row rowMotivoBloqueio;
    private Textbox motivoBloqueio;

    // ARQUIVO DE LOG
    private String logFileSelected;
    
 // Receber Correo Electronico
    private Textbox descCorreo;

    /**
     * This starts as an empty string instead of null. Code that reads it before it is set gets ""
     * and no NullPointerException.
     */
    private String statusAprobacionInicial = "";

    // Taxa de Conveniencia
    private Decimalbox txtTaxaConvenienciaPorc;
    // Maximo da taxa de Conveniencia
    private Doublebox txtMaximoTaxaConveniencia;
    /**
     * A single constraint instance that can be shared by the percentage fields. "AllowNull" in its
     * type means an empty entry is accepted.
     */
    private ConstraintPorcentagemAllowNull ct;

    private Intbox intTiempoMaxBoletoEnVenta;

    private Intbox intTempoServicoEmVenda;

    private Tab tabEndereco;
    private Tab tabComissao;
    private Tab tabBanco;
    private Tab tabTitular;
    private Tab tabDiversos;
    private Tab tabHorario;
    private Tab tabFormaPago;
    private Tab tabEmpresaVenta;
    private Tab tabEmpresaBloqeuada;
    private Tab tabLocalidades;
    private Tab tabSeguroTaxaEmbarque;
    private Tab tabTipoPassageiro;
    private Tab tabfechamentoCntCorrente;
    private Tab tabBloqueiaVendaImpPosterior;
    private Tab tabAnrifraude;
    private Tab tabExcecaoMultaCancelamento;
    private Tab tabHistorico;
    private Tab tabRecoleccion;

    //Paging
    private Paging pagingHistoricoFormaPago;
    private org.zkoss.zul.Paging pagingFormaPago;

    /**
     * Spring injects this wrapper per instance. Being transient, it is left out when the composer
     * is serialized and comes back as null after deserialization unless it is injected again.
     */
    @Autowired
    private transient PagedListWrapper<HistoricoFormaPagoPuntoVenta> plwHistoricoFormaPagoPuntoVenta;

    /**
     * The combined field and the separate latitude and longitude fields below are distinct
     * components, each wired by its own id. Nothing in this class keeps them in sync.
     */
    private Textbox txtLatitudeLongitude;

    private Textbox txtLatitude;
    private Textbox txtLongitude;

}
