/*
 * Edits one sales point (PuntoVenta) and its dependent lists in a ZK window: payment forms, linked
 * companies and bank accounts, bank users, commissions, hours, stock, blocks, insurance, closing
 * parameters, antifraud keys and extra charges. doAfterCompose loads lookup lists, takes the
 * record from the window arguments, reloads it by id when it exists and fills the widgets. Per-tab
 * handlers then change puntoVenta's collections or the ls* fields that alias them, and some of
 * them delete stored rows at once. onClick$btnSalvar validates, copies the form back, deletes
 * inactivated links, saves and refreshes the caller's listbox; other handlers run title and
 * integration jobs over JDBC and download zipped server logs.
 */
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
import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.service.CobrancaAdcPuntoVentaService;
import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Pattern;
import javax.sql.DataSource;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Label;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.HistoricoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;
import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;
import com.lanbemex.ventaboletos.entidad.PtovtaDiversos;
import com.lanbemex.ventaboletos.entidad.PtovtaTitular;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.FechamentoParamptovtaListItemRenderer;
import com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.PuntoVendaHistoricoBloqueioListItemRenderer;
import com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.PuntoVendaHistoricoFormaPagoListItemRenderer;
import com.lanbemex.ventaboletos.web.utilerias.render.FormaPagoDetRender;
import com.lanbemex.ventaboletos.web.utilerias.render.ParamRecoleccionRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaAntecipacomissaoRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaEmpresaRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaEstoqueRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaHorarioRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaUsuarioBancarioRender;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaBloqueioVendaImpPosterior;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCobrancaAdcicionalHistorico;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaBloquear;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderHistoricoFormaPago;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaPtoVtaCheckin;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtoVtaSeguro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaAntifraude;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaCatInd;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaComissao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaExcecaoMultaCanc;
import com.lanbemex.ws.utileria.RetornoTotvs;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import org.zkoss.image.AImage;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Messagebox;
import com.lanbemex.ventaboletos.entidad.CategoriaBloqueioImpPosterior;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.enums.TipoSocio;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import javax.activation.MimetypesFileTypeMap;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Filedownload;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaBloqueada;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ws.totvs.service.GeradorTitulosIntegracion;
import com.lanbemex.ws.totvs.service.GerenciadorEnvioTitulosWS;
import com.lanbemex.wsag.GeradorTitulosAG;
import com.lanbemex.wsag.WSAGLog;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;
import org.zkoss.zkplus.databind.BindingListModelList;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaContaBancaria;
import com.lanbemex.ventaboletos.exception.IntegracionException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintNoEmpty;
import java.util.Calendar;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.ListModelList;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.exception.BusinessException;
import java.util.regex.Matcher;
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zk.ui.event.UploadEvent;
import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;
import com.lanbemex.ventaboletos.enums.TipoAntifraude;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.Collection;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Listitem;
import com.lanbemex.ventaboletos.entidad.CobrancaAdicionalHistorico;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderHistoricoFormaPagoSelecao;
import javax.swing.text.MaskFormatter;

