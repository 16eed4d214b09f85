/*
 * Backs a ZK window that edits one CategoriaCtrl together with its discount rows and the brand,
 * market, service class, route, route-exception, run and granting-body rows attached to it.
 * doAfterCompose loads reference data, reads the record and the parent listbox passed as window
 * arguments, and fills two lists per child type: an ls list that holds loaded and added rows, with
 * removed ones moved to its end as inactive, and a Temp list of the rows still kept, which is what
 * gets set on the record at save. Discounts have no Temp list, and runs are deleted through their
 * service as soon as they are removed. onClick$btnSalvar validates, then inserts a new record,
 * updates an existing one with audit calls, or inserts the copy prepared by onClick$btnCopiar when
 * the clone flag is set. Route rows also carry three parallel lists of editable boxes whose
 * indexes must follow the rows of categoriaRutaList.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCorrida;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;
import com.lanbemex.ventaboletos.entidad.CategoriaMercado;
import com.lanbemex.ventaboletos.entidad.CategoriaOrgao;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;
import com.lanbemex.ventaboletos.entidad.CategoriaRuta;
import com.lanbemex.ventaboletos.entidad.CategoriaRutaExcecao;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.enums.HorarioLiberacaoVendaPassagem;
import com.lanbemex.ventaboletos.enums.TipoPassagemCores;
import com.lanbemex.ventaboletos.service.CategoriaClaseService;
import com.lanbemex.ventaboletos.service.CategoriaCorridaService;
import com.lanbemex.ventaboletos.service.CategoriaCtrlService;
import com.lanbemex.ventaboletos.service.CategoriaMarcaService;
import com.lanbemex.ventaboletos.service.CategoriaMercadoService;
import com.lanbemex.ventaboletos.service.CategoriaOrgaoService;
import com.lanbemex.ventaboletos.service.CategoriaPeriodoService;
import com.lanbemex.ventaboletos.service.CategoriaRutaExcecaoService;
import com.lanbemex.ventaboletos.service.CategoriaRutaService;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CorridaCtrlService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoOcupacionService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxRuta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaClase;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaCorrida;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaDecuento;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaMercado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaOrgao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaRutaExcecao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkforge.ckez.CKeditor;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Timebox;

/**
 * Prototype scope gives each opened window its own controller, so the per-window lists and flags
 * below are never shared between two open editors.
 */
