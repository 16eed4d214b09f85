package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.ConvenioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.MyCustomTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListBoxSelecionavel;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.adapter.AdapterUtil;
import com.lanbemex.ventaboletos.web.utilerias.adapter.ClaseServicioSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.CriadorSelecionavel;
import com.lanbemex.ventaboletos.web.utilerias.adapter.GrupoRutaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.OrgaoConcedenteSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.ParadaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.PuntoVentaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.RutaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.TipoPuntoVentaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.UsuarioSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenio;
import com.trg.search.Filter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;

/**
 * Prototype scope gives each screen its own controller instance, so all the cached lists and
 * selections below hold the state of one open window only.
 */
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
@Controller("busquedaConvenioController")
@Scope("prototype")
public class BusquedaConvenioController extends MyGenericForwardComposer {

	private static final String SELECIONAR_TODOS_OS_RESULTADOS_DA_PESQUISA = "Selecionar Todos os Resultados da pesquisa";
	// Fills convenioList and drives pagingConvenio from the HibernateSearchObject built in
	// refreshLista; init is called again on every search.
	@Autowired
	private transient PagedListWrapper<Convenio> plwConvenio;
	private MyListbox convenioList;
	private Paging pagingConvenio;
	private Textbox txtDescconvenio;
	private Textbox txtCveconvenio;
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresa;
	// Full stop list, loaded once in doAfterCompose and copied into the origin and destination
	// caches so both bandboxes filter the same data on their own.
	private List<Parada> lsParadaTodos = new ArrayList<>(); 
	
	private Bandbox bandboxOrigem;
	private MyListBoxSelecionavel<ParadaSelecionavelAdapter> listBoxOrigen = null;
	private List<Parada> lsParadaOrigem = new ArrayList<>();
	private List<Parada> lsParadaOrigemTodos = new ArrayList<>();
	private List<ParadaSelecionavelAdapter> listSelecionadosOrigem = new ArrayList<>();
	private List<ParadaSelecionavelAdapter> listaAdapadaOrigem = new ArrayList<>(); 
	
	// Same four-list pattern as origin, over its own copy of the stop cache.
	private Bandbox bandboxDestino;
	private MyListBoxSelecionavel<ParadaSelecionavelAdapter> listBoxDestino = null;
	private List<Parada> lsParadaDestino = new ArrayList<>();
	private List<Parada> lsParadaDestinoTodos = new ArrayList<>();
	private List<ParadaSelecionavelAdapter> listSelecionadosDestino = new ArrayList<>();
	private List<ParadaSelecionavelAdapter> listaAdaptadaDestino = new ArrayList<>();
	
	private Bandbox bandboxOrgaoConcedente;
	private MyListBoxSelecionavel<OrgaoConcedenteSelecionavelAdapter> listBoxOrgaoConcedente = null;
	private List<OrgaoConcedente> lsOrgaoConcedente = new ArrayList<>();
	private List<OrgaoConcedente> lsOrgaoConcedenteTodos = new ArrayList<>();
	private List<OrgaoConcedenteSelecionavelAdapter> listSelecionadosOrgaoConcedente = new ArrayList<>();
	private List<OrgaoConcedenteSelecionavelAdapter> listaAdaptadaOrgaoConcedente = new ArrayList<>();
	
	private Bandbox bandboxRuta;
	private MyListBoxSelecionavel<RutaSelecionavelAdapter> listBoxRuta = null;
	private List<Ruta> lsRuta = new ArrayList<>();
	private List<Ruta> lsRutaTodos = new ArrayList<>();
	private List<RutaSelecionavelAdapter> listSelecionadosRuta = new ArrayList<>();
	private List<RutaSelecionavelAdapter> listaAdaptadaRuta = new ArrayList<>();
	
	private Bandbox bandboxGrupoRuta;
	private MyListBoxSelecionavel<GrupoRutaSelecionavelAdapter> listBoxGrupoRuta = null;
	private List<GrupoRuta> lsGrupoRuta = new ArrayList<>();
	private List<GrupoRuta> lsGrupoRutaTodos = new ArrayList<>();
	private List<GrupoRutaSelecionavelAdapter> listSelecionadosGrupoRuta = new ArrayList<>();
	private List<GrupoRutaSelecionavelAdapter> listaAdaptadaGrupoRuta = new ArrayList<>();
	
	private Bandbox bandboxClaseServicio;
	private MyListBoxSelecionavel<ClaseServicioSelecionavelAdapter> listBoxClaseServicio = null;
	private List<ClaseServicio> lsClaseServicio = new ArrayList<>();
	private List<ClaseServicio> lsClaseServicioTodos = new ArrayList<>();
	private List<ClaseServicioSelecionavelAdapter> listSelecionadosClaseServicio = new ArrayList<>();
	private List<ClaseServicioSelecionavelAdapter> listaAdaptadaClaseServicio = new ArrayList<>();
	
	private Bandbox bandboxUsuario;
	private MyListBoxSelecionavel<UsuarioSelecionavelAdapter> listBoxUsuario = null;
	private List<Usuario> lsUsuario = new ArrayList<>();
	private List<Usuario> lsUsuarioTodos = new ArrayList<>();
	private List<UsuarioSelecionavelAdapter> listSelecionadosUsuario = new ArrayList<>();
	private List<UsuarioSelecionavelAdapter> listaAdaptadaUsuario = new ArrayList<>();
	
