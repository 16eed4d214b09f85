package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionPtoVta;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.ConexionRutaLocalidadeRemovida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConexionCtrlService;
import com.lanbemex.ventaboletos.service.ConexionDescuentoService;
import com.lanbemex.ventaboletos.service.ConexionRutaCombinacionService;
import com.lanbemex.ventaboletos.service.ConexionRutaConfService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaLocalidadeRemovidaService;
import com.lanbemex.ventaboletos.service.ConexionRutaTramoCtrlService;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.service.RutaEmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.parada.ConexionCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaConfVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexionRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexionRutaRemoveSelecionada;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEixoConexionRutaRemoveSelecionada;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderGeracaoConexionPorRuta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

@Controller("gerarConexionPorRutaController")
@Scope("prototype")
public class GerarConexionPorRutaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(GerarConexionPorRutaController.class);
	
	@Autowired
	private ConexionRutaConfService conexionRutaConfService;
		
	@Autowired
	private ConexionRutaTramoCtrlService conexionRutaTramoCtrlService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	@Autowired
	private ConexionRutaExcepcionPtoVtaService conexionRutaRestricaoPtoVtaService;
	
	@Autowired
	private ConexionRutaExcepcionTipoPtoVtaService conexionRutaExcepcionTipoPtoVtaService;
	
	@Autowired
	ConexionRutaCombinacionService conexionRutaCombinacionService;
	
	@Autowired
	private ConexionService conexionService;

	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private ConexionDescuentoService conexionDescuentoService;
	
	@Autowired
	private ConexionCtrlService conexionCtrlService;
	
	@Autowired
	ConexionRutaLocalidadeRemovidaService conexionRutaLocalidadeRemovidaService;
	
	@Autowired
	RutaEmpresaService rutaEmpresaService;
	
	/* Linha A - Origem */
	private MyListbox localidadesOrigemlList;
	
	/* Linha B - Destino */
	private MyListbox localidadesDestinoList;
	
	/* Linha C - Destino */
	private MyListbox localidadesDestinoLinhaCList;
	
	/* Linhas Selecionadas Origem */
	private MyListbox localidadesLinhaASelecionadaList;
	
	/* Linhas Selecionadas Destino */
	private MyListbox localidadesLinhaBSelecionadaList;
	
	/* Linhas Selecionadas Destino */
	private MyListbox localidadesLinhaCSelecionadaList;
	
	/**
	 * Tab holding the combination result; gerarCombinacao selects it and doAfterCompose deselects
	 * it at the end of setup.
	 */
	private Tab resultadoCombinacao;
	
	private Button btnSalvar;
	
	private Button btnApagar;
	
	private Intbox txtTiempoMin;
	
	private Intbox txtTiempoMax;
	
	private Textbox txtDescricao;
	
	private MyListbox rutasAList;
	
	private MyListbox rutasBList;
	
	private MyListbox rutasCList;
	
	private MyListbox localidadesCombinadasList;
	
	private MyListbox localidadesComunsABList;
	
	private MyListbox localidadesComunsBCList;
	
	private MyListbox listEspCanal;
	
	private MyListbox listPuntoVenta;

	/**
	 * Accumulated B/C common stops: gerarLocalidadesComunsBC only appends to it, and only the
	 * remove click in renderizarLinhasBC takes entries out, so a stop stays here even after it
	 * stops being common.
	 */
	private List<Parada> lsLocalidadesComunsLinhasBC;
	
	private Combobox cmbTipoPtovta;

	private Combobox cmbPtovta;

	private Combobox cmbRutaA;
	
	private Combobox cmbRutaB;
	
	private Combobox cmbRutaC;
	
	private List<TipoPuntoVenta> lsTipoPtovta;

	/**
	 * Control records of the current combination, rebuilt by gerarCombinacao; onClick$btnSalvar,
	 * atualizarIndPricing and buscarTodasConexoes all iterate it, so it has to match
	 * localidadesGeradas.
	 */
	private List<ConexionCtrl> conexoesCtrl;
	/**
	 * Full list of generated or loaded combination rows; localidadesGeradasFiltro is the subset
	 * shown, and save, pricing update and filtering always start from this complete list.
	 */
	List<ParadaVOConexionRuta> localidadesGeradas;
	/**
	 * Configuration being edited, taken from the window arguments; null means a new configuration,
	 * which onClick$btnSalvar creates and then replaces with the instance returned by the service.
	 */
	private ConexionRutaConf conexionRutaConf;
	
	/**
	 * List box of the calling window, passed as an argument; save adds or updates the
	 * configuration in it and delete removes it.
	 */
	private MyListbox conexionRutaConfList;
	
	/**
	 * Boxed flag that can be null; every check uses Boolean.TRUE.equals, so null behaves like
	 * false, and gerarLocalidadesComunsAB recomputes it while it is not TRUE.
	 */
	private Boolean isConexaoPorAgrupamento;
	
	private Doublebox txtDesconto;

	private Combobox cmbOrigemConexao;

	private Combobox cmbDestinoConexao;
	
	private Button btnFiltrar;
	
	/**
	 * Rows currently shown in localidadesCombinadasList; the filter handlers clear and refill this
	 * same list in place.
	 */
	List<ParadaVOConexionRuta> localidadesGeradasFiltro;
	
	/**
	 * Distinct origin stops of the generated rows, rebuilt by atualizarFiltrosCombinacao and
	 * exposed through getLsOrigemConexao.
	 */
	private List<Parada> lsOrigemConexao;
	
	private List<Parada> lsDestinoConexao;
	
	private Checkbox chkUtilizaPricing;
	
	/**
	 * True once gerarCombinacao has produced a new combination instead of loading the stored one;
	 * the service calls in save and delete receive it, and it chooses between creating new
	 * discounts and adjusting existing ones.
	 */
	private boolean isConexionGerada;
	
	/**
	 * Sets up the window: edit mode loads everything from the stored configuration, new mode only
	 * disables buttons, and both attach the remove renderers to the three selected-stop lists.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Starts false so that loading a stored combination through gerarCombinacao(true) is not
		// treated as a new generation.
		isConexionGerada = false;
		
		// These constraints make the later getValue calls in validarItensSalvar reject blank
		// values.
		txtTiempoMax.setConstraint("no empty");
		txtTiempoMin.setConstraint("no empty");
		txtDescricao.setConstraint("no empty");
		
		lsTipoPtovta = tipoPuntoVentaService.obtenerTodos();
		
		// Both arguments come from the code that opened the window; a missing configuration leaves
		// the field null and selects new mode below.
		conexionRutaConf  = (ConexionRutaConf)Executions.getCurrent().getArg().get("conexionRutaConf");
		conexionRutaConfList = (MyListbox)Executions.getCurrent().getArg().get("conexionRutaConfList");
		
		// Given an empty list so save and the pricing loop have something to iterate before any
		// combination exists.
		conexoesCtrl = new ArrayList<ConexionCtrl>();
		// Order matters here: routes must be in rutasAList and rutasBList before the grouping flag
		// is computed, axis A and B stops must be loaded before their common list is derived, and
		// the stored combination is loaded last.
		if(conexionRutaConf != null) {
			btnSalvar.setDisabled(false);
			btnApagar.setDisabled(false);
			
			txtDescricao.setValue(conexionRutaConf.getDescricao());
			txtTiempoMin.setValue(conexionRutaConf.getTiempoMin());
			txtTiempoMax.setValue(conexionRutaConf.getTiempoMax());
			
			// A null stored discount leaves the box empty; otherwise the BigDecimal is shown as a
			// double.
			txtDesconto.setValue(conexionRutaConf.getDescuento() == null ? null : conexionRutaConf.getDescuento().doubleValue());
			
			/* Carregar ConexionRutaExcepcionPtoVta */
			configuraExcecaoPorPontoVenda();
			
			/* Carregar ConexionRutaExcepcionTipoPtoVta */
			configuraExcecaoPorTipoVenda();
			
			/* Carregar ConexionRutaTramoByRutaId */
			configuraRutasPorEixo();
			
			/* Configuracao de agrupamento de empresa linhas */
			isConexaoPorAgrupamento = validaConfAgrupamentoLocalidadeEmpresaLinhas();
			
			/* Carregar LocalidadesEixoA SELECIONADAS x SUGERIDAS */
			configuraLocalidadesEixoA();
			
			/* Carregar LocalidadesEixoB SELECIONADAS x SUGERIDAS*/
			configuraLocalidadesEixoB();
			
			/* Carregar LocalidadesEixoC SELECIONADAS x SUGERIDAS */
			configuraLocalidadesEixoC();
			
			/* Carregar Conexoes Cadastradas e Juntar para mostrar somente da conexao */
			gerarCombinacao(true);

		}else {
			// In new mode save is re-enabled by gerarCombinacao, while delete stays disabled
			// because it needs an existing configuration.
			btnSalvar.setDisabled(true);
			btnApagar.setDisabled(true);
		}
		
		/* Renderers listas das localidades selecionadas no renderer itemrenderer */
		configuraRendererListaLocalidadesSelecionadasEixoA();
		configuraRendererListaLocalidadesSelecionadasEixoB();
		configuraRendererListaLocalidadesSelecionadasEixoC();
		
		// Runs after gerarCombinacao(true) has selected the result tab in edit mode, so the window
		// always opens on the other tabs.
		resultadoCombinacao.setSelected(false);
		
	}
	
	
	/**
	 * Verifica se alguma empresa das linhas A e B usa agrupamento de localidades na conexao.
	 * 
	 * @return isConexaoPorAgrupamento
	 */
	private Boolean validaConfAgrupamentoLocalidadeEmpresaLinhas() {
		// Only the routes on axes A and B are examined; axis C routes do not affect grouping.
		List<Ruta> rutas = new ArrayList<Ruta>();
		rutas.addAll(rutasAList.getListData());
		rutas.addAll(rutasBList.getListData());
		
		Boolean isConexaoPorAgrupamento = Boolean.FALSE;
		
		if (rutas != null) {
			for(Ruta ruta : rutas) {
				List<RutaEmpresa> rutaEmpresaList = rutaEmpresaService.obtenerPorRuta(ruta);
				
				for(RutaEmpresa rutaEmpresa : rutaEmpresaList) {
					// A route company counts only when it is present and its grouping flag is
					// exactly TRUE; one such company anywhere makes the result true.
					if (rutaEmpresa.getEmpresa() != null && Boolean.TRUE.equals(rutaEmpresa.getEmpresa().getIndAgrupLocConexao())) {
						isConexaoPorAgrupamento = true;
						break;
					}
				}
			}
		}
		
		return isConexaoPorAgrupamento;
	}

	/**
	 * Remove click on a selected axis C stop: takes it out of the selected list and puts it back
	 * among the C candidates if it is not there already; no common list is recomputed for C.
	 */
	private void configuraRendererListaLocalidadesSelecionadasEixoC() {
		localidadesLinhaCSelecionadaList.setItemRenderer(new RenderConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada parada =	(Parada)event.getTarget().getAttribute("data");
				for(Object objectParada : localidadesLinhaCSelecionadaList.getListData()){
					if(((Parada)objectParada).equals(parada)){
						localidadesLinhaCSelecionadaList.removeItem(parada);
						if(! localidadesDestinoLinhaCList.getListData().contains(parada)) {
							localidadesDestinoLinhaCList.addItemNovo(parada);
						}
						break;
					}
				}
			}
		}));
	}


	/**
	 * Same remove behaviour for axis B, but the B/C common list is recomputed afterwards because
	 * it is derived from the selected B stops.
	 */
	private void configuraRendererListaLocalidadesSelecionadasEixoB() {
		localidadesLinhaBSelecionadaList.setItemRenderer(new RenderConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada parada =	(Parada)event.getTarget().getAttribute("data");
				for(Object objectParada : localidadesLinhaBSelecionadaList.getListData()){
					if(((Parada)objectParada).equals(parada)){
						localidadesLinhaBSelecionadaList.removeItem(parada);
						if(! localidadesDestinoList.getListData().contains(parada)) {
							localidadesDestinoList.addItemNovo(parada);
						}
						break;
					}
				}
				gerarLocalidadesComunsBC();
			}
		}));
	}


	/**
	 * Remove click on a selected axis A stop returns it to the origin candidates list when it is
	 * not already listed there.
	 */
	private void configuraRendererListaLocalidadesSelecionadasEixoA() {
		localidadesLinhaASelecionadaList.setItemRenderer(new RenderConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada parada =	(Parada)event.getTarget().getAttribute("data");
				for(Object objectParada : localidadesLinhaASelecionadaList.getListData()){
					if(((Parada)objectParada).equals(parada)){
						localidadesLinhaASelecionadaList.removeItem(parada);
						if(! localidadesOrigemlList.getListData().contains(parada)) {
							localidadesOrigemlList.addItemNovo(parada);
						}
						break;
					}
				}
			}
		}));
	}

	
	/**
	 * Splits axis C stops into stored (selected) and still available (candidates) using a set
	 * difference. Example: possible {X, Y, Z} and stored {Y} give selected [Y] and candidates [X,
	 * Z]; the list order comes from the HashSet and is not stable.
	 */
	private void configuraLocalidadesEixoC() throws InterruptedException {
		Set<Parada> lsParadasTodasPossiveisEixoC = new HashSet<Parada>();
		Set<Parada> lsParadasCadastradasEixoC = new HashSet<Parada>();
		
		/*** Recuperar todas as paradas cadastradas na conexaoctrl/conexao ***/
		lsParadasCadastradasEixoC.addAll(conexionRutaTramoCtrlService.buscarLocalidadesEixoC(conexionRutaConf.getConexionRutaConfId()));
		
		/*** Recuperar todas as paradas possiveis com base no rutacombinacion ***/
		lsParadasTodasPossiveisEixoC.addAll(conexionRutaTramoCtrlService.buscarTodasLocalidadesDestinoC(conexionRutaConf.getConexionRutaConfId()));

		/*** Remover itens repetidos ***/
		/*** Sobram os itens nao cadastrados para exibir nas listas, na tela ***/
		lsParadasTodasPossiveisEixoC.removeAll(lsParadasCadastradasEixoC);
		
		localidadesLinhaCSelecionadaList.setData(new ArrayList<Parada>(lsParadasCadastradasEixoC));
		localidadesDestinoLinhaCList.setData(new ArrayList<Parada>(lsParadasTodasPossiveisEixoC));
		// Attaches the add renderer to the C candidates and recomputes the B/C common stops.
		executarPesquisaLocalidadesDestinoLinhasC();
	}


	/**
	 * Same split for axis B; executarPesquisaLocalidadesDestino then recomputes both the A/B and
	 * the B/C common lists, now that origin and destination data are both present.
	 */
	private void configuraLocalidadesEixoB() throws InterruptedException {
		Set<Parada> lsParadasTodasPossiveisEixoB = new HashSet<Parada>();
		Set<Parada> lsParadasCadastradasEixoB = new HashSet<Parada>();
		
		/*** Recuperar todas as paradas cadastradas na conexaoctrl/conexao ***/
		lsParadasCadastradasEixoB.addAll(conexionRutaTramoCtrlService.buscarLocalidadeEixoB(conexionRutaConf.getConexionRutaConfId()));
		
		/*** Recuperar todas as paradas possiveis com base no rutacombinacion ***/
		lsParadasTodasPossiveisEixoB.addAll(conexionRutaTramoCtrlService.buscarTodasLocalidadesDestino(conexionRutaConf.getConexionRutaConfId()));

		
		/*** Remover itens repetidos ***/
		/*** Sobram os itens nao cadastrados para exibir nas listas, na tela ***/
		lsParadasTodasPossiveisEixoB.removeAll(lsParadasCadastradasEixoB);
		
		localidadesLinhaBSelecionadaList.setData(new ArrayList<Parada>(lsParadasCadastradasEixoB));
		localidadesDestinoList.setData(new ArrayList<Parada>(lsParadasTodasPossiveisEixoB));
		executarPesquisaLocalidadesDestino();
	}


	/**
	 * Same split for axis A; at this point the destination list may still be empty, so the A/B
	 * common list is derived again when axis B is loaded.
	 */
	private void configuraLocalidadesEixoA() throws InterruptedException {
		Set<Parada> lsParadasTodasPossiveisEixoA = new HashSet<Parada>();
		Set<Parada> lsParadasCadastradasEixoA = new HashSet<Parada>();

		/*** Recuperar todas as paradas cadastradas na conexaoctrl/conexao ***/
		lsParadasCadastradasEixoA.addAll(conexionRutaTramoCtrlService.buscarLocalidadesEixoA(conexionRutaConf.getConexionRutaConfId()));
		
		/*** Recuperar todas as paradas possiveis com base no rutacombinacion ***/
		lsParadasTodasPossiveisEixoA.addAll(conexionRutaTramoCtrlService.buscarTodasLocalidadesOrigem(conexionRutaConf.getConexionRutaConfId()));

		
		/*** Remover itens repetidos ***/
		/*** Sobram os itens nao cadastrados para exibir nas listas, na tela ***/
		lsParadasTodasPossiveisEixoA.removeAll(lsParadasCadastradasEixoA);
		
		localidadesLinhaASelecionadaList.setData(new ArrayList<Parada>(lsParadasCadastradasEixoA));
		localidadesOrigemlList.setData(new ArrayList<Parada>(lsParadasTodasPossiveisEixoA));
		executarPesquisaLocalidadesOrigen();
		
	}


	/**
	 * The service answers with one route list per axis at indexes 0, 1 and 2, so the result must
	 * hold three entries even when an axis has no routes.
	 */
	private void configuraRutasPorEixo() {
		List<List<Ruta>> rutas = conexionRutaConfService.buscarRutasPorConexionConf(conexionRutaConf.getConexionRutaConfId());
		List<Ruta> lsRutaA = rutas.get(0);
		List<Ruta> lsRutaB = rutas.get(1);
		List<Ruta> lsRutaC = rutas.get(2);
		
		
		rutasAList.setData(lsRutaA);
		rutasBList.setData(lsRutaB);
		rutasCList.setData(lsRutaC);
	}
	
	
	/**
	 * Restores the sales-channel types stored as exceptions for this configuration into
	 * listEspCanal.
	 */
	private void configuraExcecaoPorTipoVenda() {
		List<ConexionRutaExcepcionTipoPtoVta> conexionRutaExcepcionTipoPtoVtaList =  conexionRutaExcepcionTipoPtoVtaService.buscarPorConexionConf(conexionRutaConf);
		for(ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta : conexionRutaExcepcionTipoPtoVtaList) {
			listEspCanal.addItemNovo(conexionRutaExcepcionTipoPtoVta.getTipoPtovta());
		}
	}
	
	
	/**
	 * Restores the individual sales points stored as exceptions into listPuntoVenta.
	 */
	private void configuraExcecaoPorPontoVenda() {
		List<ConexionRutaExcepcionPtoVta> conexionRutaExcepcionPtoVtaList =  conexionRutaRestricaoPtoVtaService.buscarPorConexionConf(conexionRutaConf);
		for(ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta : conexionRutaExcepcionPtoVtaList) {
			listPuntoVenta.addItemNovo(conexionRutaExcepcionPtoVta.getPuntoVenta());
		}
	}

	

	/**
	 * Save flow: validate, delete the stored configuration if it exists, extract control VOs from
	 * the generated rows, copy form values, save through the service, then rewrite removed stops,
	 * update pricing flags, adjust discounts and refresh the caller's list.
	 */
	public void onClick$btnSalvar(Event ev) throws Exception {		
		if (! validarItensSalvar()) {
			return;
		}
		// The existing configuration is deleted through the service before being saved again below
		// from the current lists; the second argument is false here and the third carries the
		// generated flag.
		if(conexionRutaConf != null && conexionRutaConf.getConexionRutaConfId() != null) {
			conexionRutaConfService.excluirConfiguracao(conexionRutaConf, false, isConexionGerada);
		}
		// Control VOs are taken from localidadesGeradas, so a combination must already exist;
		// validarItensSalvar guarantees the shown list is not empty.
		List<ConexionRutaCtrlVO> lsConexionRutaCtrl = conexionRutaCombinacionService.extrairConexionRutaCtrl(localidadesGeradas);
		
        boolean itemNovo = false;
		if(conexionRutaConf == null) {
        	conexionRutaConf = new ConexionRutaConf();
            itemNovo = true;
        }
		conexionRutaConf.setDescricao(txtDescricao.getText());
		conexionRutaConf.setTiempoMin(txtTiempoMin.getValue());
		conexionRutaConf.setTiempoMax(txtTiempoMax.getValue());
		
		// An empty discount box counts as 0, so desconto is never null after this line. Example:
		// stored 10 and box 15 give a new value of 15 with descontoAlterado true; stored 10 and an
		// empty box give 0, also flagged as changed.
		Double desconto = txtDesconto.getValue() == null ? 0 : txtDesconto.getValue().doubleValue();
		Boolean descontoAlterado = false;
		BigDecimal descontoAnterior = conexionRutaConf.getDescuento();
		if (descontoAnterior != null && desconto != null && descontoAnterior.doubleValue() != desconto.doubleValue()) {
			conexionRutaConf.setDescuento(new BigDecimal(desconto.doubleValue()));
			descontoAlterado = true;
		}	
		// A configuration without a stored discount takes the box value, 0 when empty, but this is
		// not flagged as changed.
		if (descontoAnterior == null && desconto != null) {
			conexionRutaConf.setDescuento(new BigDecimal(desconto.doubleValue()));
		}
			
		List<TipoPuntoVenta> canalVentas = listEspCanal.getListData();
		List<PuntoVenta> puntoVentas = listPuntoVenta.getListData();			
		// The returned instance replaces the field, and the later steps read the configuration id
		// from it.
		conexionRutaConf = conexionRutaConfService.salvarConfiguracao(conexionRutaConf, canalVentas, puntoVentas, conexoesCtrl, lsConexionRutaCtrl, localidadesGeradas, isConexionGerada);
		
		/* Processar lista de localidades removidas */
		removeLocalidadesExcluidas();
		// Runs after removeLocalidadesExcluidas, so the stored removed stops become exactly the
		// common A/B rows disabled right now.
		adicionaLocalidadesExcluidas();
		// Pushes pricing flags edited on the generated rows back to their control records.
		atualizarIndPricing();
		
		/* Criar ou Alterar Conexion Desconto para todas as conexoes */

		List<ConexionDescuento> conexionDescontos = new ArrayList<ConexionDescuento>();
		// A new combination gets a fresh discount for each connection when the value is non-zero.
		// A loaded combination is touched only when the value changed: a non-zero value updates
		// the existing discounts, and zero deactivates them. Example: loaded, 10 changed to 0
		// leads to desativarDescontosAnteriores.
		if (isConexionGerada) {
			if (desconto != null && desconto.doubleValue() != 0) {
				criarNovosDescontosPorConexao(conexionDescontos);
			}
		} else  {
			if (descontoAlterado) {
				if (desconto != null && desconto.doubleValue() != 0) {
					alterarValorDescontos(conexionDescontos);
				} else {
					desativarDescontosAnteriores(conexionDescontos);
				}
			}
		}
		// All created or modified discounts are collected first and saved in one service call.
		if (! conexionDescontos.isEmpty()) {
			conexionDescuentoService.suscribirTodos(conexionDescontos);
		}
		
		if(itemNovo) {
			conexionRutaConfList.addItemNovo(conexionRutaConf);
		} else {
			conexionRutaConfList.updateItem(conexionRutaConf);
		}
		
		mostraMensagem(Labels.getLabel("editarConexionPorRutaController.MSG.suscribirOK"));
		// Reset so that nothing later in this window treats the saved combination as newly
		// generated.
		isConexionGerada = false;
		closeWindow();
	}

	/**
	 * For each distinct control id (a list of seen ids skips repeats), finds the first generated
	 * row pointing to the same control and, when its pricing flag differs, copies the flag, stamps
	 * user and time, marks the record active and persists it. Controls without an id never match a
	 * row.
	 */
	private void atualizarIndPricing() {
		List<Long> conexoesVerificadas = new ArrayList<Long>();
		for(ConexionCtrl conCtrl : conexoesCtrl) {
			if(conexoesVerificadas.contains(conCtrl.getConexionctrlId())) {
				continue;
			}else {
				conexoesVerificadas.add(conCtrl.getConexionctrlId());
			}
			
			for(ParadaVOConexionRuta loc : localidadesGeradas) {
				if(isMesmaConexao(loc, conCtrl)) {
					if(!conCtrl.getIndPricing().equals(loc.getConexionCtrl().getIndPricing())) {
						conCtrl.setIndPricing(loc.getConexionCtrl().getIndPricing());
						conCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						conCtrl.setFecmodif(Calendar.getInstance().getTime());
						conCtrl.setActivo(true);
						conexionCtrlService.actualizacion(conCtrl);
					}
					break;
				}
			}
		}
	}

	/**
	 * Matches only when both ids are non-null and equal, so unsaved controls never count as the
	 * same connection.
	 */
	private boolean isMesmaConexao(ParadaVOConexionRuta loc, ConexionCtrl conCtrl) {
		return conCtrl.getConexionctrlId() != null && loc.getConexionCtrl().getConexionctrlId() != null && 
									   conCtrl.getConexionctrlId().equals(loc.getConexionCtrl().getConexionctrlId()) ;
	}

	/**
	 * Marks every discount of every connection inactive and adds them to the caller's list, which
	 * onClick$btnSalvar then saves.
	 */
	private void desativarDescontosAnteriores(List<ConexionDescuento> conexionDescontos) {
		List<Conexion> conexoes = buscarTodasConexoes();
		
		for (Conexion con : conexoes) {
			List<ConexionDescuento> conDescList = conexionDescuentoService.buscarPorConexion(con);
			
			for (ConexionDescuento conDesc : conDescList) {
				conDesc.setActivo(Boolean.FALSE);
			}
			conexionDescontos.addAll(conDescList);
		}
	}

	
	/**
	 * Creates one discount per connection, all tied to the service class fetched with id -1, using
	 * the value already stored on the configuration.
	 */
	private void criarNovosDescontosPorConexao(List<ConexionDescuento> conexionDescontos) {
		List<Conexion> conexoes = buscarTodasConexoes();
		ClaseServicio classeTodos = claseServicioService.obtenerID(-1);
		
		for (Conexion con : conexoes) {
			ConexionDescuento conDesc = criarConexionDesconto(con, classeTodos);
			conexionDescontos.add(conDesc);
		}
	}

	
	/**
	 * For each connection, active discounts are used first and inactive ones only when none are
	 * active; each found discount takes the configuration value and becomes active only if the
	 * connection's pricing flag is false. A connection with no discount at all gets a new one from
	 * criarConexionDesconto.
	 */
	private void alterarValorDescontos(List<ConexionDescuento> conexionDescontos) {
		List<Conexion> conexoes = buscarTodasConexoes();
		
		for (Conexion  con : conexoes) {
			List<ConexionDescuento> conDescList = conexionDescuentoService.buscarPorConexion(con);
			
			if (conDescList == null || conDescList.isEmpty()) {
				conDescList = conexionDescuentoService.buscarPorConexionInativos(con);
			}
			if (conDescList != null && ! conDescList.isEmpty()) {
				for (ConexionDescuento conDesc : conDescList) {
					conDesc.setActivo(! con.getIndPricing());
					conDesc.setFecModif(Calendar.getInstance().getTime());
					conDesc.setDescuento(conexionRutaConf.getDescuento());
				}
			} else {
				ClaseServicio classeTodos = claseServicioService.obtenerID(-1);
				ConexionDescuento conDesc = criarConexionDesconto(con, classeTodos);
				conexionDescontos.add(conDesc);
			}
			conexionDescontos.addAll(conDescList);
		}
	}

	
	/**
	 * Collects the connections of every control record and copies the control's pricing flag onto
	 * each, so criarConexionDesconto and alterarValorDescontos can decide the active state per
	 * connection; on an exception it logs and returns null.
	 */
	private List<Conexion> buscarTodasConexoes() {
		try {			
			List<Conexion> conexoes = new ArrayList<>();
			
			for(ConexionCtrl coneCtrl : conexoesCtrl){
				List<Conexion> conec = conexionService.buscarPorConexionCtrl(coneCtrl.getConexionctrlId());
				for (Conexion c : conec) {
					/* Valor transiente na conexion, usado apenas no momento */
					c.setIndPricing(coneCtrl.getIndPricing());
				}
				conexoes.addAll(conec);
			}
			return conexoes;
		} catch (Exception e) {
			log.error("Erro ao buscar todas as conexoes: ", e);
			return null;
		}
	}
	
	/**
	 * Builds a discount from the connection's group and sequence and the configuration's discount,
	 * with a zero boarding-fee discount; it starts inactive when the connection uses pricing.
	 */
	private ConexionDescuento criarConexionDesconto(Conexion con, ClaseServicio classeTodos) {
		ConexionDescuento conDesc =	new ConexionDescuento();
		conDesc.setConexion(con);
		conDesc.setFecModif(Calendar.getInstance().getTime());
		conDesc.setGrupo(con.getNumgrupo());
		conDesc.setDescuento(conexionRutaConf.getDescuento());
		conDesc.setDescuentoTasaEmbarque(BigDecimal.ZERO);
		conDesc.setSecuencia(con.getNumsecuencia());
		conDesc.setActivo(! con.getIndPricing());
		conDesc.setClaseServicio(classeTodos);

		return conDesc;
	}
	
	/**
	 * Deletes every removed-stop record of the configuration so adicionaLocalidadesExcluidas can
	 * write the current set.
	 */
	private void removeLocalidadesExcluidas() {
		conexionRutaLocalidadeRemovidaService.removerTodosPorConexionrutaconfId(conexionRutaConf.getConexionRutaConfId());
	}

	/**
	 * Stores one removed-stop record for each disabled common A/B row; the disabled list is null
	 * when the common list is empty, hence the check.
	 */
	private void adicionaLocalidadesExcluidas() {
		
		List<Parada> removerLocalidadesComumABList = obterlsLocalidadesComunsABDesabilitadasNoMomento();
		
		if (removerLocalidadesComumABList != null && ! removerLocalidadesComumABList.isEmpty()) {
			for(Parada parada : removerLocalidadesComumABList) {
				// A group's row stands for every stop of the group, so each of them is recorded.
				if (parada.getAgrupamentoParada() != null && Boolean.TRUE.equals(isConexaoPorAgrupamento)) {
					for (Parada paradaAgrupamento : conexionRutaCombinacionService.getParadasByAgrupamentoId(parada)) {
						conexionRutaLocalidadeRemovidaService.suscribir(conexionRutaConf.getConexionRutaConfId(), paradaAgrupamento.getParadaId());
					}
				} else {
					conexionRutaLocalidadeRemovidaService.suscribir(conexionRutaConf.getConexionRutaConfId(), parada.getParadaId());
				}
			}
		}
	}
	
	/**
	 * After confirmation, deletes the configuration through the service, removes it from the
	 * caller's list and closes; the button is enabled only in edit mode, where conexionRutaConf is
	 * set.
	 */
	public void onClick$btnApagar(Event ev) throws Exception {
		int resp = Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.PerguntaApagar"), 
				Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.YES){	
			conexionRutaConfService.excluirConfiguracao(conexionRutaConf, true, true);
			conexionRutaConfList.removeItem(conexionRutaConf);
			mostraMensagem(Labels.getLabel("editarConexionPorRutaController.MSG.ApagarOK"));
			closeWindow();
		}
	}
	
	public void onClick$btnPesquisaPermissao(Event ev) throws InterruptedException {
		executarPesquisaLocalidadesOrigen();
	}
	
	public void onClick$btnPesquisaLocalidadesDestino(Event ev) throws InterruptedException {
		executarPesquisaLocalidadesDestino();
	}
	
	/**
	 * Clicking a common A/B row toggles its exclusion flag instead of removing it: the row stays
	 * listed, and the flag decides whether the stop takes part in the combination and whether it
	 * is stored as removed on save.
	 */
	public void renderizarLinhasAB() {
		localidadesComunsABList.setItemRenderer(new RenderEixoConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada parada = (Parada) event.getTarget().getAttribute("data");
				
				// The loop runs over a copy because removeItem and addItemNovo inside it change
				// the list box data.
				List<Parada> localidadesComunsABListIter = new ArrayList<Parada>(obterlsLocalidadesComunsAB());
				
				for (Parada paradaIter : localidadesComunsABListIter){
					// Matches the clicked row itself or a row of the same group; in grouped mode a
					// group is shown as a single cloned row, so the toggle acts on that row.
					if ((paradaIter.equals(parada) || (paradaIter.getAgrupamentoParada() != null && paradaIter.getAgrupamentoParada().equals(parada.getAgrupamentoParada())))) {
						if(! Boolean.TRUE.equals(paradaIter.getIsParadaConexaoRutaExcluida())) {
							localidadesComunsABList.removeItem(parada);
							parada.setIsParadaConexaoRutaExcluida(Boolean.TRUE);							
							localidadesComunsABList.addItemNovo(parada);
						} else {
							localidadesComunsABList.removeItem(parada);
							parada.setIsParadaConexaoRutaExcluida(Boolean.FALSE);							
							localidadesComunsABList.addItemNovo(parada);
						}
					}
				}
			}
		}));
	}

	/**
	 * Clicking a common B/C row removes it from both the view and lsLocalidadesComunsLinhasBC; it
	 * can come back the next time gerarLocalidadesComunsBC finds it common again.
	 */
	public void renderizarLinhasBC() {
		localidadesComunsBCList.setItemRenderer(new RenderEixoConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada parada =	(Parada)event.getTarget().getAttribute("data");
				for(Object objectParada : localidadesComunsBCList.getListData()){
					if(((Parada)objectParada).equals(parada)){
						localidadesComunsBCList.removeItem(parada);
						lsLocalidadesComunsLinhasBC.remove(parada);
						break;
					}
				}
			}
		}));
	}


	/**
	 * Clears the combination view and the A/B common model before rebuilding, so any earlier
	 * result has to be generated again. The add renderer moves an origin candidate into the
	 * selected A list, and the A/B common list is then recomputed.
	 */
	private void executarPesquisaLocalidadesOrigen() throws InterruptedException {
		localidadesCombinadasList.clear();
		localidadesComunsABList.setModel(new ListModelList(new ArrayList()));
		try {			
			localidadesOrigemlList.setItemRenderer(new RenderConexionRuta(new EventListener() {
				public void onEvent(Event event) throws Exception {
					Parada parada =	(Parada)event.getTarget().getAttribute("data");
					// The renderer tags its buttons with the attribute tipo; only the add button
					// is handled.
					if(event.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")) {
						
						// Only the first selected element is inspected: if the clicked stop is
						// already selected or is an enabled common A/B stop, the handler returns
						// and leaves the candidate in place; otherwise it is added once. Example:
						// selected [X] and clicked Y, not common, adds Y.
						if(!localidadesLinhaASelecionadaList.getListData().isEmpty()) {
							for(Object objectParada : localidadesLinhaASelecionadaList.getListData()){
								List<Parada> lsLocalidadesComunsABHabilitadaNoMomento = obterlsLocalidadesComunsABHabilitadasNoMomento();
								if(localidadesLinhaASelecionadaList.getListData().contains(parada) || (lsLocalidadesComunsABHabilitadaNoMomento != null && lsLocalidadesComunsABHabilitadaNoMomento.contains(parada)) ) {
									return;
								}else {
									if(((Parada)objectParada).equals(parada)){
										break;
									} else {
										localidadesLinhaASelecionadaList.addItemNovo(parada);
										break;
									}
								}
							}
						}else {
							localidadesLinhaASelecionadaList.addItemNovo(parada);
						}
						// The stop leaves the candidates only when it was added.
						localidadesOrigemlList.removeItem(parada);
					}
				}
			}));
			
			gerarLocalidadesComunsAB();
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	/**
	 * Destination side of the same flow for axis B; the add click checks for duplicates against
	 * the A/B common list, leaves the candidate in the destination list and recomputes the B/C
	 * common stops.
	 */
	private void executarPesquisaLocalidadesDestino() throws InterruptedException {
		localidadesCombinadasList.clear();
		localidadesComunsBCList.setModel(new ListModelList(new ArrayList()));
		try {			
			localidadesDestinoList.setItemRenderer(new RenderConexionRuta(new EventListener() {
				public void onEvent(Event event) throws Exception {
					Parada parada =	(Parada)event.getTarget().getAttribute("data");
					if(event.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")) {
						
						if(!localidadesLinhaBSelecionadaList.getListData().isEmpty()) {
							for(Object objectParada : localidadesLinhaBSelecionadaList.getListData()){
								List<Parada> lsLocalidadesComunsABHabilitadaNoMomento = obterlsLocalidadesComunsABHabilitadasNoMomento();
								if(localidadesLinhaBSelecionadaList.getListData().contains(parada) || (lsLocalidadesComunsABHabilitadaNoMomento != null && lsLocalidadesComunsABHabilitadaNoMomento.contains(parada)) ) {
									return;
								}else {
									if(((Parada)objectParada).equals(parada)){
										break;
									} else {
										localidadesLinhaBSelecionadaList.addItemNovo(parada);
										break;
									}
								}
							}
						}else {
							localidadesLinhaBSelecionadaList.addItemNovo(parada);
						}
						
						gerarLocalidadesComunsBC();
						
					}
				}
			}));
			
			// Both common lists are recomputed because the destination candidates feed A/B and the
			// selected B stops feed B/C.
			gerarLocalidadesComuns();
		} catch (Exception e) {
			log.error("Erro ao executarPesquisaLocalidadesDestino", e);
		}
	}
	
	
	/**
	 * Axis C version: an added stop must be neither selected already nor in the B/C common list,
	 * and it is removed from the C candidates afterwards.
	 */
	private void executarPesquisaLocalidadesDestinoLinhasC() throws InterruptedException {
		localidadesCombinadasList.clear();
		try {			
			localidadesDestinoLinhaCList.setItemRenderer(new RenderConexionRuta(new EventListener() {
				public void onEvent(Event event) throws Exception {
					Parada parada =	(Parada)event.getTarget().getAttribute("data");
					if(event.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")) {
						if(!localidadesLinhaCSelecionadaList.getListData().isEmpty()) {
							for(Object objectParada : localidadesLinhaCSelecionadaList.getListData()){
								if(localidadesLinhaCSelecionadaList.getListData().contains(parada) || (getLsLocalidadesComunsLinhasBC() != null && getLsLocalidadesComunsLinhasBC().contains(parada)) ) {
									return;
								}else {
									if(((Parada)objectParada).equals(parada)){
										break;
									} else {
										localidadesLinhaCSelecionadaList.addItemNovo(parada);
										break;
									}
								}
							}
						}else {
							localidadesLinhaCSelecionadaList.addItemNovo(parada);
						}
						
						localidadesDestinoLinhaCList.removeItem(parada);
					}
				}
			}));
			gerarLocalidadesComunsBC();
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	
	private void gerarLocalidadesComuns() {			
		gerarLocalidadesComunsAB();
		gerarLocalidadesComunsBC();
	}

	
	/**
	 * Common A/B stops are the origin candidates also present among the destination candidates.
	 * Example: origin {P, Q, R} and destination {Q, R, S} give [Q, R]. With grouping, every member
	 * of a group found on both sides is added to both; if P and S share a group, the result is [P,
	 * Q, R, S].
	 */
	private void gerarLocalidadesComunsAB() {
		Set<Parada> lsParadasOrigem;
		Set<Parada> lsParadasDestino;

		lsParadasOrigem = new HashSet<Parada>(localidadesOrigemlList.getListData());
		lsParadasDestino = new HashSet<Parada>(localidadesDestinoList.getListData());
		
		ArrayList<Parada> paradasDuplicadas = new ArrayList<Parada> (lsParadasOrigem);
		/* Inicio conexion por agrupamento de localidades */
		isConexaoPorAgrupamento = (Boolean.TRUE.equals(isConexaoPorAgrupamento) == false) ? validaConfAgrupamentoLocalidadeEmpresaLinhas() : isConexaoPorAgrupamento;
		if (Boolean.TRUE.equals(isConexaoPorAgrupamento) && (! lsParadasDestino.isEmpty())) {
			Set<Parada> lsParadasAgrupamento = getLsAgrupamentoParada(lsParadasOrigem, lsParadasDestino);
		
			if (lsParadasAgrupamento != null && ! lsParadasAgrupamento.isEmpty()) {
				for (Parada parada : lsParadasAgrupamento) {
					if (! paradasDuplicadas.contains(parada)) {
						paradasDuplicadas.add(parada);
					}
					if (! lsParadasDestino.isEmpty() && ! lsParadasDestino.contains(parada)) {
						lsParadasDestino.add(parada);
					}
				}
			}
		}
		// The intersection is taken only after the group members have been added to both sides.
		paradasDuplicadas.retainAll(lsParadasDestino);
		/* Fim conexion por agrupamento de localidades */
		// Status de exclusao de localidades (Origem - Destino)
		validaLocalidadesExcluidas(lsParadasOrigem, paradasDuplicadas);  
		
		List<Parada> lsLocalidadesComunsABAux = new ArrayList<Parada>();
		List<Parada> lsLocalidadesAgrupamento = new ArrayList<Parada>();
		
		// Common stops leave both selected lists so each one appears only in the common list.
		localidadesLinhaASelecionadaList.getListData().removeAll(paradasDuplicadas);
		localidadesLinhaBSelecionadaList.getListData().removeAll(paradasDuplicadas);
	
		adicionaParadasDuplicadas(paradasDuplicadas, lsLocalidadesComunsABAux, lsLocalidadesAgrupamento);
		
		// The list box is replaced when there are no common stops, which clears it, or when at
		// least one new row was built; if every common stop was already listed as enabled, the
		// auxiliary list stays empty and the current rows are kept.
		if(paradasDuplicadas.isEmpty() || ! lsLocalidadesComunsABAux.isEmpty()) {
			localidadesComunsABList.setData(lsLocalidadesComunsABAux);
			renderizarLinhasAB();
		}
	}


	/**
	 * Returns the localities of every group that is present on both the origin and the destination
	 * side.
	 */
	private Set<Parada> getLsAgrupamentoParada(Set<Parada> lsParadasOrigem, Set<Parada> lsParadasDestino) {
		Set<Parada> lsParadasAgrupamento = new HashSet<Parada>();
		
		// Each grouped origin stop fetches all members of its group; the whole group is kept when
		// at least one member lies on the origin side and at least one on the destination side.
		for (Parada parada : lsParadasOrigem) {
			if (parada != null && parada.getAgrupamentoParada() != null) {
				
				Set<Parada> lsParadasAgrupamentoAux = new HashSet<Parada>();
				lsParadasAgrupamentoAux.addAll(conexionRutaCombinacionService.getParadasByAgrupamentoId(parada));
				
				/*** Itens Origem e Item Destino pertencem ao mesmo agrupamento ***/
				Boolean isAgrupamentoOrigem = Boolean.FALSE;
				Boolean isAgrupamentoDestino = Boolean.FALSE;

				for (Parada paradaAgrupamento : lsParadasAgrupamentoAux) {
					if (lsParadasOrigem.contains(paradaAgrupamento)) {
						isAgrupamentoOrigem = Boolean.TRUE;
					}
					if (lsParadasDestino.contains(paradaAgrupamento)) {
						isAgrupamentoDestino = Boolean.TRUE;
					}
				}
				if (isAgrupamentoOrigem && isAgrupamentoDestino) {
					lsParadasAgrupamento.addAll(lsParadasAgrupamentoAux);
				}
			}
		}
		return lsParadasAgrupamento;
	}


	/**
	 * For an existing configuration, fetches the stored removed-stop records for the common stops;
	 * each origin stop whose id matches is taken out of paradasDuplicadas if present and appended
	 * with its exclusion flag set, so it is listed but disabled. The flag is set on the same
	 * instance held by the origin list.
	 */
	private void validaLocalidadesExcluidas(Set<Parada> lsParadas, ArrayList<Parada> paradasDuplicadas) {
		if(paradasDuplicadas != null && ! paradasDuplicadas.isEmpty() && conexionRutaConf != null){
			List<ConexionRutaLocalidadeRemovida> ConexionRutaLocalidadeRemovidaList = conexionRutaLocalidadeRemovidaService.obtenerPorConexionrutaconfIdEParadaIdList(conexionRutaConf.getConexionRutaConfId(), paradasDuplicadas);
			if(ConexionRutaLocalidadeRemovidaList != null) {
				ArrayList<Parada> paradasDuplicadasAux = new ArrayList<Parada> (lsParadas);
				
				for(ConexionRutaLocalidadeRemovida conexionRutaLocalidadeRemovida : ConexionRutaLocalidadeRemovidaList) {
					for(Parada parada : paradasDuplicadasAux) {
						// Ids are compared as int values, not as objects.
						if(conexionRutaLocalidadeRemovida.getParadaId() != null && conexionRutaLocalidadeRemovida.getParadaId().intValue() == parada.getParadaId().intValue()) {
							paradasDuplicadas.remove(parada);
							parada.setIsParadaConexaoRutaExcluida(Boolean.TRUE);
							paradasDuplicadas.add(parada);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds the rows for the A/B common list, skipping stops already listed as enabled; grouped
	 * stops are collapsed into one row per group by validaParadaAgrupamento.
	 */
	private void adicionaParadasDuplicadas(ArrayList<Parada> paradasDuplicadas, List<Parada> lsLocalidadesComunsABAux, List<Parada> lsLocalidadesAgrupamento) {
		for(Parada parada : paradasDuplicadas){
			// Reads the rows shown before this call, since the new rows are only set by the caller
			// afterwards.
			List<Parada> lsLocalidadesComunsAB = obterlsLocalidadesComunsABHabilitadasNoMomento();
			
			//Evitar colocar a mesma parada duas vezes na lista
			if (! lsLocalidadesComunsAB.contains(parada)) {		
				/* Conexion por agrupamento de localidades */
				if (parada.getAgrupamentoParada() != null && Boolean.TRUE.equals(isConexaoPorAgrupamento)) {
					try {
						validaParadaAgrupamento(lsLocalidadesAgrupamento, lsLocalidadesComunsABAux, parada);
					} catch (CloneNotSupportedException e) {
						log.error("Erro ao clonar objeto Parada: " + parada.toString(), e);
					}
				} else {
					lsLocalidadesComunsABAux.add(parada);					
				}  
			}
		}
	}


	/**
	 * Shows a group as one row: a clone of the first member found, carrying the group's
	 * description and code. Later members of the same group in this call are skipped. Example: P
	 * and S in group G give one row labelled with G's description, built from P.
	 */
	private void validaParadaAgrupamento(List<Parada> lsLocalidadesAgrupamento, List<Parada> lsLocalidadesComunsABAux, Parada parada) throws CloneNotSupportedException {
		Parada paradaAux = new Parada();
		paradaAux = (Parada) parada.clone();
		paradaAux.setDescparada(parada.getAgrupamentoParada().getDescAgrupamentoParada());
		paradaAux.setCveparada(parada.getAgrupamentoParada().getCveAgrupamentoParada());
		Boolean isAdicionaParadaListView = Boolean.TRUE;
		
		for (Parada paradaAgrupamento : lsLocalidadesAgrupamento) {
			if (paradaAux.getAgrupamentoParada().equals(paradaAgrupamento.getAgrupamentoParada())) {
				isAdicionaParadaListView = Boolean.FALSE;
			}
		}
		
		if (isAdicionaParadaListView) {
			lsLocalidadesAgrupamento.add(parada);
			lsLocalidadesComunsABAux.add(paradaAux);
		}
	}
	
	/**
	 * B/C common stops are the selected B stops also present among the C candidates; they leave
	 * the selected C list and are appended to lsLocalidadesComunsLinhasBC when absent. Example:
	 * selected B [M, N] and C candidates [N, O] give [N].
	 */
	private void gerarLocalidadesComunsBC() {
		Set<Parada> lsParadas = new HashSet<Parada>(0);
		lsParadas = new HashSet<Parada>(localidadesLinhaBSelecionadaList.getListData());

		ArrayList<Parada> paradasDuplicadas = new ArrayList<Parada>(lsParadas);
		paradasDuplicadas.retainAll(localidadesDestinoLinhaCList.getListData());

		//Atualiza a lista da direita
		localidadesLinhaCSelecionadaList.getListData().removeAll(paradasDuplicadas);

		// Earlier entries are kept even when no longer common; only the remove click in
		// renderizarLinhasBC drops them.
		if(lsLocalidadesComunsLinhasBC != null){
			for(Parada parada : paradasDuplicadas){
				if(! lsLocalidadesComunsLinhasBC.contains(parada)){
					lsLocalidadesComunsLinhasBC.add(parada);
				}
			}
		}else{
			lsLocalidadesComunsLinhasBC = new ArrayList<Parada>(paradasDuplicadas);
		}
		localidadesComunsBCList.setData(new ListModelList(lsLocalidadesComunsLinhasBC));

		renderizarLinhasBC();		
	}

	
	public void onSelect$cmbRutaA(Event ev) throws Exception {
	}

	
	public void onSelect$cmbRutaB(Event ev) throws Exception {
	}
	
	
	/**
	 * Generating needs at least one enabled common A/B stop; disabled rows do not count.
	 */
	public void onClick$btnCombinarTrechos(Event ev) throws InterruptedException {
		List<Parada> lsLocalidadesComunsAB = obterlsLocalidadesComunsABHabilitadasNoMomento();
		if(lsLocalidadesComunsAB != null && ! lsLocalidadesComunsAB.isEmpty()){
			gerarCombinacao(false);			
		}else{
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.selecionarConexion"), 
					Labels.getLabel("editarConexionPorRutaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	
	/**
	 * Checks the list as currently shown, so a filter that hides every row also blocks saving.
	 */
	private boolean validarItensSalvar() throws InterruptedException {
		if(localidadesCombinadasList.getListData().isEmpty()){
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.selecionarConexion"), 
					Labels.getLabel("editarConexionPorRutaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		/* getValue dispara a validacao das constraints dos campos */
		txtTiempoMax.getValue();
		txtTiempoMin.getValue();
		txtDesconto.getValue();
		
		return true;
	}
	
	
	/**
	 * Adds the selected sales-channel type once; a repeat shows a message, and the combo is
	 * cleared in both cases.
	 */
	public void onClick$btnNovoCanalVenta(Event ev) throws InterruptedException {
		if (cmbTipoPtovta.getSelectedItem() == null) {
			return;
		}

		TipoPuntoVenta ptovta = (TipoPuntoVenta)cmbTipoPtovta.getSelectedItem().getValue();
		if(listEspCanal.getListData().contains(ptovta)) {
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}else if(ptovta != null){
			listEspCanal.addItemNovo(ptovta);
		}
		cmbTipoPtovta.setValue("");
	}
	
	
	/**
	 * After confirmation, removes the selected channel type, or reports that nothing is selected.
	 */
	public void onClick$btnApagarCanalVenta(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), 
				Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.YES){
			if(listEspCanal.getSelected() != null){
				listEspCanal.removeItem((TipoPuntoVenta)listEspCanal.getSelectedItem().getValue());
			}else{
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"), 
						Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		}
	}
	
	
	/**
	 * Same add flow for individual sales points in listPuntoVenta.
	 */
	public void onClick$btnNovoPuntoVenta(Event ev) throws InterruptedException {
		if (cmbPtovta.getSelectedItem() == null) {
			return;
		}

		PuntoVenta puntoVenta = (PuntoVenta)cmbPtovta.getSelectedItem().getValue();
		if(listPuntoVenta.getListData().contains(puntoVenta)){
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.noPuntoVentaJaCadastrado"),
					Labels.getLabel("editarConexionPorRutaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}else if(puntoVenta != null){
			listPuntoVenta.addItemNovo(puntoVenta);
		}
		cmbPtovta.setValue("");
	}
	
	
	/**
	 * After confirmation, removes the selected sales point, or reports that nothing is selected.
	 */
	public void onClick$btnApagarPuntoVenta(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarPuntoVentaPergunta"), 
				Labels.getLabel("editarConexionPorRutaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.YES){
			if(listPuntoVenta.getSelected() != null){
				listPuntoVenta.removeItem((PuntoVenta)listPuntoVenta.getSelectedItem().getValue());
			}else{
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"), 
						Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		}
	}
	
	
	/**
	 * Adds a route to axis A. It is refused when any combo's selection is already on some axis. A
	 * route id of -1 empties the axis and adds nothing. Otherwise the full route is loaded and the
	 * ends of each of its segments are merged with the stops already selected on A.
	 */
	public void onClick$btnNovoRutaA(Event ev) throws InterruptedException {
		if(! validarLinhaJaSelecionada()) {
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.rutaJaSelecionada"), Labels.getLabel("editarConexionPorRutaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		if (cmbRutaA.getSelectedItem() == null) {
			return;
		}

		Ruta rutaA = (Ruta)cmbRutaA.getSelectedItem().getValue();
		if(rutasAList.getListData().contains(rutaA)){
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}else{
			
			if(rutaA.getRutaId().intValue() != -1){
				List<Ruta> rutasEixoA = rutasAList.getListData();
				for (Ruta rutaAux : rutasEixoA){
					if(rutaA.getRutaId().intValue() == -1){
						rutasAList.clear();
						rutasAList.addItemNovo(rutaAux);
						rutaA = null;
						break;
					}
				}
			}else{
				rutasAList.clear();
				rutaA = null;
			}
		
			// A set so that stops shared by several segments, or already selected, appear once.
			// Example: selected {X} and segments X to Y and Y to Z give {X, Y, Z}.
			Set<Parada> lsParadas = new HashSet<Parada>(0);		
			lsParadas.addAll(localidadesLinhaASelecionadaList.getListData());
			
			if(rutaA != null){
				rutaA = rutaService.obtenerID(rutaA.getRutaId());			
				if(rutaA.getRutaCombinacionList() != null){
					for( RutaCombinacion rc :  rutaA.getRutaCombinacionList()){
						if(rc.getTramo() != null){
							lsParadas.add(rc.getTramo().getOrigem());
							lsParadas.add(rc.getTramo().getDestino());
						}
					}
				}
				
				// Both the candidates and the selected A list get the same union, replacing
				// whatever the candidates held; the refresh below moves stops common with B out of
				// the selected list.
				localidadesOrigemlList.setData(new ListModelList(new ArrayList(lsParadas)));
				localidadesLinhaASelecionadaList.setData(new ListModelList(new ArrayList(lsParadas)));
				
				rutasAList.addItemNovo(rutaA);
			}
		}
		executarPesquisaLocalidadesOrigen();
		cmbRutaA.setValue("");
	}

	
	/**
	 * Removes only the route from axis A; the stops it brought in stay in the stop lists.
	 */
	public void onClick$btnApagarRutaA(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), 
				Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		
		if(resp == Messagebox.YES){
			if(rutasAList.getSelected() != null){
				rutasAList.removeItem((Ruta)rutasAList.getSelectedItem().getValue());
			}else{
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarRutaPergunta"), 
						Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		}
	}

	
	/**
	 * Same flow as btnNovoRutaA for axis B, filling the destination lists and refreshing both
	 * common lists.
	 */
	public void onClick$btnNovoRutaB(Event ev) throws InterruptedException {
		if(! validarLinhaJaSelecionada()) {
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.rutaJaSelecionada"), Labels.getLabel("editarConexionPorRutaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		if (cmbRutaB.getSelectedItem() == null) {
			return;
		}

		Ruta rutaB = (Ruta)cmbRutaB.getSelectedItem().getValue();
		if(rutasBList.getListData().contains(rutaB)){
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}else{
			
			if(rutaB.getRutaId().intValue() != -1){
				List<Ruta> rutasEixoB = rutasBList.getListData();
				for (Ruta rutaAux : rutasEixoB){
					if(rutaB.getRutaId().intValue() == -1){
						rutasBList.clear();
						rutasBList.addItemNovo(rutaAux);
						rutaB = null;
						break;
					}
				}
			}else{
				rutasBList.clear();
				rutaB = null;
			}
		
			Set<Parada> lsParadas = new HashSet<Parada>(0);		
			lsParadas.addAll(localidadesLinhaBSelecionadaList.getListData());
			
			if(rutaB != null){
				rutaB = rutaService.obtenerID(rutaB.getRutaId());			
				if(rutaB.getRutaCombinacionList() != null){
					for( RutaCombinacion rc :  rutaB.getRutaCombinacionList()){
						if(rc.getTramo() != null){
							lsParadas.add(rc.getTramo().getOrigem());
							lsParadas.add(rc.getTramo().getDestino());
						}
					}
				}
				
				localidadesDestinoList.setData(new ListModelList(new ArrayList(lsParadas)));
				localidadesLinhaBSelecionadaList.setData(new ListModelList(new ArrayList(lsParadas)));
				
				rutasBList.addItemNovo(rutaB);
			}
		}
		executarPesquisaLocalidadesDestino();
		cmbRutaB.setValue("");
	}
	
	
	/**
	 * Removes only the route from axis B; its stops stay listed.
	 */
	public void onClick$btnApagarRutaB(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), 
				Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		
		if(resp == Messagebox.YES){
			if(rutasBList.getSelected() != null){
				rutasBList.removeItem((Ruta)rutasBList.getSelectedItem().getValue());
			}else{
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarRutaPergunta"), 
						Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		}
	}
	
	
	/**
	 * Same flow for axis C, filling the C lists and refreshing the B/C common stops.
	 */
	public void onClick$btnNovoRutaC(Event ev) throws InterruptedException {
		if(! validarLinhaJaSelecionada()) {
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.rutaJaSelecionada"), Labels.getLabel("editarConexionPorRutaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		if (cmbRutaC.getSelectedItem() == null) {
			return;
		}

		Ruta rutaC = (Ruta)cmbRutaC.getSelectedItem().getValue();
		if(rutasCList.getListData().contains(rutaC)){
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}else{
			
			if(rutaC.getRutaId().intValue() != -1){
				List<Ruta> rutasEixoC = rutasCList.getListData();
				for (Ruta rutaAux : rutasEixoC){
					if(rutaC.getRutaId().intValue() == -1){
						rutasCList.clear();
						rutasCList.addItemNovo(rutaAux);
						rutaC = null;
						break;
					}
				}
			}else{
				rutasCList.clear();
				rutaC = null;
			}
		
			Set<Parada> lsParadas = new HashSet<Parada>(0);		
			lsParadas.addAll(localidadesLinhaCSelecionadaList.getListData());
			
			if(rutaC != null){
				rutaC = rutaService.obtenerID(rutaC.getRutaId());			
				if(rutaC.getRutaCombinacionList() != null){
					for( RutaCombinacion rc :  rutaC.getRutaCombinacionList()){
						if(rc.getTramo() != null){
							lsParadas.add(rc.getTramo().getOrigem());
							lsParadas.add(rc.getTramo().getDestino());
						}
					}
				}
				
				localidadesDestinoLinhaCList.setData(new ListModelList(new ArrayList(lsParadas)));
				localidadesLinhaCSelecionadaList.setData(new ListModelList(new ArrayList(lsParadas)));
				
				rutasCList.addItemNovo(rutaC);
			}
		}
		executarPesquisaLocalidadesDestinoLinhasC();
		cmbRutaC.setValue("");
	}
	
	
	/**
	 * Removes only the route from axis C; its stops stay listed.
	 */
	public void onClick$btnApagarRutaC(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), 
				Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		
		if(resp == Messagebox.YES){
			if(rutasCList.getSelected() != null){
				rutasCList.removeItem((Ruta)rutasCList.getSelectedItem().getValue());
			}else{
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarRutaPergunta"), 
						Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		}
	}
	

	public List<TipoPuntoVenta> getLsTipoPtovta() {
		return lsTipoPtovta;
	}
	


	public void setLsPtovata(List<TipoPuntoVenta> lsTipoPtovta) {
		this.lsTipoPtovta = lsTipoPtovta;
	}
	

	private void mostraMensagem(String msg) throws InterruptedException{
		Messagebox.show(msg, Labels.getLabel("editarConexionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
	}


	public List<Parada> getLsLocalidadesComunsLinhasBC() {
		return lsLocalidadesComunsLinhasBC;
	}

	public void setLsLocalidadesComunsLinhasBC(
			List<Parada> lsLocalidadesComunsLinhasBC) {
		this.lsLocalidadesComunsLinhasBC = lsLocalidadesComunsLinhasBC;
	}

	
	/**
	 * Resets the combination, control and filter lists, then either loads the stored combination
	 * (edit mode at setup) or generates a new one. Without routes on C the two-axis service is
	 * used, otherwise the three-axis one; both fill localidadesGeradas and conexoesCtrlVO passed
	 * in as output lists.
	 */
	private void gerarCombinacao(boolean carregarGravadas) {
		log.debug(String.format("Inicio Geracao Combinacao {%s}", new Date()));
		
		localidadesGeradas = new ArrayList<ParadaVOConexionRuta>();
		conexoesCtrl = new ArrayList<ConexionCtrl>();
		localidadesGeradasFiltro = new ArrayList<ParadaVOConexionRuta>();
		
		List<Parada> listParada1 = localidadesLinhaASelecionadaList.getListData();
		List<Ruta> rutasEixoA = rutasAList.getListData();
		List<Ruta> rutasEixoB = rutasBList.getListData();
		List<Ruta> rutasEixoC = rutasCList.getListData();
		
		List<Parada> listParada4 = localidadesLinhaBSelecionadaList.getListData();
		List<Parada> listParadasC = localidadesLinhaCSelecionadaList.getListData();
		
		List<ConexionCtrlVO> conexoesCtrlVO = new ArrayList<ConexionCtrlVO>(0);
		
		if(carregarGravadas && conexionRutaConf != null){
			// CARREGAR COMBINACAO
			ConexionRutaConfVO conexionRutaConfVO = conexionRutaConfService.carregarConexoesCadastradas(conexionRutaConf.getConexionRutaConfId());
			localidadesGeradas = new ArrayList<>(conexionRutaConfVO.getLocalidadesCombinadas());
			conexoesCtrl = new ArrayList<>(conexionRutaConfVO.getListConexionCtrl());
		} else {
			// Marks the combination as generated so save creates new discounts and the service
			// calls receive true.
			isConexionGerada = true;
			// Only enabled common A/B stops join the combination; rows toggled off are left out.
			List<Parada> lsLocalidadesComunsAB = obterlsLocalidadesComunsABHabilitadasNoMomento();
			
			if(rutasEixoC.isEmpty()){
				conexionRutaCombinacionService.gerarCombinacionEntre2Eixos(listParada1, rutasEixoA, rutasEixoB, lsLocalidadesComunsAB, listParada4, rutasEixoA, rutasEixoB, localidadesGeradas, conexoesCtrlVO, isConexaoPorAgrupamento);
			}else{
				conexionRutaCombinacionService.gerarCombinacionEntre3Eixos(listParada1, rutasEixoA, rutasEixoB, lsLocalidadesComunsAB, listParada4, listParadasC, rutasEixoA, rutasEixoB, rutasEixoC, localidadesGeradas, conexoesCtrlVO);
			}
			
			// SALVAR VO NO CONTROLLER
			for(ConexionCtrlVO conexionCtrlVO : conexoesCtrlVO){
				// Each control VO becomes a ConexionCtrl with origin, destination, group, pricing
				// flag and id, which save and atualizarIndPricing rely on.
				ConexionCtrl conexionAux = new ConexionCtrl(conexionCtrlVO.getOrigenId(), conexionCtrlVO.getDestinoId(), conexionCtrlVO.getGrupo());
				conexionAux.setIndPricing(conexionCtrlVO.getIndPricing());
				conexionAux.setConexionctrlId(conexionCtrlVO.getConexionctrlId());
				conexoesCtrl.add(conexionAux);
			}
			
		}
		
		// The shown list starts as a full copy, and the filter option lists are rebuilt from the
		// same rows.
		localidadesGeradasFiltro.addAll(localidadesGeradas);
		atualizarFiltrosCombinacao(localidadesGeradas);
		
		localidadesCombinadasList.setData(localidadesGeradasFiltro);
		localidadesCombinadasList.setItemRenderer(new RenderGeracaoConexionPorRuta());
		
		// Enables save, including in new mode where doAfterCompose had disabled it.
		resultadoCombinacao.setSelected(true);
		btnSalvar.setDisabled(Boolean.FALSE);
		
		log.debug(String.format("Fim Geracao Combinacao {%s}", new Date()));
	}

	/**
	 * Collects the distinct origin and destination stops of the rows in first-seen order, using
	 * equals through contains.
	 */
	private void atualizarFiltrosCombinacao(List<ParadaVOConexionRuta> localidadesGeradas2) {
		
		lsOrigemConexao = new ArrayList<Parada>();
		lsDestinoConexao = new ArrayList<Parada>();
		
		for(ParadaVOConexionRuta con : localidadesGeradas2){
			if(!lsOrigemConexao.contains(con.getParadaOrigemTrecho())) {
				lsOrigemConexao.add(con.getParadaOrigemTrecho());
			}
			if(!lsDestinoConexao.contains(con.getParadaDestinoTrecho())) {
				lsDestinoConexao.add(con.getParadaDestinoTrecho());
			}
		}
		
	}

	/**
	 * Checks the current selection of all three route combos, not only the one whose button was
	 * pressed, against the routes on all three axes; any match returns false, so a route can sit
	 * on only one axis.
	 */
	private boolean validarLinhaJaSelecionada() {
		List<Ruta> lsRutaA = rutasAList.getListData();
		List<Ruta> lsRutaB = rutasBList.getListData();
		List<Ruta> lsRutaC = rutasCList.getListData();

		Ruta rutaA = cmbRutaA.getSelectedItem() != null ? (Ruta) cmbRutaA.getSelectedItem().getValue() : null;
		Ruta rutaB = cmbRutaB.getSelectedItem() != null ? (Ruta) cmbRutaB.getSelectedItem().getValue() : null;
		Ruta rutaC = cmbRutaC.getSelectedItem() != null ? (Ruta) cmbRutaC.getSelectedItem().getValue() : null;
		
		for (Ruta rA : lsRutaA) {
			if(rutaA != null && rA.equals(rutaA)) {
				return false;
			}
			if(rutaB != null && rA.equals(rutaB)) {
				return false;
			}
			if(rutaC != null && rA.equals(rutaC)) {
				return false;
			}
		}

		for (Ruta rb : lsRutaB) {
			if(rutaA != null && rb.equals(rutaA)) {
				return false;
			}
			if(rutaB != null && rb.equals(rutaB)) {
				return false;
			}
			if(rutaC != null && rb.equals(rutaC)) {
				return false;
			}
		}
		
		for (Ruta rc : lsRutaC) {
			if(rutaA != null && rc.equals(rutaA)) {
				return false;
			}
			if(rutaB != null && rc.equals(rutaB)) {
				return false;
			}
			if(rutaC != null && rc.equals(rutaC)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Keeps rows whose origin and destination match the chosen stops, where an empty combo matches
	 * any, and whose pricing flag equals the checkbox. Example: no stops chosen and the box
	 * unchecked show only rows without pricing.
	 */
	public void onClick$btnFiltrar(Event ev) throws Exception {
		Parada origem = cmbOrigemConexao.getSelectedItem() == null ? null : (Parada) cmbOrigemConexao.getSelectedItem().getValue();
		Parada destino = cmbDestinoConexao.getSelectedItem() == null ? null : (Parada) cmbDestinoConexao.getSelectedItem().getValue();
		
		localidadesGeradasFiltro.clear();
		
		for(ParadaVOConexionRuta local : localidadesGeradas){
			boolean origemOK = false,
					destinoOK = false,
					pricingOK = false;
				
			if(origem == null || origem.equals(local.getParadaOrigemTrecho())) {
				origemOK = true;
			}
			
			if(destino == null || destino.equals(local.getParadaDestinoTrecho())) {
				destinoOK = true;
			}
			
			if(local.getConexionCtrl().getIndPricing().booleanValue() == chkUtilizaPricing.isChecked()) {
				pricingOK = true;
			}
			
			if(origemOK && destinoOK && pricingOK) {
				localidadesGeradasFiltro.add(local);
			}
		}
		localidadesCombinadasList.clear();
		localidadesCombinadasList.setData(localidadesGeradasFiltro);
	}
	
	/**
	 * Returns the list box's own data list, so changes to it change the list box data; an empty
	 * list is returned only when the list box is absent.
	 */
	private List<Parada> obterlsLocalidadesComunsAB(){
		List<Parada> lsLocalidadehabilitadas = new ArrayList<Parada>();
		
		if(localidadesComunsABList != null) {
			return localidadesComunsABList.getListData();
		}
		
		return lsLocalidadehabilitadas;
	}
	
	/**
	 * Enabled means the exclusion flag is false; the result is never null, only empty.
	 */
	private List<Parada> obterlsLocalidadesComunsABHabilitadasNoMomento(){
		List<Parada> lsLocalidadehabilitadas = new ArrayList<Parada>();
		List<Parada> lsParadaAux = obterlsLocalidadesComunsAB();
		
		if (lsParadaAux != null && ! lsParadaAux.isEmpty()) {
			lsLocalidadehabilitadas = new ArrayList<Parada>();
			for(Parada parada : lsParadaAux) {
				if(! parada.getIsParadaConexaoRutaExcluida()) {
					lsLocalidadehabilitadas.add(parada);
				}
			}
		}
		return lsLocalidadehabilitadas;
	}
	
	/**
	 * Returns null, not an empty list, when there are no common rows; adicionaLocalidadesExcluidas
	 * checks for that.
	 */
	private List<Parada> obterlsLocalidadesComunsABDesabilitadasNoMomento(){
		List<Parada> lsDesabilitadas = null;
		List<Parada> lsParadaAux = obterlsLocalidadesComunsAB();
		
		if (lsParadaAux != null && ! lsParadaAux.isEmpty()) {
			lsDesabilitadas = new ArrayList<Parada>();
			for(Parada parada : lsParadaAux) {
				if(parada.getIsParadaConexaoRutaExcluida()) {
					lsDesabilitadas.add(parada);
				}
			}
		}
		return lsDesabilitadas;
	}

	/**
	 * Clears both stop filters and the pricing checkbox and shows all generated rows again.
	 */
	public void onClick$btnLimpraFiltros(Event ev) throws Exception {
		cmbOrigemConexao.setSelectedItem(null);
		cmbDestinoConexao.setSelectedItem(null);
		chkUtilizaPricing.setChecked(false);
		
		localidadesGeradasFiltro.clear();
		localidadesGeradasFiltro.addAll(localidadesGeradas);
		
		localidadesCombinadasList.clear();
		localidadesCombinadasList.setData(localidadesGeradasFiltro);
	}
	
	public Checkbox getChkUtilizaPricing() {
		return chkUtilizaPricing;
	}

	public void setChkUtilizaPricing(Checkbox chkUtilizaPricing) {
		this.chkUtilizaPricing = chkUtilizaPricing;
	}

	public List<Parada> getLsOrigemConexao() {
		return lsOrigemConexao;
	}

	public void setLsOrigemConexao(List<Parada> lsOrigemConexao) {
		this.lsOrigemConexao = lsOrigemConexao;
	}

	public List<Parada> getLsDestinoConexao() {
		return lsDestinoConexao;
	}

	public void setLsDestinoConexao(List<Parada> lsDestinoConexao) {
		this.lsDestinoConexao = lsDestinoConexao;
	}
}