@Controller("editarConfiguracionCategoriaController")
@Scope("prototype")
public class EditarConfiguracionCategoriaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Used only to record exceptions that the handlers catch before they show the generic error
	 * alert.
	 */
	private static Logger log = Logger.getLogger(EditarConfiguracionCategoriaController.class);
	
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private CorridaCtrlService corridaCtrlService;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private CategoriaCorridaService categoriaCorridaService;
	@Autowired
	private CategoriaCtrlService categoriaCtrlService;
	@Autowired
	private CategoriaOrgaoService categoriaOrgaoService;
	@Autowired
	private CategoriaClaseService categoriaClaseService;
	@Autowired
	private CategoriaPeriodoService categoriaPeriodoService;
	@Autowired
	private CategoriaMarcaService categoriaMarcaService;
	@Autowired
	private OrgaoConcedenteService orgaoService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private ConstanteService constanteService;
	@Autowired
	private CategoriaRutaService categoriaRutaService;
	@Autowired
	private CategoriaRutaExcecaoService categoriaRutaExcecaoService;
	@Autowired
	private CategoriaMercadoService categoriaMercadoService;
	
	/**
	 * Reference lists loaded once in doAfterCompose and exposed through getters so the page can
	 * fill its combos from them.
	 */
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServicio;
	private List<Empresa> lsEmpresas;
	private List<Corrida> lsCorridas;
	private List<Categoria> lsCategorias;
	private List<OrgaoConcedente> lsOrgao;
	private List<Ruta> lsRuta;
	/**
	 * Same routes as lsRuta but without the route whose id is -1; built by
	 * restringirOpcaoTodasLinhas.
	 */
	private List<Ruta> lsRutaSemTodas;
	
	private CategoriaMercado	      categoriaMercado;
	private CategoriaMarca			  categoriaMarca;
	private CategoriaDescuento		  categoriaDescuento;
	/**
	 * The record being edited. It is replaced by a fresh service load when an id arrives, and
	 * again by the value returned from checarCategoriaAdulto when the category with id 1 is added.
	 */
	private CategoriaCtrl			  categoriaCtrl;
	private CategoriaCorrida		  categoriaCorrida;
	private CategoriaClase			  categoriaClase;
	private CategoriaOrgao			  categoriaOrgao;
	private CategoriaRuta			  categoriaRuta;
	
	/**
	 * Listbox of the parent window, received as a window argument; the save and delete handlers
	 * add, update or remove the edited record in it so the parent list reflects the change without
	 * a reload.
	 */
	private MyListbox				  categoriaCtrlList;
	private MyListbox				  categoriaClaseList;
	private MyListbox				  categoriaCorridaList;
	private MyListbox				  categoriaDescuentoList;
	private MyListbox				  categoriaMarcaList;
	private MyListbox				  categoriaMercadoList;
	private MyListbox				  categoriaOrgaoList;
	private MyListbox				  categoriaRutaList;
	private MyListbox				  categoriaRutaExcecaoList;
	
	/**
	 * Each child type with a Temp partner follows the same rule: the plain list keeps every row
	 * the screen has touched, including rows removed in this session (moved to the end with activo
	 * false), while the Temp list drops removed rows. At save the Temp lists become the record's
	 * child lists, and on a plain update the full lists go to the audit calls.
	 */
	private List<CategoriaClase>	  lsCategoriaClase;
	private List<CategoriaClase>	  lsCategoriaClaseTemp;
	/**
	 * Discount rows have no Temp partner: removed discounts stay in this list as inactive and the
	 * save handler sorts them out when it rebuilds the record's discount list.
	 */
	private List<CategoriaDescuento>  lsCategoriaDescuento;
	private List<CategoriaMarca>	  lsCategoriaMarca;
	private List<CategoriaMarca>	  lsCategoriaMarcaTemp;
	private List<CategoriaMercado>	  lsCategoriaMercado;
	private List<CategoriaMercado>	  lsCategoriaMercadoTemp;
	private List<CategoriaCorrida>	  lsCategoriaCorrida;
	private List<CategoriaCorrida>	  lsCategoriaCorridaTemp;
	private List<CategoriaOrgao>	  lsCategoriaOrgao;
	private List<CategoriaOrgao>	  lsCategoriaOrgaoTemp;
	private List<CategoriaRuta>	      lsCategoriaRuta;
	private List<CategoriaRuta>	      lsCategoriaRutaTemp;
	private List<CategoriaRutaExcecao>lsCategoriaRutaExcecao;
	private List<CategoriaRutaExcecao>lsCategoriaRutaExcecaoTemp;
	
	/**
	 * Set by onClick$btnCopiar and never cleared; once true, saving inserts the copy held in nuevo
	 * instead of updating categoriaCtrl.
	 */
	private boolean			   clone = false;
	
	private Combobox  			cmbCategorias;
	private Combobox  			cmbEmpresas;
	private Combobox  			cmbMarca;
	private Combobox  			cmbClase;
	private Combobox  			cmbParadaOrigem;
	private Combobox  			cmbParadaDestino;
	private Combobox  			cmbOrgao;
	private MyComboboxRuta cmbRuta;
	private Combobox  			cmbCategoriaRutaExcecao;
	private Combobox cmbIndGeneraFeriado;
	
	/**
	 * Only one of the two discount boxes is enabled at a time; onClick$radioImp and
	 * onClick$radioPor swap which one is live and reset both to zero.
	 */
	private Decimalbox           descuentoImporte;
	private Decimalbox           descuentoPorc;
	
	/**
	 * Run number typed by the user; onClick$btnAdicionarCorrida looks the run up by this value.
	 */
	private Intbox			   idCorrida;
	private Intbox			   cantAutorizada;
	
	private Radio radioImp;
	private Radio radioImprimePassagem;
	private Radio rdCuotaSi;
	private Radio radioNaoImprimePassagem;
	private Radio rdVendaAntecipadaSi;
	private Radio rdVendaAntecipadaNo;
	private Radio rdVendeAbertoSim;
	
	private Row rowTrecho;
	private Row rowTiempo;
	private Radio rdTrecho;
	private Radio rdNuncaLiberar;
	private Timebox  timeTempoPermitir;
	
	private Tab tabEmpresa;
	private Tab tabDesconto;
	private Tab tabMarca;
	private Tab tabMercado;
	private Tab tabClasse;
	
	private Checkbox chkPrecoTxEmbarque;
	private Checkbox chkPrecoPedagio;
	private Checkbox chkPrecoSeguro;
	private Checkbox chkPrecoOutros;
	private Checkbox chkPrecoSeguroOpcional;
	private Checkbox chkDescontoComponentePreco;
	
	private Label lblMsgTiempo;

	private Spinner spnHora;
	private Spinner spnMinuto;
	
	private Checkbox chkLiberacionSolamenteEnvasado;
	private Textbox asientosReservados;
	
	private Row linhaLiberarPoltronasQuandoOnibus;
	private Row linhaAssentosReservados;
	
    private Checkbox chkExigenombpasajero;
    private Checkbox chkExigedocpasajero;
    private Checkbox chkExigetelefonopasajero;
    private Checkbox chkExigefecnacimientopasajero;
    private Checkbox chkExigedoc2pasajero;
    private Checkbox chkExigeEnderecopasajero;
    private Checkbox chkExigeEmailpasajero;
    
    private Checkbox chkSegunda;
    private Checkbox chkTerca;
    private Checkbox chkQuarta;
    private Checkbox chkQuinta;
    private Checkbox chkSexta;
    private Checkbox chkSabado;
    private Checkbox chkDomingo;
    
    private Checkbox chkIndnaopermitevdamesmodocviagem;
    private Checkbox chkIndnaopermiteVendaDuasGratuidades;
    private Checkbox chkIndnaoaplicatarifaminima;
    private Checkbox chkIndtipoocupacao;

	private Radio radioCorLaranja;
	private Radio radioCorVerde;
	private Radio radioCorVerdeMusgo;
	private Radio radioCorAzul;
	private Radio radioCorAzulMarinho;
	private Radio radioCorAzulPiscina;
	private Radio radioCorBege;
	private Radio radioCorLilas;
	private Radio radioCorMarrom;
	private Radio radioCorRosa;
	private Radio radioCorRosaChoque;
	private Radio radioCorRoxo;
	private Radio radioHorarioLiberacaoVendaOrigem;
	private Radio radioHorarioLiberacaoVendaTrecho;

	private Checkbox radioCompPrecoImp;
	private Checkbox radioCompPrecoPor;
	private Decimalbox desccomppreco;
	private Textbox txtDescricao;

	/**
	 * Last run found by onClick$btnAdicionarCorrida; it is overwritten on each lookup and may be
	 * null when the number matched nothing.
	 */
	private CorridaCtrl corrida;
	
	/**
	 * Copy of categoriaCtrl made by onClick$btnCopiar with its id cleared. It stays null until the
	 * first copy, which verPeriodoDesconto relies on when deciding whether periods may be edited.
	 */
	private CategoriaCtrl nuevo;

	private Checkbox chkIndEmiteSomenteCupomEmbarque;
	private Intbox qtdeViasCupomEmbarque;
	
	private Radio rdVendaAntecipadaKMSi;
	private Row rowVendaAntecipada;
	private Row rowKMVendaAntecipada;
	private Row rowTempoKMVendaAntecipada;
	private Row rowTiempoVendaAntecipada;
	private Timebox tbTempoAteKM;
	private Timebox tbTempoMaiorKM;
	private Spinner spnKM;
	
	private Checkbox chkIndClientePcd;
	private Intbox qtdeLimiteNaoEmbarque;
	private Intbox cantMaximaVendaMes;
	
	private Row rowComportamentoVendaAberto;
	private Checkbox chkPermiteTroca;
	private Checkbox chkPermiteTransferencia;
	private Checkbox chkCancelaEmAberto;
	private Checkbox chkDevolveEmAberto;
	private Checkbox chkCancelaEmergencialEmAberto;
	private Checkbox chkTrocaEmAberto;
	private Checkbox chkTrocaTiturlidadeEmAberto;
    private Checkbox chkCancela;
    private Checkbox chkDevolve;
    private Checkbox chkCancelaEmergencial;
    private Checkbox chkTrocaTiturlidade;
    private Checkbox chkReativa;

    private Radio radioCheckinSim;
    private Radio radioCheckinNao;

    /**
     * Values typed for a route before it is added; onClick$btnAdicionarRuta copies them into the
     * new CategoriaRuta row.
     */
    private Decimalbox descontoValorLinha;
    private Decimalbox descontoPorcentagemLinha;
    private Intbox     qtdAutorizadaLinha;

    /**
     * Parallel lists of editable boxes for the route grid: entry i of each list belongs to row i
     * of categoriaRutaList. They are handed to RenderConfiguracionCategoriaRuta, and adding or
     * removing a route must grow or shrink all three at the same index to keep that pairing.
     */
    private List<Intbox> lsIntBox;
    private List<Decimalbox> lsValorDecimalBox;
    private List<Decimalbox> lsPorcentagemDecimalBox;

    /**
     * Combo shown only while chkTipoCategoriaInteragem is checked; its selection is stored on a
     * new discount only in that state.
     */
    private Combobox cmbCategoriasInteragem;
    private Row rowIdTipoCategoriaInteragem;
    private Checkbox chkTipoCategoriaInteragem;
    
    private Checkbox chkExigeNumeroFidelidade;
    
    /**
     * Editor for the boarding-coupon footer text; its value is stored on a new discount only when
     * chkIndCustomizaRodapeCupomEmbarque is checked.
     */
    private CKeditor ckCustomizaRodapeCupomEmbarque;
    private Checkbox chkIndCustomizaRodapeCupomEmbarque;
    private Row rowCustomizaRodapeCupomEmbarque;
    
    /**
     * Occupation types loaded in doAfterCompose; they fill cmbOcupacion and are also passed to the
     * discount data window.
     */
    private List<TipoOcupacion> lsTipoOcupacion;
	@Autowired
	private TipoOcupacionService tipoOcupacionService;
	private Combobox cmbOcupacion;
	private Row rowIdTipoOcupacao;
	private Checkbox chkExigedoc3pasajero;
	/**
	 * Read once in doAfterCompose to look up the NUM_VIAJE_9_DIGITOS constant.
	 */
	@Autowired
	private ConstanteDAO constanteDAO;
	
	
	
	/**
	 * The accessor names here are spelled differently from the field they expose, so any page
	 * binding has to use the accessor names exactly as written.
	 */
	public Checkbox getChkTipoCategoriaIntegarem() {
		return chkTipoCategoriaInteragem;
	}
	public void setChkTipoCategoriaIntegarem(Checkbox chkTipoCategoriaInteragem) {
		this.chkTipoCategoriaInteragem = chkTipoCategoriaInteragem;
	}
	public Checkbox getChkExigeNumeroFidelidade() {
		return chkExigeNumeroFidelidade;
	}
	public void setChkExigeNumeroFidelidade(Checkbox chkExigeNumeroFidelidade) {
		this.chkExigeNumeroFidelidade = chkExigeNumeroFidelidade;
	}
	public Row getRowIdTipoCategoriaIntegarem() {
		return rowIdTipoCategoriaInteragem;
	}
	public void setRowIdTipoCategoriaIntegarem(Row rowIdTipoCategoriaInteragem) {
		this.rowIdTipoCategoriaInteragem = rowIdTipoCategoriaInteragem;
	}
	//*********************//
	// GETTERS AND SETTERS //
	//*********************//	 


   	/**
 	 * @return the lsCategorias
 	 */
	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	/**
	 * @param lsCategorias the lsCategorias to set
	 */
	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}
	/**
	 * @return the lsClaseServicio
	 */
	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}
	/**
	 * @param lsClaseServicio the lsClaseServicio to set
	 */
	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}
	/**
	 * @return the lsCorridas
	 */
	public List<Corrida> getLsCorridas() {
		return lsCorridas;
	}
	/**
	 * @param lsCorridas the lsCorridas to set
	 */
	public void setLsCorridas(List<Corrida> lsCorridas) {
		this.lsCorridas = lsCorridas;
	}
	/**
	 * @return the lsEmpresas
	 */
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}
	/**
	 * @param lsEmpresas the lsEmpresas to set
	 */
	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}
	/**
	 * @return the lsMarcas
	 */
	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}
	/**
	 * @param lsMarcas the lsMarcas to set
	 */
	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}
	/**
	 * @return the lsOrgao
	 */
	public List<OrgaoConcedente> getLsOrgao() {
		return lsOrgao;
	}
	/**
	 * @param lsOrgao the lsOrgao to set
	 */
	public void setLsOrgao(List<OrgaoConcedente> lsOrgao) {
		this.lsOrgao = lsOrgao;
	}

   	/**
	 * @return the categoriaCTRL
	 */
	public CategoriaCtrl getCategoriaCTRL() {
		return categoriaCtrl;
	}


	/**
	 * @param categoriaCTRL the categoriaCTRL to set
	 */
	public void setCategoriaCTRL(CategoriaCtrl categoriaCTRL) {
		this.categoriaCtrl = categoriaCTRL;
	}

	/**
	 * @return the categoriaClase
	 */
	public CategoriaClase getCategoriaClase() {
		return categoriaClase;
	}


	/**
	 * @param categoriaClase the categoriaClase to set
	 */
	public void setCategoriaClase(CategoriaClase categoriaClase) {
		this.categoriaClase = categoriaClase;
	}

	/**
	 * @return the categoriaCorrida
	 */
	public CategoriaCorrida getCategoriaCorrida() {
		return categoriaCorrida;
	}


	/**
	 * @param categoriaCorrida the categoriaCorrida to set
	 */
	public void setCategoriaCorrida(CategoriaCorrida categoriaCorrida) {
		this.categoriaCorrida = categoriaCorrida;
	}

	/**
	 * @return the categoriaOrgao
	 */
	public CategoriaOrgao getCategoriaOrgao() {
		return categoriaOrgao;
	}


	/**
	 * @param categoriaOrgao the categoriaOrgao to set
	 */
	public void setCategoriaOrgao(CategoriaOrgao categoriaOrgao) {
		this.categoriaOrgao = categoriaOrgao;
	}
	
	/**
	 * @return the lsCategoriaOrgao
	 */
	public List<CategoriaOrgao> getLsCategoriaOrgao() {
		return lsCategoriaOrgao;
	}


	/**
	 * @param lsCategoriaOrgao the lsCategoriaOrgao to set
	 */
	public void setLsCategoriaOrgao(List<CategoriaOrgao> lsCategoriaOrgao) {
		this.lsCategoriaOrgao = lsCategoriaOrgao;
	}

	
	/**
	 * @return the categoriaCtrlService
	 */
	public CategoriaCtrlService getCategoriaCtrlService() {
		return categoriaCtrlService;
	}


	/**
	 * @param categoriaCTRLService the categoriaCtrlService to set
	 */
	public void setCategoriaCtrlService(CategoriaCtrlService categoriaCTRLService) {
		this.categoriaCtrlService = categoriaCTRLService;
	}


	/**
	 * @return the categoriaDescuento
	 */
	public CategoriaDescuento getCategoriaDescuento() {
		return categoriaDescuento;
	}


	/**
	 * @param categoriaDescuento the categoriaDescuento to set
	 */
	public void setCategoriaDescuento(CategoriaDescuento categoriaDescuento) {
		this.categoriaDescuento = categoriaDescuento;
	}

	/**
	 * @return the categoriaMarca
	 */
	public CategoriaMarca getCategoriaMarca() {
		return categoriaMarca;
	}


	/**
	 * @param categoriaMarca the categoriaMarca to set
	 */
	public void setCategoriaMarca(CategoriaMarca categoriaMarca) {
		this.categoriaMarca = categoriaMarca;
	}

	/**
	 * @return the categoriaMercado
	 */
	public CategoriaMercado getCategoriaMercado() {
		return categoriaMercado;
	}


	/**
	 * @param categoriaMercado the categoriaMercado to set
	 */
	public void setCategoriaMercado(CategoriaMercado categoriaMercado) {
		this.categoriaMercado = categoriaMercado;
	}


	/**
	 * @return the lsCategoriaClase
	 */
	public List<CategoriaClase> getLsCategoriaClase() {
		return lsCategoriaClase;
	}


	/**
	 * @param lsCategoriaClase the lsCategoriaClase to set
	 */
	public void setLsCategoriaClase(List<CategoriaClase> lsCategoriaClase) {
		this.lsCategoriaClase = lsCategoriaClase;
	}


	/**
	 * @return the lsCategoriaDescuento
	 */
	public List<CategoriaDescuento> getLsCategoriaDescuento() {
		return lsCategoriaDescuento;
	}


	/**
	 * @param lsCategoriaDescuento the lsCategoriaDescuento to set
	 */
	public void setLsCategoriaDescuento(List<CategoriaDescuento> lsCategoriaDescuento) {
		this.lsCategoriaDescuento = lsCategoriaDescuento;
	}


	/**
	 * @return the lsCategoriaMarca
	 */
	public List<CategoriaMarca> getLsCategoriaMarca() {
		return lsCategoriaMarca;
	}


	/**
	 * @param lsCategoriaMarca the lsCategoriaMarca to set
	 */
	public void setLsCategoriaMarca(List<CategoriaMarca> lsCategoriaMarca) {
		this.lsCategoriaMarca = lsCategoriaMarca;
	}


	/**
	 * @return the lsCategoriaMercado
	 */
	public List<CategoriaMercado> getLsCategoriaMercado() {
		return lsCategoriaMercado;
	}


	/**
	 * @param lsCategoriaMercado the lsCategoriaMercado to set
	 */
	public void setLsCategoriaMercado(List<CategoriaMercado> lsCategoriaMercado) {
		this.lsCategoriaMercado = lsCategoriaMercado;
	}


	/**
	 * @return the lsCategoriaCorrida
	 */
	public List<CategoriaCorrida> getLsCategoriaCorrida() {
		return lsCategoriaCorrida;
	}


	/**
	 * @param lsCategoriaCorrida the lsCategoriaCorrida to set
	 */
	public void setLsCategoriaCorrida(List<CategoriaCorrida> lsCategoriaCorrida) {
		this.lsCategoriaCorrida = lsCategoriaCorrida;
	}

	
	/**
	 * @return the lsRuta
	 */
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	/**
	 * @param lsRuta the lsRuta to set
	 */
	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}
	
	/**
	 * @return the lsRutaSemTodas
	 */
	public List<Ruta> getLsRutaSemTodas() {
		return lsRutaSemTodas;
	}

	/**
	 * @param lsRutaSemTodas the lsRutaSemTodas to set
	 */
	public void setLsRutaSemTodas(List<Ruta> lsRutaSemTodas) {
		this.lsRutaSemTodas = lsRutaSemTodas;
	}
	
	/**
	 * @return the categoriaRuta
	 */
	public CategoriaRuta getCategoriaRuta() {
		return categoriaRuta;
	}


	/**
	 * @param categoriaRuta the categoriaRuta to set
	 */
	public void setCategoriaRuta(CategoriaRuta categoriaRuta) {
		this.categoriaRuta = categoriaRuta;
	}

	/**
	 * @return the categoriaRutaList
	 */
	public MyListbox getCategoriaRutaList() {
		return categoriaRutaList;
	}


	/**
	 * @param categoriaRutaList the categoriaRutaList to set
	 */
	public void setCategoriaRutaList(MyListbox categoriaRutaList) {
		this.categoriaRutaList = categoriaRutaList;
	}

	/**
	 * @return the lsCategoriaRuta
	 */
	public List<CategoriaRuta> getLsCategoriaRuta() {
		return lsCategoriaRuta;
	}


	/**
	 * @param lsCategoriaRuta the lsCategoriaRuta to set
	 */
	public void setLsCategoriaRuta(List<CategoriaRuta> lsCategoriaRuta) {
		this.lsCategoriaRuta = lsCategoriaRuta;
	}	
	
	/**
	 * @return the cmbRuta
	 */
	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	/**
	 * @param cmbRuta the cmbRuta to set
	 */
	public void setCmbRuta(MyComboboxRuta cmbRuta) {
		this.cmbRuta = cmbRuta;
	}


	 /**
	  * Removes items from the last index down to zero, so each removal leaves the indexes still to
	  * be visited unchanged; with three items it removes index 2, then 1, then 0. An empty combo
	  * is left as it is.
	  */
	 public void clearCombobox(Combobox combobox) {
	        int size = combobox.getItemCount();
	        for (int i = size-1; i >= 0; i--) {
	            combobox.removeItemAt(i);
	        }
	    }
		 
	 /**
	  * Rebuilds the combo with one item per DisponibilidadeFeriado constant, showing its descricao
	  * and holding its valor, then selects the first. Clearing first means a second call does not
	  * duplicate the items; with no constants at all, setSelectedIndex(0) would have no item to
	  * select.
	  */
	 public void popularCombobox(Combobox cmb) throws Exception {
	    	clearCombobox(cmb);
	    	for (CategoriaDescuento.DisponibilidadeFeriado p : CategoriaDescuento.DisponibilidadeFeriado.values()) {
	            Comboitem comboItem = new Comboitem(p.descricao());
	            comboItem.setValue(p.valor());
	            comboItem.setParent(cmb);
	        }	
	    	cmb.setSelectedIndex(0);
	 }
		
	/*************/
	/* EVENTOES  */
	/*************/
	public void doAfterCompose(Component comp) throws Exception {
		this.lsCategorias  	= 	categoriaService.obtenerTodos();
		this.lsClaseServicio = 	claseServicioService.obtenerTodos();
		// The companies come from the logged-in user rather than from a service, and the brand
		// lookup on the next line is filtered by the same companies.
		this.lsEmpresas		 = 	UsuarioLogado.getUsuarioLogado().getEmpresa();
		this.lsMarcas		 = 	marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		this.lsOrgao		 = 	orgaoService.obtenerTodos();
		this.lsRuta			 =  rutaService.obtenerTodos();
		// Derived from lsRuta, so it must be built after lsRuta is loaded.
		this.lsRutaSemTodas  =  restringirOpcaoTodasLinhas(lsRuta);
		this.lsTipoOcupacion = tipoOcupacionService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		//Altera o tamanho do campo idCorrida de acordo com a constante NUM_VIAJE_9_DIGITOS
		this.idCorrida.setMaxlength((Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : 7));
		
		// Fills the holiday combo from the enum and selects its first option, so a new discount
		// always has a holiday value unless the user clears the combo.
		popularCombobox(cmbIndGeneraFeriado);
		
		// Both values come from the arguments of the window that opened this one. A missing
		// categoriaCtrl argument means a new record, so an empty CategoriaCtrl without id is
		// created.
		categoriaCtrlList = (MyListbox)Executions.getCurrent().getArg().get("categoriaCtrlList");
		categoriaCtrl = (CategoriaCtrl)Executions.getCurrent().getArg().get("categoriaCtrl");
		if (categoriaCtrl == null)
			categoriaCtrl = new CategoriaCtrl();
		
		// Renderers and empty lists are set up for every child type first, so a new record shows
		// empty grids and all add handlers can append without null checks.
		categoriaDescuentoList.setItemRenderer(new RenderConfiguracionCategoriaDecuento());	
		lsCategoriaDescuento = new ArrayList<CategoriaDescuento>();
		categoriaClaseList.setItemRenderer(new RenderConfiguracionCategoriaClase());
		lsCategoriaClase = new ArrayList<CategoriaClase>();
		lsCategoriaClaseTemp = new ArrayList<CategoriaClase>();
		categoriaMarcaList.setItemRenderer(new RenderConfiguracionCategoriaMarca());
		lsCategoriaMarca = new ArrayList<CategoriaMarca>();
		lsCategoriaMarcaTemp = new ArrayList<CategoriaMarca>();
		categoriaMercadoList.setItemRenderer(new RenderConfiguracionCategoriaMercado());
		lsCategoriaMercado = new ArrayList<CategoriaMercado>();
		lsCategoriaMercadoTemp = new ArrayList<CategoriaMercado>();
		categoriaCorridaList.setItemRenderer(new RenderConfiguracionCategoriaCorrida());
		lsCategoriaCorrida = new ArrayList<CategoriaCorrida>();
		lsCategoriaCorridaTemp = new ArrayList<CategoriaCorrida>();
		categoriaOrgaoList.setItemRenderer(new RenderConfiguracionCategoriaOrgao());
		lsCategoriaOrgao = new ArrayList<CategoriaOrgao>();
		lsCategoriaOrgaoTemp = new ArrayList<CategoriaOrgao>();
		// The route listbox gets its renderer later, after the three box lists exist, because
		// RenderConfiguracionCategoriaRuta is built from them.
		lsCategoriaRuta = new ArrayList<CategoriaRuta>();
		lsCategoriaRutaTemp = new ArrayList<CategoriaRuta>();
		
        categoriaRutaExcecaoList.setItemRenderer(new RenderConfiguracionCategoriaRutaExcecao());
        lsCategoriaRutaExcecao = new ArrayList<CategoriaRutaExcecao>();
        lsCategoriaRutaExcecaoTemp = new ArrayList<CategoriaRutaExcecao>();
		
		// An existing record is reloaded through the service by its id, replacing the object
		// passed by the parent window, and its child lists become the ls lists; Temp lists receive
		// copies of those elements so removals can later drop rows from Temp alone.
		if (categoriaCtrl.getCategoriactrlId() != null) {
			categoriaCtrl = categoriaCtrlService.obtenerID(categoriaCtrl.getCategoriactrlId());
			// Discounts are shown from the record's own list and get no Temp copy.
			lsCategoriaDescuento = categoriaCtrl.getCategoriaDescuentoList();
			
			categoriaDescuentoList.setData(lsCategoriaDescuento);
			lsCategoriaClase = categoriaCtrl.getCategoriaClaseList();
			categoriaClaseList.setData(lsCategoriaClase);
			lsCategoriaClaseTemp.addAll(lsCategoriaClase);
			lsCategoriaMarca = categoriaCtrl.getCategoriaMarcaList();
			categoriaMarcaList.setData(lsCategoriaMarca);
			lsCategoriaMarcaTemp.addAll(lsCategoriaMarca);
			lsCategoriaOrgao = categoriaCtrl.getCategoriaOrgaoList();
			categoriaOrgaoList.setData(lsCategoriaOrgao);
			lsCategoriaOrgaoTemp.addAll(lsCategoriaOrgao);
			lsCategoriaRuta = categoriaCtrl.getCategoriaRutaList();
			lsCategoriaRutaTemp.addAll(lsCategoriaRuta);
			lsCategoriaMercado = categoriaCtrl.getCategoriaMercadoList();
			// For markets, the Temp field gets a copy of lsCategoriaMercado, like the other lists.
			lsCategoriaMercadoTemp.addAll(lsCategoriaMercado);
			categoriaMercadoList.setData(lsCategoriaMercado);
			lsCategoriaCorrida = categoriaCtrl.getCategoriaCorridaList();
			categoriaCorridaList.setData(lsCategoriaCorrida);
			lsCategoriaCorridaTemp.addAll(lsCategoriaCorrida);
			lsCategoriaRutaExcecao	   = categoriaCtrl.getCategoriaRutaExcecaoList();
			// For route exceptions, the Temp field also gets a copy of lsCategoriaRutaExcecao.
			lsCategoriaRutaExcecaoTemp.addAll(lsCategoriaRutaExcecao);
			categoriaRutaExcecaoList.setData(lsCategoriaRutaExcecao);

			// clonar runs on the freshly loaded record; any exception is only logged, so the
			// window still opens with the loaded data.
			try {
				categoriaCtrl.clonar();
			}
			catch(Exception e){
				log.error(e.getMessage(), e);
			}
		}
		
		// One box of each kind is created per loaded route row, in the same order, so entry i of
		// each box list matches route row i before the renderer receives the lists. For a new
		// record all three lists start empty.
		iniciaIntBoxesQtdeAutorizada(lsCategoriaRuta);
		inicialDecimalBoxesValor(lsCategoriaRuta);
		inicialDecimalBoxesPorcentagem(lsCategoriaRuta);
		
		categoriaRutaList.setItemRenderer(new RenderConfiguracionCategoriaRuta(lsIntBox,lsValorDecimalBox,lsPorcentagemDecimalBox));
		categoriaRutaList.setData(lsCategoriaRuta);

		// Both discount fields start at zero and disabled; the amount radio is then checked and
		// its handler is called directly with a null event, which enables the amount box and
		// applies its constraint.
		descuentoImporte.setValue(BigDecimal.ZERO);	
		descuentoPorc.setValue(BigDecimal.ZERO);
		
		descuentoImporte.setDisabled(true); 
		descuentoPorc.setDisabled(true);
		radioImp.setChecked(true); 
		onClick$radioImp(null);
		cmbEmpresas.focus();
		
		// Quota-related rows start hidden; onClick$rdCuotaSi shows them.
		linhaLiberarPoltronasQuandoOnibus.setVisible(false);
		linhaAssentosReservados.setVisible(false);
		// The description box shows the record's current description, which is null for a new
		// record.
		txtDescricao.setValue(categoriaCtrl.getDescricao());
		
		// Automatic check-in defaults to No for each new discount typed on this screen.
		radioCheckinNao.setChecked(Boolean.TRUE);
		
		// These rows start hidden and are shown by their checkbox handlers.
		rowIdTipoCategoriaInteragem.setVisible(false);
		
		rowIdTipoOcupacao.setVisible(false);
	}
	
    /**
     * Opens the discount data window for the selected discount, passing the discount, this listbox
     * and the occupation types. With nothing selected it warns and opens nothing.
     */
    public void onClick$btnEditarDatosCategoria(Event e) throws InterruptedException{
    	CategoriaDescuento cd = (CategoriaDescuento)categoriaDescuentoList.getSelected();
		if (cd == null){
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectDescuento"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		Map args = new HashMap();
		args.put("categoriaDescuento", cd);
		args.put("categoriaDescuentoList", categoriaDescuentoList);
		args.put("lsTipoOcupacion", lsTipoOcupacion);
		
		openWindow("/gui/configuraciones_comerciales/editarConfiguracionCategoriasDatosCategoria.zul",
				Labels.getLabel("editarConfiguracionCategoriaDatosCategoriaController.title"), args, MODAL);
    }
    
	/**
	 * Opens the period window only for a saved record: either no copy exists yet (nuevo null) or
	 * the copy already has an id. For example, after onClick$btnCopiar and before saving, nuevo
	 * has a null id, so the editarPeriodo warning is shown instead. The discount of the category
	 * with id 1 is refused with its own message. A null discount returns without any message.
	 */
	private void verPeriodoDesconto(CategoriaDescuento cd) throws InterruptedException{
	   	if (cd == null)
		   return;
	   if ((categoriaCtrl.getCategoriactrlId() != null && nuevo == null) || (categoriaCtrl.getCategoriactrlId() != null && nuevo.getCategoriactrlId() != null)){  
		   if (cd.getCategoria().getCategoriaId().equals(1)){
			   Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.categoriaNormal"),
					   Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			   return;
		   }
		   Map args = new HashMap();
		   args.put("categoriaDescuento", cd);
		   args.put("categoriaDescuentoList", categoriaDescuentoList);
		   openWindow("/gui/configuraciones_comerciales/editarConfiguracionCategoriasPeriodo.zul",
				   Labels.getLabel("editarConfiguracionCategoriaControllerPeriodo.window.title"), args, MODAL);
	   }
	   else{
		   Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.editarPeriodo"),
				   Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	   }
    }
    
    /**
     * Checks the grids in a fixed order (discount, brand, market, class, route) and stops at the
     * first empty one, showing its message and selecting a tab. The counts come from the listbox
     * data, so rows removed in this session do not count; a grid holding only removed rows fails
     * the check.
     */
    public boolean validaObligatorios() throws InterruptedException{
    	if (categoriaDescuentoList.getData().length == 0){
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.necesitaDescuento"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			tabDesconto.setSelected(true);
			return false;
		}
    	if (categoriaMarcaList.getData().length == 0){
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.necesitaMarca"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			tabMarca.setSelected(true);
			return false;
		}    
    	if (categoriaMercadoList.getData().length == 0){
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.necesitaMercado"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			tabMercado.setSelected(true);
			return false;
		}   
    	if (categoriaClaseList.getData().length == 0){
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.necesitaClase"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			tabClasse.setSelected(true);
			return false;	
		}   
    	if (categoriaRutaList.getData().length == 0){
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.necesitaRuta"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			tabClasse.setSelected(true);
			return false;	
		}   
    	return true;
    }
    
    /**
     * Validation runs in order: mandatory grids, then the route-exception rule, then a period
     * check per discount, and only then does the record change. Any cancel in a confirmation
     * leaves the record and lists untouched.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// The company tab is selected first, so that a field error from the following reads is
		// shown on a visible tab.
		tabEmpresa.setSelected(true);
		
		// These reads are kept for their side effect: a ZK input's getValue throws
		// WrongValueException when its constraint fails, which stops the save before any
		// validation message.
		cmbEmpresas.getValue();
		txtDescricao.getValue();
		if (!validaObligatorios())
			return;

    	// When route exceptions exist but no route with id -1 is in the route grid, the user must
    	// confirm; on OK every exception in that grid is set inactive before saving, and on cancel
    	// the save stops.
    	if (!validarExisteExcecaoLinha()){
    		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.validarTodasComboLinhaSalvar"),
    				Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK|Messagebox.CANCEL, Messagebox.QUESTION);
    		if (resp != Messagebox.OK)
    			return;
    		inativarExcecoesLinha();
    	}
    	 
        // Only for an already saved record: each active, persisted discount is checked for stored
        // periods, and each one without periods asks separately whether to go on. For example, two
        // such discounts mean two confirmations, and cancelling either aborts the save.
        if (categoriaCtrl.getCategoriactrlId() != null) {
    		for (CategoriaDescuento cd: lsCategoriaDescuento){
    			if (cd.getCategoriadescuentoId() != null && cd.getActivo()){
    				List<CategoriaPeriodo> obtenerPorCategoriaDescuento = categoriaPeriodoService.obtenerPorCategoriaDescuento(cd);
    				if (obtenerPorCategoriaDescuento.isEmpty()){
    					int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.categoriaPeriodoObligatorio"),
    							Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK|Messagebox.CANCEL, Messagebox.QUESTION);
    					if (resp != Messagebox.OK)
    						return;
    				}
    			}
    		}
        }
		try {
			// The record is stamped active with the current time and user, and its child lists are
			// replaced by the Temp lists, so rows removed in this session are left out of them.
			categoriaCtrl.setActivo(true);
			categoriaCtrl.setFecmodif(Calendar.getInstance().getTime());
			categoriaCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			categoriaCtrl.setCategoriaorgaoList(lsCategoriaOrgaoTemp);
			categoriaCtrl.setCategoriaMarcaList(lsCategoriaMarcaTemp);
			categoriaCtrl.setCategoriaCorridaList(lsCategoriaCorridaTemp);
			categoriaCtrl.setCategoriaClaseList(lsCategoriaClaseTemp);
			categoriaCtrl.setCategoriarutaList(lsCategoriaRutaTemp);
			categoriaCtrl.setCategoriarutaExcecaoList(lsCategoriaRutaExcecaoTemp);
			categoriaCtrl.setCategoriaMercadoList(lsCategoriaMercadoTemp);
			// A new record is inserted and appended to the parent listbox; this branch shows the
			// success message but does not call closeWindow.
			if (categoriaCtrl.getCategoriactrlId() == null) {
				categoriaCtrl.setDescricao(txtDescricao.getValue());
				categoriaCtrlService.suscribir(categoriaCtrl);
				categoriaCtrlList.addItemNovo(categoriaCtrl);
				Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.suscribirOK"),
						Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} else {
				// Rebuilds the discount list for the update: inactive rows are kept as they are,
				// and active rows whose period list is null or empty get it reloaded from the
				// period service before being added.
				List<CategoriaDescuento> lsCategoriaDescuentoNova = new ArrayList<CategoriaDescuento>();
				for (CategoriaDescuento cd: lsCategoriaDescuento) {
					if (!cd.getActivo()) {
						lsCategoriaDescuentoNova.add(cd);
						continue;
					}
					if (cd.getCategoriaPeriodoList() == null || cd.getCategoriaPeriodoList().isEmpty()) {
						cd.setCategoriaPeriodoList(new ArrayList<CategoriaPeriodo>());
						List<CategoriaPeriodo> listCategoriaPeriodo = categoriaPeriodoService.obtenerPorCategoriaDescuento(cd);
						cd.setCategoriaPeriodoList(listCategoriaPeriodo);
					}
					lsCategoriaDescuentoNova.add(cd); 
				}
				categoriaCtrl.setCategoriaDescuentoList(lsCategoriaDescuentoNova);
				categoriaCtrl.setDescricao(txtDescricao.getValue());
				// After a copy, the values on screen are transferred to nuevo and it is inserted
				// as a new record and appended to the parent listbox; categoriaCtrl itself is not
				// updated in this branch.
				if (clone){
					setValores();
					categoriaCtrlService.suscribir(nuevo);
					categoriaCtrlList.addItemNovo(nuevo);
				}else{
					// Without a copy, the full ls lists, removed rows included, go to each audit
					// call before the record itself is updated and refreshed in the parent
					// listbox.
					categoriaOrgaoService.actualizacionAuditagem(lsCategoriaOrgao);
					categoriaMarcaService.actualizacionAuditagem(lsCategoriaMarca);
					categoriaClaseService.actualizacionAuditagem(lsCategoriaClase);
					categoriaRutaService.actualizacionAuditagem(lsCategoriaRuta);
					categoriaRutaExcecaoService.actualizacionAuditagem(lsCategoriaRutaExcecao);
					categoriaMercadoService.actualizacionAuditagem(lsCategoriaMercado);
					categoriaCtrlService.actualizacion(categoriaCtrl);
					categoriaCtrlList.updateItem(categoriaCtrl);
				}
				Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.suscribirOK"),
						Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			}
		} catch(Exception ex) {
			log.error("", ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
		}
	}
    
    /**
     * Builds each child list of nuevo from the rows currently in the matching listbox, so rows
     * removed in this session are not carried over. The locals here only shadow the fields of the
     * same names; the fields are not changed.
     */
    private void setValores(){
    	nuevo.setDescricao(txtDescricao.getValue());
    	List<CategoriaMarca>      lsCategoriaMarca		 = nuevo.addNuevoCloneCategoriaMarca(categoriaMarcaList.getListData(),nuevo);
    	nuevo.setCategoriaMarcaList(lsCategoriaMarca);
    	List<CategoriaOrgao>      lsCategoriaOrgao		 = nuevo.addNuevoCloneCategoriaOrgao(categoriaOrgaoList.getListData(),nuevo);
    	nuevo.setCategoriaorgaoList(lsCategoriaOrgao);
    	List<CategoriaRuta>       lsCategoriaRuta		 = nuevo.addNuevoCloneCategoriaRuta(categoriaRutaList.getListData(),nuevo);
    	nuevo.setCategoriarutaList(lsCategoriaRuta);
    	List<CategoriaRutaExcecao>lsCategoriaRutaExcecao = nuevo.addNuevoCloneCategoriaRutaExcecao(categoriaRutaExcecaoList.getListData(),nuevo);
    	nuevo.setCategoriarutaExcecaoList(lsCategoriaRutaExcecao);
    	List<CategoriaCorrida>	  lsCategoriaCorrida	 = nuevo.addNuevoCloneCategoriaCorrida(categoriaCorridaList.getListData(),nuevo);
    	nuevo.setCategoriaCorridaList(lsCategoriaCorrida);
    	List<CategoriaClase>      lsCategoriaClasse		 = nuevo.addNuevoCloneCategoriaClase(categoriaClaseList.getListData(),nuevo);
    	nuevo.setCategoriaClaseList(lsCategoriaClasse);
    	List<CategoriaDescuento>  lsCategoriaDescuento	 = nuevo.addNuevoCloneCategoriaDescuento(categoriaDescuentoList.getListData(),nuevo);
    	nuevo.setCategoriaDescuentoList(lsCategoriaDescuento);
    	List<CategoriaMercado>	  lsCategoriaMercado	 = nuevo.addNuevoCloneCategoriaMercado(categoriaMercadoList.getListData(),nuevo);
    	nuevo.setCategoriaMercadoList(lsCategoriaMercado);
    }
    
	/**
	 * The first copy prepares the discounts: a description constraint is set when the box is
	 * empty, discounts of categories other than id 1 lose their periods, and the remaining periods
	 * get null ids. Every click then makes a new copy of categoriaCtrl into nuevo, with a null id,
	 * and sets the clone flag so the next save inserts the copy.
	 */
	public void onClick$btnCopiar(Event ev) throws CloneNotSupportedException, InterruptedException{
	   if (!clone){
		   if (txtDescricao.getValue().isEmpty())
		     txtDescricao.setConstraint("no empty");
		   for (CategoriaDescuento categoriaDescuento:lsCategoriaDescuento) {
			   // getCategoriaId() is unboxed for this comparison, so it compares numbers; only the
			   // category with id 1 keeps its period list.
			   if (categoriaDescuento.getCategoria().getCategoriaId() != 1)
				   categoriaDescuento.setCategoriaPeriodoList(new ArrayList<CategoriaPeriodo>());
			   for (CategoriaPeriodo tempRef:categoriaDescuento.getCategoriaPeriodoList()) {
				   tempRef.setCategoriaperiodoId(null);
			   }
		   }
		   // Refreshes the discount grid so it shows the period changes just made.
		   categoriaDescuentoList.setData(lsCategoriaDescuento);
	   }
	   nuevo = (CategoriaCtrl) categoriaCtrl.clone();
	   nuevo.setCategoriactrlId(null);
	   clone = true;
	   Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.cloneOK.value"),
			   Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
    }

    /**
     * Asks Yes/No first; only Yes deletes the record through the service, removes it from the
     * parent listbox and closes. Any exception is logged and shown as the generic error, and the
     * window stays open.
     */
    public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.borrarPergunta"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				categoriaCtrlService.borrar(categoriaCtrl);
				categoriaCtrlList.removeItem(categoriaCtrl);
				Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.borrarOK"),
						Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("", ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
		}
	}
    
    /**
     * Checks the reserved-seat text, then rewrites it without duplicates. It returns false after
     * its own message, and the caller then adds no discount.
     */
    private Boolean validarCampoAssentosReservados() throws InterruptedException {
    	
    	
		// An empty text passes. Otherwise the whole text must be a run of seat numbers that do not
		// start with 0, each optionally ended by a semicolon: "12;3;45" and "7;" pass, while "0;5"
		// and "1;;2" fail.
		if (!asientosReservados.getValue().equals("") && !asientosReservados.getValue().toString().matches("(([1-9]([0-9])+;)|([1-9]([0-9])+)|([1-9];)|([1-9][1-9][1-9])|[1-9])+")) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.validacaoAssentosReservadosPontoeVirgula"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		
		// Splitting counts the seats: "1;2;3" gives three entries, so with an authorised quantity
		// of 2 the text is rejected. An empty text still splits into one empty entry, so it counts
		// as one seat here.
		String[] assentosReservados = asientosReservados.getValue().toString().split(";");
    	if (assentosReservados.length > cantAutorizada.getValue()) {
    		Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.validacaoAssentosReservados"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.ERROR);
    		return false;
    	}
    	
    	//Retira assentos duplicado
    	if(!asientosReservados.getValue().equals("") && assentosReservados.length > 0) {
    		// Duplicates are dropped through a HashSet, so the rewritten text follows the set's
    		// iteration order, not the typed order: "3;1;3" becomes the two seats 3 and 1 in
    		// whatever order the set yields. The final semicolon appended by the loop is cut off
    		// before the text is written back.
    		Set<String> assentosSemDuplicacao = new HashSet<>();
    		StringBuilder assentos = new StringBuilder();
    		assentosSemDuplicacao.addAll(Arrays.asList(assentosReservados));
    		assentosReservados = assentosSemDuplicacao.toArray(new String[assentosSemDuplicacao.size()]);
    		for(String assento : assentosReservados) {
    			assentos.append(assento.trim()).append(";");
    		}
    		assentos.replace(assentos.length()-1, assentos.length(),"");
    		asientosReservados.setValue(assentos.toString());
    	}
    	
    	return true;
    }
    
    /**
     * Adds one discount row built from the whole form. The category must be chosen and must pass
     * the loyalty-program check; then advance-sale and field constraints are enforced, and the row
     * is added only when no active row of the same category exists.
     */
    public void onClick$btnAdicionarDesconto(Event ev) throws InterruptedException{
    	if (cmbCategorias.getSelectedItem() == null) {
	        Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.validacaoCategoria"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	        cmbCategorias.focus();
	        return;
	    }
    	
    	if(!categoriaCtrlService.validaCategoriaProgramaFidelidade((Categoria) cmbCategorias.getSelectedItem().getValue())){
    		Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.modoFidelidadeNaoCinfigurado"),  Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		cmbCategorias.focus();
    		return;
    	}
    	
    	// In KM mode the getValue calls only enforce the constraints of the KM fields. In the
    	// plain advance-sale mode a null spinner counts as 0, and 0 hours with 0 minutes is
    	// refused while, for example, 0 hours 30 minutes passes.
    	if(rdVendaAntecipadaKMSi.isChecked()){
    		spnKM.getValue();
    		tbTempoAteKM.getValue();
    		tbTempoMaiorKM.getValue();
    	} else if(rdVendaAntecipadaSi.isChecked()){
    		int hora = spnHora.getValue() == null ? 0 : spnHora.getValue();
    		int minuto = spnMinuto.getValue() == null ? 0 : spnMinuto.getValue();
    		if (hora + minuto == 0) {
    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.validacaoVentaAntecipada"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    			spnHora.focus();
    			return;
    		}
    	}
		// For categories other than id 1 these reads enforce the constraints of the quantity,
		// discount and seat fields before anything is built; their values are read again later.
		if (!((Categoria) cmbCategorias.getSelectedItem().getValue()).getCategoriaId().equals(1)) {
			cmbCategorias.getValue();
			cantAutorizada.getValue();
			descuentoPorc.getValue();
			descuentoImporte.getValue();
			asientosReservados.getValue();
		}

		// Duplicates are matched on the Categoria object among active discounts only, so a
		// category whose discount was removed in this session can be added again.
		boolean existe = false;
		for (CategoriaDescuento cd : lsCategoriaDescuento){
			if (cd.getActivo() && cd.getCategoria().equals(cmbCategorias.getSelectedItem().getValue())){
				existe = true;
			}
		}
		if (!existe) {
			// The category with id 1 is handled by the service: the record it returns becomes
			// categoriaCtrl, its discount list becomes the grid's data, and the discounts that
			// were on screen before are appended to that same list.
			if (((Categoria) cmbCategorias.getSelectedItem().getValue()).getCategoriaId().equals(1)) {
				categoriaCtrl = categoriaCtrlService.checarCategoriaAdulto(categoriaCtrl, rdVendeAbertoSim.isSelected(), chkCancelaEmAberto.isChecked(), chkDevolveEmAberto.isChecked(), chkCancelaEmergencialEmAberto.isChecked(), chkTrocaTiturlidadeEmAberto.isChecked(), chkTrocaEmAberto.isChecked());
				List<CategoriaDescuento> aux = lsCategoriaDescuento; 
				lsCategoriaDescuento = categoriaCtrl.getCategoriaDescuentoList(); 
				categoriaDescuentoList.setData(lsCategoriaDescuento);
				lsCategoriaDescuento.addAll(aux);
			} else if(validarCampoAssentosReservados()) {
				CategoriaDescuento cDescuento = new CategoriaDescuento();
				cDescuento.setCategoriaCtrl(categoriaCtrl);
				cDescuento.setActivo(true);
				cDescuento.setFecmodif(Calendar.getInstance().getTime());
				cDescuento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cDescuento.setCategoria((Categoria) cmbCategorias.getSelectedItem().getValue());
				cDescuento.setCantautorizada(cantAutorizada.getValue());
				cDescuento.setDescuentoimporte(descuentoImporte.getValue());
				cDescuento.setDescuentoporc(descuentoPorc.getValue());
				cDescuento.setIndImporteOutros(chkPrecoOutros.isChecked()); 
				cDescuento.setIndImportePedagio(chkPrecoPedagio.isChecked());
				cDescuento.setIndImporteSeguro(chkPrecoSeguro.isChecked()); 
				cDescuento.setIndImporteTxEmbarque(chkPrecoTxEmbarque.isChecked());
				cDescuento.setIndVentaAbierto(rdVendeAbertoSim.isSelected());
				cDescuento.setIndImporteSeguroOpcional(chkPrecoSeguroOpcional.isChecked());
				cDescuento.setIndAplicaDescontoComponentes(chkDescontoComponentePreco.isChecked());
				
				// The open-ticket behaviour flags are taken from the form only when open sale is
				// chosen; otherwise all five are stored as false.
				if (rdVendeAbertoSim.isSelected()) {
					cDescuento.setIndCancelaEmAberto(chkCancelaEmAberto.isChecked());
					cDescuento.setIndDevolveEmAberto(chkDevolveEmAberto.isChecked());
					cDescuento.setIndCancelaEmergencialEmAberto(chkCancelaEmergencialEmAberto.isChecked());
					cDescuento.setIndTrocaTitularidadeEmAberto(chkTrocaTiturlidadeEmAberto.isChecked());
					cDescuento.setIndTrocaEmAberto(chkTrocaEmAberto.isChecked());
				}else{
					cDescuento.setIndCancelaEmAberto(false);
					cDescuento.setIndDevolveEmAberto(false);
					cDescuento.setIndCancelaEmergencialEmAberto(false);
					cDescuento.setIndTrocaTitularidadeEmAberto(false);
					cDescuento.setIndTrocaEmAberto(false);
				}
				
				cDescuento.setIndLiberacionSolamenteEnvasado(chkLiberacionSolamenteEnvasado.isChecked());
				
				cDescuento.setAsientosReservados(asientosReservados.getValue());

				cDescuento.setIndexigedocpasajero(chkExigedocpasajero.isChecked());
				cDescuento.setIndexigefecnacimientopasajero(chkExigefecnacimientopasajero.isChecked());
				cDescuento.setIndExigeDoc2Passageiro(chkExigedoc2pasajero.isChecked());
				cDescuento.setIndExigeDoc3Passageiro(chkExigedoc3pasajero.isChecked());
				cDescuento.setIndexigenombpasajero(chkExigenombpasajero.isChecked());
				cDescuento.setIndexigetelefonopasajero(chkExigetelefonopasajero.isChecked());
				cDescuento.setIndSegunda(chkSegunda.isChecked());
				cDescuento.setIndTerca(chkTerca.isChecked());
				cDescuento.setIndQuarta(chkQuarta.isChecked());
				cDescuento.setIndQuinta(chkQuinta.isChecked());
				cDescuento.setIndSexta(chkSexta.isChecked());
				cDescuento.setIndSabado(chkSabado.isChecked());
				cDescuento.setIndDomingo(chkDomingo.isChecked());
				cDescuento.setIndnaopermitevdamesmodocviagem(chkIndnaopermitevdamesmodocviagem.isChecked());

				cDescuento.setIndNaoPermiteVendaDuasGrat(chkIndnaopermiteVendaDuasGratuidades.isChecked());
	    		cDescuento.setCantMaxVendaMes(cantMaximaVendaMes.getValue());
				
				cDescuento.setIndnaoaplicatarifaminima(chkIndnaoaplicatarifaminima.isChecked());
				
		        cDescuento.setIndExigeEmailPassageiro(chkExigeEmailpasajero.isChecked());
		        cDescuento.setIndExigeEnderecoPassageiro(chkExigeEnderecopasajero.isChecked());

				cDescuento.setIndtipoocupacao(chkIndtipoocupacao.isChecked());
				cDescuento.setIndEmiteSomenteCupomEmbarque(chkIndEmiteSomenteCupomEmbarque.isChecked());
				cDescuento.setQtdeViasCupomEmbarque(qtdeViasCupomEmbarque.getValue());
				cDescuento.setIndClientePcd(chkIndClientePcd.isChecked());
				
				cDescuento.setQtdeLimiteNaoEmbarque(qtdeLimiteNaoEmbarque.getValue());
				cDescuento.setIndCheckinAutomatico(radioCheckinSim.isSelected() ? Boolean.TRUE : Boolean.FALSE);

				// When neither release-time radio is checked, the release-time field is left unset
				// on the new row.
				if (radioHorarioLiberacaoVendaOrigem.isChecked()) {
					cDescuento.setHorarioLiberacaoVendaPassagem(HorarioLiberacaoVendaPassagem.HORARIO_LIBERACAO_VENDA_ORIGEM);
				} else if (radioHorarioLiberacaoVendaTrecho.isChecked()) {
					cDescuento.setHorarioLiberacaoVendaPassagem(HorarioLiberacaoVendaPassagem.HORARIO_LIBERACAO_VENDA_TRECHO);
				}
				
				// Exactly one timing mode is stored: KM mode stores the distance and both times,
				// the advance-sale mode stores the spinners as the deactivation time, and
				// otherwise the spinners are stored as the activation time.
				if(rdVendaAntecipadaKMSi.isChecked()) {
					cDescuento.setIndVendaAntecipadaPorKM(true);
					cDescuento.setKmVendaAntecipada(spnKM.getValue());
					cDescuento.setTempoLiberacaoAteKM(tbTempoAteKM.getValue());
					cDescuento.setTempoLiberacaoDepoisKM(tbTempoMaiorKM.getValue());
				} else if (rdVendaAntecipadaSi.isChecked()) {
					cDescuento.setTiempoDesactivar(spnHora.getValue(),spnMinuto.getValue());
				} else {
					cDescuento.setTiempoActivar(spnHora.getValue(),spnMinuto.getValue());
				}
				
				// The holiday value is the valor string of the selected DisponibilidadeFeriado
				// item; with no selection the field stays unset.
				if (cmbIndGeneraFeriado.getSelectedItem() != null)
					cDescuento.setIndAplicaFeriado((String) cmbIndGeneraFeriado.getSelectedItem().getValue());
				
				// With neither print radio selected, the print flag stays unset.
				if (radioImprimePassagem.isSelected())
					cDescuento.setIndImprimeBoleto(true);
				else if (radioNaoImprimePassagem.isSelected())
					cDescuento.setIndImprimeBoleto(false);
				
				// Both quota flags are reset first so a row with quota No always stores false.
				// With quota Yes the time is mandatory: a null time throws WrongValueException on
				// that box, and the row is not added.
				cDescuento.setIndCuota(false);
				cDescuento.setIndCuotaTramo(false);
				if (rdCuotaSi.isChecked()){
					if (timeTempoPermitir.getValue() == null)
						throw new WrongValueException(timeTempoPermitir, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDOBLIGATORIO"));
					cDescuento.setIndCuota(true);
					cDescuento.setIndCuotaTramo(rdTrecho.isChecked());
					cDescuento.setTiempoCuota(timeTempoPermitir.getValue());
					boolean isNuncaLiberarCota = rdNuncaLiberar.isChecked();
					cDescuento.setIndCuotaNuncaLiberar(isNuncaLiberarCota);
					// Never releasing the quota needs reserved seats; a blank seat text shows an
					// error and returns before the row is added to any list.
					if (isNuncaLiberarCota) {
						String assentosReservados = asientosReservados.getValue();
						if (StringUtils.isBlank(assentosReservados)) {
							Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.nuncaLiberarAssentosReservados"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.ERROR);
							return;
						}
					}
				}
				
				// With neither component-price box checked, the component discount type stays
				// unset.
				if (radioCompPrecoImp.isChecked()) {
					cDescuento.setTipodesccomppreco(CategoriaDescuento.TipoDescontoComponentePreco.DESCONTO_COMPONENTE_PRECO_VALOR.getValor());
				} else if (radioCompPrecoPor.isChecked()) {
					cDescuento.setTipodesccomppreco(CategoriaDescuento.TipoDescontoComponentePreco.DESCONTO_COMPONENTE_PRECO_PERC.getValor());
				}
				
				// The first checked color radio wins; with none checked the seat color is stored
				// as null.
				if (radioCorLaranja.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.LARANJA);
				} else if (radioCorVerde.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.VERDE);
				} else if (radioCorVerdeMusgo.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.VERDE_MUSGO);
				} else if (radioCorAzul.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.AZUL);
				} else if (radioCorAzulMarinho.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.AZUL_MARINHO);
				} else if (radioCorAzulPiscina.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.AZUL_PISCINA);
				} else if (radioCorBege.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.BEGE);
				} else if (radioCorLilas.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.LILAS);
				} else if (radioCorMarrom.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.MARROM);
				} else if (radioCorRosa.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.ROSA);
				} else if (radioCorRosaChoque.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.ROSA_CHOQUE);
				} else if (radioCorRoxo.isChecked()) {
					cDescuento.setCorpoltrona(TipoPassagemCores.ROXO);
				} else {
					cDescuento.setCorpoltrona(null);
				}

				cDescuento.setDesccomppreco(desccomppreco.getValue());
				cDescuento.setIndPermiteTroca(chkPermiteTroca.isChecked());
				cDescuento.setIndPermiteTransferencia(chkPermiteTransferencia.isChecked());
				cDescuento.setIndPermiteCancelar(chkCancela.isChecked());
				cDescuento.setIndPermiteCancelarEmergencial(chkCancelaEmergencial.isChecked());
				cDescuento.setIndPermiteDevolver(chkDevolve.isChecked());
				cDescuento.setIndPermiteReativar(chkReativa.isChecked());
				cDescuento.setIndPermiteTrocaTitularidade(chkTrocaTiturlidade.isChecked());
				cDescuento.setIndExigeNumFidelidade(chkExigeNumeroFidelidade.isChecked());
				// The interacting category is stored only when its checkbox is checked and the
				// combo has a selected item with a value; every other case stores null.
				if (chkTipoCategoriaInteragem.isChecked()) {
					if (cmbCategoriasInteragem.getSelectedItem() != null && cmbCategoriasInteragem.getSelectedItem().getValue() != null) {
						cDescuento.setCategoriaInterage((Categoria)cmbCategoriasInteragem.getSelectedItem().getValue());
					} else {
						cDescuento.setCategoriaInterage(null);
					}
				} else {
					cDescuento.setCategoriaInterage(null);
				}
				// The occupation type follows the loyalty-number checkbox, the same checkbox that
				// shows its row, and is null when that checkbox is off or nothing is selected.
				if (chkExigeNumeroFidelidade.isChecked()) {
					if (cmbOcupacion.getSelectedItem() != null && cmbOcupacion.getSelectedItem().getValue() != null) {
						cDescuento.setTipoOcupacion((TipoOcupacion) cmbOcupacion.getSelectedItem().getValue());
					} else {
						cDescuento.setTipoOcupacion(null);
					}
				} else {
					cDescuento.setTipoOcupacion(null);
				}
				if(chkIndCustomizaRodapeCupomEmbarque.isChecked()) {
					cDescuento.setCustomizaRodapeCumpomEmbarque(ckCustomizaRodapeCupomEmbarque.getValue());
				}
				else {
					cDescuento.setCustomizaRodapeCumpomEmbarque(null);
				}
				
				
				// The new row goes into the discount list, the grid and the record, which all
				// share lsCategoriaDescuento.
				lsCategoriaDescuento.add(cDescuento);
				categoriaDescuentoList.addItemNovo(cDescuento);
				categoriaCtrl.setCategoriaDescuentoList(lsCategoriaDescuento);

				// After adding, the category and quantity are cleared, the discount boxes are
				// reset to zero under whichever amount mode is active, and advance sale is put
				// back to No with zeroed spinners.
				cmbCategorias.setSelectedItem(null);
				cantAutorizada.setRawValue(null);
			
				 if (radioImp.isChecked())
				    onClick$radioImp(null);
				 else
				    onClick$radioPor(null);
				 
				onClick$rdVendaAntecipadaNo(null);
				rdVendaAntecipadaNo.setChecked(true);
				
			}

		} else {
			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}
    }
    
    /**
     * Removal needs no confirmation. The row is marked inactive with the current time and user and
     * moved to the end of lsCategoriaDescuento rather than dropped, so saving keeps it in the
     * inactive branch; the grid no longer shows it.
     */
    public void onClick$btnRemoverDesconto(Event ev){
    	try
    	{
    	    CategoriaDescuento cDescuento = (CategoriaDescuento) categoriaDescuentoList.getSelected();

    	    if (cDescuento != null) {
	    		lsCategoriaDescuento.remove(cDescuento);
	    		cDescuento.setFecmodif(Calendar.getInstance().getTime());
	    		cDescuento.setActivo(false);
				cDescuento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    		categoriaDescuentoList.removeItem(cDescuento);
	    		lsCategoriaDescuento.add(cDescuento);
				}else{
					Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
							Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
        }catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    } 
    
    /**
     * Adds a brand row after three checks: the brand with id -1 may only go into an empty grid, no
     * brand may be added while an active id -1 row exists, and the same brand id may not be active
     * twice. For example, with brand 5 active, choosing id -1 gives the first message; with id -1
     * active, choosing 5 gives the second.
     */
    public void onClick$btnAdicionarMarca(Event ev) throws InterruptedException{
    	if (cmbMarca.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbMarca.focus();
			return;
		}
    	// This check counts the rows shown in the grid, while the next one scans lsCategoriaMarca
    	// for active rows, so rows removed in this session block neither.
    	if (((Marca) cmbMarca.getSelectedItem().getValue()).getMarcaId().equals((short) -1) && (categoriaMarcaList.getData().length != 0)){
    		Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.noEsPermitidoTodosMarca"), 
    				Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
    	}
    	
		if (lsCategoriaMarca != null)
		{
			for (CategoriaMarca cm : lsCategoriaMarca)
			{
				if (cm.getActivo() && cm.getMarca().getMarcaId().equals((short) -1))
				{
					Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.noEsPermitidoMarcaTodosExiste"), 
			    			Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}
			}
		}
		
    	try{
    		boolean existe = false;
    		// Duplicates are matched on marcaId among active rows; the new row goes into both the
    		// full and the Temp list so it is saved and audited.
    		for (CategoriaMarca cm : lsCategoriaMarca){
    			Marca categoriaMarcaTeste = (Marca) cmbMarca.getSelectedItem().getValue();
    			if (cm.getActivo() && cm.getMarca().getMarcaId().equals(categoriaMarcaTeste.getMarcaId())){
    				existe = true;
    			}
    		}
    		if (!existe){
        		CategoriaMarca cMarca = new CategoriaMarca();
        		cMarca.setCategoriaCtrl(categoriaCtrl);
        		cMarca.setActivo(true);
        		cMarca.setMarca((Marca) cmbMarca.getSelectedItem().getValue());
        		cMarca.setFecmodif(Calendar.getInstance().getTime());
        		cMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        		lsCategoriaMarca.add(cMarca);
        		lsCategoriaMarcaTemp.add(cMarca);
        		categoriaMarcaList.addItemNovo(cMarca);
        		categoriaCtrl.setCategoriaMarcaList(lsCategoriaMarca);
    		}else{
    			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * Removal needs no confirmation: the row is marked inactive, dropped from the Temp list so
     * saving leaves it out, and moved to the end of the full list so the audit call still receives
     * it.
     */
    public void onClick$btnRemoverMarca(Event ev){
    	try
    	{
    		CategoriaMarca cMarca = (CategoriaMarca) categoriaMarcaList.getSelected();
    		if (cMarca != null) {
	    		lsCategoriaMarca.remove(cMarca);
	    		cMarca.setFecmodif(Calendar.getInstance().getTime());
	    		cMarca.setActivo(false);
				cMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				lsCategoriaMarcaTemp.remove(cMarca);
	    		lsCategoriaMarca.add(cMarca);
	    		categoriaCtrl.setCategoriaMarcaList(lsCategoriaMarca);
	    		categoriaMarcaList.removeItem(cMarca);
    		}else{
    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}	catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * Adds a route row with the seat quantity and discount values typed above the grid. Duplicates
     * are matched on rutaId among active rows.
     */
    public void onClick$btnAdicionarRuta(Event ev) throws InterruptedException{
    	if (cmbRuta.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbRuta.focus();
			return;
		}
    	try{
    		boolean existe = false;
    		for (CategoriaRuta cm : lsCategoriaRuta){
    			Ruta categoriaRutaTeste = (Ruta) cmbRuta.getSelectedItem().getValue();
    			if (cm.getActivo() && cm.getRuta().getRutaId().equals(categoriaRutaTeste.getRutaId())){
    				existe = true;
    			}
    		}
    		if (!existe){
        		CategoriaRuta cRuta = new CategoriaRuta();
        		cRuta.setCategoriaCtrl(categoriaCtrl);
        		cRuta.setActivo(true);
        		cRuta.setQtdPoltronasAutorizadas((qtdAutorizadaLinha.getValue() != null ? qtdAutorizadaLinha.getValue(): null));
        		cRuta.setPorcentagemDesconto(descontoPorcentagemLinha.getValue());
        		cRuta.setValorDesconto(descontoValorLinha.getValue());
        		cRuta.setRuta((Ruta) cmbRuta.getSelectedItem().getValue());
        		cRuta.setFecmodif(Calendar.getInstance().getTime());
        		cRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        		lsCategoriaRuta.add(cRuta);
        		lsCategoriaRutaTemp.add(cRuta);
        		categoriaRutaList.addItemNovo(cRuta);
        		categoriaCtrl.setCategoriarutaList(lsCategoriaRuta);
        		// One box of each kind is appended for the new row, keeping the three box lists
        		// the same length as the route rows they edit.
        		this.addIntBox();
        		this.addPorcentagemDecimalBox();
        		this.addValorDecimalBox();
    		}else{
    			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * The confirmation is asked before the selection is checked, so with nothing selected the user
     * answers Yes and then sees the select-item message.
     */
    public void onClick$btnRemoverRuta(Event ev){
    	try
    	{
    		CategoriaRuta cRuta = (CategoriaRuta) categoriaRutaList.getSelected();
    		
    		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.borrarPergunta"),
    				Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);

    		if (resp == Messagebox.YES) {
	    		if (cRuta != null) {
		    		// The route row is moved to the end of the full list as inactive, while the
		    		// listbox removes it by object. The per-row boxes at its position go too.
		    		int posicao = categoriaRutaList.getListData().indexOf(cRuta);
		    		lsCategoriaRuta.remove(cRuta);
		    		cRuta.setFecmodif(Calendar.getInstance().getTime());
		    		cRuta.setActivo(false);
					cRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					lsCategoriaRutaTemp.remove(cRuta);
		    		lsCategoriaRuta.add(cRuta);
		    		categoriaCtrl.setCategoriarutaList(lsCategoriaRuta);
		    		categoriaRutaList.removeItem(cRuta);
		    		// A row missing from the grid gives -1 and leaves the box lists untouched;
		    		// otherwise the boxes at that index are removed, and later boxes move down one
		    		// place in step with the rows.
		    		if (posicao >= 0) {
		    			lsIntBox.remove(posicao);
		    			lsValorDecimalBox.remove(posicao);
		    			lsPorcentagemDecimalBox.remove(posicao);
		    		}
	    		}else{
	    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
	    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	    		}
    		}
    	}	catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * A route exception can only be added while the route grid holds the route with id -1;
     * duplicates are matched on rutaId among active exception rows.
     */
    public void onClick$btnAdicionarRutaExcecao(Event ev) throws InterruptedException{
    	if (cmbCategoriaRutaExcecao.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbCategoriaRutaExcecao.focus();
			return;
		}
    	
    	if (!validarOpcaoTodasComboLinhas()) {
    		Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.validarOpcaoTodasComboLinha"), Labels.getLabel("MSG.Error.combobox"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbCategoriaRutaExcecao.focus();
			return;
    	}
    	
    	try{
    		boolean existe = false;
    		for (CategoriaRutaExcecao cm : lsCategoriaRutaExcecao){
    			Ruta categoriaRutaTeste = (Ruta) cmbCategoriaRutaExcecao.getSelectedItem().getValue();
    			if (cm.getActivo() && cm.getRuta().getRutaId().equals(categoriaRutaTeste.getRutaId())){
    				existe = true;
    			}
    		}
    		if (!existe){
        		CategoriaRutaExcecao cRutaExcecao = new CategoriaRutaExcecao();
        		cRutaExcecao.setCategoriaCtrl(categoriaCtrl);
        		cRutaExcecao.setActivo(true);
        		cRutaExcecao.setRuta((Ruta) cmbCategoriaRutaExcecao.getSelectedItem().getValue());
            	cRutaExcecao.setFecmodif(Calendar.getInstance().getTime());
            	cRutaExcecao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            	lsCategoriaRutaExcecao.add(cRutaExcecao);
            	lsCategoriaRutaExcecaoTemp.add(cRutaExcecao);
            	categoriaRutaExcecaoList.addItemNovo(cRutaExcecao);
            	categoriaCtrl.setCategoriarutaExcecaoList(lsCategoriaRutaExcecao);
    		}else{
    			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }

    /**
     * Same flow as route removal: confirmation first, then the row is marked inactive, dropped
     * from the Temp list and moved to the end of the full list.
     */
    public void onClick$btnRemoverCategoriaRutaExcecao(Event ev){
    	try
    	{
    		CategoriaRutaExcecao cRutaExcecao = (CategoriaRutaExcecao) categoriaRutaExcecaoList.getSelected();
    		
    		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.borrarPergunta"),
    				Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);

    		if (resp == Messagebox.YES) {
	    		if (cRutaExcecao != null) {
	    			lsCategoriaRutaExcecao.remove(cRutaExcecao);
	    			cRutaExcecao.setFecmodif(Calendar.getInstance().getTime());
	    		    cRutaExcecao.setActivo(false);
	    			cRutaExcecao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    			lsCategoriaRutaExcecaoTemp.remove(cRutaExcecao);
	    			lsCategoriaRutaExcecao.add(cRutaExcecao);
	    			categoriaCtrl.setCategoriarutaExcecaoList(lsCategoriaRutaExcecao);
	    			categoriaRutaExcecaoList.removeItem(cRutaExcecao);
	    		}else{
	    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
	    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	    		}
    		}
    	}	catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * Same three checks as for brands, applied to granting bodies with id -1: that body only into
     * an empty grid, nothing added while an active one exists, and no active duplicate of the same
     * id.
     */
    public void onClick$btnAdicionarOrgao(Event ev) throws InterruptedException{
    	if (cmbOrgao.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbOrgao.focus();
			return;
		}
    	if (((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue()).getOrgaoConcedenteId().equals((short) -1) && (categoriaOrgaoList.getData().length != 0)){
    		Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.noEsPermitidoTodosOrgao"), 
    				Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
    	}
    	
		if (lsCategoriaOrgao != null)
		{
			for (CategoriaOrgao cm : lsCategoriaOrgao)
			{
				if (cm.getActivo() && cm.getOrgao().getOrgaoConcedenteId().equals((short) -1))
				{
					Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.noEsPermitidoMarcaTodosExiste"), 
					    			Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}
			}
		}
		
    	try{
    		boolean existe = false;
    		for (CategoriaOrgao cm : lsCategoriaOrgao){
    			OrgaoConcedente categoriaOrgaoTeste = (OrgaoConcedente) cmbOrgao.getSelectedItem().getValue();
    			if (cm.getActivo() && cm.getOrgao().getOrgaoConcedenteId().equals(categoriaOrgaoTeste.getOrgaoConcedenteId())){
    				existe = true;
    			}
    		}
    		if (!existe){
        		CategoriaOrgao cOrgao = new CategoriaOrgao();
        		cOrgao.setCategoriaCtrl(categoriaCtrl);
        		cOrgao.setActivo(true);
        		cOrgao.setOrgao((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
        		cOrgao.setFecmodif(Calendar.getInstance().getTime());
        		cOrgao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        		lsCategoriaOrgao.add(cOrgao);
        		lsCategoriaOrgaoTemp.add(cOrgao);
        		categoriaOrgaoList.addItemNovo(cOrgao);
        		categoriaCtrl.setCategoriaorgaoList(lsCategoriaOrgao);
    		}else{
    			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * Confirmation first, then the row is marked inactive, dropped from the Temp list and moved to
     * the end of the full list for the audit call.
     */
    public void onClick$btnRemoverOrgao(Event ev){
    	try
    	{
    		CategoriaOrgao cOrgao = (CategoriaOrgao) categoriaOrgaoList.getSelected();
    		
    		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.borrarPergunta"),
    				Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);

    		if (resp == Messagebox.YES) {
	    		if (cOrgao != null) {
		    		lsCategoriaOrgao.remove(cOrgao);
		    		cOrgao.setFecmodif(Calendar.getInstance().getTime());
		    		cOrgao.setActivo(false);
					cOrgao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					lsCategoriaOrgaoTemp.remove(cOrgao);
		    		lsCategoriaOrgao.add(cOrgao);
		    		categoriaCtrl.setCategoriaorgaoList(lsCategoriaOrgao);
		    		categoriaOrgaoList.removeItem(cOrgao);
	    		}else{
	    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
	    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	    		}
    		}
    	}	catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * The first read enforces the box's constraint; the second looks the run up through the
     * service, and the result replaces the corrida field.
     */
    public void onClick$btnAdicionarCorrida(Event ev) {
    	idCorrida.getValue();
    	
		corrida = corridaCtrlService.obtenerID(idCorrida.getValue());
		
    	try{
    		if (corrida == null){
    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.corrida"), 
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}else{

    			boolean existe = false;
        		// Duplicates are matched on the CorridaCtrl object among active rows; an unknown
        		// run number shows the corrida message and adds nothing.
        		for (CategoriaCorrida cc : lsCategoriaCorrida){
        			if (cc.getActivo() && cc.getCorridaCtrl().equals(corrida)){
        				existe = true;
        			}
        		}
        		if (!existe){
		    		CategoriaCorrida cc = new CategoriaCorrida();
		    		cc.setCategoriaCtrl(categoriaCtrl);
		    		cc.setActivo(true);
		    		cc.setFecmodif(Calendar.getInstance().getTime());
		    		cc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		    		cc.setCorridaCtrl(corrida);
		    		lsCategoriaCorrida.add(cc);
		    		lsCategoriaCorridaTemp.add(cc);
		    		categoriaCorridaList.addItemNovo(cc);
		    		categoriaCtrl.setCategoriaCorridaList(lsCategoriaCorrida);
        		}else{
        			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
        					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        		}

    		}

    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * Unlike the other child types, a removed run leaves both lists and is deleted through
     * categoriaCorridaService at once, so it does not wait for the save and no inactive row
     * remains for the audit.
     */
    public void onClick$btnRemoverCorrida(Event ev){
    	try
    	{
    	    CategoriaCorrida cCorrida = (CategoriaCorrida) categoriaCorridaList.getSelected();
    		if (cCorrida != null) {
	    		lsCategoriaCorrida.remove(cCorrida);
	    		lsCategoriaCorridaTemp.remove(cCorrida);
	    		cCorrida.setFecmodif(Calendar.getInstance().getTime());
	    		cCorrida.setActivo(false);
				cCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    		categoriaCorridaList.removeItem(cCorrida);
	    		categoriaCorridaService.borrar(cCorrida);
    		}else{
    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }

    /**
     * Both stops must be chosen. The pair is refused when both combos hold the same object;
     * otherwise a row is built and added only if no active row has an equal origin and an equal
     * destination.
     */
    public void onClick$btnAdicionarMercado(Event ev) throws InterruptedException{
        
    	if (cmbParadaOrigem.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbParadaOrigem.focus();
			return;
		}
    	if (cmbParadaDestino.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbParadaDestino.focus();
			return;
		}
    	cmbParadaOrigem.getSelectedItem().getValue();
    	cmbParadaDestino.getSelectedItem().getValue();

    	try{
    		if (cmbParadaOrigem.getSelectedItem().getValue() != cmbParadaDestino.getSelectedItem().getValue()){
		    	CategoriaMercado cMercado = new CategoriaMercado(); 
		    	cMercado.setCategoriaCtrl(categoriaCtrl);
		    	cMercado.setActivo(true);
		    	cMercado.setOrigem((Parada)cmbParadaOrigem.getSelectedItem().getValue());
		    	cMercado.setDestino((Parada)cmbParadaDestino.getSelectedItem().getValue());
		    	cMercado.setFecmodif(Calendar.getInstance().getTime());
		    	cMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	
		    	boolean existe = false;
	    		for (CategoriaMercado cc : lsCategoriaMercado){
	    			if (cc.getActivo() && cc.getOrigem().equals(cMercado.getOrigem()) && cc.getDestino().equals(cMercado.getDestino())){
	    				existe = true;
	    			}
	    		}
	    		if (!existe){
			    	lsCategoriaMercado.add(cMercado);
			    	lsCategoriaMercadoTemp.add(cMercado);
			    	categoriaMercadoList.addItemNovo(cMercado);
			    	categoriaCtrl.setCategoriaMercadoList(lsCategoriaMercado);
	    		}else{
	    			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
	    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
	    		}
    		}else{
        		Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItemDiferente"), 
        				Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    	
    /**
     * No confirmation: the row is marked inactive, dropped from the Temp list and moved to the end
     * of the full list.
     */
    public void onClick$btnRemoverMercado(Event ev){
    	try
    	{
    	    CategoriaMercado cMercado = (CategoriaMercado) categoriaMercadoList.getSelected();
    		if (cMercado != null) {
	    		lsCategoriaMercado.remove(cMercado);
	    		cMercado.setFecmodif(Calendar.getInstance().getTime());
	    		cMercado.setActivo(false);
				cMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				lsCategoriaMercadoTemp.remove(cMercado);
	    		lsCategoriaMercado.add(cMercado);
	    		categoriaCtrl.setCategoriaMercadoList(lsCategoriaMercado);
	    		categoriaMercadoList.removeItem(cMercado);
    		}else{
    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * Duplicates are matched on the ClaseServicio object among active rows; a new row goes into
     * the full list, the Temp list, the grid and the record.
     */
    public void onClick$btnAdicionarClase(Event ev) throws InterruptedException{
    	
		if (cmbClase.getSelectedItem() == null)
		{
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			cmbClase.focus();
			return;
		}
    	cmbClase.getSelectedItem().getValue();
    	try{
    		boolean existe = false;
    		for (CategoriaClase cc : lsCategoriaClase){
    			if (cc.getActivo() && cc.getClaseServicio().equals(cmbClase.getSelectedItem().getValue())){
    				existe = true;
    			}
    		}
    		if (!existe){

	    		CategoriaClase cClase = new CategoriaClase();
	    		cClase.setCategoriaCtrl(categoriaCtrl);
	    		cClase.setActivo(true);
	    		cClase.setClaseServicio((ClaseServicio)cmbClase.getSelectedItem().getValue());	    	
	    		cClase.setFecmodif(Calendar.getInstance().getTime());
	    		cClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    		lsCategoriaClase.add(cClase);
		    	lsCategoriaClaseTemp.add(cClase);
	    		categoriaClaseList.addItemNovo(cClase);
	    		categoriaCtrl.setCategoriaClaseList(lsCategoriaClase);
    		}else{
    			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    /**
     * Starts a fresh list with one box per route row, so the list length matches the rows passed
     * in; an empty route list gives an empty box list.
     */
    private void iniciaIntBoxesQtdeAutorizada(List<CategoriaRuta> lsCategoriaRuta){
    	lsIntBox = new ArrayList<>();  	
    	for(int i = 0;i<lsCategoriaRuta.size();i++){
    		this.addIntBox();
    	}
    }
    
    private void inicialDecimalBoxesValor(List<CategoriaRuta> lsCategoriaRuta){
    	lsValorDecimalBox = new ArrayList<>();  	
    	for(int i = 0;i<lsCategoriaRuta.size();i++){
    		this.addValorDecimalBox();
    	}
    }
    
    private void inicialDecimalBoxesPorcentagem(List<CategoriaRuta> lsCategoriaRuta){
    	lsPorcentagemDecimalBox = new ArrayList<>();  	
    	for(int i = 0;i<lsCategoriaRuta.size();i++){
    		this.addPorcentagemDecimalBox();
    	}
    }   
    
    /**
     * Each box finds its own index at event time with indexOf, not when it is created, so after a
     * removal shifts the list the box still maps to its row. For example, the box at index 2
     * selects row 2 on click, and on blur a text of "15" sets 15 as the authorised seats of row 2,
     * while an empty text stores null.
     */
    private void addIntBox(){
    	final Intbox intbox = new Intbox();
    	intbox.setStyle("border:0;");
    	intbox.addEventListener(Events.ON_CLICK,new EventListener() {
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsIntBox.indexOf(intbox);
				categoriaRutaList.setSelectedIndex(position);
			}
		 });
    	intbox.addEventListener(Events.ON_BLUR, new EventListener() {
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsIntBox.indexOf(intbox);
				Integer qtdAutorizada = (intbox.getText().isEmpty() ? null : new Integer(intbox.getText()));
				((CategoriaRuta)categoriaRutaList.getModel().getElementAt(position)).setQtdPoltronasAutorizadas(qtdAutorizada);
			}
		});  	
      	lsIntBox.add(intbox);

    }
    
    /**
     * Works like addIntBox for the discount amount: click selects the row at the box's index, and
     * blur stores the box text as a BigDecimal on that row, or null when the text is empty.
     */
    private void addValorDecimalBox(){
    	final Decimalbox decimalbox = new Decimalbox();
    	decimalbox.setStyle("border:0;");
    	decimalbox.addEventListener(Events.ON_CLICK,new EventListener() {
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsValorDecimalBox.indexOf(decimalbox);
				categoriaRutaList.setSelectedIndex(position);
			}
		 });
    	decimalbox.addEventListener(Events.ON_BLUR, new EventListener() {
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsValorDecimalBox.indexOf(decimalbox);
				BigDecimal valor = (decimalbox.getText().isEmpty() ? null : new BigDecimal(decimalbox.getText()));
				((CategoriaRuta)categoriaRutaList.getModel().getElementAt(position)).setValorDesconto(valor);
			}
		});  		
      	lsValorDecimalBox.add(decimalbox);

    } 
    
    /**
     * Works like addIntBox for the discount percentage: click selects the row at the box's index,
     * and blur stores the parsed text on that row, or null when the text is empty.
     */
    private void addPorcentagemDecimalBox(){
    	final Decimalbox decimalbox = new Decimalbox();
    	decimalbox.setStyle("border:0;");
    	decimalbox.addEventListener(Events.ON_CLICK,new EventListener() {
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsPorcentagemDecimalBox.indexOf(decimalbox);
				categoriaRutaList.setSelectedIndex(position);
			}
		 });
    	decimalbox.addEventListener(Events.ON_BLUR, new EventListener() {
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsPorcentagemDecimalBox.indexOf(decimalbox);
				BigDecimal porcentagem = (decimalbox.getText().isEmpty() ? null : new BigDecimal(decimalbox.getText()));
				((CategoriaRuta)categoriaRutaList.getModel().getElementAt(position)).setPorcentagemDesconto(porcentagem);
			}
		});  	
      	lsPorcentagemDecimalBox.add(decimalbox);

    }
    
    /**
     * No confirmation: the row is marked inactive, dropped from the Temp list and moved to the end
     * of the full list for the audit call.
     */
    public void onClick$btnRemoverClase(Event ev){
    	try
    	{
    	    CategoriaClase cClase = (CategoriaClase) categoriaClaseList.getSelected();
    		if (cClase != null) {
	    		lsCategoriaClase.remove(cClase);
	    		cClase.setFecmodif(Calendar.getInstance().getTime());
	    		cClase.setActivo(false);
				cClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				lsCategoriaClaseTemp.remove(cClase);
	    		lsCategoriaClase.add(cClase);
	    		categoriaCtrl.setCategoriaClaseList(lsCategoriaClase);
	    		categoriaClaseList.removeItem(cClase);
    		}else{
    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"), 
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	}
    }
    
    
    /**
     * Needs a selected discount; verPeriodoDesconto then decides whether the period window may
     * open.
     */
    public void onClick$btnAdicionarPeriodo(Event ev){
    	try
    	{
    		if (categoriaDescuentoList.getSelectedCount() > 0){
    			CategoriaDescuento cd = (CategoriaDescuento) categoriaDescuentoList.getSelected();
    			this.verPeriodoDesconto(cd);
    		}else{
    			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectDescuento"), 
    					Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    	}catch(Exception ex){
    		log.error("", ex);
    		Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.ERROR);
    	} 
    }
    
   /**
    * Each constraint is cleared before its box is set to zero, because a constraint still in force
    * would be checked against the new value. The amount box then gets a constraint that still
    * allows zero.
    */
   public void onClick$radioImp(Event ev){
	   descuentoPorc.setDisabled(true);
	   descuentoImporte.setDisabled(false); 
	   descuentoPorc.setConstraint("");
	   descuentoPorc.setValue(BigDecimal.ZERO);
	   descuentoImporte.setConstraint("");
	   descuentoImporte.setValue(BigDecimal.ZERO);
	   descuentoImporte.setConstraint("no empty, no negative");
   }
   
   /**
    * Mirror of onClick$radioImp; the percentage constraint forbids zero, so the zero just set has
    * to be replaced before the percentage passes its check.
    */
   public void onClick$radioPor(Event ev){
	   descuentoImporte.setDisabled(true); 
	   descuentoPorc.setDisabled(false);
	   descuentoImporte.setConstraint("");
	   descuentoImporte.setValue(BigDecimal.ZERO);
	   descuentoPorc.setConstraint("");
	   descuentoPorc.setValue(BigDecimal.ZERO);
	   descuentoPorc.setConstraint("no empty, no zero, no negative");
   } 
   
	/**
	 * KM mode swaps the plain advance-sale rows for the KM rows; it does not change any value.
	 */
	public void onClick$rdVendaAntecipadaKMSi(Event ev) {
		this.rowVendaAntecipada.setVisible(false);
		this.rowTiempoVendaAntecipada.setVisible(false);
		this.rowKMVendaAntecipada.setVisible(true);
		this.rowTempoKMVendaAntecipada.setVisible(true);
	}

	/**
	 * Leaving KM mode shows the plain rows again and resets the distance to 0 and both KM times to
	 * DateUtil.getFecInicio().
	 */
	public void onClick$rdVendaAntecipadaKMNo(Event ev) {
		this.rowVendaAntecipada.setVisible(true);
		this.rowTiempoVendaAntecipada.setVisible(true);
		this.rowKMVendaAntecipada.setVisible(false);
		this.spnKM.setValue(0);
		this.rowTempoKMVendaAntecipada.setVisible(false);
		this.tbTempoAteKM.setValue(DateUtil.getFecInicio().getTime());
		this.tbTempoMaiorKM.setValue(DateUtil.getFecInicio().getTime());
	}

   /**
    * Both advance-sale radios zero the spinners and only change the label, so the same spinners
    * read as deactivation time here and activation time in onClick$rdVendaAntecipadaNo.
    */
   public void onClick$rdVendaAntecipadaSi(Event ev){
	   spnHora.setValue(0);
	   spnMinuto.setValue(0);
	   lblMsgTiempo.setValue(Labels.getLabel("editarConfiguracionCategoriaController.lblVentaAntecipadaTempoDesactivar.value"));
   }
   
   public void onClick$rdVendaAntecipadaNo(Event ev){
	   spnHora.setValue(0);
	   spnMinuto.setValue(0);
	   lblMsgTiempo.setValue(Labels.getLabel("editarConfiguracionCategoriaController.lblVentaAntecipadaTempoActivar.value"));
   }
   
   public void onClick$rdCuotaSi(Event ev){
	   mudarCamposCuota(true);
   }
   
   /**
    * Shows or hides the quota rows and always clears the quota time, so switching quota off and on
    * again needs a new time.
    */
   private void mudarCamposCuota(boolean visible){
	   rowTrecho.setVisible(visible);
	   rowTiempo.setVisible(visible);
	   linhaLiberarPoltronasQuandoOnibus.setVisible(visible);
	   linhaAssentosReservados.setVisible(visible);
	   timeTempoPermitir.setValue(null);
   }
   
   public void onClick$rdCuotaNo(Event ev){
	   mudarCamposCuota(false);
   }
   

   public Row getLinhaLiberarPoltronasQuandoOnibus() {
	return linhaLiberarPoltronasQuandoOnibus;
   }


   public void setLinhaLiberarPoltronasQuandoOnibus(Row linhaLiberarPoltronasQuandoOnibus) {
	this.linhaLiberarPoltronasQuandoOnibus = linhaLiberarPoltronasQuandoOnibus;
   }

   public Row getLinhaAssentosReservados() {
	return linhaAssentosReservados;
   }

   public void setLinhaAssentosReservados(Row linhaAssentosReservados) {
	this.linhaAssentosReservados = linhaAssentosReservados;
   }

	/**
	 * Reads the DESCONTO_COMPONENTE_PRECO constant. A missing constant gives false, and
	 * Boolean.valueOf gives true only for the text "true" in any case, so any other value also
	 * gives false.
	 */
	public Boolean isDescontoComponentePreco() {
		Constante constante = constanteService.buscarPorNomeConstante("DESCONTO_COMPONENTE_PRECO");

		if (constante != null) {
			return Boolean.valueOf(constante.getValorconstante());
		}
		return false;
	}

    /**
     * Both open-sale radios set the behaviour row from the state of the Yes radio, so the row is
     * visible only while Yes is checked.
     */
    public void onClick$rdVendeAbertoSim(Event ev){
 	   rowComportamentoVendaAberto.setVisible(rdVendeAbertoSim.isChecked());
    }

    public void onClick$rdVendaAbertoNao(Event ev){
     	   rowComportamentoVendaAberto.setVisible(rdVendeAbertoSim.isChecked());
    }
    
    public void onClick$chkTipoCategoriaInteragem(Event event) {
    	rowIdTipoCategoriaInteragem.setVisible(chkTipoCategoriaInteragem.isChecked());
    }
    
    public void onClick$chkExigeNumeroFidelidade(Event event) {
    	rowIdTipoOcupacao.setVisible(chkExigeNumeroFidelidade.isChecked());
    }
    
    public void onClick$chkIndCustomizaRodapeCupomEmbarque(Event ev) {
    	rowCustomizaRodapeCupomEmbarque.setVisible(chkIndCustomizaRodapeCupomEmbarque.isChecked());
    }
    
	/**
	 * Each color getter returns the URL held by the matching TipoPassagemCores constant, one per
	 * color radio on the page.
	 */
	public String getCorLaranja() {
		return TipoPassagemCores.LARANJA.getUrl();
	}

	public String getCorVerde() {
		return TipoPassagemCores.VERDE.getUrl();
	}

	public String getCorVerdeMusgo() {
		return TipoPassagemCores.VERDE_MUSGO.getUrl();
	}

	public String getCorAzul() {
		return TipoPassagemCores.AZUL.getUrl();
	}

	public String getCorAzulMarinho() {
		return TipoPassagemCores.AZUL_MARINHO.getUrl();
	}

	public String getCorAzulPiscina() {
		return TipoPassagemCores.AZUL_PISCINA.getUrl();
	}

	public String getCorBege() {
		return TipoPassagemCores.BEGE.getUrl();
	}

	public String getCorLilas() {
		return TipoPassagemCores.LILAS.getUrl();
	}

	public String getCorMarrom() {
		return TipoPassagemCores.MARROM.getUrl();
	}

	public String getCorRosa() {
		return TipoPassagemCores.ROSA.getUrl();
	}

	public String getCorRosaChoque() {
		return TipoPassagemCores.ROSA_CHOQUE.getUrl();
	}

	public String getCorRoxo() {
		return TipoPassagemCores.ROXO.getUrl();
	}

    public Checkbox getChkExigeEnderecopasajero() {
        return chkExigeEnderecopasajero;
    }

    public void setChkExigeEnderecopasajero(Checkbox chkExigeEnderecopasajero) {
        this.chkExigeEnderecopasajero = chkExigeEnderecopasajero;
    }

    public Checkbox getChkExigeEmailpasajero() {
        return chkExigeEmailpasajero;
    }

    public void setChkExigeEmailpasajero(Checkbox chkExigeEmailpasajero) {
        this.chkExigeEmailpasajero = chkExigeEmailpasajero;
    }

	/**
	 * True when the logged-in user holds this permission key; the page can use it to decide
	 * whether the coupon-only option is offered.
	 */
	public Boolean getConfigEmiteSomenteCupomEmbarque() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.CONFIGTIPOPASSAGEM.EMITESOMENTECPEMB");
	}
	
    public Checkbox getChkPermiteTroca() {
		return chkPermiteTroca;
	}

	public void setChkPermiteTroca(Checkbox chkPermiteTroca) {
		this.chkPermiteTroca = chkPermiteTroca;
	}

    public Checkbox getChkPermiteTransferencia() {
		return chkPermiteTransferencia;
	}

	public void setChkPermiteTransferencia(Checkbox chkPermiteTransferencia) {
		this.chkPermiteTransferencia = chkPermiteTransferencia;
	}

	/**
	 * Returns a new list without routes whose id is -1, leaving the input unchanged; for routes
	 * with ids -1, 10 and 20 the result holds only 10 and 20.
	 */
	private List<Ruta> restringirOpcaoTodasLinhas(List<Ruta> lsRuta){
		List<Ruta> lsRutaSemOpcaoTodas = new ArrayList<Ruta>();
		for (Ruta ruta: lsRuta) {
			if (!ruta.getRutaId().equals(-1)) {
				lsRutaSemOpcaoTodas.add(ruta);
			}
		}
		return lsRutaSemOpcaoTodas;
	}

	/**
	 * True as soon as any route shown in the grid has id -1; false for an empty grid.
	 */
	private boolean validarOpcaoTodasComboLinhas(){
    	List<CategoriaRuta> ls = categoriaRutaList.getListData();
    	boolean contem = false;
    	for (CategoriaRuta ruta: ls) {
    		if (ruta.getRuta().getRutaId().equals(-1)) { 
    			return true;
    		}
    	}
    	return contem;
	}
	
	/**
	 * True when the exception grid is empty, and otherwise true only if the route grid shows a
	 * route with id -1. For example, two exceptions and routes 10 and 20 give false, which makes
	 * the save ask for confirmation.
	 */
	private boolean validarExisteExcecaoLinha(){
    	boolean contem = false;
    	List<CategoriaRuta> ls = categoriaRutaList.getListData();
		if (categoriaRutaExcecaoList.getListData().isEmpty()) {
			return true;
		}
    
		if (!categoriaRutaExcecaoList.getListData().isEmpty()) {
	    	for (CategoriaRuta ruta: ls) {
	    		if (ruta.getRuta().getRutaId().equals(-1)) { 
	    		   return true;
	    		}
	    	}
    	}  	
    	return contem;
	}
	
	/**
	 * Marks every exception shown in the grid inactive. The rows stay in the full and Temp lists,
	 * so they are saved as inactive rows rather than dropped.
	 */
	private void inativarExcecoesLinha(){
		List<CategoriaRutaExcecao> ls = categoriaRutaExcecaoList.getListData();
    	for (CategoriaRutaExcecao ruta: ls) {
    		ruta.setActivo(false);
    	}
	}

	public Checkbox getChkCancelaEmAberto() {
		return chkCancelaEmAberto;
	}

	public void setChkCancelaEmAberto(Checkbox chkCancelaEmAberto) {
		this.chkCancelaEmAberto = chkCancelaEmAberto;
	}

	public Checkbox getChkDevolveEmAberto() {
		return chkDevolveEmAberto;
	}

	public void setChkDevolveEmAberto(Checkbox chkDevolveEmAberto) {
		this.chkDevolveEmAberto = chkDevolveEmAberto;
	}

	public Checkbox getChkCancelaEmergencialEmAberto() {
		return chkCancelaEmergencialEmAberto;
	}

	public void setChkCancelaEmergencialEmAberto(Checkbox chkCancelaEmergencialEmAberto) {
		this.chkCancelaEmergencialEmAberto = chkCancelaEmergencialEmAberto;
	}

	public Checkbox getChkTrocaEmAberto() {
		return chkTrocaEmAberto;
	}

	public void setChkTrocaEmAberto(Checkbox chkTrocaEmAberto) {
		this.chkTrocaEmAberto = chkTrocaEmAberto;
	}

	public Checkbox getChkTrocaTiturlidadeEmAberto() {
		return chkTrocaTiturlidadeEmAberto;
	}

	public void setChkTrocaTiturlidadeEmAberto(Checkbox chkTrocaTiturlidadeEmAberto) {
		this.chkTrocaTiturlidadeEmAberto = chkTrocaTiturlidadeEmAberto;
	}
	public Combobox getCmbCategoriasInteragem() {
		return cmbCategoriasInteragem;
	}
	
	public void setCmbCategoriasInteragem(Combobox cmbCategoriasInteragem) {
		this.cmbCategoriasInteragem = cmbCategoriasInteragem;
	}

	public Combobox getCmbOcupacion() {
		return cmbOcupacion;
	}

	public void setCmbOcupacion(Combobox cmbOcupacion) {
		this.cmbOcupacion = cmbOcupacion;
	}

	/**
	 * The same list is passed to the discount data window by onClick$btnEditarDatosCategoria.
	 */
	public List<TipoOcupacion> getLsTipoOcupacion() {
		return lsTipoOcupacion;
	}

	public void setLsTipoOcupacion(List<TipoOcupacion> lsTipoOcupacion) {
		this.lsTipoOcupacion = lsTipoOcupacion;
	}

	public Row getRowIdTipoOcupacao() {
		return rowIdTipoOcupacao;
	}

	public void setRowIdTipoOcupacao(Row rowIdTipoOcupacao) {
		this.rowIdTipoOcupacao = rowIdTipoOcupacao;
	}
	
}