	private Bandbox bandboxPuntoVenta;
	private MyListBoxSelecionavel<PuntoVentaSelecionavelAdapter> listBoxPuntoVenta = null;
	private List<PuntoVenta> lsPuntoVenta = new ArrayList<>();
	private List<PuntoVenta> lsPuntoVentaTodos = new ArrayList<>();
	private List<PuntoVentaSelecionavelAdapter> listSelecionadosPuntoVenta = new ArrayList<>();
	private List<PuntoVentaSelecionavelAdapter> listaAdaptadaPuntoVenta = new ArrayList<>();
	
	private Bandbox bandboxTipoPuntoVenta;
	private MyListBoxSelecionavel<TipoPuntoVentaSelecionavelAdapter> listBoxTipoPuntoVenta = null;
	private List<TipoPuntoVenta> lsTipoPuntoVenta = new ArrayList<>();
	private List<TipoPuntoVenta> lsTipoPuntoVentaTodos = new ArrayList<>();
	private List<TipoPuntoVentaSelecionavelAdapter> listSelecionadosTipoPuntoVenta = new ArrayList<>();
	private List<TipoPuntoVentaSelecionavelAdapter> listaAdaptadaTipoPuntoVenta = new ArrayList<>();
	
	// Each date box pairs with the time box of the same name below; formatoERetornarDateHora joins
	// the two into one timestamp for the filter.
	private MyDatebox datEmissaoInicial;
	private MyDatebox datEmissaoFinal;
	private MyDatebox datViajeInicial;
	private MyDatebox datViajeFinal;
	
	// A period filter is used only when its date and time on both ends are all filled;
	// isNaoValidou rejects a half-filled emission period.
	private Timebox horaEmissaoInicial;
	private Timebox horaEmissaoFinal;
	private Timebox horaViajeInicial;
	private Timebox horaViajeFinal;
	
	// Lower and upper bounds on convenioDetList.porcdescuento; either can be left empty, and a
	// value the box rejects is skipped instead of stopping the search.
	private MyCustomTextboxDecimal txtTarifaInicioPorcentagem;
	private MyCustomTextboxDecimal txtTarifaFimPorcentagem;
	
	@Autowired
	private ParadaService paradaService;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private OrgaoConcedenteService orgaoService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private GrupoRutaService grupoRutaService;
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private UsuarioService usuarioService;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	
	@Autowired
	private ConvenioService convenioService;
	
	@Autowired
	private ConstanteService constanteService;

	final BusquedaConvenioController self = this;

	private static Logger log = Logger.getLogger(BusquedaConvenioController.class);

	// Name of the constant read through ConstanteService; its boolean value decides whether the
	// lookup caches are loaded and which fields the screen reports as active.
	private final String CONSTANTE_ATIVARNOVOSCAMPOS = "ATIVAR_NOVOSCAMPOS_DESCONTO";

	// Label of the -1 placeholder entry that each list box creator below builds as its "select
	// all" option.
	public final String TODOSRESULTADOSDOFILTRO = "(Selecionar Todos os Resultados Retornado)";
	
	// Set once in doAfterCompose and exposed through isNovosCampos and isAntigosCampos, presumably
	// for the page to bind field visibility.
	private boolean novosCampos = false;
	private boolean antigosCampos = false;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// super.doAfterCompose must run first, because it binds the component fields by id; every
		// later line uses them.
		super.doAfterCompose(comp);

		// Both flags come from separate reads of the same constant, and antigosCampos takes the
		// negated value.
		novosCampos = isAtivarNovosCamposDesconto();

		antigosCampos = isCampoAntigoAtivo();

		// Must be filled before the first refreshLista, since an empty company combo falls back to
		// this list as the allowed companies.
		lsEmpresa = obterEmpresasUsuarioLogadoComOpcaoTodas();

		convenioList.setItemRenderer(new RenderConvenio());