/**
 * Prototype scope makes Spring build a new controller for each window, so every field below is
 * per-window state. Handlers follow the onEvent$componentId naming of ZK forward composers, and
 * nothing in doAfterCompose touches a widget field before super.doAfterCompose runs.
 */
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer
{

    private static final long serialVersionUID = 1L;

    // CONSTANTES
    private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
    /**
     * Permission keys of this screen. The profile checks below
     * (isPerfilFuncionBloqueiaDesbloqueiaPontoVenda, validaFuncionTipoBoletoBloqueado,
     * utilizaCobrancaAdicional, isPermiteInserirMotivoFormaPago) compare against string literals
     * with the same text instead of these constants, so renaming a key means changing both places.
     */
    public static final String FUNCION_TIPO_BOLETO_BLOQUEADO = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.TIPOBOLETOBLOQUEADO";
    public static final String FUNCION_COBRANCA_ADICIONAL = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.COBRANCAADICIONAL";
    public static final String PERMITE_APENAS_BLQUEIO_DESBLOQUEIO_AGENCIA = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEAPENASBLOQUEIODESBLOQUEIOAGENCIA";
    public static final String FUNCION_INSERI_MOTIVO_FORMA_PAGO = "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEINSERIMOTIVOFORMAPAGO";
    /**
     * Label key of the window title; the message boxes in this class pass the same key as a
     * literal to Labels.getLabel.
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
    /**
     * Holds the InstiFinanceiraService despite the name: it supplies the bank list for cmbBanco
     * and, through buscarContasBancariasPorIdEmpresa, the bank accounts of a chosen company.
     */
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
     * Record under edit. It starts as the "puntoVenta" window argument and, when it has an id, is
     * replaced by a fresh load; handlers change it or the ls* lists that share its collections,
     * and onClick$btnSalvar persists it, replacing it with the result of suscribir for a new
     * point.
     */
    private PuntoVenta puntoVenta;
    private Textbox txtCP;

    // ROWS
    private MyListbox categoriaList;
    /**
     * Listbox of the calling screen, read from the "puntoVentaList" window argument; save adds or
     * updates the row and delete removes it, so the caller shows the change without a new search.
     */
    private MyListbox puntoVentaList;
    private MyListbox puntoVentaHistoricoFormaPagoList;
    /**
     * Payment forms chosen as filters for the payment-form history search. Rows come in from
     * puntoVentaHistoricoFormaPagoList through the add listener, leave through the remove listener
     * set in doAfterCompose, and their ids feed the formaPagoId filter.
     */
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
     * Working copy of the category blocks, seeded from the loaded record and grown by
     * onClick$btnAdicionarPtovtaCatInd. Save assigns this list to puntoVenta, replacing the
     * record's own list, so an entry must be here to be saved.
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
    /**
     * Companies of the logged user preceded by the id -1 'all' entry; popularCombobox appends one
     * more blank Empresa to this same list before filling cmbUsuarioEmpresa.
     */
    private List<Empresa> lsEmpresas;
    /**
     * Same companies without the 'all' entry. editarPtovtaEmpresa turns a position in this list
     * into the selected index of cmbEmpresaPtoVta, which lines up only if that combobox lists
     * exactly these companies in this order.
     */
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
     * Names of the unzipped web-service log files, read once when the window opens; a file created
     * later shows up only after reopening.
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
    /**
     * Closing interval choices; onClick$btnAdicionarFechamentoParamptovta turns them into 1, 7,
     * 10, 15 or 30 days.
     */
    private Radio radIntervalofechamentoDiario;
    private Radio radIntervalofechamentoSemanal;
    private Radio radIntervalofechamentoDecendial;
    private Radio radIntervalofechamentoQuinzenal;
    private Radio radIntervalofechamentoMensal;
    /**
     * Integration status radios, checked on load according to the stored indIntegracion code and
     * disabled for block-only profiles.
     */
    private Radio radTotvsSi;
    private Radio radTotvsNo;
    private Radio radTotvsErro;
    /**
     * When checked, a new closing parameter gets payment type "B"; otherwise it gets "D".
     * resetDadosFechamentoParamptovta checks it again after each addition.
     */
    private Radio radTipoPagamentoBoleto;
    /**
     * Pair for indBloqueiaTipoPassagem: doAfterCompose selects one from the record, changing it on
     * an existing point asks for confirmation, and save stores radIndBloquear.isSelected().
     */
    private Radio radIndBloquear;
    private Radio radIndLiberar;
    /**
     * Filter for the history search: inclusion adds indInclusao = true, exclusion adds false, and
     * with neither checked no indInclusao filter is added.
     */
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
    /**
     * Person type of the bank account. On load index 0 is chosen for "F" and 1 for "J", which
     * matches only while PtovtaAgencia.enumTipoPessoa lists those values in that order.
     */
    private Combobox cmbPessoa;
    /**
     * Account type, chosen on load at index 0 for "CC" and 1 for "P"; the same order rule applies
     * to PtovtaAgencia.enumTipoConta.
     */
    private Combobox cmbTipoConta;
    private Combobox cmbForm;
    private Combobox cmbLote;
    /**
     * Choosing a city reloads cmbColonia's model with that city's colonias; only the colonia is
     * stored on the record, and the city is shown from it on load.
     */
    private Combobox cmbCiudad;
    private Combobox cmbColonia;
    /**
     * Value "S" enables cmbUsuarioBancario; an empty text at save clears both the bank connection
     * and the bank user of the record.
     */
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
    /**
     * Log choosers for the two download buttons; the selected item's value is a file name inside
     * the server log directory.
     */
    private Combobox cmbLogFiles;
    private Combobox cmbLogFilesAG;
    private Combobox cmbBloqVendaImpPosterior;        
    /**
     * User whose sales of the selected categories are blocked; existeConflitoUsuario treats id -1
     * as conflicting with every user.
     */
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
    /**
     * Text searched inside descpago by executarPesquisaFormaPagoHistorico, wrapped in % on both
     * sides for addFilterILike.
     */
    private MyTextbox txtHistoricoDescPago;
    /**
     * Collection amounts. Adding a collection parameter reads importeInicial, stores
     * importeadicional as zero and reads importeBase only when that widget was wired.
     */
    private MyTextboxDecimal importeInicial;
    private MyTextboxDecimal importeAdicional; 
    private MyTextboxDecimal importeBase; 
    private Datebox dateAntecipData;
    private Datebox dateAbertura;
    private Datebox dateFechamento;
    /**
     * Date range of the history search; the values go through DateUtil.inicioFecha and fimFecha
     * before the fecAlteracao filters are built.
     */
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
    /**
     * Read first in onClick$btnSalvar, so its constraint is the first that can stop the save.
     */
    private Intbox txtMaxCancelacion;
    
    // TEXTBOX
    private Textbox txtNumPtoVta;
    
    // TEXTBOX
    private Textbox txtNomeBanco;
    /**
     * Phone inputs with a client mask from aplicarMascara and an onChange listener that reformats
     * the value on the server with mascaraTelefone.
     */
    private Textbox numtelefonodos;
    private Textbox numtelefonouno;
	/**
	 * Paged loader injected by Spring; executarPesquisaFormaPagoHistorico binds it to a FormaPago
	 * search, the results listbox and pagingFormaPago through init.
	 */
	@Autowired
	private transient PagedListWrapper<FormaPago> plwHistoricoFormaPago;

	/**
	 * Categories ticked in categoriaList. The set survives filtering because autoCompleteBandbox
	 * rebuilds the listbox and reselects from it; as a HashSet it holds each category once.
	 */
	private Set<Object> lsCategoriaSel;

	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
			+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Compiled once for the class; validarEmail creates a new Matcher for each part, so windows
	 * share only the immutable Pattern.
	 */
	private static final Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
	/**
	 * compactarArquivo declares a local constant with the same name and value, so that method uses
	 * its own.
	 */
	private static final int TAMANHO_BUFFER = 4096;
	/**
	 * Company link being edited in the companies tab. Null means the next confirm adds a new link;
	 * editarPtovtaEmpresa sets it to a shell carrying the listed link's id and bank-account rows,
	 * and novoPtovtaEmpresa sets it back to null.
	 */
	PtovtaEmpresa ptovtaEmpresa;

	/**
	 * Source of raw JDBC connections for the title and integration jobs; each of those handlers
	 * opens its own connection and closes it in finally.
	 */
	@Autowired
	private DataSource dataSource;

	private Textbox descricaoCobranca;

	private Doublebox valorCobrancaAdicional;

	private List<Empresa> lsEmpresasCobrancaAdicional;

	/**
	 * Every extra charge of this point, loaded before composition so popularCombobox can fill
	 * cmbCobrancasPuntoVenta for the history search.
	 */
	private List<CobrancaAdcPuntoVenta> lsTodasCobrancas;

	private Combobox cmbEmpresaCobranca;

	private Combobox cmbCobrancasPuntoVenta;

	private Radio radioDiario;

	private Radio radioSemanal;

	private Radio radioMensal;

	private Radio radioSegunda;

	private Radio radioTerca;

	private Radio radioQuarta;

	private Radio radioQuinta;

	private Radio radioSexta;

	private Radio radioPrimeiroDiaMes;

	private Radio radioUltimoDiaMes;

	private MyListbox cobrancaAdicionalList;

	private MyListbox historicoCobrancaList;

	private Radio radioProximoCiclo;

	private Radio radioProximoDia;

	/**
	 * Extra charge shown in the form. carregarCobrancaAdicional sets it from a double-clicked row;
	 * onClick$btnSalvarCobrancaAdicional updates it in place when it equals a stored active charge
	 * and otherwise builds a new one.
	 */
	private CobrancaAdcPuntoVenta cobrancaAux = new CobrancaAdcPuntoVenta();

	private Datebox dataInicioCobranca;

	private Datebox dataFimCobranca;

	private Datebox dataInicioHistorico;

	private Datebox dataFimHistorico;

	/**
	 * Whether the user may use extra charges, computed once in doAfterCompose; false for
	 * block-only profiles.
	 */
	private Boolean utilizaCobrancaAdicional = false;

	/**
	 * True when a profile allows only blocking and unblocking the point. It hides the tabs,
	 * disables the fields, and makes validaFuncionTipoBoletoBloqueado, isIntegracionTotvs,
	 * isIntegracionAG and utilizaCobrancaAdicional return false. It is set first in
	 * doAfterCompose, before any of those run.
	 */
	private boolean isPerfilFuncionBloqueiaDesbloqueiaPontoVenda;

	/**
	 * Set on open and recomputed at the start of the payment-form add and remove handlers;
	 * together with an existing id it routes those changes through the reason window instead of
	 * editing the list directly.
	 */
	private boolean isPermissaoMotivoFormaPago;

	private Checkbox checkIndBloqueioDescontoAPI; 

	private Checkbox checkIndBloqueioDescontoWEB; 

	private Checkbox checkIndTaxaConvenienciaOrgaoConcedente;

	private Checkbox checkIndVendaComJuros;
	private Label lbIndVendaComJuros;

	private final String constanteIndMotivoBloqueio = "IND_MOTIVO_BLOQUEIO";

	@Autowired
	private CobrancaAdcPuntoVentaService cobrancaAdcService;

	private List<OrgaoConcedente> lsOrgaoConcedentes;

	/**
	 * True only when the IND_MOTIVO_BLOQUEIO constant holds "true" in any case. It shows the
	 * reason row and makes the reason mandatory for a new point or for an approval status change.
	 */
	private boolean indMotivoBloqueio;
    /**
     * Receives the log text each time the observer registered in onClick$btnEnviaAG is notified.
     */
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
    /**
     * Copied into the indTotalBus and indEmbarcada flags of each new FormaPagoDet.
     */
    private Checkbox checkPtoVtaEmpresaIndTotalBus;
    private Checkbox checkPtoVtaEmpresaIndEmbarcada;
    /**
     * Insurance and boarding-tax radios read by onClick$btnAdicionarPtoVtaSeguro; each checked
     * 'Si' radio becomes a true flag on the new PtoVtaSeguro and anything else becomes false.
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
    /**
     * Flags copied into a PtovtaEmpresa when the companies tab is confirmed, and filled back from
     * a listed link by editarPtovtaEmpresa.
     */
    private Checkbox checkPtoVtaEmpresaIndTerceirizada;
    private Checkbox checkPtoVtaEmpresaIndBloqueada;
    private Checkbox checkPtoVtaEmpresaIndMostrarCaja;
    private Checkbox checkPtoVtaEmpresaIndImpCompCartao;
    private Textbox txtNumeroSitef;
    private Textbox txtMerchantStoreAdyen;
    /**
     * When ticked, the literal "ISENTO" is stored as the state registration and the field is
     * locked; doAfterCompose ticks it when that literal was stored.
     */
    private Checkbox ckIsento;
    /**
     * Passed to GerenciadorEnvioTitulosWS after the five payment flags checkDinheiro,
     * checkCredito, checkDebito, checkTF and checkBOL.
     */
    private Checkbox checkSimulaIntegracion;
    /**
     * Passed through to GeradorTitulosIntegracion, and in onClick$btnGeraTitulosAG it selects the
     * execute call without a sales point id.
     */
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
    /**
     * At least one of these two must be ticked to add category blocks; both are copied to every
     * block created in that click.
     */
    private Checkbox checkPtovtaCatIndEmbarcada;
    private Checkbox checkPtovtaCatIndTotalBus;

    // MyTextbox
    private MyTextbox txtNumIEPuntoVenta;

    // DATEBOX
    private Datebox fecIntegracion;
    /**
     * Range of the GeradorTitulosAG jobs: the start comes from fecInicioAG and the end from
     * fecFimAG.
     */
    private Datebox fecInicioAG;
    private Datebox fecFimAG;

    // BOOLEANS
    private boolean integracionTotvs;
    private boolean integracionAG;
    
    /**
     * Minimum print time; enabled only while ckValidarTempoParaImpressao is ticked, and save
     * refuses a ticked box with an empty time.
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
     * Approval status as it was on open, "A" or "L". Save compares the new status with it to
     * require a reason and to append a history entry; a new point with neither radio checked
     * starts as "L".
     */
    private String statusAprobacionInicial = "";

    // Taxa de Conveniencia
    private Decimalbox txtTaxaConvenienciaPorc;
    // Maximo da taxa de Conveniencia
    private Doublebox txtMaximoTaxaConveniencia;
    /**
     * Percentage constraint created in doAfterCompose and attached to txtTaxaConvenienciaPorc; at
     * save any fee above zero makes txtMaximoTaxaConveniencia mandatory.
     */
    private ConstraintPorcentagemAllowNull ct;

    private Intbox intTiempoMaxBoletoEnVenta;

    private Intbox intTempoServicoEmVenda;

    /**
     * Tabs hidden by validaPerfilFuncionBloqueiaDesbloqueiaPontoVenda for block-only profiles.
     */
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
    /**
     * Also hidden when the user lacks the collection permission checked by
     * isPerfilFuncionRecollecion.
     */
    private Tab tabRecoleccion;

    //Paging
    private Paging pagingHistoricoFormaPago;
    private org.zkoss.zul.Paging pagingFormaPago;

    @Autowired
    private transient PagedListWrapper<HistoricoFormaPagoPuntoVenta> plwHistoricoFormaPagoPuntoVenta;

    /**
     * Paste box for "latitude, longitude": a valid pair fills txtLatitude and txtLongitude, sets
     * both on puntoVenta and empties this box.
     */
    private Textbox txtLatitudeLongitude;

    private Textbox txtLatitude;
    private Textbox txtLongitude;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	/**
	 * Attaches a jQuery masked-input call to the three phone inputs through their client uuids. In
	 * the pattern each 9 is a digit and what follows ? is optional, so the box takes three, four
	 * and four digits plus one optional digit.
	 */
	public void aplicarMascara() {
		Clients.evalJavaScript("jQuery('#" + txtNumFax.getUuid()
				+ "').mask('(999)9999-9999?9');" + "jQuery('#"
				+ numtelefonodos.getUuid()
				+ "').mask('(999)9999-9999?9');" + "jQuery('#"
				+ numtelefonouno.getUuid()
				+ "').mask('(999)9999-9999?9');");
	}

	/**
	 * Lists the directory named by the jboss.server.log.dir property and keeps names containing
	 * "ws" but not "zip": ws-vendas.log is kept, server.log and ws-vendas.zip are not. An unset
	 * property makes new File throw NullPointerException, and an unreadable directory makes list()
	 * return null, so the loop throws NullPointerException.
	 */
	private List<String> getLogFiles() {
		List<String> files = new ArrayList<String>();

		File logDir = new File(System.getProperty("jboss.server.log.dir"));

		// only the unzipped web service logs
		for (String nomeArquivo : logDir.list()) {
			if (nomeArquivo.contains("ws")
				&& !nomeArquivo.contains("zip")) {
				files.add(nomeArquivo);
			}
		}

		return files;
	}

	/**
	 * Runs once when the window is composed. Order matters: lookup lists and permission flags
	 * first, then super.doAfterCompose wires the widgets, then listeners and renderers, then the
	 * record is reloaded and copied into the widgets inside a try that reports failures, and last
	 * come the steps outside that try: antifraud and fee-exception lists, tab visibility, the
	 * block-only restrictions and the coordinate listener.
	 */
	@SuppressWarnings({ "rawtypes" })
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Created before wiring and attached to txtTaxaConvenienciaPorc once the widget exists.
		setCt(new ConstraintPorcentagemAllowNull()); 
		
		this.isPerfilFuncionBloqueiaDesbloqueiaPontoVenda = isPerfilFuncionBloqueiaDesbloqueiaPontoVenda();
		
		this.isPermissaoMotivoFormaPago = isPermiteInserirMotivoFormaPago();
		
		
		// Statements up to super.doAfterCompose only fill lists and flags; none of them touches a
		// widget field.
		lsCategoriaSel = new HashSet<Object>();
		// Every visible category, the source of the category bandbox filter.
		lsCategoriaBloquear = categoriaService.obtenerTodasCategoriasVisibles( );
		// Two separate reads of every company: one feeds the blocked-company combobox, the other
		// the extra-charge combobox.
		lsEmpresasBloquear = empresaService.obtenerTodos();
		lsEmpresasCobrancaAdicional = empresaService.obtenerTodos();
		// lsEmpresas and lsEmpresasFormapago are two separate lists built the same way, so the
		// blank entry popularCombobox appends to lsEmpresas does not reach lsEmpresasFormapago.
		lsEmpresas = obterEmpresasUsuarioLogadoComOpcaoTodas();
		lsEmpresasSemTodos = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMoneda = monedaService.obtenerTodos();
		lsBanco = ptovtaBancoService.obtenerTodos();		
		lsColonia = new ArrayList<Colonia>();		
		lsFormaPago = formaPagoService.obtenerTodos();
		lsEmpresasFormapago = obterEmpresasUsuarioLogadoComOpcaoTodas();
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodosExceto(new Short [] {TipoPuntoVenta.TODOS});
		lsUsuarioBancario = usuarioBancarioService.obtenerTodos();
		// Runs outside the try below, so a failure listing the log directory ends doAfterCompose
		// before the widgets are wired.
		lsLogFiles = getLogFiles();
		
		// The caller passes the record as "puntoVenta"; a new point arrives without an id, and
		// that id decides between create and edit throughout this class.
		puntoVenta = (PuntoVenta)Executions.getCurrent().getArg().get("puntoVenta");
		
		// Charges are read for the record as passed, before it is reloaded.
		lsTodasCobrancas = cobrancaAdcService.buscarTodasAsCobrancas(puntoVenta);
		
		// Granting bodies for the fee-exception combobox; save resets the combobox model from this
		// list.
		lsOrgaoConcedentes = orgaoConcedenteService.obtenerTodos();
		
		
		// Wires the widgets and binds the handlers; widget fields are used from here on.
		super.doAfterCompose(comp);
		
		if(puntoVenta.getIndBloqueiaTipoPassagem()){
			radIndBloquear.setSelected(true);
		}else{
			radIndLiberar.setSelected(true);
		}
		
		// onChanging delivers the text while the user types, so the category list filters as it
		// changes.
		bbCategoria.addEventListener("onChanging", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {				
				autoCompleteBandbox(((InputEvent) (Object) event).getValue());			
			}
		});
		
		// Initial fill with every visible category.
		inserirItensLista(lsCategoriaBloquear);
		
		getTxtTaxaConvenienciaPorc().setConstraint(getCt());
		
		// Seleciona o banco da agencia apos a renderizacao da combobox
		cmbBanco.addEventListener("onAfterRender", new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {

				// Runs after the combobox renders so its items exist. The index comes from
				// lsBanco, so the items must follow lsBanco's order; indexOf returning -1 for an
				// unknown bank clears the selection.
				cmbBanco.setSelectedIndex(lsBanco.indexOf(puntoVenta.getAgenciaId().getInstiFinanceiraId()));
				
			}
		});
		
		utilizaCobrancaAdicional = utilizaCobrancaAdicional();
		
		
		aplicarMascara();
		
		// cmbReceita and cmbTipoSocio are filled without being cleared first, so this runs once
		// per window.
		popularCombobox(cmbTipoConta, cmbPessoa, cmbForm, cmbLote, cmbPosicao, cmbReceita, cmbEmpresas,cmbUsuarioEmpresa,
				cmbEmpresaCobranca, cmbCobrancasPuntoVenta,
				cmbTipoSocio
				);
		
		
		ptovtaEmpresasBloqueadasList.setItemRenderer(new RenderEmpresaBloquear());
		
		ptovtaPtoVtaCheckinList.setItemRenderer(new RenderParadaPtoVtaCheckin());
		
		ptovtaPtoVtaSeguroList.setItemRenderer(new RenderPtoVtaSeguro());

		cobrancaAdicionalList.setItemRenderer(new RenderCobrancaAdcPuntoVenta());

		historicoCobrancaList.setItemRenderer(new RenderCobrancaAdcicionalHistorico());
		
		ptovtaCatIndList.setItemRenderer(new RenderPtovtaCatInd());
		ptovtaCatIndListTemp = new ArrayList<PtovtaCatInd>();

		
		
		ptovtaHistoricoList.setItemRenderer(new PuntoVendaHistoricoBloqueioListItemRenderer());	
		
		categoriasBloqImpPosteriorList.setItemRenderer(new RenderCategoriaBloqueioVendaImpPosterior() );
		
		ptovtaHistoricoFormaPagoList.setItemRenderer(new PuntoVendaHistoricoFormaPagoListItemRenderer());
		
		// The listener receives the row's FormaPago in the "data" attribute, removes the first
		// equal entry from the selected filters and reruns the payment-form search, where the form
		// can be picked again.
		puntoVentaHistoricoFormaPagoListSel.setItemRenderer(new RenderHistoricoFormaPago(new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {
				
				FormaPago pf = (FormaPago) arg0.getTarget().getAttribute("data");
					
					
					for (Object formaPago : puntoVentaHistoricoFormaPagoListSel.getListData()) {
						
						if(((FormaPago)formaPago).equals(pf)) {						
							
							puntoVentaHistoricoFormaPagoListSel.removeItem(pf);
							
							executarPesquisaFormaPagoHistorico();	
							
							break;
						}
					}
				}
			
		}));
		
		
		// Double-click loads the selected charge into the form and makes it cobrancaAux.
		cobrancaAdicionalList.addEventListener("onDoubleClick", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				CobrancaAdcPuntoVenta cobranca = (CobrancaAdcPuntoVenta) cobrancaAdicionalList.getSelected();
				carregarCobrancaAdicional(cobranca);
			}
			
		});
		
		ptovtaComissaoList.setItemRenderer(new RenderPtovtaComissao());
		
		// Double-click opens the commission editor for the selected row.
		ptovtaComissaoList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				PtovtaComissao ptovtaComissao = (PtovtaComissao) ptovtaComissaoList.getSelected();
				abrirPtovtaComissao(ptovtaComissao);
			}
		});
		
		// Each phone box is reformatted on change; text that already holds the mask's literals
		// comes back unchanged from mascaraTelefone.
		numtelefonodos.addEventListener("onChange", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				numtelefonodos.setValue(mascaraTelefone(numtelefonodos.getValue()));
				
			}
			
		});
		
		numtelefonouno.addEventListener("onChange", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				numtelefonouno.setValue(mascaraTelefone(numtelefonouno.getValue()));
				
			}
			
		});
		
		txtNumFax.addEventListener("onChange", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				txtNumFax.setValue(mascaraTelefone(txtNumFax.getValue()));
				
			}
			
		});
		
		// Any failure from here to the end of the loading block is logged and reported with the
		// generic error message; the window then stays open with what was already filled.
		try {	
			
			fechamentoParamptovtaList.setItemRenderer(new FechamentoParamptovtaListItemRenderer());
			
			
			// Existing record: reload it by id and call size() on each collection. The results are
			// discarded; the calls only force the collections to be read now, before the lists
			// below alias them.
			if (puntoVenta.getPuntoventaId() !=null) {
				puntoVenta = puntoVentaService.obtenerID(puntoVenta.getPuntoventaId());
				puntoVenta.getLsFormaPagoDet().size();
				puntoVenta.getLsParamRecoleccion().size();
				puntoVenta.getLsPtovtaEmpresa().size();
				puntoVenta.getPtovtaAntecipacomissaoList().size();
				puntoVenta.getPtovtaEstoqueList().size();
				puntoVenta.getPtovtaHorarioList().size();
				puntoVenta.getLsPtovtaUsuarioBancario().size();

				//Lista de empresas que ainda não esta setada no ponto de venta.
				lsEmpresaComissao = empresaService.buscarNotInPuntoVtaComissao(puntoVenta);
				
				//Lista de ptovtacomissoes do ponto de venta

				lsPtovtaComissao = ptovtaComissaoService.buscarByPuntaVenta(puntoVenta);
				
				// Commissions are stored immediately by their own handler, so adding them is
				// enabled only once the point has an id.
				btnAdicionarEmpresaComissao.setDisabled(false);
				
				
				ptovtaComissaoList.setData(lsPtovtaComissao);

				
				ptovtaEmpresasBloqueadasList.setData(puntoVenta.getPtovtaEmpresaBloqueadaList());
				
				ptovtaPtoVtaCheckinList.setData(puntoVenta.getPtovtaCheckinList());
				
				ptovtaPtoVtaSeguroList.setData(puntoVenta.getPtovtaSeguroList());
				
				ptovtaCatIndList.setData(puntoVenta.getPtovtaCatIndList());	
				// Seeds the working copy that save writes back as the category blocks.
				ptovtaCatIndListTemp.addAll(puntoVenta.getPtovtaCatIndList());
				
				
				
				// Sorts the record's own history list in place by fecBloqueio, oldest first; an
				// entry with a null fecBloqueio makes compareTo throw and lands in the catch
				// below.
				List<HistoricoPuntoVenta> lsHistoricoPuntoVentaOrdenada = puntoVenta.getHistoricoPuntoVentaList();
				
				Collections.sort(lsHistoricoPuntoVentaOrdenada, new Comparator() {
					public int compare(Object o1, Object o2) {
						HistoricoPuntoVenta c1 = (HistoricoPuntoVenta) o1;
						HistoricoPuntoVenta c2 = (HistoricoPuntoVenta) o2;
						return c1.getFecBloqueio().compareTo(c2.getFecBloqueio());
					}
				});
				
				ptovtaHistoricoList.setData(lsHistoricoPuntoVentaOrdenada);
				
				ptovtaHistoricoFormaPagoList.setData(puntoVenta.getHistoricoFormaPagoPuntoVentaList());
				
				categoriasBloqImpPosteriorList.setData(puntoVenta.getCategoriaBloqImpPosteriorList());
				
				cobrancaAdicionalList.setData(puntoVenta.getCobrancaAdicionalList());
				
				// The city is shown through the stored colonia; only the texts are set, not a
				// selection.
				if(puntoVenta.getColonia() != null){
					cmbCiudad.setText(puntoVenta.getColonia().getCiudad().getNombciudad());
					cmbColonia.setText(puntoVenta.getColonia().getDesccolonia());
				}
				
				if(puntoVenta.getNumfax() != null){
					txtNumFax.setValue(puntoVenta.getNumfax());// O TXTTELEFONO E USADO COMO FAX
				}
				
				// setValue raises WrongValueException when the stored number breaks the box's
				// constraint; the box is emptied, the user is asked to retype it, and loading goes
				// on.
				try {
					if(puntoVenta.getNumtelefonouno() != null){
						numtelefonouno.setValue(puntoVenta.getNumtelefonouno());
					}
				}catch (WrongValueException e) {
					numtelefonouno.setValue("");
					Messagebox.show("Telefone fora do padrão, Preencha novamente",
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				}
					
				try {
					if(puntoVenta.getNumtelefonodos() != null){
						numtelefonodos.setValue(puntoVenta.getNumtelefonodos());
					}
				}catch (WrongValueException e) {
					numtelefonodos.setValue("");
					Messagebox.show("Celular fora do padrão, Preencha novamente",
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				}
				
				
				
				if(puntoVenta.getNumDoCPuntoVenta() !=null){
					txtNumDoCPuntoVenta.setValue(puntoVenta.getNumDoCPuntoVenta());
				}
				
				if(puntoVenta.getRazonSocial() !=null){
					txtRazonSocial.setValue(puntoVenta.getRazonSocial());
				}
				
				// Closing parameters come from their own service rather than from the record, and
				// gravaFechamentoCtaCorrente later compares against a fresh read of the same
				// service.
				List<FechamentoParamptovta> params = fechamentoParamptovtaService.buscaParametrosPorPuntoventa(puntoVenta);
				fechamentoParamptovtaList.setData(params);
				
				// A null flag leaves the checkbox at its page default.
				if( puntoVenta.getIndBloqueaCancTrocaPassNormal() != null ) {
					if(puntoVenta.getIndBloqueaCancTrocaPassNormal()){
						checkCancelaPassNormal.setChecked(true);
					}else{
						checkCancelaPassNormal.setChecked(false);
					}
				}

				
				if( puntoVenta.getIndBloqueaCancTrocaPTA() != null ) {
					if(puntoVenta.getIndBloqueaCancTrocaPTA()){
						checkCancelaPTA.setChecked(true);
					}else{
						checkCancelaPTA.setChecked(false);
					}
				}
				
				if( puntoVenta.getIndRepassaUTR() != null ) {
					if(puntoVenta.getIndRepassaUTR()){
						checkUTRRepasse.setChecked(true);
					}else{
						checkUTRRepasse.setChecked(false);
					}
				}
				
				// The box shows the enum's toString, the same text popularCombobox uses for the
				// TipoSocio items.
				if( puntoVenta.getTipoSocio() != null && puntoVenta.getTipoSocio() != null) {
					cmbTipoSocio.setValue(puntoVenta.getTipoSocio().toString());
				}
				
				// Replaces the holder with the one read by id through PtovtaTitularService.
				if(puntoVenta.getTitularId() != null){
					puntoVenta.setTitularId(ptovtaTitularService.obtenerID(puntoVenta.getTitularId().getPtovtaTitularId()));
				}
						
			}
			
			
			
			// Read for new and existing points alike; save and delete call methods on it.
			puntoVentaList = (MyListbox)Executions.getCurrent().getArg().get("puntoVentaList");			
			
			// Only "A" and "L" check a radio. Any other stored status leaves both clear, and the
			// next statement then records "L" as the initial status.
			if(puntoVenta.getPuntoventaId() != null && puntoVenta.getStatusaprobacion() != null){
					if(puntoVenta.getStatusaprobacion().equals("A")){
						radAprobacionAutorizado.setChecked(true);
					}else if(puntoVenta.getStatusaprobacion().equals("L")){
						radAprobacionLatente.setChecked(true);
					}
			}
			
			statusAprobacionInicial = ( radAprobacionAutorizado.isChecked() )? "A" : "L";
			
			// Must run before the visibility test below, since it sets indMotivoBloqueio.
			obterOValorConstanteIndMotivoBloqueio();
			
			if (indMotivoBloqueio) {				
				
				rowMotivoBloqueio.setVisible(true);
			}
			
			
			// New points default the opening date to now; existing ones take their stored opening
			// date when present.
			if(puntoVenta.getPuntoventaId() == null){
				
				dateAbertura.setValue(new Date());
				
			}else{
				
				motivoBloqueio.setValue(puntoVenta.getMotivoBloqueio());
				
				// Copies the stored bank account data into the bank tab.
				if(puntoVenta.getAgenciaId()!=null ){

					if(puntoVenta.getAgenciaId().getInstiFinanceiraId()!=null){
						
						txtNomeBanco.setText(puntoVenta.getAgenciaId().getInstiFinanceiraId().getCodigo());
						
					}
						
					if(puntoVenta.getAgenciaId().getPessoa()!=null){
						
						// Index 0 is "F" and 1 is "J"; see cmbPessoa.
						if(puntoVenta.getAgenciaId().getPessoa().equals("F")){
							
							cmbPessoa.setSelectedIndex(0);
							
						}else if( puntoVenta.getAgenciaId().getPessoa().equals("J") ){
							
							cmbPessoa.setSelectedIndex(1);
							
						}				
					}				
							
					if( puntoVenta.getAgenciaId().getTipo() != null ){
							
							if(puntoVenta.getAgenciaId().getTipo().equals("CC")){
								
								cmbTipoConta.setSelectedIndex(0);
								
							}else if(puntoVenta.getAgenciaId().getTipo().equals("P")){
							
								cmbTipoConta.setSelectedIndex(1);
							
							}
					 }
						
				}else{
					
					// An existing point without agency gets an empty PtovtaAgencia; save discards
					// it again when no bank is chosen.
					puntoVenta.setAgenciaId(new PtovtaAgencia());
						
				}
					
				if(puntoVenta.getDateAbertura()!=null){
					dateAbertura.setValue(puntoVenta.getDateAbertura());
				}
					
					// A latent point shows its closing date row, filled from the record.
					if(radAprobacionLatente.isChecked()){
						
						dateFechamento.setValue(puntoVenta.getDateFechamento());
						rowDateFechamento.setVisible(true);
					}
			}
			
			if(puntoVenta.getPuntoventaId() != null){
				
				if(puntoVenta.getIndIntegracion() != null){
				
					// Maps the stored integration code to one of the three status radios; the
					// pending code, set on save when none exists, checks none of them.
					if(puntoVenta.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.CONCLUIDA.getValor())){
						radTotvsSi.setChecked(true);
						
					}else if(puntoVenta.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.JA_CADASTRADA.getValor())){
						radTotvsNo.setChecked(true);
						
					}else if(puntoVenta.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.ERRO.getValor())){
						radTotvsErro.setChecked(true);
					}
				}
				
				if(puntoVenta.getNumIEPuntoVenta() != null && puntoVenta.getNumIEPuntoVenta().equals("ISENTO")){
					ckIsento.setChecked(true);
					txtNumIEPuntoVenta.setDisabled(true);
					
				}
			
				// Splits the stored agency number at '-': "1234-5" gives "1234" and "5". A number
				// without '-' fills txtNumAg, then agenciaComp[1] throws
				// ArrayIndexOutOfBoundsException, which the empty catch swallows, leaving the
				// digit box as it was.
				try{
					
					String agencia = (puntoVenta.getAgenciaId() == null) ? "" : puntoVenta.getAgenciaId().getNumagencia();
					
					String[] agenciaComp = (agencia == null) ? null :  agencia.split("-");
					
					txtNumAg.setValue( (agencia == null) ? "" : agenciaComp[0]);
					
					txtDigitoAg.setValue( (agencia == null) ? "" : agenciaComp[1]);
					
				}catch(Exception e){
					
				}
					
			}
				
			if(puntoVenta.getPuntoventaId() != null){
				
				// Each stored Boolean sets its checkbox; a null leaves the page default.
				if(puntoVenta.getDiversosId()!=null){	
					
					if(puntoVenta.getDiversosId().getInformatizada()!=null){
						if(puntoVenta.getDiversosId().getInformatizada()){
							checkInformatizada.setChecked(true);
						}else{
							checkInformatizada.setChecked(false);
						}
					}

					if(puntoVenta.getDiversosId().getBilheteInfo()!=null){
						if(puntoVenta.getDiversosId().getBilheteInfo()){
							checkBilheteInfo.setChecked(true);
						}else{
							checkBilheteInfo.setChecked(false);
						}
					}
					
					// Position "FEL" selects index 0 and "EL" index 1.
					if(puntoVenta.getDiversosId().getPosicao()!= null){
						
						if(puntoVenta.getDiversosId().getPosicao().equals("FEL")){
							cmbPosicao.setSelectedIndex(0);
						}else if(puntoVenta.getDiversosId().getPosicao().equals("EL")){
							cmbPosicao.setSelectedIndex(1);
						}
					
					}
				
					if(	puntoVenta.getDiversosId().getVendaInternet() != null){
						if(puntoVenta.getDiversosId().getVendaInternet()){
							checkVendaInternet.setChecked(true);
						}else{
							checkVendaInternet.setChecked(false);
						}
					}
				
					if(puntoVenta.getDiversosId().getTeleEntrega() != null){
						if(puntoVenta.getDiversosId().getTeleEntrega()){
							checkTeleEntrega.setChecked(true);
						}else{
							checkTeleEntrega.setChecked(false);
						}
					}

                if(puntoVenta.getDiversosId().getDigitacaoSeq() != null){
                    if(puntoVenta.getDiversosId().getDigitacaoSeq()){
                        checkDigitacao.setChecked(true);
                    }else{
                        checkDigitacao.setChecked(false);
                    }
                }
                
                if(puntoVenta.getDiversosId().getTrabalhaBilhete() != null){
                    if(puntoVenta.getDiversosId().getTrabalhaBilhete()){
                        checkBilhete.setChecked(true);
                    }else{
                        checkBilhete.setChecked(false);
                    }
                }
					

				if( puntoVenta.getDiversosId().getOfpsPropria() != null ) {
					if(puntoVenta.getDiversosId().getOfpsPropria()){
						checkOfpsPropria.setChecked(true);
					}else{
						checkOfpsPropria.setChecked(false);
					}
				}
				
				if( puntoVenta.getDiversosId().getOfpsTerceiros() != null ) {
					if(puntoVenta.getDiversosId().getOfpsTerceiros()){
						checkOfpsTerceiros.setChecked(true);
					}else{
						checkOfpsTerceiros.setChecked(false);
					}
				}
				
					
				}else{
					// An existing point without these data gets an empty PtovtaDiversos;
					// validarDiversos activates it only when some field is filled.
					puntoVenta.setDiversosId(new PtovtaDiversos());
				}
				
			}
			
			
			if(puntoVenta.getPuntoventaId()!=null){
				
				if(puntoVenta.getTitularId()!=null){
					
					
					// The stored bytes become the displayed image named "imagem".
					if(puntoVenta.getTitularId().getImagem() != null){
						
						img.setContent(new AImage("imagem", puntoVenta.getTitularId().getImagem()));
					}
					
				}else{
					
					// An existing point without a holder gets an empty one, which save drops again
					// when all holder fields stay empty.
					puntoVenta.setTitularId(new PtovtaTitular());
					
				}
			
			}
				
			
			// Each list is made non-null on the record and the ls* field then points at that same
			// list object, so adding or removing through either reaches the record.
			formaPagoList.setItemRenderer(new FormaPagoDetRender());
			if(puntoVenta.getLsFormaPagoDet() == null){
				puntoVenta.setLsFormaPagoDet(new ArrayList<FormaPagoDet>());
			}
			lsFormaPagoDet = puntoVenta.getLsFormaPagoDet();
			formaPagoList.setData(lsFormaPagoDet);
			
			
			paramRecoleccionList.setItemRenderer(new ParamRecoleccionRender());
			if(puntoVenta.getLsParamRecoleccion() == null){
				puntoVenta.setLsParamRecoleccion(new ArrayList<ParamRecoleccion>());
			}
			lsParamRecoleccion = puntoVenta.getLsParamRecoleccion();
			paramRecoleccionList.setData(lsParamRecoleccion);
			
			
			ptovtaEmpresaList.setItemRenderer(new PtovtaEmpresaRender());

			// Double-click loads the selected company link into the form for editing.
			ptovtaEmpresaList.addEventListener("onDoubleClick", new EventListener() {
				
				@Override
				public void onEvent(Event event) throws Exception {
					PtovtaEmpresa ptovtaEmpresa = (PtovtaEmpresa) ptovtaEmpresaList.getSelected();
					
					editarPtovtaEmpresa(ptovtaEmpresa);
				}
				
			});
			
			if(puntoVenta.getLsPtovtaEmpresa() == null){
				puntoVenta.setLsPtovtaEmpresa(new ArrayList<PtovtaEmpresa>());
			}
			lsPtovtaEmpresa = puntoVenta.getLsPtovtaEmpresa();
			ptovtaEmpresaList.setData(lsPtovtaEmpresa);
			
			
			ptovtaAntecipaList.setItemRenderer(new PtovtaAntecipacomissaoRender());
			if(puntoVenta.getPtovtaAntecipacomissaoList() == null){
				puntoVenta.setPtovtaAntecipacomissaoList(new ArrayList<PtovtaAntecipacomissao>());
			}
			lsAntecipacomissao = puntoVenta.getPtovtaAntecipacomissaoList();
			ptovtaAntecipaList.setData(lsAntecipacomissao);
			
			
			ptovtaHorarioList.setItemRenderer(new PtovtaHorarioRender());
			if(puntoVenta.getPtovtaHorarioList() == null){
				puntoVenta.setPtovtaHorarioList(new ArrayList<PtovtaHorario>());
			}
			lsHorario = puntoVenta.getPtovtaHorarioList();
			ptovtaHorarioList.setData(lsHorario);
			
			
			ptovtaEstoqueList.setItemRenderer(new PtovtaEstoqueRender());
			if(puntoVenta.getPtovtaEstoqueList() == null){
				puntoVenta.setPtovtaEstoqueList(new ArrayList<PtovtaEstoque>());
			}
			lsEstoque = puntoVenta.getPtovtaEstoqueList();
			ptovtaEstoqueList.setData(lsEstoque);
			
			
			ptovtaUsuarioBancarioList.setItemRenderer(new PtovtaUsuarioBancarioRender());
			if(puntoVenta.getLsPtovtaUsuarioBancario() == null){
				puntoVenta.setLsPtovtaUsuarioBancario(new ArrayList<PtoVtaUsuarioBancario>());
			}
			
			lsPtovtaUsuarioBancario = puntoVenta.getLsPtovtaUsuarioBancario();
			ptovtaUsuarioBancarioList.setData(lsPtovtaUsuarioBancario);
			
			// A new point has nothing to delete, so the delete button is hidden.
			if(puntoVenta.getPuntoventaId() == null){
				btnApagar.setVisible(false);
			}else{
				if(puntoVenta.getParada() != null){
					cmbParada.setText(puntoVenta.getParada().getDescparada());
				}
			}
			
			// Multiple selection lets one company link several accounts; the list stays empty
			// until a company is chosen.
			empresaContaBancariaList.setMultiple(true);
			empresaContaBancariaList.setData(new ArrayList(0));
			
			
		} catch (Exception e) {

			log.error("Punto de Venta: ", e);
			
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
			
		}
		
		txtNome.focus();
		
		// A null flag leaves the time box in its page state.
		if (this.puntoVenta.getValidaTempoParaImpressao() != null ) {
			txtTempoParaImpressao.setDisabled( !this.puntoVenta.getValidaTempoParaImpressao() );
		} 
		
		ptovtaAntifraudeList.setItemRenderer( new RenderPtovtaAntifraude() );
		// The record's list, or an empty one when it has none.
		ptovtaAntifraudeList.setData( 
				this.puntoVenta.getPtovtaAntifraudes() == null ? Collections.<PtovtaAntifraude>emptyList() :
						this.puntoVenta.getPtovtaAntifraudes() );
		
		// Double-click opens the antifraud editor for the selected key.
		ptovtaAntifraudeList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				PtovtaAntifraude a = (PtovtaAntifraude) ptovtaAntifraudeList.getSelected();
				verPtovtaAntifraude( a ); 
			}
		});
		
		ptovtaExcecaoMultaCancList.setItemRenderer( new RenderPtovtaExcecaoMultaCanc() );
		ptovtaExcecaoMultaCancList.setData( 
				this.puntoVenta.getPtovtaExcecaoMultaCancList() == null ? Collections.emptyList() :
						this.puntoVenta.getPtovtaExcecaoMultaCancList() );
		
		// Set from the permission here, then possibly hidden again by the block-only restrictions
		// below.
		tabRecoleccion.setVisible( isPerfilFuncionRecollecion() );
		
		// Runs after the other visibility steps, so its hiding wins over them.
		validaPerfilFuncionBloqueiaDesbloqueiaPontoVenda();
		
		txtLatitudeLongitude.addEventListener("onChanging", new EventListener() {
			@Override
			public void onEvent(Event event)
					throws Exception {
				if (event instanceof InputEvent) {
					InputEvent inputEvent = (InputEvent) event;
					if (inputEvent.getValue() != null) {
						// Splits on a comma with optional spaces around it: "-23.5505, -46.6333"
						// gives two parts, parsed through BigDecimal and kept as float, so digits
						// beyond about seven significant ones are lost. Any other number of parts
						// changes nothing, and a part that is not a number throws
						// NumberFormatException.
						List<String> coordinates = Arrays.asList(inputEvent.getValue().split("\\s*,\\s*"));
						if (!coordinates.isEmpty() && coordinates.size() == 2) {
							Float latitude = new BigDecimal(coordinates.get(0)).floatValue();
							Float longitude = new BigDecimal(coordinates.get(1)).floatValue();
							txtLatitude.setValue(String.valueOf(latitude));
							txtLongitude.setValue(String.valueOf(longitude));
							txtLatitudeLongitude.setValue(null);
							txtLatitudeLongitude.setText(null);
							puntoVenta.setLatitude(latitude);
							puntoVenta.setLongitude(longitude);
							// Stops the event so later listeners for it do not see this input.
							event.stopPropagation();
						}
					}
				}
			}
		});
		// The interest checkbox and its label appear only when the point's company enables
		// interest per sales point; a point without company hides both.
		checkIndVendaComJuros.setVisible(puntoVenta.getEmpresa() == null ? false : puntoVenta.getEmpresa().getIndJurosCreditoPorPontoVenda());
		lbIndVendaComJuros.setVisible(puntoVenta.getEmpresa() == null ? false : puntoVenta.getEmpresa().getIndJurosCreditoPorPontoVenda());
	}

	/**
	 * Esconde as abas e desabilita os campos do cadastro quando o usuario
	 * so pode bloquear/desbloquear o ponto de venda.
	 */
	private void validaPerfilFuncionBloqueiaDesbloqueiaPontoVenda() {
		// Hides every tab listed and disables the main fields; the approval radios, closing date
		// and block reason stay enabled.
		if (isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			//Desabilitar TODOS os campos que estão no sistema
			
			//Desabilitar todas as Tabs do CADASTRO
			tabEndereco.setVisible(false);
			tabComissao.setVisible(false);
			tabBanco.setVisible(false);
			tabTitular.setVisible(false);
			tabDiversos.setVisible(false);
			tabHorario.setVisible(false);
			tabFormaPago.setVisible(false);
			tabEmpresaVenta.setVisible(false);
			tabEmpresaBloqeuada.setVisible(false);
			tabLocalidades.setVisible(false);
			tabSeguroTaxaEmbarque.setVisible(false);
			tabTipoPassageiro.setVisible(false);
			tabfechamentoCntCorrente.setVisible(false);
			tabBloqueiaVendaImpPosterior.setVisible(false);
			tabAnrifraude.setVisible(false);
			tabExcecaoMultaCancelamento.setVisible(false);
			tabHistorico.setVisible(false);
			tabRecoleccion.setVisible(false);
			 
			 
			//Desabilitar os campos do CADASTRO
			txtNome.setDisabled(true);
			txtIdEquivalencia.setDisabled(true);
			txtNumPtoVta.setDisabled(true);
			txtMaxCancelacion.setDisabled(true);
			radTotvsSi.setDisabled(true);
			radTotvsNo.setDisabled(true);
			radTotvsErro.setDisabled(true);
			radTipoPagamentoBoleto.setDisabled(true);
			radIndBloquear.setDisabled(true);
			radIndLiberar.setDisabled(true);
			txtMaxCancelacion.setDisabled(true);
			cmbParada.setDisabled(true);
			cmbEmpresa.setDisabled(true);
			cmbTipoPontoVenta.setDisabled(true);
			cmbMoneda.setDisabled(true);
			cmbPuntoVentaPadre.setDisabled(true);

			numtelefonouno.setDisabled(true);
			numtelefonodos.setDisabled(true);
			txtNumFax.setDisabled(true);

			cmbConexion.setDisabled(true);
			cmbUsuarioBancario.setDisabled(true);
			
			dscUsuarioInternet.setDisabled(true);
			dscContrasenaInternet.setDisabled(true);
			txtNumDoCPuntoVenta.setDisabled(true);
			txtRazonSocial.setDisabled(true);
			txtNumIEPuntoVenta.setDisabled(true);
			ckIsento.setDisabled(true);

			ckValidarTempoParaImpressao.setDisabled(true);
			comentarios.setDisabled(true);
			ckIndEstoqueMotorista.setDisabled(true);
			txtMaximoTaxaConveniencia.setDisabled(true);
			checkBloqDevolveReativaOutroPto.setDisabled(true);  
			ckIndBloqueiaCancelamentoImpressaoPosterior.setDisabled(true);
			ckIndBloqueiaCancelamentoBilheteImpresso.setDisabled(true);

			checkCancelaPassNormal.setDisabled(true);
			checkCancelaPTA.setDisabled(true);
			checkUTRRepasse.setDisabled(true);
			
			intTiempoMaxBoletoEnVenta.setDisabled(true);
			intTempoServicoEmVenda.setDisabled(true);
			checkIndQrcodeCatracaRodEAN13.setDisabled(true);
			checkIndVendeFlexBus.setDisabled(true);
			checkIndQrcodeTaxaEmbarqueRodTTL.setDisabled(true);
			dateAbertura.setDisabled(true);
			txtTaxaConvenienciaPorc.setDisabled(true);
			
			checkIndBloqueioDescontoAPI.setDisabled(true);
			checkIndBloqueioDescontoWEB.setDisabled(true);
			 
			checkIndTaxaConvenienciaOrgaoConcedente.setDisabled(true);
			checkIndVendaComJuros.setDisabled(true);
		}
	}

	/**
	 * Reloads the logged user by id and walks profiles and their functions, returning true at the
	 * first function whose descruta equals the block-only key; a user without profiles gets false.
	 */
	@Transactional
	public boolean isPerfilFuncionBloqueiaDesbloqueiaPontoVenda() {
		// Verifica se algum perfil do Usuario logado permite apenas bloqueio/desbloqueio de agencia.
		final Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		final List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		for (final UsuarioPerfil up : listUsuarioPerfil) {
			final List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (final PerfilFuncion pf : listPerfilFuncion) {
				 if (pf.getFuncionSistema().getDescruta().equals("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEAPENASBLOQUEIODESBLOQUEIOAGENCIA")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Debe retornar true si el perfil de usuario logado permite entrar la aba de recollección
	 */
	public boolean isPerfilFuncionRecollecion(){
		// Delegates to PerfilFuncionService with the user id and the collection key.
		return perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(UsuarioLogado.getUsuarioLogado().getUsuarioId(), "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.RECOLECCION");
	}

	/**
	 * Obtém empresas do usuário logado, mais uma opção contendo todas as empresas.
	 */
	private List<Empresa> obterEmpresasUsuarioLogadoComOpcaoTodas() {
		// The first entry is the company with id -1, which the history search treats as 'all' by
		// skipping its company filter.
		final List<Empresa> listaEmpresas = new ArrayList<Empresa>();
		listaEmpresas.add(empresaService.obtenerID(-1));
		listaEmpresas.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		return listaEmpresas;
	}



	/**
	 * Compacta o log selecionado e inicia o download para o cliente.
	 */
	private void downloadLogIntegracao(final Combobox cmb) {
		// The zip name replaces every "log" in the chosen name with "zip": ws-vendas.log gives
		// ws-vendas.zip, and wslog.log gives wszip.zip.
		final String fileName = System.getProperty("jboss.server.log.dir") + "/" + cmb.getSelectedItem().getValue().toString();
		final String fileZip = System.getProperty("jboss.server.log.dir") + "/" + cmb.getSelectedItem().getValue().toString().replace("log", "zip");
		
		try {
			// Every zip in the log directory is deleted first, then the chosen file is compressed,
			// offered as a download with a MIME type taken from the file name, and its zip
			// deleted.
			excluirArquivosZip();
			compactarArquivo(fileZip, fileName);
			
			final File file = new File(fileZip);
			if (file.exists()) {
				FileInputStream inputStream = new FileInputStream(file);
			    Filedownload.save(inputStream, new MimetypesFileTypeMap().getContentType(file), file.getName());
			}
			file.delete();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Adds to the record only; nothing is stored until the main save. Without a selection it
	 * returns quietly.
	 */
	public void onClick$btnAddCategoriaBloqueioImpPosterior(final Event event) {
			
		final CategoriaBloqueioImpPosterior cat = new CategoriaBloqueioImpPosterior();
		if (cmbBloqVendaImpPosterior.getSelectedItem() == null) {
				return;
		}
		cat.setCategoria((Categoria)cmbBloqVendaImpPosterior.getSelectedItem().getValue());
		cat.setPuntoventa(puntoVenta);
		puntoVenta.addCategoriaBloqImpPosterior(cat);			
		categoriasBloqImpPosteriorList.setData(puntoVenta.getCategoriaBloqImpPosteriorList());
		}

	public void onClick$btnRemoveCategoriaBloqueioImpPosterior (final Event event) {
			
		try {
			final int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarCategoriaBloqueioImpPosterior"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			
			if (resp == Messagebox.YES) {
				
				// Removes from the record and deletes through the service at once, without waiting
				// for the main save; failures are only logged.
				final CategoriaBloqueioImpPosterior cat = (CategoriaBloqueioImpPosterior) categoriasBloqImpPosteriorList.getSelected();
				puntoVenta.removeCategoriaBloqImpPosterior(cat);				
				categoriaBloqueioImpPosteriorService.borrar(cat);
				categoriasBloqImpPosteriorList.setData(puntoVenta.getCategoriaBloqImpPosteriorList());
			}			
			
		} catch (final Exception e) {
			log.error("", e);
		}
	}


	public void onClick$btnDownload(final Event event) {
		
		downloadLogIntegracao(cmbLogFiles);
	}

	public void onClick$btnDownloadAG(final Event event) {
		
		downloadLogIntegracao(cmbLogFilesAG);
	}

	@Transactional
	public boolean validaFuncionTipoBoletoBloqueado() {

		// Block-only profiles get false before any lookup.
		if(isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			return false;
		}
		
		// valida os perfis que o usuario logado possui 
		final List<String> listClavesPermisos = new ArrayList<String>();
		// monta a lista com as descricoes das funcionalidades que o usuario possui acesso
		final Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		// Collects the function key of every profile, then tests for the blocked-ticket-type key.
		final List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		
		for (final UsuarioPerfil up : listUsuarioPerfil) {
			final List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (final PerfilFuncion pf : listPerfilFuncion) {
				listClavesPermisos.add(pf.getFuncionSistema().getDescruta());
			}
		}
		
		if (listClavesPermisos.contains("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.TIPOBOLETOBLOQUEADO")) {
			return true;
		}
		
		return false;
	}

	public void clearCombobox(final Combobox combobox) {
		final int size = combobox.getItemCount();
		// Removes from the last index down so the remaining indexes stay valid.
		for (int i = size - 1; i >= 0; i--) {
			combobox.removeItemAt(i);
		}
	}

	/**
	 * Parameters shadow the fields of the same names; doAfterCompose passes the fields themselves.
	 * Items carry the entity or enum value as value and its description as label.
	 */
	public void popularCombobox(final Combobox cmbConta, final Combobox cmbPessoa, final Combobox cmbForm, final Combobox cmbLote, final Combobox cmbPosicao, final Combobox cmbReceita, final Combobox cmbEmpresas, final Combobox cmbUsuarioEmpresa,final Combobox cmbEmpresaCobranca,final Combobox cmbCobrancasPuntoVenta,final Combobox cmbTipoSocio) throws Exception {
		
		clearCombobox(cmbConta);
		clearCombobox(cmbPessoa);
		clearCombobox(cmbForm);
		clearCombobox(cmbLote);
		clearCombobox(cmbPosicao);
		clearCombobox(cmbEmpresas);
		clearCombobox(cmbUsuarioEmpresa);
		clearCombobox(cmbEmpresaCobranca);
		clearCombobox(cmbCobrancasPuntoVenta);
		
		for (CobrancaAdcPuntoVenta cb : lsTodasCobrancas) {
			Comboitem comboItem = new Comboitem(cb.getDescricao());
			comboItem.setValue(cb);
			comboItem.setParent(cmbCobrancasPuntoVenta);
		}
		
		for(Empresa e: lsEmpresasCobrancaAdicional){
			Comboitem comboItem = new Comboitem(e.getNombempresa());
			comboItem.setValue(e);
			comboItem.setParent(cmbEmpresaCobranca);
		}

		for(Empresa e: lsEmpresasBloquear){
			Comboitem comboItem = new Comboitem(e.getNombempresa());
			comboItem.setValue(e);
			comboItem.setParent(cmbEmpresas);
		}

		for (final PtovtaAgencia.enumTipoConta p : PtovtaAgencia.enumTipoConta.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbConta);
		}
		
		for (final PtovtaAgencia.enumTipoPessoa p : PtovtaAgencia.enumTipoPessoa.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbPessoa);
		}
		// cmbLote and cmbForm get the same PtovtaEstoque.gerarEnum items; their values are strings
		// that onClick$btnSalvarEstoque parses with Integer.valueOf.
		for (final PtovtaEstoque.gerarEnum p : PtovtaEstoque.gerarEnum.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbLote);
		}
		for (final PtovtaEstoque.gerarEnum p : PtovtaEstoque.gerarEnum.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbForm);
		}
		for (final PtovtaDiversos.gerarEnum p : PtovtaDiversos.gerarEnum.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbPosicao);
		}
		for (final PtovtaComissao.Receita p : PtovtaComissao.Receita.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbReceita);
		}
	
		// The blank Empresa is added to lsEmpresas itself, so it stays in the field list and not
		// only in the combobox.
		if(lsEmpresas != null && !lsEmpresas.isEmpty()){
			Empresa empresaTodos = new Empresa();
			lsEmpresas.add(empresaTodos);
			for(Empresa e :lsEmpresas){
				Comboitem comboItem = new Comboitem(e.getNombempresa());
				comboItem.setValue(e);
				comboItem.setParent(cmbUsuarioEmpresa);
			}
		}
		
		for (TipoSocio tipoSocio : TipoSocio.values()) {
			Comboitem comboItem = new Comboitem(tipoSocio.toString());
			comboItem.setValue(tipoSocio);
			comboItem.setParent(cmbTipoSocio);
		}
	}

	/**
	 * Shows the chosen bank's codigo next to the combobox.
	 */
	public void onSelect$cmbBanco() {
		final InstiFinanceira banco = (InstiFinanceira)cmbBanco.getSelectedItem().getValue();
		txtNomeBanco.setValue(banco.getCodigo());
	}

	public void onSelect$cmbEmpresaPtoVta() {
		final Empresa empresa = (Empresa)cmbEmpresaPtoVta.getSelectedItem().getValue();
		lsEmpresaContaBancarias = ptovtaBancoService.buscarContasBancariasPorIdEmpresa(empresa.getEmpresaId());
		// The list is emptied before filling, so a company without accounts does not keep showing
		// the previous company's accounts.
		empresaContaBancariaList.setData(new ArrayList<EmpresaContaBancaria>(0));
		if (lsEmpresaContaBancarias != null && !lsEmpresaContaBancarias.isEmpty()) {
			empresaContaBancariaList.setData(lsEmpresaContaBancarias);
		}
	}

	/**
	 * Keeps the record, the text box and its lock in step: ticked stores "ISENTO", unticked stores
	 * an empty string and unlocks the box.
	 */
	public void onClick$ckIsento(Event ev){
		if(ckIsento.isChecked()){
			puntoVenta.setNumIEPuntoVenta("ISENTO");
			txtNumIEPuntoVenta.setValue("ISENTO");
			txtNumIEPuntoVenta.setDisabled(true);
		} else {
			puntoVenta.setNumIEPuntoVenta("");
			txtNumIEPuntoVenta.setValue("");
			txtNumIEPuntoVenta.setDisabled(false);
		}
	}

	public void onChange$cmbCiudad(Event ev){
		// Returns when the typed text matches no item; otherwise clears the colonia choice before
		// swapping its model to the colonias of the chosen city.
		if (cmbCiudad.getSelectedItem() == null){
			return;
		}
		cmbColonia.setSelectedItem(null);
		Ciudad c = (Ciudad) cmbCiudad.getSelectedItem().getValue();
		List<Colonia> lsCol = coloniaService.buscarPorCiudad(c);
		BindingListModelList list = new BindingListModelList(lsCol, false);
        cmbColonia.setModel(list);
	}

	public void onChange$cmbColonia(Event ev){
		if (cmbColonia.getSelectedItem() == null){
			return;
		}
	}

	/**
	 * Removes '(', ')', '-' and '_' from the box text: "(011)1234-567_" gives "0111234567".
	 */
	public String replaceTextbox(Textbox textbox) {
		String getString = textbox.getValue();
		getString = getString.replace("(", "");
		getString = getString.replaceAll("_", "");
		getString = getString.replace(")", "");
		getString = getString.replace("-", "");
		return getString;
	}


	/**
	 * Runs GeradorTitulosIntegracion for this point over one day, both bounds taken from
	 * fecIntegracion through DateUtil.inicioFecha and fimFecha. A WrongValueException, raised for
	 * example when a widget value is invalid, is rethrown so ZK shows it at the field; any other
	 * failure is shown with its message. The connection is closed in finally.
	 */
	public void onClick$btnGeraTitulos(Event ev) throws InterruptedException{
		Connection myConn = null;
		 try {
			 myConn = dataSource.getConnection(); 
			 Date dateInicio = fecIntegracion.getValue();
			 dateInicio = DateUtil.inicioFecha(dateInicio);
			 Date dateFim = DateUtil.fimFecha(fecIntegracion.getValue());
			 log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);
			 GeradorTitulosIntegracion gerador = new GeradorTitulosIntegracion(myConn, puntoVenta.getPuntoventaId(), dateInicio, dateFim, checkTodosPuntosVenta.isChecked());
			 gerador.execute();
		 } catch (Exception e) {
			 log.error("Erro ao integrar", e);
			 if (e instanceof WrongValueException) {
				throw (WrongValueException)e;
			 } else {
				 log.error("", e);
				 Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			 }
		 } finally {
			 if (myConn != null) {
				 try {
					 myConn.close();
				 } catch (SQLException e) {
					 e.printStackTrace();
				 }
			 }
		 }
	}

	/**
	 * Same flow as onClick$btnGeraTitulos, but builds GerenciadorEnvioTitulosWS from the
	 * payment-type flags, the simulate flag and the day's bounds; the sales point id is not
	 * passed.
	 */
	public void onClick$btnIntegracao(Event ev) throws InterruptedException{
		Connection myConn = null;
		 try {
			 myConn = dataSource.getConnection(); 
			 Date dateInicio = fecIntegracion.getValue();
			 dateInicio = DateUtil.inicioFecha(dateInicio);
			 Date dateFim = DateUtil.fimFecha(fecIntegracion.getValue());
			 log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);
		
			 GerenciadorEnvioTitulosWS gerenciadorWS = new GerenciadorEnvioTitulosWS(
						myConn,
						checkDinheiro.isChecked(),
						checkCredito.isChecked(),
						checkDebito.isChecked(),
						checkTF.isChecked(),
						checkBOL.isChecked(),
						checkSimulaIntegracion.isChecked(),
						dateInicio,
						dateFim
				);
			 gerenciadorWS.execute();
		 } catch (Exception e) {
			 log.error("Erro ao integrar", e);
			 if (e instanceof WrongValueException) {
				throw (WrongValueException)e;
			 } else {
				 log.error("", e);
				 Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			 }
		 } finally {
			 if (myConn != null) {
				 try {
					 myConn.close();
				 } catch (SQLException e) {
					 e.printStackTrace();
				 }
			 }
		 }
	}




    // Envia os titulos ao WS AG, mostrando o log do envio em logResultAG
    public void onClick$btnEnviaAG(Event ev) throws InterruptedException{
        Connection myConn = null;
        // Copies the log's text into logResultAG each time the log notifies its observers.
        Observer wsevents = new Observer(){
            public void update(Observable o, Object arg){
                String s = ((WSAGLog)o).toString();
                logResultAG.setText(s);
            }
        };
        
      try {
        // The log comes from the shared WSAGLog.getInstance; it is cleared and this window's
        // observer added before sending.
        WSAGLog wslog = WSAGLog.getInstance();
        wslog.clear();
        wslog.addObserver(wsevents);
        myConn = dataSource.getConnection();
        Date dateInicio = fecInicioAG.getValue();
        dateInicio = DateUtil.inicioFecha(dateInicio);
        Date dateFim = DateUtil.fimFecha(fecFimAG.getValue());
        
        GeradorTitulosAG gerador = new GeradorTitulosAG(myConn, dateInicio, dateFim);
        
        log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);
        gerador.send(checkAdiantamentoAG.isChecked(),
                            checkBoletoAG.isChecked(),
                            checkCartaoAG.isChecked(),
                            checkDepositoAG.isChecked(),
                            false
                            );
        // Sends first, then calls mostraResultado on the same generator.
        gerador.mostraResultado();
        
      } catch (Exception e) {
        log.error("Erro ao integrar", e);
        if (e instanceof WrongValueException) {
       throw (WrongValueException)e;
        } else {
         log.error("", e);
         Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
        }
       } finally {
        try {
            // Closes only a connection that is still open; an SQLException while closing is logged
            // and rethrown as a RuntimeException.
            if( myConn != null && !myConn.isClosed()) { 
                myConn.close();
            }
        } catch (SQLException e) {
            log.error("error fechar conexão",e);
            throw new RuntimeException(e);
        }
       }
    }

    /**
     * Generates titles for the fecInicioAG to fecFimAG range. With checkTodosPuntosVenta the
     * generator runs once without a point id; otherwise once per company link of the point,
     * setting that company's id before each run, or, with no links, once for the point's own
     * company. Example: links to companies 3 and 5 give two runs, empresaId 3 then 5.
     */
    public void onClick$btnGeraTitulosAG(Event ev) throws InterruptedException{
        Connection myConn = null;
      try {
       myConn = dataSource.getConnection(); 
       Date dateInicio = fecInicioAG.getValue();
       dateInicio = DateUtil.inicioFecha(dateInicio);
       Date dateFim = DateUtil.fimFecha(fecFimAG.getValue());
       GeradorTitulosAG gerador = new GeradorTitulosAG(myConn, dateInicio, dateFim);
       log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);

       //verifica se é geração de títulos para todos os pontos-de-venda
       if( checkTodosPuntosVenta.isChecked() ) {
           gerador.execute( checkAdiantamentoAG.isChecked(),
               checkBoletoAG.isChecked(),
               checkCartaoAG.isChecked(),
               checkDepositoAG.isChecked(),
               false);
       } 
       //verifica se o pventa está associado a alguma empresa
       else if( puntoVenta.getLsPtovtaEmpresa() != null && !puntoVenta.getLsPtovtaEmpresa().isEmpty()) {
           //para todas as empresas
           for(  PtovtaEmpresa pte : puntoVenta.getLsPtovtaEmpresa() ) { 
               gerador.setEmpresaId( pte.getEmpresa().getEmpresaId() );
               gerador.execute( puntoVenta.getPuntoventaId(), 
                         checkAdiantamentoAG.isChecked(),
                         checkBoletoAG.isChecked(),
                         checkCartaoAG.isChecked(),
                         checkDepositoAG.isChecked(),
                         false);
           }
       } 
       //unica empresa configurada na tabela pventa
       else {
           gerador.setEmpresaId( puntoVenta.getEmpresa().getEmpresaId() ); 
           gerador.execute( puntoVenta.getPuntoventaId(), 
                 checkAdiantamentoAG.isChecked(),
                           checkBoletoAG.isChecked(),
                           checkCartaoAG.isChecked(),
                           checkDepositoAG.isChecked(),
                           false);
       }
        
      } catch (Exception e) {
       log.error("Erro ao integrar", e);
       if (e instanceof WrongValueException) {
       throw (WrongValueException)e;
       } else {
        log.error("Erro ao integrar -> e.getMessage() quando vai mostrar o dialogo de erro na tela: "+e.getMessage());
        Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
       }
      } finally {
       if (myConn != null) {
        try {
         myConn.close();
        } catch (SQLException e) {
         log.error("Erro ao fechar a conexao",e);
        }
       }
      }
     }

	public void onClick$btnAdicionarEmpresaBloqueada(Event ev) {
		if (cmbEmpresas.getSelectedItem() == null) {
			return;
		}
		Empresa e = (Empresa) cmbEmpresas.getSelectedItem().getValue();
		// Adds to the record only; stored at the main save.
		puntoVenta.addEmpresaBloqueada(e);
		ptovtaEmpresasBloqueadasList.setData(puntoVenta.getPtovtaEmpresaBloqueadaList());
	}

	public void onClick$btnApagarEmpresaBloqueada(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarEmpresaBloqueadaPergunta"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				PtovtaEmpresaBloqueada e = (PtovtaEmpresaBloqueada) ptovtaEmpresasBloqueadasList.getSelected();
				// Deletes through the service before removing from the record; errors are only
				// logged.
				ptovtaEmpresaBloqueadaService.borrar(e);
				puntoVenta.removeEmpresaBloqueada(e);
				ptovtaEmpresasBloqueadasList.setData(puntoVenta.getPtovtaEmpresaBloqueadaList());
			}	
		} catch (Exception ex) {
			log.error(ex.toString());
		}
	}

	public void onClick$btnAdicionarPtoVtaCheckin(Event ev) {
		if (cmbPtoVtaCheckinParada.getSelectedItem() != null){
			Parada parada = (Parada) cmbPtoVtaCheckinParada.getSelectedItem().getValue();
			PtoVtaCheckin pto = new PtoVtaCheckin();
			pto.setParadaId(parada);
			pto.setPuntoventaId(puntoVenta);
			// Added in memory; stored with the point at save.
			puntoVenta.addPtovtaCheckin(pto);
			ptovtaPtoVtaCheckinList.setData(puntoVenta.getPtovtaCheckinList());
		}
	}

	public void onClick$btnApagarPtoVtaCheckin(Event ev) {
		try {
			// Nothing happens without a selected row.
			if (ptovtaPtoVtaCheckinList.getSelected() != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarPtoVtaCheckin"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES){
					PtoVtaCheckin pto = (PtoVtaCheckin) ptovtaPtoVtaCheckinList.getSelected();
					
					//verifica se é necessario apagar do banco, ou apenas da lista
					if (pto.getPtoVtaCheckinId() != null) {
						ptoVtaCheckinService.borrar(pto);
					}
	
					puntoVenta.removePtovtaCheckin(pto);
					ptovtaPtoVtaCheckinList.setData(puntoVenta.getPtovtaCheckinList());
				}	
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
	}

	public void onClick$btnAdicionarPtoVtaSeguro(Event ev) {
		if (cmbEmpresaSeguro.getSelectedItem() != null) {
			// Requires a company and at least one checked radio in each of three groups: optional
			// insurance, table insurance and boarding tax. A company that already has an active
			// insurance entry makes the handler return without a message.
			if ((radIndvendsegopcionalSi.isChecked() 
					|| radIndvendsegopcionalNo.isChecked() 
					|| radIndestansegopcionalSi.isChecked() 
					|| radIndestansegopcionalNo.isChecked())
					&& (radIndvendsegtabelaSi.isChecked() 
							|| radIndvendsegtabelaNo.isChecked() 
							|| radIndestansegtabelaSi.isChecked() 
							|| radIndestansegtabelaNo.isChecked())
					&& (radIndPermisoTasaEmbarqueSi.isChecked() 
							|| radIndPermisoTasaEmbarqueNo.isChecked() 
							|| radIndEstanTasaEmbarqueSi.isChecked() 
							|| radIndEstanTasaEmbarqueNo.isChecked())) {
				Empresa empresa = (Empresa) cmbEmpresaSeguro.getSelectedItem().getValue();
				for (PtoVtaSeguro p : puntoVenta.getPtovtaSeguroList()) {
					if (p.getActivo() && p.getEmpresa().equals(empresa)) {
						//já existe o seguro para essa empresa
						return;
					}
				}
	
				PtoVtaSeguro pto = new PtoVtaSeguro();
				// Each flag is true only for its 'Si' radio, so a group answered 'No', or left
				// unanswered, stores false.
				pto.setIndVendeSegOpcional(radIndvendsegopcionalSi.isChecked() ? true : false); 
				pto.setIndVendeSegTabela(radIndvendsegtabelaSi.isChecked() ? true : false);
				pto.setIndEstanSegOpcional(radIndestansegopcionalSi.isChecked() ? true : false);
				pto.setIndEstanSegTabela(radIndestansegtabelaSi.isChecked() ? true : false);
				pto.setIndEstanTasaEmbarque(radIndEstanTasaEmbarqueSi.isChecked() ? true : false);
				pto.setIndPermisoTasaEmbarque(radIndPermisoTasaEmbarqueSi.isChecked() ? true : false);
				pto.setIndPermisoTasaEmbarqueVtaManual(radIndPermisoTasaEmbarqueVtaManualSi.isChecked() ? true : false);
				pto.setIndPermisoTasaEmbarqueVtaAgencia(radIndPermisoTasaEmbarqueVtaAgenciaSi.isChecked() ? true : false);
				pto.setIndTaxaEmbarqueEmbarcada(radIndTaxaEmbarqueEmbarcadaSi.isChecked() ? true : false);
				pto.setIndVendeSeguroOpcEmbarcada(radIndVendeSeguroOpcEmbarcadaSi.isChecked() ? true : false);
				pto.setIndVendeSeguroTabelaEmbarcada(radIndVendeSeguroTabelaEmbarcadaSi.isChecked() ? true : false);
				
				pto.setIndVendeAsistenciaDeViaje(radIndvendAsistenciaDeViajelSi.isChecked() ? true : false);
				pto.setIndEstanAsistenciaDeViaje(radIndestanAsistenciaDeViajeSi.isChecked() ? true : false);
				pto.setEmpresa(empresa);
				pto.setPuntoventaId(puntoVenta);
				puntoVenta.addPtovtaSeguro(pto);
				ptovtaPtoVtaSeguroList.setData(puntoVenta.getPtovtaSeguroList());
			}
		}
	}

	public void onClick$btnApagarPtoVtaSeguro(Event ev) {
		try {
			if (ptovtaPtoVtaSeguroList.getSelected() != null) {
				int resp = Messagebox.show(Labels
							.getLabel("editarPuntoVentaController.MSG.borrarPtoVtaSeguro"),
							Labels
								.getLabel("editarPuntoVentaController.window.title"),
								Messagebox.YES | Messagebox.NO,
								"z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					PtoVtaSeguro pto = (PtoVtaSeguro) ptovtaPtoVtaSeguroList.getSelected();
					if (pto.getPtoVtaSeguroId() != null) {
						ptoVtaSeguroService.borrar(pto);
					}
					puntoVenta.removePtovtaSeguro(pto);
					ptovtaPtoVtaSeguroList.setData(puntoVenta.getPtovtaSeguroList());
				}
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
		
	}	

	/**
	 * Builds one block per ticked category with the chosen user, company and flags, skipping any
	 * that existePtoVtaCat reports as conflicting. Example: categories A and B with user id -1,
	 * when A already has an active block for the same company, add only B.
	 */
	public void onClick$btnAdicionarPtovtaCatInd(Event ev) {
		if (!lsCategoriaSel.isEmpty() && cmbUsuarioBloq.getSelectedItem() != null) {
			// Refuses with a message when neither block type is ticked.
			if (!checkPtovtaCatIndTotalBus.isChecked()
				&& !checkPtovtaCatIndEmbarcada.isChecked()) {
				try {
					Messagebox
					    .show(Labels.getLabel("editarPuntoVentaController.msg.informartipobloqueio.value"),
						    Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						    "z-msgbox z-msgbox-exclamation");
				} catch (InterruptedException e) {
					log.error(e);
				}
				return;
			}
		    for (Object item : lsCategoriaSel) {
		        Categoria c = (Categoria) item;
    			PtovtaCatInd pto = new PtovtaCatInd();
    			pto.setCategoria(c);
    			pto.setPuntoVenta(puntoVenta);
    			pto.setUsuarioBloqueado(
    					(Usuario) cmbUsuarioBloq.getSelectedItem().getValue());
    			pto.setEmpresa((Empresa) cmbUsuarioEmpresa.getSelectedItem().getValue());
    			pto.setIndEmbarcada(checkPtovtaCatIndEmbarcada.isChecked());
    			pto.setIndTotalBus(checkPtovtaCatIndTotalBus.isChecked());
    			
    			if (existePtoVtaCat(pto)){
    				continue;
    			}else{
    				puntoVenta.addPtovtaCatInd(pto);
    				ptovtaCatIndListTemp.add(pto);
    				ptovtaCatIndList.setData(puntoVenta.getPtovtaCatIndList());
    			}
		    }
		}
		 
	}


	/**
	 * True when an active block has the same category, the same company and a conflicting user;
	 * inactive blocks never conflict.
	 */
	private boolean existePtoVtaCat(PtovtaCatInd ptoVtaCat) {

		for (PtovtaCatInd p : puntoVenta.getPtovtaCatIndList()) {
			if (!p.getActivo()){
				continue;
			}
			if (p.getCategoria().equals(ptoVtaCat.getCategoria())) {
				if (p.getEmpresa().equals(ptoVtaCat.getEmpresa())) {
					if (this.existeConflitoUsuario(
						p.getUsuarioBloqueado(), 
						ptoVtaCat.getUsuarioBloqueado())){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Verifica conflito de registro de acordo com os valores de usuário
	 * @param usuarioNovo - Usuário Bloqueado a comparar
	 * @param usuarioAntigo - Usuário Bloqueado a comparar
	 * @return true se os usuários forem iguais ou se algum deles tiver id -1
	 */
	private boolean existeConflitoUsuario(Usuario usuarioNovo, Usuario usuarioAntigo){		
		// Because id -1 conflicts with anyone, a block for user -1 and a block for a specific user
		// cannot coexist for the same category and company.
		return (usuarioNovo.equals(usuarioAntigo)
		|| usuarioNovo.getUsuarioId().equals(-1)
		|| usuarioAntigo.getUsuarioId().equals(-1));		
	}

	public void onClick$btnApagarPtovtaCatInd(Event ev) {
		try {
			if (ptovtaCatIndList.getSelected() != null) {
				int resp = Messagebox.show(Labels
							.getLabel("editarPuntoVentaController.MSG.borrarPtoVtaCheckin"),
							Labels
								.getLabel("editarPuntoVentaController.window.title"),
								Messagebox.YES | Messagebox.NO,
								"z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					PtovtaCatInd pto = (PtovtaCatInd) ptovtaCatIndList.getSelected();
					// Stored blocks are deleted through the service at once and dropped from the
					// working copy that save writes back.
					if (pto.getPtovtaCategoriaId() != null) {
						ptovtaCatIndService.borrar(pto);
						ptovtaCatIndListTemp.remove(pto);
					}
					puntoVenta.removePtovtaCatInd(pto);
					ptovtaCatIndList.setData(puntoVenta.getPtovtaCatIndList());
				}
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
		
	}






	/**
	 * Validates the whole form, copies it into puntoVenta and saves. Constraint checks come first:
	 * reading a value throws WrongValueException for an invalid field, which ends the handler and
	 * lets ZK mark the field. Then come the email, holder, number and print-time checks, then the
	 * required company, type, currency and payment-form checks; the bulk copy and the save happen
	 * only in the final branch.
	 */
	@SuppressWarnings("deprecation")
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
    	
    	
    	// Le os valores para disparar a validacao das constraints dos campos
    	
    	txtMaxCancelacion.getValue(); 
    	
    	
    	
		txtNome.getValue();
    	txtNumPtoVta.getValue();
    	txtNumFax.getValue();
    	txtCompl.getValue();
    	txtNumAg.getValue();
    	txtConta.getValue();
    	txtCarga.getValue();
    	txtAntecipRetem.getValue();
    	txtAntecipPercentual.getValue(); 
    	numtelefonodos.getValue();
    	numtelefonouno.getValue();
    	
    	
    	// The reason is mandatory for a new point, or for an existing one whose status differs
    	// from the one on open. Example: opened as "A" and switched to latent gives "L", which
    	// differs, so an empty reason stops the save.
    	if(indMotivoBloqueio) {
       		if(puntoVenta.getPuntoventaId() != null) {
        		
        		String statusAprobacionAtual = radAprobacionAutorizado.isChecked() ? "A" : "L";
        		
        		if(!statusAprobacionAtual.equals(this.statusAprobacionInicial)) {    		
        			motivoBloqueio.setConstraint("no empty");
        			motivoBloqueio.getValue();
        		}
        		
        	
        	} else {
        		
        		motivoBloqueio.setConstraint("no empty");
    			motivoBloqueio.getValue();
    		
        	}
    	}
    	
    	getTxtTaxaConvenienciaPorc().getValue();
    	
    	
    	// compareTo returning 1 means strictly above zero; a null or zero fee leaves the maximum
    	// optional.
    	if(getTxtTaxaConvenienciaPorc().getValue() != null && (getTxtTaxaConvenienciaPorc().getValue()).compareTo(BigDecimal.ZERO) == 1) {
    		txtMaximoTaxaConveniencia.setConstraint("no empty");
    		txtMaximoTaxaConveniencia.getValue();
    		
    	}
    	
    	
    	
    	cmbEmpresa.getValue();
    	cmbParada.getValue();
    	cmbPtoVtaCheckinParada.getValue();
    	cmbTipoPontoVenta.getValue();
    	cmbMoneda.getValue();
    	// cmbColonia and cmbParada get a "no empty" constraint here, so they are mandatory from
    	// the first save attempt on, even if that attempt stops later.
    	cmbColonia.setConstraint("no empty");
    	cmbColonia.getValue();
    	cmbCiudad.getValue();
    	cmbBanco.getValue();
    	cmbPessoa.getValue();
    	cmbTipoConta.getValue();
    	cmbParada.setConstraint("no empty");
    	cmbParada.getValue();
    	
    	// Copied before the remaining checks, so it stays on the object even when a later check
    	// stops the save.
    	puntoVenta.setIndBloqueiaTipoPassagem(radIndBloquear.isSelected());
    	
    	// Valida E-MAIL
    	if (!validarEmail()) {	    		
    		// Distinguishes a filled but invalid address from a missing one; both stop the save
    		// with focus on the email box.
    		if(descCorreo.getText() != null  && !descCorreo.getText().trim().isEmpty()) {
	    		Messagebox.show(Labels.
						getLabel("editarTipoPuntoVentaController.MSG.emailInvalido"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
    		} else {
    			Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.emailObrigatorio"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    		
    		descCorreo.focus();
    		 
    		return;
    	}
    	
    	// The holder is kept when name, RG, issuer or photo is filled; then CPF becomes mandatory
    	// and the audit fields are stamped. With all four empty the holder is set to null, even
    	// when a CPF was typed.
    	if (!(txtTitularNome.getValue().isEmpty() &&
        		txtTitularRg.getValue().isEmpty() &&
        		txtTitularEmissor.getValue().isEmpty() &&
        		img.getContent() == null)) {
        	txtTitularCpf.setConstraint(new ConstraintNoEmpty());
        	txtTitularCpf.getValue();
    		puntoVenta.getTitularId().setActivo(true);
        	puntoVenta.getTitularId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        	puntoVenta.getTitularId().setFecmodif(Calendar.getInstance().getTime());
        } else {
        	puntoVenta.setTitularId(null);
        }
    	
    	// May make rent responsible and phone mandatory; see validarDiversos.
    	validarDiversos();
	    	
    	// Rebuilds the agency number as number-digit, the inverse of the split on load: "1234" and
    	// "5" give "1234-5", and a blank digit gives "1234".
    	String numagencia = txtNumAg.getValue() +
    						(StringUtils.isBlank(txtDigitoAg.getValue()) ? "" : "-"+txtDigitoAg.getValue());

    	
    	// Dados bancarios da agencia
    	if ( puntoVenta.getAgenciaId()!=null ) {
    		// Written into the current agency; when no bank is selected the agency is dropped
    		// further down, together with these values.
    		puntoVenta.getAgenciaId().setNumagencia(numagencia);
    		puntoVenta.getAgenciaId().setBilhetes(txtBilhetes.getValue());
    		puntoVenta.getAgenciaId().setCarga(txtCarga.getValue());
    		puntoVenta.getAgenciaId().setDigito(txtDigito.getValue());
    		puntoVenta.getAgenciaId().setNumconta(txtConta.getValue());
    	}
    	
    	// seta punto de venta padre
    	if(puntoVenta.getPuntoVentaPadre() == null && !cmbPuntoVentaPadre.getValue().isEmpty()) {
    		// A typed parent with none set on the record yet is resolved by getValue(true); an
    		// empty box clears the parent.
    		cmbPuntoVentaPadre.getValue(true);
    	}
    	if (cmbPuntoVentaPadre.getValue().isEmpty()) {
    		puntoVenta.setPuntoVentaPadre(null);
    	}


    	// Verifica se Número Punto de Venta ya existe
    	List<PuntoVenta> lsPuntoVenta = puntoVentaService.buscaPuntoVenta(txtNumPtoVta.getValue());
    	// Any point found with another id means the number is taken. Example: a new point (null
    	// id) numbered 0105 while point 17 uses it: 17.equals(null) is false, so the save stops;
    	// editing point 17 itself finds its own id and goes on.
    	if ( !lsPuntoVenta.isEmpty() ) {
    		boolean exists = CollectionUtils.exists(lsPuntoVenta, new Predicate() {
				
				public boolean evaluate(Object object) {
					 return ((PuntoVenta) object).getPuntoventaId().equals(puntoVenta.getPuntoventaId());
				}
			});
    		
    		if(!exists) {
    		
        		Messagebox.show(Labels.getLabel("editarPuntoVentaController.registroNumPtoVtaExiste"),
    					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
    					Messagebox.EXCLAMATION);
    			return;
    		}
    	}
    	
    	// A ticked print-time check with no time stops the save and focuses the time box.
    	if(ckValidarTempoParaImpressao.isChecked() && txtTempoParaImpressao.getValue() == null) {
    		Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.informarTempoMinimo.value"),
					Labels.getLabel("editarPuntoVentaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
    		txtTempoParaImpressao.focus();
    		return;
    	}
    	try {
	    	// Required company, type, currency and at least one payment form, checked in that
	    	// order; the first missing one shows its message and nothing is saved.
	    	if ( puntoVenta.getEmpresa() == null ) {
				Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.empresa"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else if ( puntoVenta.getTipoPuntoVenta()==null ) {
				Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.punto"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else if ( puntoVenta.getMoneda()==null ) {
	    		Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.moneda"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else if ( lsFormaPagoDet==null || lsFormaPagoDet.isEmpty() ) {
				Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.formaDePago"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else { 
	    		// An empty connection clears both connection and bank user; a null bank-user value
	    		// clears only the user.
	    		if (cmbConexion.getValue().equals("")) {
					puntoVenta.setConexionBancaria(null);
					puntoVenta.setUsuarioBancario(null);
				}
	    		if (cmbUsuarioBancario.getValue() == null) {
	    			puntoVenta.setUsuarioBancario(null);
	    		}
	    		
		    	if ( cmbColonia.getSelectedItem()!=null ) {
		    		Colonia descCol = ((Colonia)cmbColonia.getSelectedItem().getValue());
		    		puntoVenta.setColonia(descCol);
		    	}
				
				// A commission reference without id is dropped, so the point is not saved pointing
				// at an unsaved commission.
				if(puntoVenta.getComissaoId() != null && puntoVenta.getComissaoId().getPtovtaComissaoId() == null) {
					puntoVenta.setComissaoId(null);
				}

				
				// Bank-account rows unlinked from companies in the loop below; they are deleted
				// physically after the company links are processed.
				List<PtovtaEmpresaContaBancaria> contasBancariasExcluidas = new ArrayList<>(0);
				
				
				
				// For each active company link, reconcile its stored PtovtaEmpresaContaBancaria
				// rows with the accounts chosen in the form: add a row for each chosen account
				// with an id that has none, then drop rows whose account is no longer chosen.
				// Example: rows for accounts 1 and 2 with 2 and 3 chosen add a row for 3 and queue
				// the row for 1 for deletion.
				for (PtovtaEmpresa emp : lsPtovtaEmpresa) {
					if(emp.getActivo()) {
						//Cria o vinculo do PTOVTA para as contas ainda nao vinculadas
						for (EmpresaContaBancaria ecc : emp.getContasBancaria()) {
							
							if(ecc.getEmpresaContaBancariaId()  == null) {
								continue;
							}
							
							boolean existe = false;
							for (PtovtaEmpresaContaBancaria pto : emp.getLsPtovtaEmpresaContaBancaria()) {
								if(pto.getEmpresaContaBancaria() != null && pto.getEmpresaContaBancaria().getEmpresaContaBancariaId().equals(ecc.getEmpresaContaBancariaId())) {
									existe = true; 
									break;
								}
							}
							
							if(!existe) {
								PtovtaEmpresaContaBancaria pto = new PtovtaEmpresaContaBancaria();
								pto.setPtovtaEmpresa(emp);
								pto.setEmpresaContaBancaria(ecc);
								pto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
								pto.setFecmodif(new Date());
								pto.setActivo(true);
								emp.getLsPtovtaEmpresaContaBancaria().add(pto);
							}
						}
						
						//Remove as desvinculadas
						List<PtovtaEmpresaContaBancaria> excluir = new ArrayList<>(0); 
						for (PtovtaEmpresaContaBancaria pto : emp.getLsPtovtaEmpresaContaBancaria()) {
							boolean existe = false;
							for (EmpresaContaBancaria ecc : emp.getContasBancaria()) {
								if(pto.getEmpresaContaBancaria().getEmpresaContaBancariaId().equals(ecc.getEmpresaContaBancariaId())) {
								 existe = true;
								 break;
								}
							}
							if(!existe) {
								excluir.add(pto);
							}
						}
						emp.getLsPtovtaEmpresaContaBancaria().removeAll(excluir);
						contasBancariasExcluidas.addAll(excluir);
					}
				}
				
	    		puntoVenta.setActivo(true);
				puntoVenta.setFecmodif(Calendar.getInstance().getTime());
		    	puntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		    	// With the reason permission on an existing point, payment forms come from
		    	// formaPagoList, the listbox handed to the reason window; otherwise from
		    	// lsFormaPagoDet.
		    	if(isPermissaoMotivoFormaPago && puntoVenta.getPuntoventaId() != null) {
		    		puntoVenta.setLsFormaPagoDet(formaPagoList.getListData());
		    	} else {
		    		puntoVenta.setLsFormaPagoDet(lsFormaPagoDet);
		    	}
		    	puntoVenta.setLsParamRecoleccion(lsParamRecoleccion);		    	
		    	puntoVenta.setLsPtovtaEmpresa(lsPtovtaEmpresa);
		    	puntoVenta.setLsPtovtaUsuarioBancario(lsPtovtaUsuarioBancario);
		    	puntoVenta.setPtovtaAntecipacomissaoList(lsAntecipacomissao);
		    	puntoVenta.setPtovtaHorarioList(lsHorario);
		    	puntoVenta.setPtovtaEstoqueList(lsEstoque);
		    	puntoVenta.setValidaTempoParaImpressao(ckValidarTempoParaImpressao.isChecked());
		    	puntoVenta.setTempoMinimoParaImpressao(txtTempoParaImpressao.getValue());
		    	
		    	// The node is set to id 1 on every save, whatever the record held before.
		    	puntoVenta.setNodo(nodoService.obtenerId(1));
		    	
		    	//Seta Data Abertura do Pto Venta
		    	puntoVenta.setDateAbertura(dateAbertura.getValue());
		    	
		    	// Replaces the record's category blocks with the working copy.
		    	puntoVenta.setPtovtaCatIndList(ptovtaCatIndListTemp);
		    	
		    	// A closing date before the opening date stops the save; the same day is allowed.
		    	if( dateFechamento.getValue()!=null && dateAbertura.getValue()!=null  
		    			&& dateFechamento.getValue().compareTo(dateAbertura.getValue())<0) {
		    		Messagebox.show(Labels.getLabel("editarPuntoVentaController.DatFechMenorDataAbertura"),
	    					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
	    					Messagebox.EXCLAMATION);
	    			
	    			return;
		    	}
		    	
		    	//Seta a Data de Fechamento do Pto. Venta
		    	puntoVenta.setDateFechamento(dateFechamento.getValue());
		    	
		    	String getString = null;
		    	
				// Empty boxes give a null fax and empty phone strings; a filled box is stored with
				// its mask characters, such as "(011)1234-5678".
				puntoVenta.setNumfax(null);
				if (!txtNumFax.getValue().equals("")){
					getString = replaceTextbox(txtNumFax);
						if ( getString.indexOf("_")>-1 ) {
								puntoVenta.setNumfax(txtNumFax.getValue().replace("_", ""));
							}
						else {
							puntoVenta.setNumfax(txtNumFax.getValue());
						}
					}
					
				puntoVenta.setNumtelefonouno("");
					if (!numtelefonouno.getValue().equals("")) {
							getString = replaceTextbox(numtelefonouno);
							if ( getString.indexOf("_")>-1 ){
								puntoVenta.setNumtelefonouno(numtelefonouno.getValue().replace("_", ""));
							}
						else {
							puntoVenta.setNumtelefonouno(numtelefonouno.getValue());
						}
					}
					
					puntoVenta.setNumtelefonodos("");
					if (!numtelefonodos.getValue().equals("")) {
							getString = replaceTextbox(numtelefonodos);
							if ( getString.indexOf("_")>-1 ){
								puntoVenta.setNumtelefonodos(numtelefonodos.getValue().replace("_", ""));
							}
						else {
							puntoVenta.setNumtelefonodos(numtelefonodos.getValue());
						}
					}
					
					
					// Without a chosen bank the agency is removed, including the number and
					// account copied into it above; with one, an agency is ensured and bank,
					// person type, account type and audit fields are set.
					if(cmbBanco.getSelectedItem() == null) {
						puntoVenta.setAgenciaId(null);
					} else {
						if ( puntoVenta.getAgenciaId()==null ) {
							
							puntoVenta.setAgenciaId(new PtovtaAgencia());
						}
						
						// banco da conta
						puntoVenta.getAgenciaId().setInstiFinanceiraId( (InstiFinanceira)cmbBanco.getSelectedItem().getValue() );
						
						// Pessoa da conta
						if(cmbPessoa.getSelectedItem() != null) {
						puntoVenta.getAgenciaId().setPessoa( (String)cmbPessoa.getSelectedItem().getValue() );
						}
				
						// Tipo de conta
						if(cmbTipoConta.getSelectedItem() != null) {
						puntoVenta.getAgenciaId().setTipo( (String)cmbTipoConta.getSelectedItem().getValue() );
						}
				
						puntoVenta.getAgenciaId().setActivo(true);
						puntoVenta.getAgenciaId().setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
						puntoVenta.getAgenciaId().setFecmodif(Calendar.getInstance().getTime());
						
					}
					
					
					// Inactive company links are deleted physically now, with their bank-account
					// rows, and left out of the saved list; active ones are tied back to the
					// point.
					List<PtovtaEmpresa> lsPto = new ArrayList<PtovtaEmpresa>();
					for (PtovtaEmpresa pto : lsPtovtaEmpresa) {
						if ( !pto.getActivo()) {
							
							for (PtovtaEmpresaContaBancaria ecc : pto.getLsPtovtaEmpresaContaBancaria()) {
								ptovtaEmpresaContaBancariaService.borrarFisico(ecc);
							}
							

							ptovtaEmpresaService.borrarFisico(pto);
						} else {
							pto.setPuntoVenta(puntoVenta);
							lsPto.add(pto);
						}
					}
					puntoVenta.setLsPtovtaEmpresa(lsPto);
					
					// Rows unlinked in the reconciliation above are deleted now.
					for (PtovtaEmpresaContaBancaria ecc : contasBancariasExcluidas) {
						ptovtaEmpresaContaBancariaService.borrarFisico(ecc);
					}
					
					// Same rule for bank users: inactive ones are deleted physically, active ones
					// tied to the point; the filtered list is assigned only after the
					// closing-account check.
					List<PtoVtaUsuarioBancario> lsPto2 = new ArrayList<PtoVtaUsuarioBancario>();
					for (PtoVtaUsuarioBancario pto2 : lsPtovtaUsuarioBancario) {
						if ( !pto2.getActivo() ) {
							ptoVtaUsuarioBancarioService.borrarFisico(pto2);
						}
						else {
							pto2.setPuntoVenta(puntoVenta);
							lsPto2.add(pto2);
						}
						
					}
					
					// With the custom flag on, every company in the companies tab needs a closing
					// parameter for the same company, or the save stops with a message.
					if (ApplicationProperties.getInstance().
						isCustomHabilitado(CustomEnum.VALIDA_CONTA_CORRENTE_EMPESA_PTOVTA.getDescricao(),"1") &&
						!validaCadastroFechamentoContaCorrente()) {
							exibeMsgErroFechCtaCorrente();
							return;
					}
					
					puntoVenta.setLsPtovtaUsuarioBancario(lsPto2);
					
					
					
					// Authorizing clears the closing date; a latent status keeps the date set
					// above.
					if (radAprobacionAutorizado.isChecked()){
	    		    	puntoVenta.setStatusaprobacion("A");
	    		    	puntoVenta.setDateFechamento(null);
	    		    }else if (radAprobacionLatente.isChecked()){
	    		    	puntoVenta.setStatusaprobacion("L");
	    			}
	    		    
					
					//se foi alterado o status de aprovacao grava o motivo do bloqueio
					if(indMotivoBloqueio) {
		
						// The reason is stored for a new point, or for an existing one whose
						// status changed; otherwise the stored reason is kept.
						if(puntoVenta.getPuntoventaId() != null) {
				        		if(!puntoVenta.getStatusaprobacion().equals(this.statusAprobacionInicial)) {
				        				puntoVenta.setMotivoBloqueio(motivoBloqueio.getValue());
				        		}
				        		
				        } else {
				        		puntoVenta.setMotivoBloqueio(motivoBloqueio.getValue());
				        }
					}
					
					// A history entry is appended whenever the status differs from the one on
					// open, with indBloqueio true for any status other than "A". Example: opened
					// "A" and saved "L" gives an entry marked as a block, carrying the typed
					// reason.
					if(!puntoVenta.getStatusaprobacion().equals(this.statusAprobacionInicial)) {
						HistoricoPuntoVenta h = new HistoricoPuntoVenta();
						h.setPuntoVenta(puntoVenta);
						h.setIndBloqueio(!puntoVenta.getStatusaprobacion().equals("A"));
						h.setMotivoBloqueio(motivoBloqueio.getValue());
						h.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						h.setActivo(true);
						h.setFecmodif(new Date());
						h.setFecBloqueio(new Date());
						puntoVenta.getHistoricoPuntoVentaList().add(h);
					}
					
					// Points without an integration code are marked pending.
					if(puntoVenta.getIndIntegracion() == null) {
						puntoVenta.setIndIntegracion(RetornoTotvs.TipoRetorno.PENDENTE.getValor());
					
					}
					
					if(cmbTipoSocio.getSelectedItem() != null){
						puntoVenta.setTipoSocio((TipoSocio)cmbTipoSocio.getSelectedItem().getValue());
					}
		    		
					// suscribir's result replaces puntoVenta, so the new id is available to
					// gravaFechamentoCtaCorrente; existing points go through actualizacion.
					if (puntoVenta.getPuntoventaId()==null) {
		    			puntoVenta = puntoVentaService.suscribir(puntoVenta);
			    		puntoVentaList.addItemNovo(puntoVenta);
			    	} else {
			    		puntoVentaService.actualizacion(puntoVenta);
						puntoVentaList.updateItem(puntoVenta);
			    	}
					
					
					// Closing parameters are written after the point, so new parameters are linked
					// to the saved puntoVenta.
					gravaFechamentoCtaCorrente();
					
					Messagebox.show(Labels.
							getLabel("editarPuntoVentaController.MSG.suscribirOK"),
							Labels.getLabel("editarPuntoVentaController.window.title"),
							Messagebox.OK, Messagebox.INFORMATION);
					closeWindow();
				}
    	
		} catch (ValidacionCampoException ve) {
			log.error("editarPuntoVentaController: ", ve);
			Messagebox.show(ve.getMessage(), 
					Labels.getLabel("editarPuntoVentaController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		} catch (IntegracionException ex) {
			// IntegracionException is handled as a save whose integration failed: closing
			// parameters are still written, the caller's row refreshed and the window closed after
			// the message.
			gravaFechamentoCtaCorrente();
			puntoVentaList.updateItem(puntoVenta);
			log.error("editarPuntoVentaController: ", ex);
		    Messagebox.show(ex.getMessage(), 
		    		Labels.getLabel("editarPuntoVentaController.window.title"),
		    		Messagebox.OK, Messagebox.ERROR);
		    
		    closeWindow();
		} catch (Exception ex) {
			// Any other failure shows the generic error and leaves the window open.
			log.error("editarPuntoVentaController: ", ex);
			Messagebox.show(Labels.
					getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
		
    	// Reached after the try finishes or one of its catches runs, but not after the early
    	// returns; it reloads cmbOrgaoConcedente's model and clears its selection.
    	this.cmbOrgaoConcedente.setModel(new ListModelList(lsOrgaoConcedentes));
		this.cmbOrgaoConcedente.setSelectedItem(null);
    }

	private boolean validarEmail() throws InterruptedException {

		// reading the value runs the field's constraint check
		descCorreo.getValue();
		
		Constante constante = constanteService.buscarPorNomeConstante("TOTALBUS_EMAIL_OPCIONAL_PV");
		if (constante == null || constante.getValorconstante().equals("0")) {
			if (descCorreo.getText() == null || descCorreo.getText().isEmpty()) {
				return false;
			}
		} else {
			if (descCorreo.getText() == null || descCorreo.getText().isEmpty()) {
				return true;
			}
		}
		
		for (String email2 : descCorreo.getText().split(";")) {
			Matcher matcher = pattern.matcher(email2);
			if (!matcher.matches()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the stored closing parameters, then gravarCC updates or inserts from the listbox and
	 * removerCC deletes those no longer listed; both match by company id.
	 */
	private void gravaFechamentoCtaCorrente() {
		List<FechamentoParamptovta> paramsFechamento = 
				fechamentoParamptovtaService.buscaParametrosPorPuntoventa(puntoVenta);
		gravarCC(paramsFechamento);
		removerCC(paramsFechamento);
	}

	/**
	 * For each listbox entry, looks for a stored parameter of the same company; when found,
	 * updates its days in transit, interval and payment type, otherwise inserts the listbox entry
	 * for this point.
	 */
	private void gravarCC(List<FechamentoParamptovta> paramsFechamento) {
		boolean encontrouEmpresaComFechamentoConfigurado = false;
		
		for (Object object : fechamentoParamptovtaList.getListData()) {
			encontrouEmpresaComFechamentoConfigurado = false;
			FechamentoParamptovta fechamentoParamptovta = (FechamentoParamptovta) object;
			
			for (FechamentoParamptovta paramFechamento : paramsFechamento) {
				Integer empresaIdLista = fechamentoParamptovta.getEmpresa().getEmpresaId();
				Integer empresaIdParam = paramFechamento.getEmpresa().getEmpresaId();
				// Skips unless the company ids are equal, two null ids counting as equal.
				if (empresaIdLista == null ? empresaIdParam != null : !empresaIdLista.equals(empresaIdParam)) {
					continue;
				}
				
				encontrouEmpresaComFechamentoConfigurado = true;
				
				// clonar is called on the stored parameter before it changes; a
				// CloneNotSupportedException is only logged and the update goes on.
				try {
					paramFechamento.clonar();
				} catch (CloneNotSupportedException e) {
					log.error(e.getMessage(), e);
				}
				paramFechamento.setDiasemtransito(fechamentoParamptovta.getDiasemtransito());
				paramFechamento.setIntervalofechamento(fechamentoParamptovta.getIntervalofechamento());
				paramFechamento.setTipopagamento(fechamentoParamptovta.getTipopagamento());
				fechamentoParamptovtaService.actualizacion(paramFechamento);
				break;
			}
			if (!encontrouEmpresaComFechamentoConfigurado) {
				fechamentoParamptovta.setPuntoventa(puntoVenta);
				fechamentoParamptovtaService.suscribir(fechamentoParamptovta);
			}
		}
	}

	/**
	 * A stored parameter is deleted when no listbox entry has the same company id. Example: stored
	 * companies 3 and 5 with only 3 listed deletes the parameter of 5.
	 */
	private void removerCC(List<FechamentoParamptovta> paramsFechamento) {
		boolean removerEmpresa = true;
		
		for (FechamentoParamptovta paramFechamento : paramsFechamento) {
			removerEmpresa = true;
			
			for (Object object : fechamentoParamptovtaList.getListData()) {
				FechamentoParamptovta fechamentoParamptovta = (FechamentoParamptovta) object;
				
				Integer empresaIdParam = paramFechamento.getEmpresa().getEmpresaId();
				Integer empresaIdLista = fechamentoParamptovta.getEmpresa().getEmpresaId();
				if (empresaIdParam == null ? empresaIdLista == null : empresaIdParam.equals(empresaIdLista)) {
					removerEmpresa = false;
					break;
				}
			}
			
			if (removerEmpresa) {
				fechamentoParamptovtaService.borrar(paramFechamento);
			}
		}
	}

	private void exibeMsgErroFechCtaCorrente() throws InterruptedException {
		Messagebox.show(Labels.getLabel("editarPuntoVentaController.ParamPtoVtaObrigatorio"),
				Labels.getLabel("editarPuntoVentaController.window.title"),
				Messagebox.OK, Messagebox.EXCLAMATION);	
	}

	/**
	 * True when each company in ptovtaEmpresaList has a closing parameter with the same company
	 * id. Example: companies 3 and 5 with a parameter only for 3 give false; no companies give
	 * true; any exception gives false.
	 */
	private boolean validaCadastroFechamentoContaCorrente() {
		List<Object> empresasVenda = Arrays.asList(ptovtaEmpresaList.getData());
		List<Object> empresasFechamento = Arrays.asList(fechamentoParamptovtaList.getData());
		boolean validado = false;
		
		try {
			for (int i=0; i<empresasVenda.size(); i++) {
				PtovtaEmpresa empresaVenda = (PtovtaEmpresa) empresasVenda.get(i);
				
				validado = false;
				for (int j=0; j<empresasFechamento.size(); j++) {
					FechamentoParamptovta fechamentoParamptovta = (FechamentoParamptovta) empresasFechamento.get(j);
					
					if (empresaVenda.getEmpresa().getEmpresaId().equals(fechamentoParamptovta.getEmpresa().getEmpresaId())) {
						validado = true;
						break;
					}
				}
				
				if (!validado) {
					return false;
				}
			}
			return true;
		} catch (Throwable e) {
			log.error("", e);
			return false;
		}
	}

	/**
	 * When the record has a PtovtaDiversos and the energy responsible or any of the eight flags is
	 * set, rent responsible and phone become mandatory and the entity is marked active and
	 * stamped; otherwise it is left untouched.
	 */
	private void validarDiversos() {
		if(puntoVenta.getDiversosId() != null) {
			if(!txtResponEnergia.getValue().isEmpty() ||
					checkInformatizada.isChecked() ||
					checkBilheteInfo.isChecked() || 
					checkVendaInternet.isChecked()||
					checkTeleEntrega.isChecked() || 
					checkDigitacao.isChecked() || 
					checkBilhete.isChecked() ||
					checkOfpsPropria.isChecked() || 
					checkOfpsTerceiros.isChecked()) {
				txtResponAluguel.setConstraint("no empty");
				txtResponAluguel.getValue();
				txtResponTel.setConstraint("no empty");
				txtResponTel.getValue();
				
				puntoVenta.getDiversosId().setActivo(true);
				puntoVenta.getDiversosId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				puntoVenta.getDiversosId().setFecmodif(Calendar.getInstance().getTime());
			}
		}else {
			
			puntoVenta.setDiversosId(null);
		}
	}

	public void onClick$btnApagar(Event ev) {
		
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarPergunta"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				// Deletes after confirmation, logs user and point id as a warning, removes the
				// caller's row and closes. A BusinessException shows its message; other failures
				// are only logged.
				puntoVentaService.borrar(puntoVenta);

				log.warn("Usuário " + UsuarioLogado.getUsuarioLogado().getNombusuario() + 
						" excluiu o ponto de venda " + puntoVenta.getPuntoventaId());

				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarOK"),
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				puntoVentaList.removeItem(puntoVenta);

				this.closeWindow();
			}

		} catch (BusinessException ex) {
			try {
				Messagebox.show(ex.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.ERROR);
			} catch (InterruptedException e) {
				log.error(e);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public void uploadPhoto(UploadEvent event) {
		
		Media media = event.getMedia();
		try {
			// Only media that are images are shown; anything else gets an error message with the
			// media's description.
			if (media instanceof org.zkoss.image.Image) {
				img.setContent(new AImage(media.getName(), media.getStreamData()));
			} else {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.errorIMG") + " " + media,
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}

		} catch (IOException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		} catch (InterruptedException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		}
	}

	public void onClick$btnSalvarAntecipa() throws InterruptedException {

		// The three reads fire field constraints before the entry is built.
		dateAntecipData.getValue();
		txtAntecipRetem.getValue();
		txtAntecipPercentual.getValue();

		try {
			PtovtaAntecipacomissao antecipa = new PtovtaAntecipacomissao();

			antecipa.setData(dateAntecipData.getValue());
			antecipa.setPercentual(txtAntecipPercentual.getValueDecimal());
			antecipa.setRetem(txtAntecipRetem.getValueDecimal());

			antecipa.setPuntoventaId(puntoVenta);
			
			antecipa.setActivo(true);
			antecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			antecipa.setFecmodif(Calendar.getInstance().getTime());
			
			// lsAntecipacomissao is the record's list, so the new entry is saved with the point.
			lsAntecipacomissao.add(antecipa);
			ptovtaAntecipaList.setData(lsAntecipacomissao);

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagarAntecipa() {

		try {

			PtovtaAntecipacomissao antecipa = (PtovtaAntecipacomissao) ptovtaAntecipaList.getSelected();
			if (antecipa != null) {
				// Flagged inactive and stamped, then removed from both the listbox and
				// lsAntecipacomissao.
				antecipa.setActivo(false);
				antecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				antecipa.setFecmodif(Calendar.getInstance().getTime());
				
				ptovtaAntecipaList.removeItem(antecipa);
				lsAntecipacomissao.remove(antecipa);
			}

		} catch (Exception ex) {
			log.error(ex);
		}

	}

	public void onClick$btnSalvarHorario() throws InterruptedException {

		// The two reads fire the time boxes' constraints.
		timeboxInicio.getValue();
		timeboxFim.getValue();

		try {
			PtovtaHorario horario = new PtovtaHorario();

			horario.setInddomingo(checkDom.isChecked());
			horario.setIndjueves(checkJue.isChecked());
			horario.setIndlunes(checkLun.isChecked());
			horario.setIndmartes(checkMar.isChecked());
			horario.setIndmiercoles(checkMie.isChecked());
			horario.setIndsabado(checkSab.isChecked());
			horario.setIndviernes(checkVie.isChecked());

			horario.setInicio(timeboxInicio.getValue());
			horario.setFim(timeboxFim.getValue());

			horario.setPuntoventaId(puntoVenta);
			
			horario.setActivo(true);
			horario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			horario.setFecmodif(Calendar.getInstance().getTime());

			lsHorario.add(horario);
			ptovtaHorarioList.addItemNovo(horario);

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagarHorario() {

		try {

			PtovtaHorario horario = (PtovtaHorario) ptovtaHorarioList.getSelected();
			if (horario != null) {
				horario.setActivo(false);
				horario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				horario.setFecmodif(Calendar.getInstance().getTime());

				ptovtaHorarioList.removeItem(horario);
				
				// Stored schedules stay in lsHorario flagged inactive, so save carries the change;
				// unsaved ones are removed outright.
				if(horario.getPtovtaHorarioId()==null) {
					lsHorario.remove(horario);
				}
			}

		} catch (Exception ex) {
			log.error(ex);
		}

	}

	public void onClick$btnSalvarEstoque() throws InterruptedException {

		// The reads fire the constraints of the four stock fields.
		txtEspecie.getValue();
		cmbForm.getValue();
		txtQuant.getValue();
		cmbLote.getValue();
		
		try {
			PtovtaEstoque estoque = new PtovtaEstoque();

			estoque.setEspecie(txtEspecie.getValue());
			if(cmbForm.getSelectedItem() != null) {
				// Form and lot values are numeric strings from PtovtaEstoque.gerarEnum; a value
				// that is not a number throws NumberFormatException, caught below and shown as a
				// generic error.
				estoque.setFormCont(Integer.valueOf((String) cmbForm.getSelectedItem().getValue()));	
			}
			
			if(cmbLote.getSelectedItem() != null) {
				estoque.setLoteform(Integer.valueOf((String) cmbLote.getSelectedItem().getValue()));	
			}
			
			estoque.setQuantidade(txtQuant.getValue());
			
			estoque.setPuntoventaId(puntoVenta);
			
			estoque.setActivo(true);
			estoque.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			estoque.setFecmodif(Calendar.getInstance().getTime());
			
			lsEstoque.add(estoque);
			ptovtaEstoqueList.setData(lsEstoque);

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagarEstoque() {

		try {

			PtovtaEstoque estoque = (PtovtaEstoque) ptovtaEstoqueList.getSelected();
			if (estoque != null) {
				estoque.setActivo(false);
				estoque.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				estoque.setFecmodif(Calendar.getInstance().getTime());
				
				ptovtaEstoqueList.removeItem(estoque);
				lsEstoque.remove(estoque);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public void onClick$btnSalvarFormaPago(Event ev) throws InterruptedException {

		cmbFormaPago.getValue();
		cmbEmpresaFormaPago.getValue();
		
		// Recomputed on each click from the user's profiles.
		isPermissaoMotivoFormaPago = isPermiteInserirMotivoFormaPago();
		
		try {
			FormaPago formaPago = new FormaPago();

			try {
				// Any failure while reading the two selections, such as no payment form or company
				// chosen, falls into the inner catch and shows the payment-form-required message.
				formaPago = (FormaPago) cmbFormaPago.getSelectedItem().getValue();
				Boolean achou = false;
				Empresa empresa = (Empresa) cmbEmpresaFormaPago.getSelectedItem().getValue();
				if (formaPago != null) {
					// A pair of payment form and company already in lsFormaPagoDet, active or not,
					// counts as a duplicate.
					for (FormaPagoDet fpd : lsFormaPagoDet) {
						
						if (fpd.getFormaPago().equals(formaPago)
								&& empresa.equals(fpd.getEmpresa())){
								achou = true;
							}
						}

					if (achou == false) {

						FormaPagoDet fpd = new FormaPagoDet();
						// Extra charges start at zero.
						fpd.setCargosextras(BigDecimal.ZERO);

						fpd.setFormaPago(formaPago);

						fpd.setPuntoVenta(puntoVenta);
						
						fpd.setIndTotalBus(checkPtoVtaEmpresaIndTotalBus.isChecked());
						fpd.setIndEmbarcada(checkPtoVtaEmpresaIndEmbarcada.isChecked());
						
						if(cmbEmpresaFormaPago.getSelectedItem() != null) {
							fpd.setEmpresa(empresa);
						}
						
						fpd.setActivo(true);
						fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						fpd.setFecmodif(Calendar.getInstance().getTime());

						// On an existing point with the reason permission, the new entry goes to
						// the reason window with the company id instead of straight into the list.
						if (isEdicaoDoPuntoVentaEisPermissaoMotivoFormaPago()) {
					
							abrirMotivoFormaPagamento(fpd, true, ((Empresa) cmbEmpresaFormaPago.getSelectedItem().getValue()).getEmpresaId());
							
				 		} else {
				 			lsFormaPagoDet.add(fpd);
							formaPagoList.setData(lsFormaPagoDet);	
				 		}
				 		
					} else {
						Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.FormaPago"),
								Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
					}

				}

			} catch (Exception e) {

				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.formaDePago"),
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);

		}
	}

	public void onClick$btnApagarFormaPago(Event ev) {
		try{
		    // Recomputed on each click; the entry is flagged inactive before either path below.
		    isPermissaoMotivoFormaPago = isPermiteInserirMotivoFormaPago();	
			FormaPagoDet fpd = 
				(FormaPagoDet)formaPagoList.getSelected();
			if (fpd != null){
				fpd.setActivo(false);
				fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				fpd.setFecmodif(Calendar.getInstance().getTime());
		        // With the reason permission on an existing point, the reason window takes the
		        // entry and the list is left as it is; otherwise it is removed from the listbox
		        // and from lsFormaPagoDet.
		        if (this.isEdicaoDoPuntoVentaEisPermissaoMotivoFormaPago()){
		            abrirMotivoFormaPagamento(fpd,Boolean.FALSE,null);
		        }else{
		        	formaPagoList.removeItem(fpd);
				lsFormaPagoDet.remove(fpd);
		        }
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}


	public void onClick$btnSalvarParamRecoleccion(Event ev) throws InterruptedException {
		// reading the value runs the field's constraint validation
		importeInicial.getValue();
		try{
			ParamRecoleccion paramRecoleccion = new ParamRecoleccion();
			paramRecoleccion.setImporteinicial(importeInicial.getValueDecimal());
		    
		    paramRecoleccion.setImporteadicional(BigDecimal.ZERO);
		    paramRecoleccion.setImporteBase(importeBase == null ? null : importeBase.getValueDecimal()); 
		    
			// only one collection parameter is allowed
			Boolean achou = false;
			// achou becomes true as soon as the list holds any entry, active or not: an empty list
			// accepts the new parameter, while a list with one entry shows the duplicate message.
			for (ParamRecoleccion fpd : lsParamRecoleccion){
					achou = true;
			}
			if (!achou){
				paramRecoleccion.setPuntoVenta(puntoVenta);
				paramRecoleccion.setActivo(true);
				paramRecoleccion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				paramRecoleccion.setFecmodif(Calendar.getInstance().getTime());
				lsParamRecoleccion.add(paramRecoleccion);
				paramRecoleccionList.setData(lsParamRecoleccion);
			}else{
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.ParamRecoleccion"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}


	public void onClick$btnApagarParamRecoleccion(Event ev) {
		try{
			ParamRecoleccion paramRecoleccion = 
				(ParamRecoleccion)paramRecoleccionList.getSelected();
			if (paramRecoleccion != null){
				// Flagged inactive and stamped, then removed from the listbox and from
				// lsParamRecoleccion.
				paramRecoleccion.setActivo(false);
				paramRecoleccion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				paramRecoleccion.setFecmodif(Calendar.getInstance().getTime());
				
				paramRecoleccionList.removeItem(paramRecoleccion);
				lsParamRecoleccion.remove(paramRecoleccion);
				
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}

	public void onClick$btnSalvarPtovtaEmpresa(Event ev) throws InterruptedException {
		// reading the value runs the combobox's constraint validation
		cmbEmpresaPtoVta.getValue();
		try{
			PtovtaEmpresa ptovtaEmpresa = null;
			// When editing, a new object carrying the edited id and bank-account rows is filled
			// from the form, so the listed entry stays unchanged until this confirm succeeds.
			if (this.ptovtaEmpresa != null) {
				ptovtaEmpresa = new PtovtaEmpresa(this.ptovtaEmpresa.getPtovtaempresaId());
				ptovtaEmpresa.setLsPtovtaEmpresaContaBancaria(this.ptovtaEmpresa.getLsPtovtaEmpresaContaBancaria());
			} else {
				ptovtaEmpresa = new PtovtaEmpresa();
			}
		    
			Boolean achou = false;
			ptovtaEmpresa.setEmpresa((Empresa)cmbEmpresaPtoVta.getSelectedItem().getValue());
		
			for (PtovtaEmpresa fpd : lsPtovtaEmpresa){
				// Skips the link being edited and links to other companies; any remaining active
				// link to the chosen company is a duplicate. Example: editing link 8 for company 3
				// while link 9 for company 3 is active shows the duplicate message.
				if ( ( (ptovtaEmpresa.getPtovtaempresaId() != null) && (ptovtaEmpresa.getPtovtaempresaId().equals(fpd.getPtovtaempresaId()))) || 
						(!fpd.getEmpresa().equals(ptovtaEmpresa.getEmpresa())) ) {
					continue;
				}
				if (fpd.getActivo()){
					achou = true;
				}
			}
				
			if (!achou){
				ptovtaEmpresa.setPuntoVenta(puntoVenta);
				ptovtaEmpresa.setActivo(true);
				ptovtaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ptovtaEmpresa.setFecmodif(Calendar.getInstance().getTime());
				ptovtaEmpresa.setIndTerceirizada(checkPtoVtaEmpresaIndTerceirizada.isChecked());
				ptovtaEmpresa.setIndBloqueada(checkPtoVtaEmpresaIndBloqueada.isChecked());
				ptovtaEmpresa.setIndMostrarCaja(checkPtoVtaEmpresaIndMostrarCaja.isChecked());
				ptovtaEmpresa.setIndImpCompCartao(checkPtoVtaEmpresaIndImpCompCartao.isChecked());
				ptovtaEmpresa.setNumeroSitef(txtNumeroSitef.getText());
				ptovtaEmpresa.setMerchantStoreAdyen(txtMerchantStoreAdyen.getText());
				
				// Chosen accounts replace the account set only when at least one is selected.
				if (empresaContaBancariaList.getSelectedCount() > 0) {
					ptovtaEmpresa.getContasBancaria().clear();
					for (Object o : empresaContaBancariaList.getSelectedModelItems()) {
						//o é do tipo EmpresaContaBancaria
						EmpresaContaBancaria ecb = (EmpresaContaBancaria)o;
						ptovtaEmpresa.getContasBancaria().add(ecb);
					}
				}
				
				if (ptovtaEmpresa.getPtovtaempresaId() == null){
					lsPtovtaEmpresa.add(ptovtaEmpresa);
					ptovtaEmpresaList.addItemNovo(ptovtaEmpresa);
				} else {
					// indexOf finds the listed link to replace; when none matches, the edited link
					// is appended instead.
					int index = lsPtovtaEmpresa.indexOf(ptovtaEmpresa);
					if (index > -1) {
						lsPtovtaEmpresa.set(index, ptovtaEmpresa);
					} else {
						lsPtovtaEmpresa.add(ptovtaEmpresa);						
					}
					ptovtaEmpresaList.updateItem(ptovtaEmpresa);
				}
				// Clears the form and ptovtaEmpresa so the next confirm adds a new link.
				novoPtovtaEmpresa();
			} else {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.PtovtaEmpresa"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}

	public void onClick$btnApagarPtovtaEmpresa(Event ev) {
		try{
			PtovtaEmpresa ptovtaEmpresa = 
				(PtovtaEmpresa)ptovtaEmpresaList.getSelected();
			// The main save deletes inactive links physically, so a stored link must come back
			// into the list flagged inactive; an unsaved link simply disappears.
			if (ptovtaEmpresa != null){
				lsPtovtaEmpresa.remove(ptovtaEmpresa);
				ptovtaEmpresaList.removeItem(ptovtaEmpresa);
				
				// persisted links are kept in the list as inactive
				if (ptovtaEmpresa.getPtovtaempresaId() != null) {
					ptovtaEmpresa.setActivo(false);
					ptovtaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					ptovtaEmpresa.setFecmodif(Calendar.getInstance().getTime());
					ptovtaEmpresa.setPuntoVenta(puntoVenta);
					lsPtovtaEmpresa.add(ptovtaEmpresa);	
				}			
				
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}

	public void onClick$btnNovoPtovtaEmpresa(Event ev) throws InterruptedException {
		novoPtovtaEmpresa();
	}

	/**
	 * Clears the companies tab form and forgets the link being edited.
	 */
	private void novoPtovtaEmpresa() {
		cmbEmpresaPtoVta.setSelectedIndex(-1);		

		checkPtoVtaEmpresaIndTerceirizada.setChecked(false);
		checkPtoVtaEmpresaIndBloqueada.setChecked(false);
		checkPtoVtaEmpresaIndMostrarCaja.setChecked(false);
		checkPtoVtaEmpresaIndImpCompCartao.setChecked(false);
				
		txtNumeroSitef.setValue("");
		txtMerchantStoreAdyen.setValue(null);
		ptovtaEmpresa = null;
		
		empresaContaBancariaList.setData(new ArrayList<>(0));

	}

	private void editarPtovtaEmpresa(PtovtaEmpresa ptovtaEmpresa) {
		// Keeps only the id and bank-account rows of the listed link; everything else is read from
		// the form on confirm.
		this.ptovtaEmpresa = new PtovtaEmpresa(ptovtaEmpresa.getPtovtaempresaId());
		this.ptovtaEmpresa.setLsPtovtaEmpresaContaBancaria(ptovtaEmpresa.getLsPtovtaEmpresaContaBancaria());
		cmbEmpresaPtoVta.setSelectedIndex(-1);
		if (lsEmpresasSemTodos != null) {
			// The company's position in lsEmpresasSemTodos becomes the combobox index; not found
			// leaves no selection.
			int indexOf = lsEmpresasSemTodos.indexOf(ptovtaEmpresa.getEmpresa());
			if (indexOf > -1) {
				cmbEmpresaPtoVta.setSelectedIndex(indexOf);
			}
		}
		if (lsEmpresaContaBancarias != null) {
			
		}
		
		// Reloads the company's accounts and preselects those linked to this link.
		lsEmpresaContaBancarias = ptovtaBancoService.buscarContasBancariasPorIdEmpresa(ptovtaEmpresa.getEmpresa().getEmpresaId());
		
		empresaContaBancariaList.setData(new ArrayList<>(0));
		if (lsEmpresaContaBancarias != null && !lsEmpresaContaBancarias.isEmpty()) {			
			empresaContaBancariaList.setData(lsEmpresaContaBancarias);
		}
		empresaContaBancariaList.selectItems(ptovtaEmpresa.getContasBancaria());
		
		checkPtoVtaEmpresaIndTerceirizada.setChecked(ptovtaEmpresa.getIndTerceirizada());
		checkPtoVtaEmpresaIndBloqueada.setChecked(ptovtaEmpresa.getIndBloqueada());
		checkPtoVtaEmpresaIndMostrarCaja.setChecked(ptovtaEmpresa.getIndMostrarCaja());
		checkPtoVtaEmpresaIndImpCompCartao.setChecked(ptovtaEmpresa.getIndImpCompCartao());
			
		

		txtNumeroSitef.setValue(ptovtaEmpresa.getNumeroSitef());
		txtMerchantStoreAdyen.setValue(ptovtaEmpresa.getMerchantStoreAdyen());
	}

	public void onChange$cmbConexion(Event ev) {
		habilitarCombo();
	}


	/**
	 * Only "S" changes anything: it enables cmbUsuarioBancario.
	 */
	private void habilitarCombo() {
		Comboitem cbi = cmbConexion.getSelectedItem();
		if (cbi != null) {
			String valor = (String)cbi.getValue();
			if (valor.equals("S")) {
				cmbUsuarioBancario.setDisabled(Boolean.FALSE);
			}
		}
	}

	public void onClick$btnSalvarPtovtaUsuarioBancario(Event ev) throws InterruptedException {
		// reading the values runs the comboboxes' constraint validation
		cmbEmpresaPtoVtaUsuarioBancario.getValue();
		cmbUsuarioBancarioPtoVtaUsuarioBancario.getValue();
		try{
			PtoVtaUsuarioBancario usuarioBancario = new PtoVtaUsuarioBancario();
					
			usuarioBancario.setEmpresa((Empresa)cmbEmpresaPtoVtaUsuarioBancario.getSelectedItem().getValue());
			usuarioBancario.setUsuarioBancario((UsuarioBancario)cmbUsuarioBancarioPtoVtaUsuarioBancario.getSelectedItem().getValue());
		    
			Boolean achou = false;
		
			// Any bank user for the same company, active or not, counts as existing; the listbox
			// then shows only the active entries.
			for (PtoVtaUsuarioBancario fpd : lsPtovtaUsuarioBancario){
				if (fpd.getEmpresa().equals(usuarioBancario.getEmpresa()) ){
					achou = true;
				}
			}
			if (!achou){
				usuarioBancario.setPuntoVenta(puntoVenta);
				usuarioBancario.setActivo(true);
				usuarioBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				usuarioBancario.setFecmodif(Calendar.getInstance().getTime());
				lsPtovtaUsuarioBancario.add(usuarioBancario);
				
				List<PtoVtaUsuarioBancario> lsP = new ArrayList<PtoVtaUsuarioBancario>();
				for (PtoVtaUsuarioBancario p : lsPtovtaUsuarioBancario) {
					if (p.getActivo()){
						lsP.add(p);
					}
				}
				ptovtaUsuarioBancarioList.setData(lsP);
			}else{
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.PtovtaUsuario"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}

	public void onClick$btnApagarPtovtaUsuarioBancario(Event ev) {
		try{
			PtoVtaUsuarioBancario usuarioBancario = (PtoVtaUsuarioBancario)ptovtaUsuarioBancarioList.getSelected();
			if (usuarioBancario != null){

				ptovtaUsuarioBancarioList.removeItem(usuarioBancario);
				lsPtovtaUsuarioBancario.remove(usuarioBancario);
				// A stored entry comes back into the list flagged inactive so save deletes it
				// physically; an unsaved one simply leaves.
				if (usuarioBancario.getPtovtaUsuarioBancarioID() != null) {
					usuarioBancario.setActivo(false);
					usuarioBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					usuarioBancario.setFecmodif(Calendar.getInstance().getTime());
					lsPtovtaUsuarioBancario.add(usuarioBancario);	
				}
							
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}

	/**
	 * Unlike the other tabs, the commission is stored at once with suscribir, then its company is
	 * hidden in the combobox and the commission editor opened. The button is enabled in
	 * doAfterCompose only for a point with an id.
	 */
	public void onClick$btnAdicionarEmpresaComissao(Event ev) throws InterruptedException {
		if (cmbEmpresaComissao.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		Empresa empresa = (Empresa)cmbEmpresaComissao.getSelectedItem().getValue();
		PtovtaComissao ptovtaComissao = new PtovtaComissao();
		ptovtaComissao.setEmpresaId(empresa);
		ptovtaComissao.setPuntoventaId(puntoVenta);
		ptovtaComissaoService.suscribir(ptovtaComissao);
		
		lsPtovtaComissao.add(ptovtaComissao);
		
		// The listbox shows only active commissions.
		List<PtovtaComissao> lsPtovtaComissaoAtivo = new ArrayList<>();
		for (PtovtaComissao rc : lsPtovtaComissao) {
			if (rc.getActivo()){
				lsPtovtaComissaoAtivo.add(rc);
			}
		}
		ptovtaComissaoList.setData(lsPtovtaComissaoAtivo);
		
		// Hides the chosen company's item so it is not offered again in this window.
		cmbEmpresaComissao.getSelectedItem().setVisible(false);
		
		abrirPtovtaComissao(ptovtaComissao);
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public MyListbox getAntecipaList() {
		return ptovtaAntecipaList;
	}

	public void setAntecipaList(MyListbox antecipaList) {
		this.ptovtaAntecipaList = antecipaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public TipoPuntoVentaService getTipoPuntoVentaService() {
		return tipoPuntoVentaService;
	}

	public void setTipoPuntoVentaService(TipoPuntoVentaService tipoPuntoVentaService) {
		this.tipoPuntoVentaService = tipoPuntoVentaService;
	}

    public List<Empresa> getLsEmpresas() {
        return lsEmpresas;
    }

    public void setLsEmpresas(List<Empresa> lsEmpresas) {
        this.lsEmpresas = lsEmpresas;
    }

    public List<PtovtaAntecipacomissao> getLsPtovtaAntecipa() {
        return lsAntecipacomissao;
    }

    public void setLsPtovtaAntecipa(List<PtovtaAntecipacomissao> lsAntecipacomissao) {
        this.lsAntecipacomissao = lsAntecipacomissao;
    }

    public List<PtovtaHorario> getLsHorario() {
        return lsHorario;
    }

    public void setLsHorario(List<PtovtaHorario> lsHorario) {
        this.lsHorario = lsHorario;
    }

    public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
        return lsTipoPuntoVenta;
    }

    public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
        this.lsTipoPuntoVenta = lsTipoPuntoVenta;
    }

    public MonedaService getMonedaService() {
        return monedaService;
    }

    public void setMonedaService(MonedaService monedaService) {
        this.monedaService = monedaService;
    }

    public List<Moneda> getLsMoneda() {
        return lsMoneda;
    }

    public void setLsMoneda(List<Moneda> lsMoneda) {
        this.lsMoneda = lsMoneda;
    }

    public InstiFinanceiraService getBancoService() {
        return ptovtaBancoService;
    }

    public void setBancoService(InstiFinanceiraService ptovtaBancoService) {
        this.ptovtaBancoService = ptovtaBancoService;
    }

    public List<InstiFinanceira> getLsBanco() {
        return lsBanco;
    }

    public void setLsBanco(List<InstiFinanceira> lsBanco) {
        this.lsBanco = lsBanco;
    }

    public Combobox getCmbBanco() {
        return cmbBanco;
    }

    public void setCmbBanco(Combobox cmbBanco) {
        this.cmbBanco = cmbBanco;
    }

    public Combobox getCmbPessoa() {
        return cmbPessoa;
    }

    public void setCmbPessoa(Combobox cmbPessoa) {
        this.cmbPessoa = cmbPessoa;
    }

    public Image getImg() {
        return img;
    }

    public void setImg(Image img) {
        this.img = img;
    }

    public Radio getRadAprobacionAutorizado() {
        return radAprobacionAutorizado;
    }

    public void setRadAprobacionAutorizado(Radio radAprobacionAutorizado) {
        this.radAprobacionAutorizado = radAprobacionAutorizado;
    }

    public Radio getRadAprobacionLatente() {
        return radAprobacionLatente;
    }

    public void setRadAprobacionLatente(Radio radAprobacionLatente) {
        this.radAprobacionLatente = radAprobacionLatente;
    }

    public Radio getRadDatosTarjetaNo() {
        return radDatosTarjetaNo;
    }

    public void setRadDatosTarjetaNo(Radio radDatosTarjetaNo) {
        this.radDatosTarjetaNo = radDatosTarjetaNo;
    }

    public Radio getRadDatosTarjetaSi() {
        return radDatosTarjetaSi;
    }

    public void setRadDatosTarjetaSi(Radio radDatosTarjetaSi) {
        this.radDatosTarjetaSi = radDatosTarjetaSi;
    }

    public MyTextbox getTxtNome() {
        return txtNome;
    }

    public void setTxtNome(MyTextbox txtNome) {
        this.txtNome = txtNome;
    }

    public MyTextbox getTxtTitularNome() {
        return txtTitularNome;
    }

    public void setTxtTitularNome(MyTextbox txtTitularNome) {
        this.txtTitularNome = txtTitularNome;
    }

    public MyTextbox getTxtTitularCpf() {
        return txtTitularCpf;
    }

    public void setTxtTitularCpf(MyTextbox txtTitularCpf) {
        this.txtTitularCpf = txtTitularCpf;
    }

    public MyTextbox getTxtTitularRg() {
        return txtTitularRg;
    }

    public void setTxtTitularRg(MyTextbox txtTitularRg) {
        this.txtTitularRg = txtTitularRg;
    }

    public MyTextbox getTxtTitularEmissor() {
        return txtTitularEmissor;
    }

    public void setTxtTitularEmissor(MyTextbox txtTitularEmissor) {
        this.txtTitularEmissor = txtTitularEmissor;
    }

    public MyListbox getFormaPagoList() {
        return formaPagoList;
    }

    public void setFormaPagoList(MyListbox formaPagoList) {
        this.formaPagoList = formaPagoList;
    }

    public List<FormaPago> getLsFormaPago() {
        return lsFormaPago;
    }

    public void setLsFormaPago(List<FormaPago> lsFormaPago) {
        this.lsFormaPago = lsFormaPago;
    }

    public Combobox getCmbFormaPago() {
        return cmbFormaPago;
    }

    public void setCmbFormaPago(Combobox cmbFormaPago) {
        this.cmbFormaPago = cmbFormaPago;
    }

    public Doublebox getTxtCargosExtras() {
        return txtCargosExtras;
    }

    public void setTxtCargosExtras(Doublebox txtCargosExtras) {
        this.txtCargosExtras = txtCargosExtras;
    }

    public List<Nodo> getLsNodos() {
        return lsNodos;
    }

    public void setLsNodos(List<Nodo> lsNodos) {
        this.lsNodos = lsNodos;
    }

    public Button getBtnSalvarFormaPago() {
        return btnSalvarFormaPago;
    }

    public void setBtnSalvarFormaPago(Button btnSalvarFormaPago) {
        this.btnSalvarFormaPago = btnSalvarFormaPago;
    }

    public FormaPagoService getFormaPagoService() {
        return formaPagoService;
    }

    public void setFormaPagoService(FormaPagoService formaPagoService) {
        this.formaPagoService = formaPagoService;
    }

    public List<FormaPagoDet> getLsFormaPagoDet() {
        return lsFormaPagoDet;
    }

    public void setLsFormaPagoDet(List<FormaPagoDet> lsFormaPagoDet) {
        this.lsFormaPagoDet = lsFormaPagoDet;
    }

    public Combobox getCmbCiudad() {
        return cmbCiudad;
    }

    public void setCmbCiudad(Combobox cmbCiudad) {
        this.cmbCiudad = cmbCiudad;
    }

    public Combobox getCmbEmpresa() {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(Combobox cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public Combobox getCmbParada() {
        return cmbParada;
    }

    public void setCmbParada(Combobox cmbParada) {
        this.cmbParada = cmbParada;
    }

    public Combobox getCmbPtoVtaCheckinParada() {
        return cmbPtoVtaCheckinParada;
    }

    public void setCmbPtoVtaCheckinParada(Combobox cmbPtoVtaCheckinParada) {
        this.cmbPtoVtaCheckinParada = cmbPtoVtaCheckinParada;
    }

    public Combobox getCmbMoneda() {
        return cmbMoneda;
    }

    public void setCmbMoneda(Combobox cmbMoneda) {
        this.cmbMoneda = cmbMoneda;
    }

    public Combobox getCmbTipoPontoVenta() {
        return cmbTipoPontoVenta;
    }

    public void setCmbTipoPontoVenta(Combobox cmbTipoPontoVenta) {
        this.cmbTipoPontoVenta = cmbTipoPontoVenta;
    }

    public List<Colonia> getLsColonia() {
        return lsColonia;
    }

    public void setLsColonia(List<Colonia> lsColonia) {
        this.lsColonia = lsColonia;
    }

    public Combobox getCmbColonia() {
        return cmbColonia;
    }

    public void setCmbColonia(Combobox cmbColonia) {
        this.cmbColonia = cmbColonia;
    }

    public Textbox getTxtCP() {
        return txtCP;
    }

    public void setTxtCP(Textbox txtCP) {
        this.txtCP = txtCP;
    }

    public MyTextbox getTxtNumAg() {
        return txtNumAg;
    }

    public void setTxtNumAg(MyTextbox txtNumAg) {
        this.txtNumAg = txtNumAg;
    }

    public List<UsuarioBancario> getLsUsuarioBancario() {
        return lsUsuarioBancario;
    }

    public void setLsUsuarioBancario(List<UsuarioBancario> lsUsuarioBancario) {
        this.lsUsuarioBancario = lsUsuarioBancario;
    }

    public List<ParamRecoleccion> getLsParamRecoleccion() {
        return lsParamRecoleccion;
    }

    public void setLsParamRecoleccion(List<ParamRecoleccion> lsParamRecoleccion) {
        this.lsParamRecoleccion = lsParamRecoleccion;
    }

    public Intbox getTxtQuant() {
        return txtQuant;
    }

    public void setTxtQuant(Intbox txtQuant) {
        this.txtQuant = txtQuant;
    }

    public Intbox getTxtcodAg() {
        return txtcodAg;
    }

    public void setTxtcodAg(Intbox txtcodAg) {
        this.txtcodAg = txtcodAg;
    }

    public MyTextbox getTxtNumFax() {
        return txtNumFax;
    }

    public void setTxtNumFax(MyTextbox txtNumFax) {
        this.txtNumFax = txtNumFax;
    }

    public MyTextbox getTxtCompl() {
        return txtCompl;
    }

    public void setTxtCompl(MyTextbox txtCompl) {
        this.txtCompl = txtCompl;
    }

    public MyTextbox getTxtEspecie() {
        return txtEspecie;
    }

    public void setTxtEspecie(MyTextbox txtEspecie) {
        this.txtEspecie = txtEspecie;
    }

    public Textbox getTxtNomeBanco() {
        return txtNomeBanco;
    }

    public void setTxtNomeBanco(Textbox txtNomeBanco) {
        this.txtNomeBanco = txtNomeBanco;
    }

    public MyTextbox getTxtConta() {
        return txtConta;
    }

    public void setTxtConta(MyTextbox txtConta) {
        this.txtConta = txtConta;
    }

    public MyTextbox getTxtDigito() {
        return txtDigito;
    }

    public void setTxtDigito(MyTextbox txtDigito) {
        this.txtDigito = txtDigito;
    }

    public MyTextbox getTxtBilhetes() {
        return txtBilhetes;
    }

    public void setTxtBilhetes(MyTextbox txtBilhetes) {
        this.txtBilhetes = txtBilhetes;
    }

    public MyTextbox getTxtCarga() {
        return txtCarga;
    }

    public void setTxtCarga(MyTextbox txtCarga) {
        this.txtCarga = txtCarga;
    }

    public Datebox getDateAntecipData() {
        return dateAntecipData;
    }

    public void setDateAntecipData(Datebox dateAntecipData) {
        this.dateAntecipData = dateAntecipData;
    }

    public MyTextboxDecimal getTxtAntecipRetem() {
        return txtAntecipRetem;
    }

    public void setTxtAntecipRetem(MyTextboxDecimal txtAntecipRetem) {
        this.txtAntecipRetem = txtAntecipRetem;
    }

    public MyTextboxDecimal getTxtAntecipPercentual() {
        return txtAntecipPercentual;
    }

    public void setTxtAntecipPercentual(MyTextboxDecimal txtAntecipPercentual) {
        this.txtAntecipPercentual = txtAntecipPercentual;
    }

    public Timebox getTimeboxInicio() {
        return timeboxInicio;
    }

    public void setTimeboxInicio(Timebox timeboxInicio) {
        this.timeboxInicio = timeboxInicio;
    }

    public Timebox getTimeboxFim() {
        return timeboxFim;
    }

    public void setTimeboxFim(Timebox timeboxFim) {
        this.timeboxFim = timeboxFim;
    }

    public MyListbox getParamRecoleccionList() {
        return paramRecoleccionList;
    }

    public void setParamRecoleccionList(MyListbox paramRecoleccionList) {
        this.paramRecoleccionList = paramRecoleccionList;
    }

    public List<PtovtaEmpresa> getLsPtovtaEmpresa() {
        return lsPtovtaEmpresa;
    }

    public void setLsPtovtaEmpresa(List<PtovtaEmpresa> lsPtovtaEmpresa) {
        this.lsPtovtaEmpresa = lsPtovtaEmpresa;
    }

    public MyListbox getPtovtaEmpresaList() {
        return ptovtaEmpresaList;
    }

    public void setPtovtaEmpresaList(MyListbox ptovtaEmpresaList) {
        this.ptovtaEmpresaList = ptovtaEmpresaList;
    }

    public List<PtoVtaUsuarioBancario> getLsPtovtaUsuarioBancario() {
        return lsPtovtaUsuarioBancario;
    }

    public void setLsPtovtaUsuarioBancario(List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario) {
        this.lsPtovtaUsuarioBancario = lsPtovtaUsuarioBancario;
    }

    public MyListbox getPtovtaUsuarioBancarioList() {
        return ptovtaUsuarioBancarioList;
    }

    public void setPtovtaUsuarioBancarioList(MyListbox ptovtaUsuarioBancarioList) {
        this.ptovtaUsuarioBancarioList = ptovtaUsuarioBancarioList;
    }

    public List<Empresa> getLsEmpresaComissao() {
        return lsEmpresaComissao;
    }

    public void setLsEmpresaComissao(List<Empresa> lsEmpresaComissao) {
        this.lsEmpresaComissao = lsEmpresaComissao;
    }

    public Combobox getCmbEmpresaComissao() {
        return cmbEmpresaComissao;
    }

    public void setCmbEmpresaComissao(Combobox cmbEmpresaComissao) {
        this.cmbEmpresaComissao = cmbEmpresaComissao;
    }

    public Button getBtnAdicionarEmpresaComissao() {
        return btnAdicionarEmpresaComissao;
    }

    public void setBtnAdicionarEmpresaComissao(Button btnAdicionarEmpresaComissao) {
        this.btnAdicionarEmpresaComissao = btnAdicionarEmpresaComissao;
    }

    public MyTextbox getTxtNumDoCPuntoVenta() {
        return txtNumDoCPuntoVenta;
    }

    public void setTxtNumDoCPuntoVenta(MyTextbox txtNumDoCPuntoVenta) {
        this.txtNumDoCPuntoVenta = txtNumDoCPuntoVenta;
    }

    public MyTextbox getTxtRazonSocial() {
        return txtRazonSocial;
    }

    public void setTxtRazonSocial(MyTextbox txtRazonSocial) {
        this.txtRazonSocial = txtRazonSocial;
    }

    public String getLogFileSelected() {
        return logFileSelected;
    }

    public void setLogFileSelected(String logFileSelected) {
        this.logFileSelected = logFileSelected;
    }

    // A sales point that already has subordinate points cannot be given a parent itself
    public void onChange$cmbPuntoVentaPadre(Event ev) throws InterruptedException{
        if(puntoVenta.getPuntoventaId() != null){
            List<PuntoVenta> lsPuntosSubordinados = puntoVentaService.buscarPuntoVentaSubordinados(puntoVenta);
            if(!lsPuntosSubordinados.isEmpty()){
                // Lists the subordinate names one per line under the message; new points skip the
                // check.
                StringBuilder sbPuntosSubordinados = new StringBuilder("\n");
                for(PuntoVenta pv : lsPuntosSubordinados){
                    sbPuntosSubordinados.append(pv.getNombpuntoventa()).append("\n");
                }
                Messagebox.show(Labels.getLabel("editarPuntoVentaController.msg.naopodesersubordinadapossuisubordinadas") + sbPuntosSubordinados.toString(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION) ;
                cmbPuntoVentaPadre.setSelectedItem(null);
                cmbPuntoVentaPadre.setText(null);
            }
        }
    }

	public void abrirPtovtaComissao(PtovtaComissao ptovtaComissao) {
		Map args = new HashMap();
		args.put("ptovtaComissao", ptovtaComissao);
		args.put("ptovtaComissaoList", ptovtaComissaoList);
		// Opens the commission editor modally with the commission and this window's listbox; the
		// title carries the company name.
		openWindow("/gui/catalogos/editarPuntoVentaComissao.zul",
				Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[] { ptovtaComissao.getEmpresaId().getNombempresa() }),
				args, MyGenericForwardComposer.MODAL);
	}

	public void onClick$btnApagarFechamentoParamptovta(Event ev) {
		try {
			if (fechamentoParamptovtaList.getSelected() != null) {
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.MSG.borrarFechamentoParamptovta"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					FechamentoParamptovta fpp = (FechamentoParamptovta) fechamentoParamptovtaList.getSelected();
					// Removes from the listbox only; removerCC deletes the stored parameter at the
					// main save.
					fechamentoParamptovtaList.removeItem(fpp);
				}
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
	}

	public void onClick$btnAdicionarFechamentoParamptovta(Event ev) {
		// Fires the days-in-transit constraint; the parameter is built only with a company and an
		// interval chosen.
		txtDiasemtransito.getValue();
		if ((cmbEmpresaFechamentoParamptovta.getSelectedItem() != null) &&
			 (radIntervalofechamentoDiario.isChecked() ||
			  radIntervalofechamentoSemanal.isChecked() ||
			  radIntervalofechamentoDecendial.isChecked() ||
			  radIntervalofechamentoQuinzenal.isChecked() ||
			  radIntervalofechamentoMensal.isChecked())) {
			Empresa empresa = (Empresa) cmbEmpresaFechamentoParamptovta.getSelectedItem().getValue();

			FechamentoParamptovta fechamentoParamptovta = new FechamentoParamptovta();
			fechamentoParamptovta.setEmpresa(empresa);
			fechamentoParamptovta.setPuntoventa(puntoVenta);
			// Interval in days: weekly 7, ten-day 10, fortnightly 15, monthly 30, daily 1.
			Integer intervalofechamento = 0;
			if (radIntervalofechamentoSemanal.isChecked()) {
				intervalofechamento = 7;
			} else if (radIntervalofechamentoDecendial.isChecked()) {
				intervalofechamento = 10;
			} else if (radIntervalofechamentoQuinzenal.isChecked()) {
				intervalofechamento = 15;
			} else if (radIntervalofechamentoMensal.isChecked()) {
				intervalofechamento = 30;
			} else if (radIntervalofechamentoDiario.isChecked()) {
				intervalofechamento = 1;
			}
			if (radTipoPagamentoBoleto.isChecked()) {
				fechamentoParamptovta.setTipopagamento("B");
			} else {
				fechamentoParamptovta.setTipopagamento("D");
			}
			fechamentoParamptovta.setIntervalofechamento(intervalofechamento);
			// Blank days in transit leave the field null; other text is parsed with
			// Integer.valueOf.
			if (StringUtils.isNotBlank(txtDiasemtransito.getValue())) {
				fechamentoParamptovta.setDiasemtransito(Integer.valueOf(txtDiasemtransito.getValue()));
			}
			fechamentoParamptovta.setActivo(true);
			fechamentoParamptovta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			fechamentoParamptovta.setFecmodif(new Date());

			// Added to the listbox only after validaFechamentoParamptovta accepts it; the form is
			// then reset.
			boolean validado = validaFechamentoParamptovta(fechamentoParamptovta);

			if (validado) {
				fechamentoParamptovtaList.addItemNovo(fechamentoParamptovta);
				resetDadosFechamentoParamptovta();
			}
		}
	}

	/**
	 * Resets the closing form with boleto as the payment type.
	 */
	private void resetDadosFechamentoParamptovta() {
		cmbEmpresaFechamentoParamptovta.setSelectedItem(null);
		radIntervalofechamentoSemanal.setChecked(false);
		radIntervalofechamentoDecendial.setChecked(false);
		radIntervalofechamentoQuinzenal.setChecked(false);
		radIntervalofechamentoMensal.setChecked(false);
		radIntervalofechamentoDiario.setChecked(false);
		radTipoPagamentoBoleto.setChecked(true);
		txtDiasemtransito.setValue("");
	}

	/**
	 * Valida se o Fechamento Parametro de Ponto de Venda é valido para inclusão.
	 * 1. Valida se a Empresa do Fechamento já não foi adicionda.
	 * 2. Valida se a Empresa do Fechamento é uma vendedora já cadastrada para o determinado Ponto de Venda.
	 * 
	 * @param fechamentoParamptovta
	 * @return boolean
	 */
	private boolean validaFechamentoParamptovta(FechamentoParamptovta fechamentoParamptovta) {

		boolean validado = true;

		try {
			Object[] params = fechamentoParamptovtaList.getData();
			for (Object objectData : params) {
				FechamentoParamptovta param = (FechamentoParamptovta)objectData;
				//Valida se a Empresa do Fechamento já não foi adicionda.
				if (Objects.equals(fechamentoParamptovta.getEmpresa().getEmpresaId(), param.getEmpresa().getEmpresaId())) {
					// Companies compare by id through Objects.equals, so two null ids count as the
					// same company.
					validado = false;
					Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.fechamentoParamptovtaInvalidado"),
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
					return validado;					
				}
			}
			// Valida se a Empresa do Fechamento é uma vendedora já cadastrada para o determinado Ponto de Venda.
			Object[] empresasVenda = ptovtaEmpresaList.getData();
			// Accepted only for a company already linked in the companies tab.
			for (Object empresa : empresasVenda) {
				if (Objects.equals(fechamentoParamptovta.getEmpresa().getEmpresaId(), ((PtovtaEmpresa)empresa).getEmpresa().getEmpresaId())) {
					return validado;					
				}
			}
			validado = false;
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.fechamentoParamptovtaEmpresaInvalida"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);

		} catch (Exception ex) {
			log.error(ex.toString());
		}
		return validado;
	}	

	public Combobox getCmbEmpresaFechamentoParamptovta() {
		return cmbEmpresaFechamentoParamptovta;
	}

	public void setCmbEmpresaFechamentoParamptovta(Combobox cmbEmpresaFechamentoParamptovta) {
		this.cmbEmpresaFechamentoParamptovta = cmbEmpresaFechamentoParamptovta;
	}

	public Radio getRadTotvsSi() {
		return radTotvsSi;
	}

	public void setRadTotvsSi(Radio radTotvsSi) {
		this.radTotvsSi = radTotvsSi;
	}

	public Radio getRadTotvsNo() {
		return radTotvsNo;
	}

	public void setRadTotvsNo(Radio radTotvsNo) {
		this.radTotvsNo = radTotvsNo;
	}

	public Radio getRadTotvsErro() {
		return radTotvsErro;
	}

	public void setRadTotvsErro(Radio radTotvsErro) {
		this.radTotvsErro = radTotvsErro;
	}

	/**
	 * Recomputes the field from the custom flag on each call, and returns false for block-only
	 * profiles without changing it.
	 */
	public boolean isIntegracionTotvs() {
				
		if(isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			return false;
		}
		
		integracionTotvs = false;
		
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao())){
			integracionTotvs = true;
		}
				
		return integracionTotvs;
	}

	/**
	 * Same pattern for the CustomEnum.INTEGRACION_AG flag.
	 */
	public boolean isIntegracionAG() {
		
		if(isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			return false;
		}
		
		integracionAG = false;
		
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_AG.getDescricao())){				
			integracionAG = true;
		}
				
		return integracionAG;
	}

	public void setIntegracionTotvs(boolean integracionTotvs) {
		this.integracionTotvs = integracionTotvs;
	}

	public void setIntegracionAG(boolean integracionAG) {
		this.integracionAG = integracionAG;
	}

	public List<String> getLsLogFiles() {
		return lsLogFiles;
	}

	public void setLsLogFiles(List<String> lsLogFiles) {
		this.lsLogFiles = lsLogFiles;
	}

	public Button getBtnShowLog() {
		return btnShowLog;
	}

	public void setBtnShowLog(Button btnShowLog) {
		this.btnShowLog = btnShowLog;
	}

	/**
	 * Writes a zip at arqSaida holding one entry named after the input file, copied in 4096-byte
	 * chunks. Closing saida finishes the zip and closes the file stream beneath it. An IOException
	 * is rethrown as a new IOException carrying only the message.
	 */
	public static void compactarArquivo(String arqSaida, String arqEntrada) throws IOException {
		int cont;
		final int TAMANHO_BUFFER = 4096;
		byte[] dados = new byte[TAMANHO_BUFFER];

		BufferedInputStream origem = null;
		FileInputStream streamDeEntrada = null;
		FileOutputStream destino = null;
		ZipOutputStream saida = null;
		ZipEntry entry = null;
		
		try {
			destino = new FileOutputStream(new File(arqSaida));
			saida = new ZipOutputStream(new BufferedOutputStream(destino));
			
			File file = new File(arqEntrada);         
			streamDeEntrada = new FileInputStream(file);
			origem = new BufferedInputStream(streamDeEntrada, TAMANHO_BUFFER);
			
			entry = new ZipEntry(file.getName());
			saida.putNextEntry(entry);

			while ((cont = origem.read(dados, 0, TAMANHO_BUFFER)) != -1) {
				saida.write(dados, 0, cont);
			}

			origem.close();
			saida.close();

		} catch (IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Deletes every file whose name ends with "zip" in the server log directory, not only the one
	 * this window created.
	 */
	private void excluirArquivosZip() {
		File pasta = new File(System.getProperty("jboss.server.log.dir"));
		
		File[] arquivos = pasta.listFiles();
		for (File arquivo : arquivos) {
			if (arquivo.getName().endsWith("zip")) {
				arquivo.delete();
			}
		}
	}

	/**
	 * Selling table insurance reopens the station table pair and defaults it to No;
	 * onClick$radIndvendsegtabelaNo does the reverse.
	 */
	public void onClick$radIndvendsegtabelaSi(Event event) {
		if (radIndvendsegtabelaSi.isChecked()) {
			radIndestansegtabelaSi.setDisabled(false);
			radIndestansegtabelaNo.setDisabled(false);
			radIndestansegtabelaNo.setChecked(true);
		}
	}

	/**
	 * Optional insurance and travel assistance exclude each other: a Si on one disables the other
	 * pair, and a No reopens it with No checked.
	 */
	public void onClick$radIndvendsegopcionalSi(Event event) {
		if (radIndvendsegopcionalSi.isChecked()) {
			radIndvendAsistenciaDeViajelSi.setDisabled(true);
			radIndvendAsistenciaDeViajeNo.setDisabled(true);
		}
	}

	public void onClick$radIndvendsegopcionalNo(Event event) {
		if (radIndvendsegopcionalNo.isChecked()) {
			radIndvendAsistenciaDeViajelSi.setDisabled(false);
			radIndvendAsistenciaDeViajeNo.setDisabled(false);
			radIndvendAsistenciaDeViajeNo.setChecked(true);
		}	
	}

	public void onClick$radIndvendAsistenciaDeViajelSi(Event event) {
		if (radIndvendAsistenciaDeViajelSi.isChecked()) {
			radIndvendsegopcionalSi.setDisabled(true);
			radIndvendsegopcionalNo.setDisabled(true);
			radIndvendsegopcionalNo.setChecked(true);
		}
	}

	public void onClick$radIndvendAsistenciaDeViajeNo(Event event) {
		if (radIndvendAsistenciaDeViajeNo.isChecked()) {
			radIndvendsegopcionalSi.setDisabled(false);
			radIndvendsegopcionalNo.setDisabled(false);
			radIndvendsegopcionalNo.setChecked(true);
		}
	}

	/**
	 * Company, key and duplicate checks run first; the type is fixed to one TipoAntifraude
	 * constant and the key box is emptied after adding.
	 */
	public void onClick$btnAddChaveAntifraude(Event event) {
		try {
			
			if (!verificarCamposAddChaveAntifraude()) {
				return;
			}

			if (cmbEmpresaPtoVtaAntifraude.getSelectedItem() != null) {
				txtChaveAntifraude.getValue();

				PtovtaAntifraude ptovtaAntifraude = new PtovtaAntifraude();
				ptovtaAntifraude.setEmpresa((Empresa) cmbEmpresaPtoVtaAntifraude.getSelectedItem().getValue());
				ptovtaAntifraude.setPuntoventa(puntoVenta);
				ptovtaAntifraude.setChave(txtChaveAntifraude.getValue());
				ptovtaAntifraude.setTipo(TipoAntifraude.KONDUTO);

				ptovtaAntifraude.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				puntoVenta.addChaveAntifurto(ptovtaAntifraude);	
				ptovtaAntifraudeList.setData(puntoVenta.getPtovtaAntifraudes());
				
				txtChaveAntifraude.setValue("");	
			}	
		}catch (Exception e) {
			log.error(e.getMessage(),e);
		}
	}

	public void onClick$btnAddExcecaoMultaCanc(Event event) {
		try {
			if (!verificarCamposAddExcecaoMultaCanc()) {
				return;
			}
			if (cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem() == null) {
				return;
			}
			if (cmbOrgaoConcedente.getSelectedItem() == null) {
				return;
			}
			PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCanc = new PtovtaExcecaoMultaCanc();
			ptovtaExcecaoMultaCanc.setEmpresa((Empresa) cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem().getValue());
			ptovtaExcecaoMultaCanc.setPuntoventa(puntoVenta);
			ptovtaExcecaoMultaCanc.setOrgaoConcedente((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue());
			ptovtaExcecaoMultaCanc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// Creates the record's list when missing, so the first exception can be added.
			if (puntoVenta.getPtovtaExcecaoMultaCancList() == null) {
				puntoVenta.setPtovtaExcecaoMultaCancList(new ArrayList<PtovtaExcecaoMultaCanc>()); 
			}
			puntoVenta.getPtovtaExcecaoMultaCancList().add(ptovtaExcecaoMultaCanc);
			ptovtaExcecaoMultaCancList.setData(puntoVenta.getPtovtaExcecaoMultaCancList());
		} catch (Exception e) {
			log.error("Erro ao adicionar Excecao Multa Cancelamento", e);
		}
	}

	/**
	 * One key per company: a company already in the record's antifraud list, compared with equals,
	 * is refused.
	 */
	private boolean verificarCamposAddChaveAntifraude() throws InterruptedException {
		if (cmbEmpresaPtoVtaAntifraude.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaAntifraudeNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		txtChaveAntifraude.getValue();
		if (StringUtils.isBlank(txtChaveAntifraude.getValue())) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.chaveAntifraudeNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		if (puntoVenta.getPtovtaAntifraudes() != null) {
			Empresa empresa = (Empresa) cmbEmpresaPtoVtaAntifraude.getSelectedItem().getValue();
			for (PtovtaAntifraude ptovtaAntifraude : puntoVenta.getPtovtaAntifraudes()) {
				if (empresa.equals(ptovtaAntifraude.getEmpresa())) {
					Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaAntifraudeJaCadastrada"),
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return false;
				}
			}
		}
		return true;
	}


	/**
	 * Company and granting body must form a new pair, compared by ids. Example: with (3, 10)
	 * stored, (3, 11) passes and (3, 10) is refused.
	 */
	private boolean verificarCamposAddExcecaoMultaCanc() throws InterruptedException {
		if (cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaExcecaoMultaCancNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		if (cmbOrgaoConcedente.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.OrgaoConcedenteExcecaoMultaCancNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		if (puntoVenta.getPtovtaExcecaoMultaCancList() != null) {
			Empresa empresa = (Empresa) cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem().getValue();
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
			for (PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCanc : puntoVenta.getPtovtaExcecaoMultaCancList()) {
				if (empresa.getEmpresaId().equals(ptovtaExcecaoMultaCanc.getEmpresa().getEmpresaId()) &&
						orgaoConcedente.getOrgaoConcedenteId().equals(ptovtaExcecaoMultaCanc.getOrgaoConcedente().getOrgaoConcedenteId())) {
					Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaOrgaoExcecaoMultaCancJaCadastrada"),
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return false;
				}
			}
		}
		return true;
	}

	@SuppressWarnings({ "unchecked" })
	public void onClick$btnRemoveChaveAntifraude(Event event){
		try {
			final PtovtaAntifraude ptovtaAntifraude = (PtovtaAntifraude) ptovtaAntifraudeList.getSelected();
			if (ptovtaAntifraude != null) {
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.MSG.borrarChaveAntifraude", new String[] {(ptovtaAntifraude.getEmpresa()!=null)?ptovtaAntifraude.getEmpresa().getNombempresa():""}),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					// Removed from the record first; stored keys are then deleted through the
					// service at once.
					puntoVenta.removeChaveAntifurto(ptovtaAntifraude);
					//verifica se eh um registro ja cadastrado (primaryKey != null) para realizar o delete do registro
					if(ptovtaAntifraude.getPtovtaAntifraudeId() != null){
						ptovtaAntifraudeService.borrar(ptovtaAntifraude);
					}
					ptovtaAntifraudeList.setData(puntoVenta.getPtovtaAntifraudes());
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	@SuppressWarnings({ "unchecked" })
	public void onClick$btnRemoveExcecaoMultaCanc(Event event){
		try {
			final PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCanc = (PtovtaExcecaoMultaCanc) ptovtaExcecaoMultaCancList.getSelected();
			if (ptovtaExcecaoMultaCanc != null) {
				String nomeEmpresa = (ptovtaExcecaoMultaCanc.getEmpresa()!=null)?ptovtaExcecaoMultaCanc.getEmpresa().getNombempresa():"";
				String nomeOrgao = (ptovtaExcecaoMultaCanc.getOrgaoConcedente() != null)? ptovtaExcecaoMultaCanc.getOrgaoConcedente().getDescOrgao(): "";
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.MSG.borrarChaveExcecaoMultaCancJaCadastrada", new String[] {nomeEmpresa, nomeOrgao}),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					// Removed from the record first; stored exceptions are then deleted through
					// the service at once.
					puntoVenta.removePtovtaExcecaoMultaCanc(ptovtaExcecaoMultaCanc);
					//verifica se eh uma exception ja cadastrado (primaryKey != null) para realizar o delete do registro
					if(ptovtaExcecaoMultaCanc.getPtovtaExcecaoMultaCancId() != null){
						ptovtaExcecaoMultaCancService.borrar(ptovtaExcecaoMultaCanc);
					}
					ptovtaExcecaoMultaCancList.setData(puntoVenta.getPtovtaExcecaoMultaCancList());
				}
			}
		} catch (Exception e) {
			log.error("Erro ao processar remocao Exception Multa Cancelamento", e);
		}
	}


	@SuppressWarnings({ "unchecked" })
	private void verPtovtaAntifraude(final PtovtaAntifraude ptovtaAntifraude){
		Map<String, Object> args;
		args = new HashMap<String, Object>();
		// The entry travels under the key "ptovtaComissao", so the antifraud window must read that
		// key.
		args.put("ptovtaComissao", ptovtaAntifraude);
		args.put("puntoVenta", puntoVenta);
		args.put("ptovtaAntifraudeList", ptovtaAntifraudeList);
		openWindow("/gui/catalogos/editarPtovtaAntifraude.zul",
				Labels.getLabel("editarPtovtaAntifraudeController.window.title"),
				args, MODAL);
	}

	//Quando NAO VENDE outros pontos de venda = "NAO", nao precisa informar os outros pontos de venda que estao excessoes
	public void onClick$radIndvendsegtabelaNo(final Event event){
		if(radIndvendsegtabelaNo.isChecked())
		{
			this.radIndestansegtabelaSi.setDisabled(true);
			this.radIndestansegtabelaNo.setDisabled(true);
			this.radIndestansegtabelaNo.setChecked(true);
		}
	}

	/**
	 * Either way the time is cleared; ticking enables the box and unticking disables it.
	 */
	public void onClick$ckValidarTempoParaImpressao(final Event event){
		if(ckValidarTempoParaImpressao.isChecked()){
			txtTempoParaImpressao.setDisabled(Boolean.FALSE);
			txtTempoParaImpressao.setValue(null);
		}else{
			txtTempoParaImpressao.setDisabled(Boolean.TRUE);
			txtTempoParaImpressao.setValue(null);
		}
	}

	public void onClick$radAprobacionLatente(final Event event){
		if(radAprobacionLatente.isChecked()){
			rowDateFechamento.setVisible(Boolean.TRUE);
		}
	}

	/**
	 * Going back to authorized restores the stored closing date and hides the row; save then
	 * clears the date for "A".
	 */
	public void onClick$radAprobacionAutorizado(final Event event){
		if(!radAprobacionLatente.isChecked()){
			dateFechamento.setValue(puntoVenta.getDateFechamento());
			rowDateFechamento.setVisible(Boolean.FALSE);
		}
	}

	/**
	 * Delegates to the logged user's permission check for the commission-edit key.
	 */
	public Boolean isPermissaoEditarComissao() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.EDITARCOMISSAO");
	}

	public List<EmpresaContaBancaria> getLsEmpresaContaBancarias() {
		return lsEmpresaContaBancarias;
	}

	public void setLsEmpresaContaBancarias(
			List<EmpresaContaBancaria> lsEmpresaContaBancarias) {
		this.lsEmpresaContaBancarias = lsEmpresaContaBancarias;
	}

	public MyComboboxEstandar getCmbEmpresasContaBancarias() {
		return cmbEmpresasContaBancarias;
	}

	public void setCmbEmpresasContaBancarias(
			MyComboboxEstandar cmbEmpresasContaBancarias) {
		this.cmbEmpresasContaBancarias = cmbEmpresasContaBancarias;
	}

	public List<Empresa> getLsEmpresasFormapago() {
		return lsEmpresasFormapago;
	}

	public void setLsEmpresasFormapago(List<Empresa> lsEmpresasFormapago) {
		this.lsEmpresasFormapago = lsEmpresasFormapago;
	}

	public Timebox getTxtTempoParaImpressao() {
		return txtTempoParaImpressao;
	}

	public void setTxtTempoParaImpressao(Timebox txtTempoParaImpressao) {
		this.txtTempoParaImpressao = txtTempoParaImpressao;
	}

	public Checkbox getCkValidarTempoParaImpressao() {
		return ckValidarTempoParaImpressao;
	}

	public void setCkValidarTempoParaImpressao(Checkbox ckValidarTempoParaImpressao) {
		this.ckValidarTempoParaImpressao = ckValidarTempoParaImpressao;
	}

	public MyListbox getPtovtaHistoricoList() {
		return ptovtaHistoricoList;
	}

	public void setPtovtaHistoricoList(MyListbox ptovtaHistoricoList) {
		this.ptovtaHistoricoList = ptovtaHistoricoList;
	}

	public List<Categoria> getLsCategoriaBloquear() {
		return lsCategoriaBloquear;
	}

	public void setLsCategoriaBloquear(List<Categoria> lsCategoriaBloquear) {
		this.lsCategoriaBloquear = lsCategoriaBloquear;
	}


	public Decimalbox getTxtTaxaConvenienciaPorc() {
		return txtTaxaConvenienciaPorc;
	}

	public void setTxtTaxaConvenienciaPorc(Decimalbox txtTaxaConvenienciaPorc) {
		this.txtTaxaConvenienciaPorc = txtTaxaConvenienciaPorc;
	}

	public Doublebox getTxtMaximoTaxaConveniencia() {
		return txtMaximoTaxaConveniencia;
	}

	public void setTxtMaximoTaxaConveniencia(Doublebox txtMaximoTaxaConveniencia) {
		this.txtMaximoTaxaConveniencia = txtMaximoTaxaConveniencia;
	}

	public ConstraintPorcentagemAllowNull getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagemAllowNull ct) {
		this.ct = ct;
	}

	public Radio getRadIndvendsegtabelaSi() {
		return radIndvendsegtabelaSi;
	}

	public void setRadIndvendsegtabelaSi(Radio radIndvendsegtabelaSi) {
		this.radIndvendsegtabelaSi = radIndvendsegtabelaSi;
	}

	public Radio getRadIndvendsegtabelaNo() {
		return radIndvendsegtabelaNo;
	}

	public void setRadIndvendsegtabelaNo(Radio radIndvendsegtabelaNo) {
		this.radIndvendsegtabelaNo = radIndvendsegtabelaNo;
	}

	public List<Empresa> getLsEmpresasSemTodos() {
		return lsEmpresasSemTodos;
	}

	public MyListbox getCategoriaList() {
		return categoriaList;
	}

	public void setCategoriaList(MyListbox categoriaList) {
		this.categoriaList = categoriaList;
	}

	/**
	 * Rebuilds categoriaList: non-empty text keeps categories whose toString contains it ignoring
	 * case, and empty text restores all. The selection is reapplied from lsCategoriaSel after
	 * every rebuild, so ticks survive filtering. Example: "exe" keeps a category shown as
	 * "Executivo".
	 */
	public void autoCompleteBandbox(String change){
		categoriaList.clear();
		if(StringUtils.isNotEmpty(change)){
			for (Object categoria : lsCategoriaBloquear) {
				if (categoria.toString().toUpperCase().contains(change.toUpperCase())) {
					categoriaList.addItemNovo(categoria);
				}
			}
		}else{
			inserirItensLista(lsCategoriaBloquear);
		}
		categoriaList.selectItems(new ArrayList<Object>(lsCategoriaSel));
	}

	private void inserirItensLista(Collection<?> itensLista) {
		for (Object c : itensLista) {
			categoriaList.addItemNovo(c);
		}
	}

	@SuppressWarnings("unchecked")
	public void onSelect$categoriaList(Event ev) {
		// The select arrives as a ForwardEvent; its origin's reference is the item just toggled,
		// so a tick adds its value to lsCategoriaSel and an untick removes it.
		ForwardEvent fev = (ForwardEvent) ev;
		SelectEvent selEv = (SelectEvent) fev.getOrigin();
		Listitem i = (Listitem) selEv.getReference();
		if (i.isSelected()) {
			lsCategoriaSel.add(i.getValue());
		} else {
			lsCategoriaSel.remove(i.getValue());
		}
	}

	public void onCheck$radIndBloquear(Event event){
		inverterAbaTipoAssagem(Boolean.TRUE);
	}

	public void onCheck$radIndLiberar(Event event){
		inverterAbaTipoAssagem(Boolean.FALSE);
	}

	/**
	 * Pede confirmacao da alteracao do comportamento da aba Tipo de Passagem;
	 * se for negada, volta a selecao anterior.
	 */
	private void inverterAbaTipoAssagem(Boolean isBloquear) {
		// Only existing points ask. NO reselects the previous radio through
		// voltarSelecaoIndBloquear; YES keeps the new choice, and so does an interrupted dialog.
		if(puntoVenta != null && puntoVenta.getPuntoventaId() != null){
			try {
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.lbComportamentoAbaTipoPassagem.mensagemAlerta.value"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

				if (resp != Messagebox.NO) {
					return;
				}
				voltarSelecaoIndBloquear(isBloquear);
				return;
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Abre a janela de motivo da forma de pagamento.
	 * */
	public void abrirMotivoFormaPagamento(final FormaPagoDet	formaPagoDet, final Boolean inclusao, final Integer empresaId ){
		// inclusao is true for an addition, with the company id, and false for a removal, with a
		// null id; the window also gets formaPagoList and the history list.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("puntoVenta", puntoVenta);
		args.put("formaPagoDet", formaPagoDet);
		args.put("formaPagoList", this.formaPagoList);
		args.put("ptovtaHistoricoFormaPagoList", ptovtaHistoricoFormaPagoList);
		args.put("inclusao", inclusao);
		args.put("empresaId", empresaId);
		openWindow("/gui/catalogos/editarPuntoVentaMotivoFormaPago.zul",
				Labels.getLabel("editarPuntoVentaMotivoFormaPagoController.window.title", new String[]{puntoVenta.getNombpuntoventa()}),
				args, MODAL);
	}

	/*
	 * metodo utilizado para voltar a selecao do radio anterior ao inicial
	 * no qual onCheck foi chamado 
	 * */
	private void voltarSelecaoIndBloquear(Boolean isBloquear) {
		// Reselects the radio that was selected before the refused change.
		if(isBloquear)
			radIndLiberar.setSelected(Boolean.TRUE);
		else
			radIndBloquear.setSelected(Boolean.TRUE);
	}

	public List<Empresa> getLsEmpresasCobrancaAdicional() {
		return lsEmpresasCobrancaAdicional;
	}


	public List<CobrancaAdcPuntoVenta> getLsTodasCobrancas() {
		return lsTodasCobrancas;
	}

	public void setLsTodasCobrancas(List<CobrancaAdcPuntoVenta> lsTodasCobrancas) {
		this.lsTodasCobrancas = lsTodasCobrancas;
	}

	public void setLsEmpresasCobrancaAdicional(
			List<Empresa> lsEmpresasCobrancaAdicional) {
		this.lsEmpresasCobrancaAdicional = lsEmpresasCobrancaAdicional;
	}

	/**
	 * Daily clears the weekday and month-day choices; weekly clears month days; monthly clears
	 * weekdays.
	 */
	public void onCheck$radioDiario(Event event){
		deselecionaSemana();
		deselecionaMensal();
	}

	public void onCheck$radioSemanal(Event event){
		deselecionaMensal();
	}

	public void onCheck$radioMensal(Event event){
		deselecionaSemana();
	}

	public void onCheck$radioSegunda(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioTerca(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioQuarta(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioQuinta(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioSexta(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioPrimeiroDiaMes(Event event){
		selecionadoDiasDoMes();
	}

	public void onCheck$radioUltimoDiaMes(Event ev){
		selecionadoDiasDoMes();
	}

	/**
	 * Picking the first or last day of the month forces monthly and clears the weekdays.
	 */
	private void selecionadoDiasDoMes(){
		if(radioPrimeiroDiaMes.isSelected() || radioUltimoDiaMes.isSelected()){
			deselecionaSemana();
			radioMensal.setSelected(true);
			radioSemanal.setSelected(false);
		}
	}

	/**
	 * Picking a weekday forces weekly.
	 */
	private void selecaoRadioButtonCobrancaAdicional(){
		if(radioSegunda.isSelected() || radioTerca.isSelected() || radioQuarta.isSelected() || radioQuinta.isSelected() || radioSexta.isSelected()){
			radioSemanal.setSelected(true);
			radioDiario.setSelected(false);			
			radioMensal.setSelected(false);
		}
	}

	private void deselecionaSemana() {
		radioSegunda.setSelected(false);
		radioTerca.setSelected(false);
		radioQuarta.setSelected(false);
		radioQuinta.setSelected(false);
		radioSexta.setSelected(false);
	}

	private void deselecionaMensal(){
		radioPrimeiroDiaMes.setSelected(false);
		radioUltimoDiaMes.setSelected(false);
	}

	public void onClick$btnSalvarCobrancaAdicional(Event ev){
		if(!validaInsercaoCobrancaAdicional()){
			return;
		}
		boolean novo = true;
		for (CobrancaAdcPuntoVenta p : puntoVenta.getCobrancaAdicionalList()) {
			// A stored active charge equal to cobrancaAux is updated in place; otherwise a new
			// charge is built and added to the record.
			if(p.getCobrancaAddPuntoVenta_id() != null && p.getActivo() && p.equals(cobrancaAux)){
				cobrancaAux = p;
				novo = false;
			}
		}
		if(novo){
			cobrancaAux = new CobrancaAdcPuntoVenta();
		}
		Empresa empresa = (Empresa) cmbEmpresaCobranca.getSelectedItem().getValue();
		cobrancaAux.setDescricao(descricaoCobranca.getValue());
		cobrancaAux.setEmpresa(empresa);
		// BigDecimal.valueOf uses the double's shortest decimal text, so 10.1 is stored as 10.1
		// rather than its binary expansion.
		cobrancaAux.setValor(BigDecimal.valueOf(valorCobrancaAdicional.getValue()));
		cobrancaAux.setPuntoVenta(puntoVenta);
		cobrancaAux.setDiario(radioDiario.isSelected());
		cobrancaAux.setSemanal(radioSemanal.isSelected());
		cobrancaAux.setMensal(radioMensal.isSelected());
		cobrancaAux.setSegunda(radioSegunda.isSelected());
		cobrancaAux.setTerca(radioTerca.isSelected());
		cobrancaAux.setQuarta(radioQuarta.isSelected());
		cobrancaAux.setQuinta(radioQuinta.isSelected());
		cobrancaAux.setSexta(radioSexta.isSelected());
		cobrancaAux.setPrimeiroDiaUtil(radioPrimeiroDiaMes.isSelected());
		cobrancaAux.setUltimoDiaUtil(radioUltimoDiaMes.isSelected());
		cobrancaAux.setDataInicial(dataInicioCobranca.getValue());
		cobrancaAux.setDataFinal(dataFimCobranca.getValue());
		cobrancaAux.setDescontarProximoCiclo(radioProximoCiclo.isSelected());
		cobrancaAux.setDescontarProximoDia(radioProximoDia.isSelected());
		
		if(novo){
			puntoVenta.addCobrancaAddPuntoVenta(cobrancaAux);			
		}		
		
		cobrancaAdicionalList.setData(puntoVenta.getCobrancaAdicionalList());
	}


	/**
	 * Checks company, description, both dates, a non-zero value, a frequency, a weekday when
	 * weekly, and a settlement option, in that order; the first failure shows its message and
	 * returns false. An exception during checking is logged and the method returns true.
	 */
	private Boolean validaInsercaoCobrancaAdicional() {
		
		try {
			
			if(cmbEmpresaCobranca.getSelectedItem() == null) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemEmpresa.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(descricaoCobranca.getValue() == null || descricaoCobranca.getValue().isEmpty()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemDescricao.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(dataInicioCobranca.getValue() == null || dataFimCobranca.getValue() == null) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemDatas.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(valorCobrancaAdicional.getValue() == null || valorCobrancaAdicional.getValue() == 0) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemValor.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(!radioDiario.isSelected() && !radioMensal.isSelected() && !radioSemanal.isSelected()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemFrequencia.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(radioSemanal.isSelected() && !radioSegunda.isSelected() && 
					!radioTerca.isSelected() && !radioQuarta.isSelected() &&
					!radioQuinta.isSelected() && !radioSexta.isSelected()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemFrequencia.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(!radioProximoCiclo.isSelected() && !radioProximoDia.isSelected()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemPagamentoDinheiro.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
		}catch(Exception e) {
			log.error("Erro ao validar a inserção da cobranca adicional no ponto de venda: ", e);
		}
		
		return true;
	}

	public void onClick$btnApagarCobrancaAdicional(Event event) {
		
		try {
		
			int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.apagarCobrancaAdicional"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
	
			if (resp == Messagebox.YES) {
				CobrancaAdcPuntoVenta cobranca = (CobrancaAdcPuntoVenta) cobrancaAdicionalList.getSelected();
				
				puntoVenta.removeCobrancaAddPuntoVenta(cobranca);
				
				// Stored charges are deleted through the service at once.
				if(cobranca.getCobrancaAddPuntoVenta_id() != null) {
					cobrancaAdcService.borrar(cobranca);
				}
				
				carregarCobrancaAdicional(null);
				cobrancaAdicionalList.setData(puntoVenta.getCobrancaAdicionalList());
				
			}
		}catch(Exception e) {
			log.error("Erro ao apagar cobranca adicional", e);
		}
	}

	private void carregarCobrancaAdicional(CobrancaAdcPuntoVenta cobranca) {
		
		if(cobranca != null) {
			cobrancaAux = cobranca;
			
			descricaoCobranca.setValue(cobrancaAux.getDescricao());
			valorCobrancaAdicional.setValue(cobrancaAux.getValor().doubleValue());
			// The company is selected by its index in lsEmpresasCobrancaAdicional, which lines up
			// because popularCombobox filled cmbEmpresaCobranca from that list in order.
			cmbEmpresaCobranca.setSelectedIndex(lsEmpresasCobrancaAdicional.indexOf(cobrancaAux.getEmpresa()));
			dataInicioCobranca.setValue(cobranca.getDataInicial());
			dataFimCobranca.setValue(cobranca.getDataFinal());
			radioDiario.setSelected(cobrancaAux.getDiario());
			radioSemanal.setSelected(cobrancaAux.getSemanal());
			radioMensal.setSelected(cobrancaAux.getMensal());
			radioSegunda.setSelected(cobrancaAux.getSegunda());
			radioTerca.setSelected(cobrancaAux.getTerca());
			radioQuarta.setSelected(cobrancaAux.getQuarta());
			radioQuinta.setSelected(cobrancaAux.getQuinta());
			radioSexta.setSelected(cobrancaAux.getSexta());
			radioPrimeiroDiaMes.setSelected(cobrancaAux.getPrimeiroDiaUtil());
			radioUltimoDiaMes.setSelected(cobrancaAux.getUltimoDiaUtil());
			radioProximoCiclo.setSelected(cobrancaAux.getDescontarProximoCiclo());
			radioProximoDia.setSelected(cobrancaAux.getDescontarProximoDia());
		}
	}

	public void onClick$btnPesquisarHistorico(Event event) {
		
		try {
			// Needs a charge chosen in cmbCobrancasPuntoVenta; failures, including none chosen,
			// are only logged.
			CobrancaAdcPuntoVenta cobranca = (CobrancaAdcPuntoVenta) cmbCobrancasPuntoVenta.getSelectedItem().getValue();
			List<CobrancaAdicionalHistorico> historicoCobranca = cobrancaAdcService.buscaHistoricoCobranca(cobranca, dataInicioHistorico.getValue(), dataFimHistorico.getValue());
			
			historicoCobrancaList.setData(historicoCobranca);
			
		}catch(Exception e) {
			log.error("Erro ao buscar historico da cobranca adicional",e);
		}
	}


	@Transactional
	public boolean utilizaCobrancaAdicional(){
		
		if (isPerfilFuncionBloqueiaDesbloqueiaPontoVenda ){
			return false;
		}
		
		//Obtemos o usuario
		Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		//A partir del usuario, obtemos todos los Perfiles
		List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		// Same profile walk as isPerfilFuncionBloqueiaDesbloqueiaPontoVenda, for the extra-charge
		// key.
		for (UsuarioPerfil up : listUsuarioPerfil) {
			//Ahora recorremos lista de objetos PerfilFuncion
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (PerfilFuncion  pf : listPerfilFuncion) {
				//Si el perfil posee la funcion de cobranca adicional, retornar verdadero
				if (pf.getFuncionSistema().getDescruta().equals("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.COBRANCAADICIONAL")) {
					return true;
				}
			}
		}
		return false;
	}

	@Transactional
	public boolean isPermiteInserirMotivoFormaPago(){
		//Obtemos el usuario logado
		Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		//A partir del usuario, obtemos todos los Perfiles
		List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		// Same profile walk, for the payment-form reason key; this one does not check the
		// block-only flag.
		for (UsuarioPerfil up : listUsuarioPerfil) {
			//Ahora recorremos lista de objetos PerfilFuncion
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (PerfilFuncion  pf : listPerfilFuncion) {
				//Si el perfil posee la funcion de motivo de forma de pago, retornar verdadero
				if (pf.getFuncionSistema().getDescruta().equals("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEINSERIMOTIVOFORMAPAGO")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds a paged search of this point's active payment-form history, filtered by inclusion or
	 * exclusion, by fecAlteracao between the two dates, by company unless the id -1 'all' entry is
	 * chosen, and by the selected forms' ids, sorted by fecAlteracao ascending. Example: selected
	 * forms 2 and 7 add formaPagoId in [2, 7]; no selection leaves the array empty and adds no
	 * filter.
	 */
	public void onClick$btnPesquisaHistoricoFormaPago(final Event ev) throws InterruptedException{
		//Creando la busqueda del historico
		HibernateSearchObject<HistoricoFormaPagoPuntoVenta> busqueda = new HibernateSearchObject<>(HistoricoFormaPagoPuntoVenta.class, pagingHistoricoFormaPago.getPageSize());

		//DATOS DEL FILTRO
		Empresa  empresa = (Empresa) cmbHistoricoEmpresaFormaPago.getSelectedItem().getValue();
		
		//Instaciando array
		Integer[] formaPagosIds = new Integer[puntoVentaHistoricoFormaPagoListSel.getSize()];
		
		
		if (radIndInclusaoHistoricoFormaPago.isChecked())
			busqueda.addFilterEqual("indInclusao", Boolean.TRUE);
        else if (radIndEclusaoHistoricoFormaPago.isChecked())
        	busqueda.addFilterEqual("indInclusao", Boolean.FALSE);
		
        busqueda.addFilterGreaterOrEqual("fecAlteracao", DateUtil.inicioFecha(fecInicioAlteracaoHistoricoFormaPago.getValue()));
        busqueda.addFilterLessOrEqual("fecAlteracao", DateUtil.fimFecha(fecFimAlteracaoHistoricoFormaPago.getValue()));
		
		//Filtro Equal Empresa
		if( empresa != null && empresa.getEmpresaId()!=-1){
			busqueda.addFilterEqual("empresaId",empresa.getEmpresaId() );
		}
		
		
		//Extrayendo la forma pago id de la puntoVentaHistoricoFormaPagoListSel
		List<FormaPago> lsFormaPagoSelecionados = new ArrayList<FormaPago>(puntoVentaHistoricoFormaPagoListSel.getListData());
		
		if(lsFormaPagoSelecionados.size() > 0) {
			//Rellenando array con las formas de pago de los objetos seleccionados del lamado del metodo getData
			for(int i=0; i<lsFormaPagoSelecionados.size(); i++){
				FormaPago formaPago =  lsFormaPagoSelecionados.get(i);
				formaPagosIds[i]=formaPago.getFormapagoId().intValue();
			 }
		}
		
		//Filtro igual al puntoVenta
		busqueda.addFilterEqual("puntoVenta", puntoVenta);
		//Filro igual a true
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		//Ordenar las busquedas
		busqueda.addSortAsc("fecAlteracao");

		//Filtro con lista, pasando como parametro el array de FormaPagoIds
		if(formaPagosIds.length > 0) {
			busqueda.addFilterIn("formaPagoId", Arrays.asList(formaPagosIds));
		}
		//Inici el Paged
		plwHistoricoFormaPagoPuntoVenta.init(busqueda,ptovtaHistoricoFormaPagoList,pagingHistoricoFormaPago);
		//Mostragem de mensaje caso la busqueda arrojo cero resultados
		if (ptovtaHistoricoFormaPagoList.getData().length==0) {
			// Shows a 'no record' message when the first page is empty.
			try{
		    	Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPuntoVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		    }catch(InterruptedException e){
		    	
		    }
		}
		
	}

	public void onClick$btnPesquisaFormaPago(){
		executarPesquisaFormaPagoHistorico();
		
	}



	private void executarPesquisaFormaPagoHistorico() {
		// Active payment forms other than id -1 whose descpago contains the typed text, sorted by
		// descpago.
		HibernateSearchObject<FormaPago> busqueda = new HibernateSearchObject<FormaPago>(FormaPago.class, pagingFormaPago.getPageSize());

      //ATRIBUTOS DA BUSCA
        busqueda.addFilterILike("descpago", "%"+txtHistoricoDescPago.getValue()+"%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
        busqueda.addFilterNotEqual("formapagoId", -1);
        busqueda.addSortAsc("descpago");


        this.plwHistoricoFormaPago.init(busqueda,this.puntoVentaHistoricoFormaPagoList,pagingFormaPago);
        // The renderer's add listener scans the selected filters, adds the clicked form when the
        // list is empty or when it meets an entry different from it, and removes the form from the
        // results in every case.
        puntoVentaHistoricoFormaPagoList.setItemRenderer(new RenderHistoricoFormaPagoSelecao( new org.zkoss.zk.ui.event.EventListener() {
	          public void onEvent(Event evento) throws Exception {
	              FormaPago pf = (FormaPago)evento.getTarget().getAttribute("data");
	              if (evento.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")) {
	            	  
	            	  if (!puntoVentaHistoricoFormaPagoListSel.getListData().isEmpty()){
	            		  //Agrega la forma de pago en el primer item seleccionado que sea distinto de ella
	            		  for (Object item : puntoVentaHistoricoFormaPagoListSel.getListData()){
	            			  if(((FormaPago)item).equals(pf)){
		            			  continue;
		            		  }else{
		            			  
		            			  puntoVentaHistoricoFormaPagoListSel.addItemNovo(pf);
		            			  break;
		            		  }
	            		  }
	            	  }else{
	            		  puntoVentaHistoricoFormaPagoListSel.addItemNovo(pf);
	            	  }
	            	  puntoVentaHistoricoFormaPagoList.removeItem(pf);
	              }
	          }
	      }));
		 if (puntoVentaHistoricoFormaPagoList.getData().length==0){
		    try{
		      Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		    }catch(InterruptedException ex){
		      log.error(ex);
		    }
		  }
	}


	public Boolean getUtilizaCobrancaAdicional() {
		return utilizaCobrancaAdicional;
	}


	public void setUtilizaCobrancaAdicional(Boolean utilizaCobrancaAdicional) {
		this.utilizaCobrancaAdicional = utilizaCobrancaAdicional;
	}



	public Intbox getIntTiempoMaxBoletoEnVenta() {
		return intTiempoMaxBoletoEnVenta;
	}



	public void setIntTiempoMaxBoletoEnVenta(Intbox intTiempoMaxBoletoEnVenta) {
		this.intTiempoMaxBoletoEnVenta = intTiempoMaxBoletoEnVenta;
	}


	public List<OrgaoConcedente> getLsOrgaoConcedentes() {
		return lsOrgaoConcedentes;
	}


	public void setLsOrgaoConcedentes(List<OrgaoConcedente> lsOrgaoConcedentes) {
		this.lsOrgaoConcedentes = lsOrgaoConcedentes;
	}

	public Tab getTabEndereco() {
		return tabEndereco;
	}



	public void setTabEndereco(Tab tabEndereco) {
		this.tabEndereco = tabEndereco;
	}


	/**
     * Coloca mascara no campo telefone
     *
     * @param campo
     */
    private String mascaraTelefone(String campo) {
        // Example: "01112345678" gives "(011)1234-5678"; text that already holds the mask's
        // literals comes back unchanged.
        campo = formatString(campo, "(###)####-####");
        return campo;
    }


	public Intbox getIntTempoServicoEmVenda() {
		return intTempoServicoEmVenda;
	}


	public void setIntTempoServicoEmVenda(Intbox intTempoServicoEmVenda) {
		this.intTempoServicoEmVenda = intTempoServicoEmVenda;
	}

	/**
	 * With valueContainsLiteralCharacters false, MaskFormatter fills each # from the raw value in
	 * turn; a non-digit in a # slot raises ParseException, which is swallowed and the original
	 * value returned.
	 */
	private static String formatString(String value, String pattern) {
		try {
			MaskFormatter mf = new MaskFormatter(pattern);
			mf.setValueContainsLiteralCharacters(false);
			return mf.valueToString(value);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * True only for an existing point and a user with the reason permission.
	 */
	private Boolean isEdicaoDoPuntoVentaEisPermissaoMotivoFormaPago(){
		if (puntoVenta.getPuntoventaId() != null && isPermissaoMotivoFormaPago){
			return true;
		}
		return false;
	}

	/**
	 * Only ever sets the flag to true; it starts false in each controller. Example: "TRUE" or
	 * "true" enable it, "1" does not.
	 */
	private void obterOValorConstanteIndMotivoBloqueio(){
		
		Constante constante = constanteService.buscarPorNomeConstante("IND_MOTIVO_BLOQUEIO");
		
		if (constante != null && StringUtils.isNotBlank(constante.getValorconstante()) && constante.getValorconstante().equalsIgnoreCase("true")){
			indMotivoBloqueio = true;
		}
		
	}

}