		// Double-click opens the editor for the selected row; verConvenio ignores a null
		// selection.
		convenioList.addEventListener("onDoubleClick", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				Convenio c = (Convenio) convenioList.getSelected();
				verConvenio(c);
			}

		});


		if(novosCampos) {
			
			lsParadaTodos = paradaService.obterTodasParadaIdEDescParada();
			lsParadaOrigemTodos.addAll(lsParadaTodos);
			lsParadaDestinoTodos.addAll(lsParadaTodos);

			lsRutaTodos = rutaService.obterTodasRutasRetornandoRutaIdIdAndNome();
			
			lsGrupoRutaTodos = grupoRutaService.obtenerTodos();

			lsUsuarioTodos = usuarioService.obterTodosUsuariosRetornandoUsuarioIdAndNome();
			
			lsPuntoVentaTodos = puntoVentaService.obterTodasRutasRetornandoRutaIdIdAndNome();

			lsOrgaoConcedenteTodos = orgaoService.obtenerTodos();

			lsClaseServicioTodos = claseServicioService.obtenerTodos();

			lsTipoPuntoVentaTodos = tipoPuntoVentaService.obtenerTodos();
			
		}
		
		// An empty search text matches every row with a non-null description, because contains("")
		// is true, so the box starts with the full cache.
		carregarLsParadaOrigem("");
		
		carregarListaDeOrigemSelecionaveis();
		
		// onChanging fires while the user types; the InputEvent value is the current text, so the
		// list is narrowed on each keystroke without waiting for the box to lose focus.
		bandboxOrigem.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				 String texto = ((InputEvent)event).getValue();
				 carregarLsParadaOrigem(texto);
				 carregarListaDeOrigemSelecionaveis();
			}
			
		});
		
		
		carregarLsParadaDestino("");
		
		carregarListaDeDestinoSelecionaveis();
		
		bandboxDestino.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				 String texto = ((InputEvent)event).getValue();
				 carregarLsParadaDestino(texto);
				 carregarListaDeDestinoSelecionaveis();
				
			}
			
		});
		
		carregarLsRuta("");
		
		carregarListaDeRutaSelecionaveis();
		
		bandboxRuta.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				String texto = ((InputEvent)event).getValue();
				carregarLsRuta(texto);
				carregarListaDeRutaSelecionaveis();
				

			}
			
		});
		
		
		carregarLsGrupoRuta("");
		
		carregarListaDeGrupoRutaSelecionaveis();
		
		bandboxGrupoRuta.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				String texto = ((InputEvent)event).getValue();
				carregarLsGrupoRuta(texto);
				carregarListaDeGrupoRutaSelecionaveis();
			}
			
		});
		
		carregarLsClaseServicio("");
		
		carregarListaDeClaseServicioSelecionaveis();
		
		bandboxClaseServicio.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				 String texto = ((InputEvent)event).getValue();
				 carregarLsClaseServicio(texto);
				 carregarListaDeClaseServicioSelecionaveis();
			}
			
		});

		carregarLsUsuario("");
		
		carregarListaDeUsarioSelecionaveis();

		bandboxUsuario.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				 String texto = ((InputEvent)event).getValue();
				carregarLsUsuario(texto);
				carregarListaDeUsarioSelecionaveis();
			}
			
		});
		
		carregarLsOrgaoConcedente("");
		
		carregarListaDeOrgaoConcecedenteSelecionaveis();
		
		bandboxOrgaoConcedente.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				 String texto = ((InputEvent)event).getValue();
				carregarLsOrgaoConcedente(texto);
				carregarListaDeOrgaoConcecedenteSelecionaveis();
			}
			
		});
		
		carregarLsPuntoVenta("");
		
		carregarListaDePuntoVentaSelecionaveis();
		
		bandboxPuntoVenta.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				 String texto = ((InputEvent)event).getValue();
				carregarLsPuntoVenta(texto);
				carregarListaDePuntoVentaSelecionaveis();
			}
			
		});
		
		carregarLsTipoPuntoVenta("");
		
		carregarListaDeTipoPuntoVentaSelecionaveis();
		
		bandboxTipoPuntoVenta.addEventListener("onChanging", new  EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				 String texto = ((InputEvent)event).getValue();
				carregarLsTipoPuntoVenta(texto);
				carregarListaDeTipoPuntoVentaSelecionaveis();
			}
			
		});

		
		// The initial search runs with blank fields, so it lists active convenios for the user's
		// companies, sorted by description.
		refreshLista();
		txtDescconvenio.focus();
	}

	// Rebuilds the origin wrappers from lsParadaOrigem, so carregarLsParadaOrigem must run first
	// or the box shows the previous filter result.
	private void carregarListaDeOrigemSelecionaveis() {
		
		// The adapter list is a field reused on every keystroke; clearing it first keeps entries
		// from a previous filter from piling up.
		listaAdapadaOrigem.clear();

		for (Parada p : lsParadaOrigem) {
			listaAdapadaOrigem.add(new ParadaSelecionavelAdapter(p));
		}

		listBoxOrigen.carregar(listaAdapadaOrigem, new CriadorSelecionavel<ParadaSelecionavelAdapter>() {

			@Override
			public ParadaSelecionavelAdapter criarTodos() {
				Parada paradaTodos = new Parada();
				paradaTodos.setParadaId(-1);
				paradaTodos.setDescparada(TODOSRESULTADOSDOFILTRO);
				return new ParadaSelecionavelAdapter(paradaTodos);
			}
		});
	}

	// Same rebuild as origin, over lsParadaDestino and its own adapter list, so the two stop boxes
	// never share wrappers.
	private void carregarListaDeDestinoSelecionaveis() {
		
		listaAdaptadaDestino.clear();

		for (Parada p : lsParadaDestino) {
			listaAdaptadaDestino.add(new ParadaSelecionavelAdapter(p));
		}

		listBoxDestino.carregar(listaAdaptadaDestino, new CriadorSelecionavel<ParadaSelecionavelAdapter>() {

			@Override
			public ParadaSelecionavelAdapter criarTodos() {
				Parada paradaTodos = new Parada();
				paradaTodos.setParadaId(-1);
				paradaTodos.setDescparada(TODOSRESULTADOSDOFILTRO);
				return new ParadaSelecionavelAdapter(paradaTodos);
			}
		});
	}

	// Wraps the filtered routes; the placeholder route uses id -1 and the shared label in
	// descruta.
	private void carregarListaDeRutaSelecionaveis() {
		
		listaAdaptadaRuta.clear();

		for (Ruta r : lsRuta) {
			listaAdaptadaRuta.add(new RutaSelecionavelAdapter(r));
		}

		listBoxRuta.carregar(listaAdaptadaRuta, new CriadorSelecionavel<RutaSelecionavelAdapter>() {

			@Override
			public RutaSelecionavelAdapter criarTodos() {
				Ruta rutaTodos = new Ruta();
				rutaTodos.setRutaId(-1);
				rutaTodos.setDescruta(TODOSRESULTADOSDOFILTRO);
				return new RutaSelecionavelAdapter(rutaTodos);
			}
		});
	}

	// Wraps the filtered route groups; the placeholder sets grupoRutaId to -1 and the label in
	// descGrupo.
	private void carregarListaDeGrupoRutaSelecionaveis() {
		
		listaAdaptadaGrupoRuta.clear();

		for (GrupoRuta gr : lsGrupoRuta) {
			listaAdaptadaGrupoRuta.add(new GrupoRutaSelecionavelAdapter(gr));
		}

		listBoxGrupoRuta.carregar(listaAdaptadaGrupoRuta, new CriadorSelecionavel<GrupoRutaSelecionavelAdapter>() {

			@Override
			public GrupoRutaSelecionavelAdapter criarTodos() {
				GrupoRuta grupoRutaTodos = new GrupoRuta();
				grupoRutaTodos.setGrupoRutaId(-1);
				grupoRutaTodos.setDescGrupo(TODOSRESULTADOSDOFILTRO);
				return new GrupoRutaSelecionavelAdapter(grupoRutaTodos);
			}
		});
	}

	// Wraps the filtered service classes; the placeholder sets claseservicioId to -1 and the label
	// in descclase.
	private void carregarListaDeClaseServicioSelecionaveis() {
		
		listaAdaptadaClaseServicio.clear();

		for (ClaseServicio cs :  lsClaseServicio) {
			listaAdaptadaClaseServicio.add(new ClaseServicioSelecionavelAdapter(cs));
		}

		listBoxClaseServicio.carregar(listaAdaptadaClaseServicio, new CriadorSelecionavel<ClaseServicioSelecionavelAdapter>() {

			@Override
			public ClaseServicioSelecionavelAdapter criarTodos() {
				ClaseServicio claseServicioTodos = new ClaseServicio();
				claseServicioTodos.setClaseservicioId(-1);
				claseServicioTodos.setDescclase(TODOSRESULTADOSDOFILTRO);
				return new ClaseServicioSelecionavelAdapter(claseServicioTodos);
			}
		});
	}

	// Wraps the filtered users; the placeholder user has id -1 and the label as nombusuario, while
	// filtering uses getNombUsuarioCompleto.
	private void carregarListaDeUsarioSelecionaveis() {
		
		listaAdaptadaUsuario.clear();

		for (Usuario u :  lsUsuario) {
			listaAdaptadaUsuario.add(new UsuarioSelecionavelAdapter(u));
		}

		listBoxUsuario.carregar(listaAdaptadaUsuario, new CriadorSelecionavel<UsuarioSelecionavelAdapter>() {

			@Override
			public UsuarioSelecionavelAdapter criarTodos() {
				Usuario usuarioTodos = new Usuario();
				usuarioTodos.setUsuarioId(-1);
				usuarioTodos.setNombusuario(TODOSRESULTADOSDOFILTRO);
				return new UsuarioSelecionavelAdapter(usuarioTodos);
			}
		});
	}
	
	// Wraps the filtered granting bodies; the placeholder uses id -1 and the label in descOrgao.
	private void carregarListaDeOrgaoConcecedenteSelecionaveis() {
		
		listaAdaptadaOrgaoConcedente.clear();

		for (OrgaoConcedente o :  lsOrgaoConcedente) {
			listaAdaptadaOrgaoConcedente.add(new OrgaoConcedenteSelecionavelAdapter(o));
		}

		listBoxOrgaoConcedente.carregar(listaAdaptadaOrgaoConcedente, new CriadorSelecionavel<OrgaoConcedenteSelecionavelAdapter>() {

			@Override
			public OrgaoConcedenteSelecionavelAdapter criarTodos() {
				OrgaoConcedente orgaoConcedenteTodos = new OrgaoConcedente();
				orgaoConcedenteTodos.setOrgaoConcedenteId(-1);
				orgaoConcedenteTodos.setDescOrgao(TODOSRESULTADOSDOFILTRO);
				return new OrgaoConcedenteSelecionavelAdapter(orgaoConcedenteTodos);
			}
		});
	}
	
	// Wraps the filtered points of sale; the placeholder uses id -1 and the label in
	// nombpuntoventa.
	private void carregarListaDePuntoVentaSelecionaveis() {
		
		listaAdaptadaPuntoVenta.clear();

		for (PuntoVenta p :  lsPuntoVenta) {
			listaAdaptadaPuntoVenta.add(new PuntoVentaSelecionavelAdapter(p));
		}

		listBoxPuntoVenta.carregar(listaAdaptadaPuntoVenta, new CriadorSelecionavel<PuntoVentaSelecionavelAdapter>() {

			@Override
			public PuntoVentaSelecionavelAdapter criarTodos() {
				PuntoVenta puntoVentaTodos = new PuntoVenta();
				puntoVentaTodos.setPuntoventaId(-1);
				puntoVentaTodos.setNombpuntoventa(TODOSRESULTADOSDOFILTRO);
				return new PuntoVentaSelecionavelAdapter(puntoVentaTodos);
			}
		});
	}
	
	private void carregarListaDeTipoPuntoVentaSelecionaveis() {
		
		listaAdaptadaTipoPuntoVenta.clear();

		for (TipoPuntoVenta t :  lsTipoPuntoVenta) {
			listaAdaptadaTipoPuntoVenta.add(new TipoPuntoVentaSelecionavelAdapter(t));
		}

		// Passes null where the other lists pass a creator, so no -1 placeholder is built for the
		// point of sale type box.
		listBoxTipoPuntoVenta.carregar(listaAdaptadaTipoPuntoVenta, null);
	}
	
	// Refills lsParadaOrigem with the cached stops whose description contains the typed text,
	// ignoring case; for example "cam" keeps a stop described "Campinas". The input is lowercased
	// and run through StringHelper.replaceAcento, and each description is only lowercased before
	// the contains test. Stops with a null description are left out.
	private void carregarLsParadaOrigem(String pesquisa) {
		lsParadaOrigem.clear();
		// pesquisa must not be null: the listeners pass the InputEvent text and doAfterCompose
		// passes "".
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsParadaOrigemTodos != null && !lsParadaOrigemTodos.isEmpty()) {
			for (Parada o : lsParadaOrigemTodos) {
				if (o.getDescparada() != null
						&& o.getDescparada().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsParadaOrigem.add(o);
				}
			}
		}
	}
	
	// Same case-insensitive contains match as origin, on the destination cache, so narrowing one
	// stop box does not change the other.
	private void carregarLsParadaDestino(String pesquisa) {
		lsParadaDestino.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsParadaDestinoTodos != null && !lsParadaDestinoTodos.isEmpty()) {
			for (Parada o : lsParadaDestinoTodos) {
				if (o.getDescparada() != null 
						&& o.getDescparada().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsParadaDestino.add(o);
				}
			}
		}
	}
	
	// Matches on getDescOrgao; rows with a null description never appear, even for an empty search
	// text.
	private void carregarLsOrgaoConcedente(String pesquisa) {
		lsOrgaoConcedente.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsOrgaoConcedenteTodos != null && !lsOrgaoConcedenteTodos.isEmpty()) {
			for (OrgaoConcedente o : lsOrgaoConcedenteTodos) {
				if (o.getDescOrgao() != null 
						&& o.getDescOrgao().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsOrgaoConcedente.add(o);
				}
			}
		}
	}
	
	// Matches on getDescruta from the cache loaded by obterTodasRutasRetornandoRutaIdIdAndNome.
	private void carregarLsRuta(String pesquisa) {
		lsRuta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsRutaTodos != null && !lsRutaTodos.isEmpty()) {
			for (Ruta r : lsRutaTodos) {
				if (r.getDescruta() != null 
						&& r.getDescruta().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsRuta.add(r);
				}
			}
		}
	}
	
	// Matches on getDescGrupo from the full group list.
	private void carregarLsGrupoRuta(String pesquisa) {
		lsGrupoRuta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsGrupoRutaTodos != null && !lsGrupoRutaTodos.isEmpty()) {
			for (GrupoRuta gp : lsGrupoRutaTodos) {
				if (gp.getDescGrupo() != null 
						&& gp.getDescGrupo().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsGrupoRuta.add(gp);
				}
			}
		}
	}
	
	// Matches on getDescclase from the full service class list.
	private void carregarLsClaseServicio(String pesquisa) {
		lsClaseServicio.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsClaseServicioTodos != null && !lsClaseServicioTodos.isEmpty()) {
			for (ClaseServicio c : lsClaseServicioTodos) {
				if (c.getDescclase() != null 
						&& c.getDescclase().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsClaseServicio.add(c);
				}
			}
		}
	}
	
	// Matches on getNombUsuarioCompleto, a different field from the nombusuario shown on the
	// placeholder entry.
	private void carregarLsUsuario(String pesquisa) {
		lsUsuario.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsUsuarioTodos != null && !lsUsuarioTodos.isEmpty()) {
			for (Usuario u : lsUsuarioTodos) {
				if (u.getNombUsuarioCompleto() != null 
						&& u.getNombUsuarioCompleto().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsUsuario.add(u);
				}
			}
		}
	}
	
	// Matches on getNombpuntoventa from the cache loaded in doAfterCompose.
	private void carregarLsPuntoVenta(String pesquisa) {
		lsPuntoVenta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsPuntoVentaTodos != null && !lsPuntoVentaTodos.isEmpty()) {
			for (PuntoVenta p : lsPuntoVentaTodos) {
				if (p.getNombpuntoventa() != null
						&& p.getNombpuntoventa().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsPuntoVenta.add(p);
				}
			}
		}
	}
	
	// Matches on getDesctipo from the full point of sale type list.
	private void carregarLsTipoPuntoVenta(String pesquisa) {
		lsTipoPuntoVenta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (lsTipoPuntoVentaTodos != null && !lsTipoPuntoVentaTodos.isEmpty()) {
			for (TipoPuntoVenta p : lsTipoPuntoVentaTodos) {
				if (p.getDesctipo() != null 
						&& p.getDesctipo().toLowerCase().contains(persquisaValor.toLowerCase())) {
					lsTipoPuntoVenta.add(p);
				}
			}
		}
	}
	
	// Opens editarConvenio.zul as a modal window, passing the convenio and the result list in the
	// args map; a new, empty Convenio is how the "new" button reuses this path.
	private void verConvenio(Convenio c) {

		if (c == null) {
			return;
		}

		Map args = new HashMap();
		args.put("convenio", c);
		args.put("convenioList", convenioList);

		openWindow("/gui/configuraciones_comerciales/editarConvenio.zul",
				Labels.getLabel("editarConvenioController.window.title"), args, MODAL);
	}

	// Builds the whole query from the form on each call: period checks, then one filter per filled
	// field, then paging. Filters are combined with AND, and inside each multi-select box any of
	// the chosen items matches.
	private void refreshLista() {
		
		Date datEmissaoInicialAux = datEmissaoInicial.getValue(); 
		Date horaEmissaoInicialAux = horaEmissaoInicial.getValue();
		
		Date datEmissaoFinalAux = datEmissaoFinal.getValue();
		Date horaEmissaoFinalAux = horaEmissaoFinal.getValue();
		
		// A period must be all blank or all filled; for example a start date with no end date
		// shows the message and stops here, before any query is built.
		if(isNaoValidou(datEmissaoInicialAux, horaEmissaoInicialAux, datEmissaoFinalAux, horaEmissaoFinalAux)) {
			try {
				Messagebox.show(
						Labels.getLabel("busquedaConvenioController.msg.validacaoDataEmissao"),
						Labels.getLabel("busquedaConvenioController.window.title"), 
						Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		} 
		
		Date datViajeInicialAux = datViajeInicial.getValue(); 
		Date horaViajeInicialAux = horaViajeInicial.getValue();
		
		Date datViajeFinalAux = datViajeFinal.getValue();
		Date horaViajeFinalAux = horaViajeFinal.getValue();
		
		// Same all-or-none check for the travel period, with its own message label.
		if(isNaoValidou(datViajeInicialAux, horaViajeInicialAux, datViajeFinalAux, horaViajeFinalAux)) {
			try {
				Messagebox.show(
						Labels.getLabel("editarCatalogoDeRutaController.msg.validacaoDataViaje"),
						Labels.getLabel("busquedaConvenioController.window.title"), 
						Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		txtDescconvenio.getValue();
		txtCveconvenio.getValue();

		HibernateSearchObject<Convenio> convenioBusqueda = new HibernateSearchObject(Convenio.class,
				pagingConvenio.getPageSize());
		
		// Only active convenios are ever listed, whatever else is filled.
		convenioBusqueda.addFilterEqual("activo",Boolean.TRUE);
		
		/* Convenio */
		if (StringUtils.isNotBlank(txtDescconvenio.getValue())) {
			// The trimmed text is wrapped in wildcards, so "abc" becomes "%abc%" and matches
			// anywhere in the description. The blank check uses getValue while the pattern uses
			// getText.
			convenioBusqueda.addFilterLike("descconvenio", "%" + txtDescconvenio.getText().trim().concat("%"));
		}

		if (StringUtils.isNotBlank(txtCveconvenio.getValue())) {
			convenioBusqueda.addFilterLike("cveconvenio", "%" + txtCveconvenio.getText().trim().concat("%"));
		}
		
		/* Parada Origem */
		listSelecionadosOrigem = listBoxOrigen.getSelecionados();

		if (listSelecionadosOrigem != null && !listSelecionadosOrigem.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioTramoList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioTramoList.paradaOrigem", AdapterUtil.extrairOriginais(listSelecionadosOrigem));
		}
		

		/* Parada Destino*/
		listSelecionadosDestino = listBoxDestino.getSelecionados();

		// Origin and destination both filter convenioTramoList, adding the same activo condition
		// twice when both are chosen.
		if (listSelecionadosDestino != null && !listSelecionadosDestino.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioTramoList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioTramoList.paradaDestino", AdapterUtil.extrairOriginais(listSelecionadosDestino));
		}
		
		
		/* Orgao Concedente */
		listSelecionadosOrgaoConcedente = listBoxOrgaoConcedente.getSelecionados();

		if (listSelecionadosOrgaoConcedente != null && !listSelecionadosOrgaoConcedente.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioOrgaoConcedenteList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioOrgaoConcedenteList.orgaoConcedente", AdapterUtil.extrairOriginais(listSelecionadosOrgaoConcedente));
		}
		

		/* Usuario */
		listSelecionadosUsuario = listBoxUsuario.getSelecionados();
		if (listSelecionadosUsuario != null && !listSelecionadosUsuario.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioUsuarioList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioUsuarioList.usuario", AdapterUtil.extrairOriginais(listSelecionadosUsuario));
		}
		
		/* Ruta */
		listSelecionadosRuta = listBoxRuta.getSelecionados();
		if (listSelecionadosRuta != null && !listSelecionadosRuta.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioRutaList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioRutaList.ruta", AdapterUtil.extrairOriginais(listSelecionadosRuta));
		}
		
		/* Grupo Ruta */
		listSelecionadosGrupoRuta = listBoxGrupoRuta.getSelecionados();
		if (listSelecionadosGrupoRuta != null && !listSelecionadosGrupoRuta.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioGrupoRutaList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioGrupoRutaList.grupoRuta", AdapterUtil.extrairOriginais(listSelecionadosGrupoRuta));
		}
		
		/* Classe Servicio */
		listSelecionadosClaseServicio = listBoxClaseServicio.getSelecionados();
		if (listSelecionadosClaseServicio != null && !listSelecionadosClaseServicio.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioClaseList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioClaseList.claseServicio", AdapterUtil.extrairOriginais(listSelecionadosClaseServicio));
		}
		
		/* Punto Venta */
		listSelecionadosPuntoVenta = listBoxPuntoVenta.getSelecionados();
		if (listSelecionadosPuntoVenta != null && !listSelecionadosPuntoVenta.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioPuntoVentaList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioPuntoVentaList.puntoVenta", AdapterUtil.extrairOriginais(listSelecionadosPuntoVenta));
		}
		
		/* Tipo Punto Venta */
		listSelecionadosTipoPuntoVenta = listBoxTipoPuntoVenta.getSelecionados();
		if (listSelecionadosTipoPuntoVenta != null && !listSelecionadosTipoPuntoVenta.isEmpty()) {
			convenioBusqueda.addFilterEqual("convenioTipoPuntoVentaList.activo",Boolean.TRUE);
			convenioBusqueda.addFilterIn("convenioTipoPuntoVentaList.tipoPuntoVenta", AdapterUtil.extrairOriginais(listSelecionadosTipoPuntoVenta));
		}
		
		// The convenio's sales validity must cover the whole requested span: its start must be at
		// or before the requested start, and its end at or after the requested end. For example, a
		// request from day 5 10:00 to day 8 18:00 matches a validity from day 1 to day 30, but not
		// one from day 6 to day 30.
		if(isTodosDiferenteDeNull(datEmissaoInicialAux, horaEmissaoInicialAux, datEmissaoFinalAux, horaEmissaoFinalAux)) {
			
			// Data Vigencia Inicial
			Date dateEmissaoInicialCompleta = formatoERetornarDateHora(datEmissaoInicialAux, horaEmissaoInicialAux);
			convenioBusqueda.addFilter(
		        	new Filter("convenioVigenciaList.fecinicioventa",
		        				dateEmissaoInicialCompleta, Filter.OP_LESS_OR_EQUAL)
			);
			
			// Data Vigencia Final
			Date dateEmissaoFinalCompleta = formatoERetornarDateHora(datEmissaoFinalAux, horaEmissaoFinalAux);
			convenioBusqueda.addFilter(
		        	new Filter("convenioVigenciaList.fecfinventa",
		        				dateEmissaoFinalCompleta, Filter.OP_GREATER_OR_EQUAL)
		     );
		}
		
		// Same covering rule for the travel validity, using fecinicioviaje and fecfinviaje.
		if(isTodosDiferenteDeNull(datViajeInicialAux, horaViajeInicialAux, datViajeFinalAux, horaViajeFinalAux)) {
			
			// Data Vigencia Inicial
			Date dateViajeInicialCompleta = formatoERetornarDateHora(datViajeInicialAux, horaViajeInicialAux);
			convenioBusqueda.addFilter(
		        	new Filter("convenioVigenciaList.fecinicioviaje",
		        			dateViajeInicialCompleta, Filter.OP_LESS_OR_EQUAL)
			);
			
			// Data Vigencia Final
			Date dateViajeFinalCompleta = formatoERetornarDateHora(datViajeFinalAux, horaViajeFinalAux);
			convenioBusqueda.addFilter(
		        	new Filter("convenioVigenciaList.fecfinviaje",
			        		dateViajeFinalCompleta, Filter.OP_GREATER_OR_EQUAL)
			);
		}
		
		
		/* Combobox Empresa */
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();

		Empresa empresa = null;

		// A chosen company filters on that one company. With none chosen, the query allows any
		// company in lsEmpresa or convenios whose company link is null.
		if (cbiEmpresa != null) {
			empresa = (Empresa) cbiEmpresa.getValue();
			convenioBusqueda.addFilterEqual("convenioEmpresaList.empresa", empresa);
		}else {
			convenioBusqueda.addFilterOr(Filter.in("convenioEmpresaList.empresa", lsEmpresa),
					Filter.isNull("convenioEmpresaList.empresa"));
		}
		// The start bound keeps detail rows with a discount percentage at or above the value; a
		// WrongValueException from the box is swallowed, so the bound is just skipped.
		try {
			if(txtTarifaInicioPorcentagem.getValue() != null) {
				convenioBusqueda.addFilter(new Filter("convenioDetList.porcdescuento", 
						new BigDecimal(txtTarifaInicioPorcentagem.getValue()), Filter.OP_GREATER_OR_EQUAL));
			}	
		}catch (final WrongValueException e) {}
		
		// The end bound keeps percentages at or below the value; with both set, for example 10 and
		// 25, the detail discount must lie between them, inclusive.
		try {
			if(txtTarifaFimPorcentagem.getValue() != null) {
				convenioBusqueda.addFilter(new Filter("convenioDetList.porcdescuento", 
						new BigDecimal(txtTarifaFimPorcentagem.getValue()), Filter.OP_LESS_OR_EQUAL));
			}	
		}catch (final WrongValueException e) {}
		
		
		// Filters on child collections can match one convenio through several child rows, and
		// distinct lists it once; sorting by description gives stable paging.
		convenioBusqueda.setDistinct(true);
		convenioBusqueda.addSortAsc("descconvenio");

		// Runs the query for the first page and binds the results to convenioList and
		// pagingConvenio.
		plwConvenio.init(convenioBusqueda, convenioList, pagingConvenio);

		// Reads the loaded rows to tell the user when the filters returned nothing.
		if (convenioList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaConvenioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
		}
	}

	// Search and refresh both rerun the full query from the current form values.
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	// Opens the editor with a fresh Convenio so the same window handles creation.
	public void onClick$btnNovo(Event ev) {

		verConvenio(new Convenio());

	}

	// Asks once for confirmation, then deletes every selected row. Each convenio is reloaded by id
	// through the service before borrar, and is removed from the list shown. A success message
	// follows, then a new search. Any exception, including a failure midway, is logged, and the
	// rows deleted before it stay deleted.
	public void onClick$btnApagar(Event ev) {

		try {
			int resp = Messagebox.show(Labels.getLabel("editarConvenioController.MSG.borrarPergunta"),
					Labels.getLabel("editarConvenioController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				List<Object> lsObjects = convenioList.getSelectedsItens();

				for (Object o : lsObjects) {

					Convenio convenio = (Convenio) o;

					convenioService.borrar(convenioService.obtenerID(convenio.getConvenioId()));

					convenioList.removeItem(convenio);

				}

				Messagebox.show(Labels.getLabel("editarConvenioController.MSG.borrarOK"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				refreshLista();

			}

		} catch (Exception e) {
			log.error("", e);
		}

	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	// Puts the company returned for id -1 at the head of the list, followed by the logged-in
	// user's companies; this list is also the fallback company filter in refreshLista.
	private List<Empresa> obterEmpresasUsuarioLogadoComOpcaoTodas() {
		List<Empresa> listaEmpresas = new ArrayList<>();
		listaEmpresas.add(empresaService.obtenerID(-1));
		listaEmpresas.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		return listaEmpresas;
	}
	
	// True when at least one of the four period values is set.
	public boolean isExisteAlgumValorDiferenteNull(Date dateInicio, Date horaInicio, Date dateFinal, Date horafinal) {
		return dateInicio != null || horaInicio != null || dateFinal != null || horafinal != null;
	}
	
	// True only when all four period values are set; refreshLista adds a period filter only in
	// that case.
	public boolean isTodosDiferenteDeNull(Date dateInicio, Date horaInicio, Date dateFinal, Date horafinal) {
		return dateInicio != null && horaInicio != null && dateFinal != null && horafinal != null;
	}
	
	// True for a half-filled period; for example date and time set on the start but nothing on the
	// end gives true for the first test and false for the second, so this returns true.
	public boolean isNaoValidou(Date dateInicio, Date horaInicio, Date dateFinal, Date horafinal) {
		return isExisteAlgumValorDiferenteNull(dateInicio, horaInicio, dateFinal, horafinal) 
				&& !isTodosDiferenteDeNull(dateInicio, horaInicio, dateFinal, horafinal);
	}
	
	// Takes the calendar day from data and the hour and minute from hora, and zeroes seconds and
	// milliseconds; for example a date on day 12 with a time of 14:35:22 gives day 12 at
	// 14:35:00.000. Both Calendars use the default time zone and locale, and neither argument may
	// be null.
	private Date formatoERetornarDateHora(Date data, Date hora) {
		
		Calendar calData = Calendar.getInstance();
		calData.setTime(data);
		
		Calendar calHora = Calendar.getInstance();
		calHora.setTime(hora);
		
		calData.set(Calendar.HOUR_OF_DAY, calHora.get(Calendar.HOUR_OF_DAY));
		calData.set(Calendar.MINUTE, calHora.get(Calendar.MINUTE));
		
		calData.set(Calendar.SECOND, 0);
		calData.set(Calendar.MILLISECOND, 0);
		
		return calData.getTime();
	}
	
	// Reads the constant from ConstanteService on each call; doAfterCompose stores the result in
	// novosCampos.
	public boolean isAtivarNovosCamposDesconto() {
		return constanteService.buscarValorConstantePorNomeConstanteBoolean(CONSTANTE_ATIVARNOVOSCAMPOS);
	}

	// Queries the same constant again and negates it, so it reports the opposite state of
	// isAtivarNovosCamposDesconto.
	public boolean isCampoAntigoAtivo() {
		return !constanteService.buscarValorConstantePorNomeConstanteBoolean(CONSTANTE_ATIVARNOVOSCAMPOS);
	}

	public boolean isNovosCampos() {
		return novosCampos;
	}

	public boolean isAntigosCampos() {
		return antigosCampos;
	}

}
