/*
 * Edits one route-connection configuration built from up to three axes of routes, A, B and C,
 * inside a ZK window. Adding a route to an axis loads the origin and destination stops of its
 * sections; the stops shared by A and B are computed (widened by stop groups when a company on the
 * A or B routes has the grouping flag), and so are those shared by B and C, each shown as
 * clickable rows. Generating hands the selected stops, shared stops and routes to
 * ConexionRutaCombinacionService, which fills localidadesGeradas and ConexionCtrlVO items that
 * become conexoesCtrl. Saving deletes any stored configuration first and then persists the new one
 * with its sales-channel and point-of-sale exceptions. State lives in the listbox data and the
 * lsLocalidadesComuns* lists, so each handler rebuilds them in a set order.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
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
import com.lanbemex.ventaboletos.service.ConexionRutaCombinacionService;
import com.lanbemex.ventaboletos.service.ConexionRutaConfService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaLocalidadeRemovidaService;
import com.lanbemex.ventaboletos.service.ConexionRutaTramoCtrlService;
import com.lanbemex.ventaboletos.service.RutaEmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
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

import java.util.ArrayList;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each opened window its own controller, so every list and flag below
 * belongs to one editing session.
 */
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
	ConexionRutaLocalidadeRemovidaService conexionRutaLocalidadeRemovidaService;
	
	@Autowired
	RutaEmpresaService rutaEmpresaService;
	
	
	//origens
	private MyListbox localidadesOrigemlList;

	//destinos
	private MyListbox localidadesDestinoList;
	/**
	 * Candidate stops for axis C; the C renderer takes a stop out of here when it is selected, and
	 * gerarLocalidadesComunsBC reads it as the C side.
	 */
	private MyListbox localidadesDestinoLinhaCList;
	
	//selecionados
	private MyListbox localidadesLinhaASelecionadaList;
	/**
	 * Selected stops for axis B, passed to generation as listParada4 and used as the B side of the
	 * B/C shared stops.
	 */
	private MyListbox localidadesLinhaBSelecionadaList;
	private MyListbox localidadesLinhaCSelecionadaList;

	
	/**
	 * Result tab; gerarCombinacao selects it so the generated rows come into view.
	 */
	private Tab resultadoCombinacao;

	//botoes
	private Button btnSalvar;
	/**
	 * Delete is only enabled when the window opens on a stored configuration.
	 */
	private Button btnApagar;

	//texbox
	private Intbox txtTiempoMin;
	private Intbox txtTiempoMax;
	private Textbox txtDescricao;

	//listbox
	private MyListbox rutasAList;
	private MyListbox rutasBList;
	private MyListbox rutasCList;
	private MyListbox localidadesCombinadasList;
	private MyListbox localidadesComunsABList;
	private MyListbox localidadesComunsBCList;

	private MyListbox listEspCanal;
	private MyListbox listPuntoVenta;

	/**
	 * Shared A/B stops that are not marked excluded. It stays null until the first A/B
	 * computation. It is passed to generation, and it must be non-empty for btnCombinarTrechos to
	 * generate.
	 */
	private List<Parada> lsLocalidadesComunsAB;
	/**
	 * Every shared A/B stop seen so far, excluded or not. It only grows, and the toggle handler in
	 * renderizarLinhasAB walks it to find group members.
	 */
	private List<Parada> lsLocalidadesComunsABTodas;
	/**
	 * Shared B/C stops. Entries are added on each recompute, and only the row remove handler takes
	 * them out.
	 */
	private List<Parada> lsLocalidadesComunsLinhasBC;

	//combobox
	private Combobox cmbTipoPtovta;
	private Combobox cmbPtovta;
	
	private Combobox cmbRutaA;
	private Combobox cmbRutaB;
	private Combobox cmbRutaC;

	//lista
	private List<TipoPuntoVenta> lsTipoPtovta;
	/**
	 * ConexionCtrl entities rebuilt by gerarCombinacao, either loaded from storage or converted
	 * from the generated VOs, and handed to salvarConfiguracao.
	 */
	private List<ConexionCtrl> conexoesCtrl;

	/**
	 * Rows produced by the last generation or load; they feed both the results listbox and the
	 * save.
	 */
	List<ParadaVOConexionRuta> localidadesGeradas;
	
	/**
	 * Null for a new configuration. After a save it holds the entity returned by the service, so
	 * its id can be used afterwards.
	 */
	private ConexionRutaConf conexionRutaConf;
	
	/**
	 * The caller's listbox, passed in as a window argument, which is updated after a save or
	 * delete.
	 */
	private MyListbox conexionRutaConfList;
	
	/**
	 * Null until computed. gerarLocalidadesComunsAB recomputes it only while it is not TRUE, so
	 * once a grouping company is found it stays TRUE for the session.
	 */
	private Boolean isConexaoPorAgrupamento;
	
	/**
	 * Stops the user toggled to excluded; adicionaLocalidadesExcluidas stores a removed-stop
	 * record for each one on save.
	 */
	private List<Parada>  removerLocalidadesComumABList;
	
	/**
	 * Stops the user toggled back to included; removeLocalidadesExcluidas hands each one to
	 * removerPorParada on save.
	 */
	private List<Parada>  adicionarLocalidadesComumABList;
	/**
	 * Set to true when a combination is generated by hand and passed to the service on save, so it
	 * knows the combination was regenerated. It is reset after a successful save.
	 */
	private boolean isConexionGerada;

	//metodos padrões
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The parent wires the ZUL components into the fields, so every component access below has
		// to come after this call.
		super.doAfterCompose(comp);
		// These lists are created before any handler can run, because the toggle and save code
		// adds to them without null checks.
		this.lsLocalidadesComunsABTodas = new ArrayList<Parada>();
		this.removerLocalidadesComumABList = new ArrayList<Parada>();
		this.adicionarLocalidadesComumABList = new ArrayList<Parada>();
		this.isConexionGerada = Boolean.FALSE; 
		// With "no empty" set, getValue on an empty field raises a ZK validation error;
		// validarItensSalvar relies on this.
		txtTiempoMax.setConstraint("no empty");
		txtTiempoMin.setConstraint("no empty");
		txtDescricao.setConstraint("no empty");
		lsTipoPtovta = tipoPuntoVentaService.obtenerTodos();

		// Both arguments come from the argument map of the window's creation; a missing
		// conexionRutaConf means a new configuration.
		conexionRutaConf = (ConexionRutaConf) Executions.getCurrent().getArg().get("conexionRutaConf");
		this.conexionRutaConfList = (MyListbox) Executions.getCurrent().getArg().get("conexionRutaConfList");

		if(this.conexionRutaConf!= null){
			btnSalvar.setDisabled(false);
			btnApagar.setDisabled(false);
			txtDescricao.setValue(this.conexionRutaConf.getDescricao());
			txtTiempoMin.setValue(this.conexionRutaConf.getTiempoMin());
			txtTiempoMax.setValue(this.conexionRutaConf.getTiempoMax());

			// The order matters. Routes must be loaded before
			// validaConfAgrupamentoLocalidadeEmpresaLinhas reads rutasAList and rutasBList, and
			// axis B must load after axis A so that its pass recomputes the A/B shared stops with
			// both candidate lists filled.
			configuraExcecaoPorPontoVenda();
			configuraExcecaoPorTipoVenda();
			configuraRutasPorEixo();
			this.isConexaoPorAgrupamento = validaConfAgrupamentoLocalidadeEmpresaLinhas();
			configuraLocalidadesEixoA();
			configuraLocalidadesEixoB();
			configuraLocalidadesEixoC();
			// true loads the stored combinations instead of generating new ones, and it also
			// enables save.
			gerarCombinacao(true);
		}else{
			// A new configuration cannot be saved until a generation enables btnSalvar.
			btnSalvar.setDisabled(true);
			btnApagar.setDisabled(true);
		}

		// The remove renderers for the selected lists are installed for both new and stored
		// configurations.
		configuraRendererListaLocalidadesSelecionadasEixoA();
		configuraRendererListaLocalidadesSelecionadasEixoB();
		configuraRendererListaLocalidadesSelecionadasEixoC();
		
		// This runs after gerarCombinacao, so even a loaded configuration opens with the result
		// tab deselected.
		resultadoCombinacao.setSelected(false);
	}
	
	/**
	 * Returns TRUE when any company linked to any route on axis A or B has getIndAgrupLocConexao
	 * set to TRUE. Companies with a null value and axis C routes are not checked, and each route
	 * costs one service lookup.
	 */
	private Boolean validaConfAgrupamentoLocalidadeEmpresaLinhas(){
		List<Ruta> rutas = new ArrayList<Ruta>();
		rutas.addAll(rutasAList.getListData());
		rutas.addAll(rutasBList.getListData());
		Boolean isConexaoPorAgrupamento = Boolean.FALSE;
		if(rutas !=null){
			for (Ruta ruta : rutas) {
				List<RutaEmpresa> rutaEmpresaList = rutaEmpresaService.obtenerPorRuta(ruta);
				for (RutaEmpresa rutaEmpresa : rutaEmpresaList) {
					if(rutaEmpresa.getEmpresa() != null && Boolean.TRUE.equals(rutaEmpresa.getEmpresa().getIndAgrupLocConexao())){
						isConexaoPorAgrupamento = Boolean.TRUE;
						break;
					} 
				}
			}
		}
		return isConexaoPorAgrupamento;
	}
	
	
	/**
	 * Removing a selected C stop puts it back among the C candidates unless it is already there.
	 * Unlike axis B, the B/C shared stops are not recomputed here.
	 */
	private void configuraRendererListaLocalidadesSelecionadasEixoC() {
		localidadesLinhaCSelecionadaList.setItemRenderer(new RenderConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada conexionRutaVO = (Parada)event.getTarget().getAttribute("data");
				for (Object objectParada : localidadesLinhaCSelecionadaList.getListData()) {
					if (((Parada)objectParada).equals(conexionRutaVO)) {
						localidadesLinhaCSelecionadaList.removeItem(conexionRutaVO);
						if(!localidadesDestinoLinhaCList.getListData().contains(conexionRutaVO)){
							localidadesDestinoLinhaCList.addItemNovo(conexionRutaVO);
						}
						break;
					}
				}
			}
		}));
		
	}
	
	/**
	 * Removing a selected B stop returns it to localidadesDestinoList unless it is already there.
	 * The B/C shared stops are then recomputed, because the B selection is their B side.
	 */
	private void configuraRendererListaLocalidadesSelecionadasEixoB() {
		localidadesLinhaBSelecionadaList.setItemRenderer(new RenderConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada conexionRutaVO = (Parada)event.getTarget().getAttribute("data");
				for (Object objectParada : localidadesLinhaBSelecionadaList.getListData()) {
					if (((Parada)objectParada).equals(conexionRutaVO)) {
						localidadesLinhaBSelecionadaList.removeItem(conexionRutaVO);
						if(!localidadesDestinoList.getListData().contains(conexionRutaVO)){
							localidadesDestinoList.addItemNovo(conexionRutaVO);
						}
						break;
					}
				}
				
				// This runs even when the clicked stop was not found in the selected list.
				gerarLocalidadesComunsBC();
				
			}
		}));
	}
	
	/**
	 * Removing a selected A stop returns it to localidadesOrigemlList. The A/B shared stops are
	 * not recomputed until the next search or route change.
	 */
	private void configuraRendererListaLocalidadesSelecionadasEixoA() {
		localidadesLinhaASelecionadaList.setItemRenderer(new RenderConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada conexionRutaVO = (Parada)event.getTarget().getAttribute("data");
				for (Object objectParada : localidadesLinhaASelecionadaList.getListData()) {
					if (((Parada)objectParada).equals(conexionRutaVO)) {
						localidadesLinhaASelecionadaList.removeItem(conexionRutaVO);
						if(!localidadesOrigemlList.getListData().contains(conexionRutaVO)){
							localidadesOrigemlList.addItemNovo(conexionRutaVO);
						}
						break;
					}
				}
			}
		}));
	}

	/**
	 * Stored C stops become the selection, and every possible C destination minus those becomes
	 * the candidates. The sets remove duplicates by Parada equality. Example: possible {P1,P2,P3}
	 * and stored {P2} give candidates {P1,P3}.
	 */
	private void configuraLocalidadesEixoC() throws InterruptedException {
		Set<Parada> lsParadasTodasPossiveisEixoC = new HashSet<Parada>();
		Set<Parada> lsParadasCadastradasEixoC = new HashSet<Parada>();
		
		lsParadasCadastradasEixoC.addAll(conexionRutaTramoCtrlService.buscarLocalidadesEixoC(conexionRutaConf.getConexionRutaConfId()));
		lsParadasTodasPossiveisEixoC.addAll(conexionRutaTramoCtrlService.buscarTodasLocalidadesDestinoC(conexionRutaConf.getConexionRutaConfId()));
		lsParadasTodasPossiveisEixoC.removeAll(lsParadasCadastradasEixoC);
		
		localidadesLinhaCSelecionadaList.setData(new ArrayList<Parada>(lsParadasCadastradasEixoC));
		localidadesDestinoLinhaCList.setData(new ArrayList<Parada>(lsParadasTodasPossiveisEixoC));
		
		// This installs the candidate renderer and recomputes the B/C shared stops from the lists
		// just filled.
		executarPesquisaLocalidadesDestinoLinhasC();
	}

	/**
	 * Same split for axis B. Its search then recomputes both the A/B and the B/C shared stops.
	 */
	private void configuraLocalidadesEixoB() throws InterruptedException {
		Set<Parada> lsParadasTodasPossiveisEixoB = new HashSet<Parada>();
		Set<Parada> lsParadasCadastradasEixoB = new HashSet<Parada>();
		
		lsParadasCadastradasEixoB.addAll(conexionRutaTramoCtrlService.buscarLocalidadeEixoB(conexionRutaConf.getConexionRutaConfId()));
		lsParadasTodasPossiveisEixoB.addAll(conexionRutaTramoCtrlService.buscarTodasLocalidadesDestino(conexionRutaConf.getConexionRutaConfId()));
		lsParadasTodasPossiveisEixoB.removeAll(lsParadasCadastradasEixoB);
		
		localidadesLinhaBSelecionadaList.setData(new ArrayList<Parada>(lsParadasCadastradasEixoB));
		localidadesDestinoList.setData(new ArrayList<Parada>(lsParadasTodasPossiveisEixoB));
		
		executarPesquisaLocalidadesDestino();
	}

	/**
	 * Same split for axis A. Because it runs before axis B is loaded, its A/B computation sees
	 * only whatever localidadesDestinoList already holds.
	 */
	private void configuraLocalidadesEixoA() throws InterruptedException {
		Set<Parada> lsParadasTodasPossiveisEixoA = new HashSet<Parada>();
		Set<Parada> lsParadasCadastradasEixoA = new HashSet<Parada>();
		
		lsParadasCadastradasEixoA.addAll(conexionRutaTramoCtrlService.buscarLocalidadesEixoA(conexionRutaConf.getConexionRutaConfId()));
		lsParadasTodasPossiveisEixoA.addAll(conexionRutaTramoCtrlService.buscarTodasLocalidadesOrigem(conexionRutaConf.getConexionRutaConfId()));
		lsParadasTodasPossiveisEixoA.removeAll(lsParadasCadastradasEixoA);
		
		localidadesLinhaASelecionadaList.setData(new ArrayList<Parada>(lsParadasCadastradasEixoA));
		localidadesOrigemlList.setData(new ArrayList<Parada>(lsParadasTodasPossiveisEixoA));
		
		executarPesquisaLocalidadesOrigen();
	}

	/**
	 * The service result is indexed by position: 0 is A, 1 is B and 2 is C. A result with fewer
	 * than three lists throws here.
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
	 * Stored exceptions by point-of-sale type are appended to listEspCanal, one row each.
	 */
	private void configuraExcecaoPorTipoVenda() {
		List<ConexionRutaExcepcionTipoPtoVta> conexionRutaExcepcionTipoPtoVtaList = conexionRutaExcepcionTipoPtoVtaService.buscarPorConexionConf(this.conexionRutaConf);
		for (ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta : conexionRutaExcepcionTipoPtoVtaList) {
			listEspCanal.addItemNovo(conexionRutaExcepcionTipoPtoVta.getTipoPtovta());
		}
	}

	/**
	 * Stored exceptions by point of sale are appended to listPuntoVenta, one row each.
	 */
	private void configuraExcecaoPorPontoVenda() {
		List<ConexionRutaExcepcionPtoVta> conexionRutaExcepcionPtoVtaList = conexionRutaRestricaoPtoVtaService.buscarPorConexionConf(this.conexionRutaConf);
		for (ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta : conexionRutaExcepcionPtoVtaList) {
			listPuntoVenta.addItemNovo(conexionRutaExcepcionPtoVta.getPuntoVenta());
		}
	}


	/**
	 * Saving replaces the whole stored configuration. It deletes the old one, saves the form with
	 * the generated rows, then updates the removed-stop records and the caller's list.
	 */
	public void onClick$btnSalvar(Event ev) throws Exception {
		// A failed validation returns before anything is deleted.
		if(!validarItensSalvar()){
			return;
		}

		if(conexionRutaConf != null && conexionRutaConf.getConexionRutaConfId() != null){
			// false is passed as the second flag, while a full delete passes true;
			// isConexionGerada tells the service whether the combination was regenerated.
			conexionRutaConfService.excluirConfiguracao(conexionRutaConf, false, this.isConexionGerada);
		}
		
		// Control rows are derived from the generated combinations before the entity is filled
		// from the form.
		List<ConexionRutaCtrlVO> lsConexionRutaCtrl = conexionRutaCombinacionService.extrairConexionRutaCtrl(localidadesGeradas);
		
		boolean itemNovo = false;

		if(conexionRutaConf == null){
			conexionRutaConf = new ConexionRutaConf();
			itemNovo = true;
		}
		
		conexionRutaConf.setDescricao(txtDescricao.getText());
		conexionRutaConf.setTiempoMin(txtTiempoMin.getValue());
		conexionRutaConf.setTiempoMax(txtTiempoMax.getValue());

	
		List<TipoPuntoVenta> canalVentas = listEspCanal.getListData();
		List<PuntoVenta> puntoVentas = listPuntoVenta.getListData();
		
		
		// The returned entity replaces the field, so a new configuration has its id for the
		// removed-stop records saved next.
		this.conexionRutaConf = conexionRutaConfService.salvarConfiguracao(conexionRutaConf,  canalVentas, puntoVentas, conexoesCtrl,  lsConexionRutaCtrl, localidadesGeradas, this.isConexionGerada);
		
		//grava todas as novas parada removidas da conexao por linha
		removeLocalidadesExcluidas();
		adicionaLocalidadesExcluidas();
		// A new entity is appended to the caller's list, while an existing one has its row
		// refreshed.
		if(itemNovo){
			conexionRutaConfList.addItemNovo(conexionRutaConf);
		}else{
			conexionRutaConfList.updateItem(conexionRutaConf);
		}

		mostraMensagem(Labels.getLabel("editarConexionPorRutaController.MSG.suscribirOK"));
		this.isConexionGerada = Boolean.FALSE;
		closeWindow();
	}
	
	/**
	 * For each stop the user switched back on, its removed-stop records are cleared through
	 * removerPorParada; the call takes only the stop, not this configuration.
	 */
	private void removeLocalidadesExcluidas(){
		if(adicionarLocalidadesComumABList != null && !adicionarLocalidadesComumABList.isEmpty()){
			for (Parada parada : adicionarLocalidadesComumABList) {
				conexionRutaLocalidadeRemovidaService.removerPorParada(parada);
			}
		}
	}
	
	
	/**
	 * For each stop the user switched off, a removed-stop record is stored with the saved
	 * configuration id and the stop id.
	 */
	private void adicionaLocalidadesExcluidas(){
		if(!removerLocalidadesComumABList.isEmpty()){
			for (Parada parada : removerLocalidadesComumABList) {
				conexionRutaLocalidadeRemovidaService.suscribir(conexionRutaConf.getConexionRutaConfId(), parada.getParadaId());
			}
		}
	}
	
	/**
	 * After a Yes, the stored configuration is deleted with both flags true, taken out of the
	 * caller's list, and the window closes. On No, nothing changes.
	 */
	public void onClick$btnApagar(Event ev) throws Exception {

		final int resp = Messagebox.show(Labels
				.getLabel("editarConexionPorRutaController.MSG.PerguntaApagar"), Labels
				.getLabel("editarConexionExcepcionController.window.title"),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		if (resp == Messagebox.YES) {
			conexionRutaConfService.excluirConfiguracao(conexionRutaConf, true, true);
			conexionRutaConfList.removeItem(conexionRutaConf);
			mostraMensagem(Labels.getLabel("editarConexionPorRutaController.MSG.ApagarOK"));
			closeWindow();
		}
	}

	/**
	 * The search buttons only rebuild the renderer and shared stops from the current list data.
	 */
	public void onClick$btnPesquisaPermissao(Event ev) throws InterruptedException{
		executarPesquisaLocalidadesOrigen();
	}
	
	public void onClick$btnPesquisaLocalidadesDestino(Event ev) throws InterruptedException{
		executarPesquisaLocalidadesDestino();
	}

	/**
	 * Installs the toggle renderer on the shared A/B rows. Each click flips the exclusion of the
	 * clicked row and of every known shared stop equal to it or in its stop group, and records the
	 * change for saving.
	 */
	public void renderizarLinhasAB(){
		localidadesComunsABList.setItemRenderer(new RenderEixoConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				final Parada conexionRutaVO = (Parada)event.getTarget().getAttribute("data");

				//foi adicionado uma lista auxiliar pois ao ultilizar a lista principal para o for esta sem a proxima parada para remover, ela é removida quando o item igual é removido.
				List<Parada> localidadesComunsABListIter = new ArrayList<Parada>(lsLocalidadesComunsABTodas);
				// The new state is the opposite of the clicked row's flag, worked out once before
				// the loop; a null flag counts as not excluded, so the first click excludes.
				final boolean isExcluir = !Boolean.TRUE.equals(conexionRutaVO.getIsParadaConexaoRutaExcluida());
				for (Parada paradaIter : localidadesComunsABListIter) {
					// Matching by group lets one click on a group's representative row switch all
					// its members. Example: group G holding X and Y, both in
					// lsLocalidadesComunsABTodas, marks X and Y excluded together.
					if (paradaIter.equals(conexionRutaVO) || (paradaIter.getAgrupamentoParada() != null && paradaIter.getAgrupamentoParada().equals(conexionRutaVO.getAgrupamentoParada()))) {
						// The new state comes from the clicked row and is set on every match and
						// on that row. The row is taken out and added back, which refreshes how it
						// is displayed.
						if(isExcluir){
							localidadesComunsABList.removeItem(conexionRutaVO);
							GerarConexionPorRutaController.this.lsLocalidadesComunsAB.remove(paradaIter);
							paradaIter.setIsParadaConexaoRutaExcluida(Boolean.TRUE);
							conexionRutaVO.setIsParadaConexaoRutaExcluida(Boolean.TRUE);
							localidadesComunsABList.addItemNovo(conexionRutaVO);
							// Each match is queued for a removed-stop record on save.
							removerLocalidadesComumABList.add(paradaIter);
						} else {
							localidadesComunsABList.removeItem(conexionRutaVO);
							paradaIter.setIsParadaConexaoRutaExcluida(Boolean.FALSE);
							conexionRutaVO.setIsParadaConexaoRutaExcluida(Boolean.FALSE);
							localidadesComunsABList.addItemNovo(conexionRutaVO);
							lsLocalidadesComunsAB.add(paradaIter);
							// Re-including a stop queues its records for deletion and takes it off
							// the pending exclusion list.
							adicionarLocalidadesComumABList.add(paradaIter);
							removerLocalidadesComumABList.remove(paradaIter);
						}
					}
				}
			}
		}));
	}

	/**
	 * Clicking a shared B/C row removes it from the list and the view. Nothing flags it, so the
	 * next gerarLocalidadesComunsBC adds it back if B and C still share it.
	 */
	public void renderizarLinhasBC(){
		localidadesComunsBCList.setItemRenderer(new RenderEixoConexionRutaRemoveSelecionada(new EventListener() {
			public void onEvent(Event event) throws Exception {
				Parada conexionRutaVO = (Parada)event.getTarget().getAttribute("data");
				for (Object objectParada : localidadesComunsBCList.getListData()) {
					if (((Parada)objectParada).equals(conexionRutaVO)) {
						localidadesComunsBCList.removeItem(conexionRutaVO);
						lsLocalidadesComunsLinhasBC.remove(conexionRutaVO);
						break;
					}
				}
			}
		}));
	}

	/**
	 * Any previous generation is cleared and the shared A/B rows are emptied before they are
	 * rebuilt, so the user must generate again after the A stops change.
	 */
	private void executarPesquisaLocalidadesOrigen() throws InterruptedException {
		localidadesCombinadasList.clear();
		
		localidadesComunsABList.setModel(new ListModelList(new ArrayList()));
		
		try{

			//seleciona itens da lista a esquerda
			localidadesOrigemlList.setItemRenderer(new RenderConexionRuta(new EventListener() {
				public void onEvent(Event event) throws Exception {
					Parada parada = (Parada)event.getTarget().getAttribute("data");
					// Only the add button acts; the event target carries the stop as "data" and
					// the button kind as "tipo".
					if(event.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
						// The contains checks do not depend on the loop item, so the first pass
						// decides everything. A stop already selected or already shared returns
						// without change; otherwise the stop is added once and the loop ends.
						if(!localidadesLinhaASelecionadaList.getListData().isEmpty()){
							for (Object objectParada : localidadesLinhaASelecionadaList.getListData()) {
								if(localidadesLinhaASelecionadaList.getListData().contains(parada) || (lsLocalidadesComunsAB != null && lsLocalidadesComunsAB.contains(parada))){
									return;
								}
								
								if (((Parada)objectParada).equals(parada)) {
									//não deve fazer nada pois o item já  esta na lista a esquerda
									continue;
								}
							
								//adiciona item na lista
								localidadesLinhaASelecionadaList.addItemNovo(parada);
								break;
							}
						
						}else{
							// With an empty selection the stop is added without checking the
							// shared list.
							localidadesLinhaASelecionadaList.addItemNovo(parada);
						}
						//remove da lista que estava selecionado
						localidadesOrigemlList.removeItem(parada);
					}
				}
			}));
			
			// The shared stops are rebuilt only when the search runs, not on each add.
			this.gerarLocalidadesComunsAB();
			
			
		}catch(Exception e){
			// Errors are logged and swallowed, leaving the lists as far as they got.
			log.error("",e);
		}
	}
	/**
	 * Same flow for axis B. The chosen candidate stays in localidadesDestinoList, which
	 * gerarLocalidadesComunsAB reads as the B side, and each add recomputes the B/C shared stops
	 * straight away.
	 */
	private void executarPesquisaLocalidadesDestino() throws InterruptedException {
		localidadesCombinadasList.clear();
		localidadesComunsBCList.setModel(new ListModelList(new ArrayList()));
		
		try{

			//seleciona itens da lista a esquerda
			localidadesDestinoList.setItemRenderer(new RenderConexionRuta(new EventListener() {
				public void onEvent(Event event) throws Exception {
					Parada parada = (Parada)event.getTarget().getAttribute("data");
					if(event.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
						if(!localidadesLinhaBSelecionadaList.getListData().isEmpty()){
							for (Object objectParada : localidadesLinhaBSelecionadaList.getListData()) {
								// A B stop already in the A/B shared list is also refused.
								if(localidadesLinhaBSelecionadaList.getListData().contains(parada) || (lsLocalidadesComunsAB != null && lsLocalidadesComunsAB.contains(parada))){
									return;
								}
								
								if (((Parada)objectParada).equals(parada)) {
									//não deve fazer nada pois o item já  esta na lista a esquerda
									continue;
								}
							
								//adiciona item na lista
								localidadesLinhaBSelecionadaList.addItemNovo(parada);
								break;
							}
						
						}else{
							localidadesLinhaBSelecionadaList.addItemNovo(parada);
						}

						gerarLocalidadesComunsBC();
					}
				}
			}));
		
			// Both shared sets are rebuilt, since the B data feeds both of them.
			this.gerarLocalidadesComuns();
			
		}catch(Exception e){
			log.error("Erro ao executarPesquisaLocalidadesDestino", e);
		}
	}
	/**
	 * Same flow for axis C; a stop already shared by B and C is refused, and an added stop leaves
	 * the candidate list.
	 */
	private void executarPesquisaLocalidadesDestinoLinhasC() throws InterruptedException {
		localidadesCombinadasList.clear();
		try{
			//seleciona itens da lista a esquerda
			localidadesDestinoLinhaCList.setItemRenderer(new RenderConexionRuta(new EventListener() {
				public void onEvent(Event event) throws Exception {
					Parada parada = (Parada)event.getTarget().getAttribute("data");
					if(event.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
						if(!localidadesLinhaCSelecionadaList.getListData().isEmpty()){
							for (Object objectParada : localidadesLinhaCSelecionadaList.getListData()) {
								if(localidadesLinhaCSelecionadaList.getListData().contains(parada) || (getLsLocalidadesComunsLinhasBC() != null && getLsLocalidadesComunsLinhasBC().contains(parada))){
									return;
								}
								if (((Parada)objectParada).equals(parada)) {
									//não deve fazer nada pois o item já  esta na lista a esquerda
									continue;
								}

								//adiciona item na lista
								localidadesLinhaCSelecionadaList.addItemNovo(parada);
								break;
							}

						}else{
							localidadesLinhaCSelecionadaList.addItemNovo(parada);
						}
						//remove da lista que estava selecionado
						localidadesDestinoLinhaCList.removeItem(parada);
					}
					
				}
	
			}));
			
			gerarLocalidadesComunsBC();
			
			
		}catch(Exception e){
			log.error("",e);
		}
	}

	
	/**
	 * A/B must be computed before B/C.
	 */
	private void gerarLocalidadesComuns(){
		gerarLocalidadesComunsAB();
		gerarLocalidadesComunsBC();
	}

	
	/**
	 * Works out the shared A/B stops from the A and B candidate lists, flags those with stored
	 * removed records, and builds the rows shown.
	 */
	private void gerarLocalidadesComunsAB(){
		Set<Parada> lsParadasOrigem = new HashSet<Parada>(this.localidadesOrigemlList.getListData());
		Set<Parada> lsParadasDestino = new HashSet<Parada>(this.localidadesDestinoList.getListData());
		ArrayList<Parada> paradasDuplicadas = new ArrayList<Parada>(lsParadasOrigem);
					
		// The grouping check reruns only while the flag is not TRUE, so a change to the routes can
		// turn it on but never off.
		this.isConexaoPorAgrupamento = !Boolean.TRUE.equals(this.isConexaoPorAgrupamento)? validaConfAgrupamentoLocalidadeEmpresaLinhas():this.isConexaoPorAgrupamento;
		if(Boolean.TRUE.equals(this.isConexaoPorAgrupamento)){
			// Under grouping, every member of a group present on both sides joins both sets.
			// Example: origin {P1,P2}, destination {P2,P4}, group G = {P1,P4}; both sets become
			// {P1,P2,P4}, so all three are shared.
			if(!lsParadasDestino.isEmpty()){
				Set<Parada> lsParadasAgrupamento = getLsAgrupamentoParada(lsParadasOrigem,lsParadasDestino);
				if(lsParadasAgrupamento != null && !lsParadasAgrupamento.isEmpty()){
					for (Parada parada : lsParadasAgrupamento) {
						if(!paradasDuplicadas.contains(parada)){
							paradasDuplicadas.add(parada);
						}
						if(!lsParadasDestino.isEmpty() && !lsParadasDestino.contains(parada)){
							lsParadasDestino.add(parada);
						}
				
					}
				}
			}
		}
		
		// The result keeps the origin set's iteration order and has no duplicates. Example without
		// grouping: origin {P1,P2,P3} and destination {P2,P3,P4} give [P2,P3].
		paradasDuplicadas.retainAll(lsParadasDestino);
		
		validaLocalidadesExcluidas(lsParadasOrigem, paradasDuplicadas);
		List<Parada> lsLocalidadesComunsABAux = new ArrayList<Parada>();
		List<Parada> lsLocalidadesAgrupamento = new ArrayList<Parada>();
		
		// Shared stops are taken out of the A and B selected data, so a stop is handled through
		// the shared list rather than the selections.
		this.localidadesLinhaASelecionadaList.getListData().removeAll(paradasDuplicadas);
		this.localidadesLinhaBSelecionadaList.getListData().removeAll(paradasDuplicadas);

		//verifica se já foi criado as localidades comuns que já foram comuns
		if(this.lsLocalidadesComunsAB != null){
			adicionaParadasDuplicadas(paradasDuplicadas, lsLocalidadesComunsABAux, lsLocalidadesAgrupamento);
		}else{
			this.lsLocalidadesComunsAB = new ArrayList<Parada>(paradasDuplicadas);
		}

		this.localidadesComunsABList.setData(lsLocalidadesComunsABAux);
		
		// The toggle renderer is reinstalled after each rebuild.
		this.renderizarLinhasAB();
	}
	
	
	/**
	 * Returns the members of a stop group that has members in both the origin and the destination
	 * sets. Each origin stop with a group triggers a service lookup. If several groups qualify,
	 * the members of all of them are returned. An empty set means no group qualified.
	 */
	private Set<Parada> getLsAgrupamentoParada(Set<Parada> lsParadasOrigem, Set<Parada> lsParadasDestino){
		Set<Parada> lsParadasAgrupamento = new HashSet<Parada>();
		for(Parada parada : lsParadasOrigem){
			if(parada != null && parada.getAgrupamentoParada() != null){
				Set<Parada> lsParadasAgrupamentoAux = new HashSet<Parada>();
				lsParadasAgrupamentoAux.addAll(conexionRutaCombinacionService.getParadasByAgrupamentoId(parada));
				Boolean isAgrupamentoOrigem = Boolean.FALSE;
				Boolean isAgrupamentoDestino = Boolean.FALSE;
				for(Parada paradaAgrupamento: lsParadasAgrupamentoAux){
					if(lsParadasOrigem.contains(paradaAgrupamento)){
						isAgrupamentoOrigem = Boolean.TRUE;
					}
					if(lsParadasDestino.contains(paradaAgrupamento)){
						isAgrupamentoDestino = Boolean.TRUE;
					}
				}
				if(isAgrupamentoOrigem && isAgrupamentoDestino){
					lsParadasAgrupamento.addAll(lsParadasAgrupamentoAux);
				}
			}
		}
		return lsParadasAgrupamento;
	}

	/**
	 * Flags as excluded the stops that have a stored removed record. The lookup uses the shared
	 * stops, and the match is made against the stops in lsParadas by paradaId integer value.
	 */
	private void validaLocalidadesExcluidas(Set<Parada> lsParadas, ArrayList<Parada> paradasDuplicadas){
		if(paradasDuplicadas != null && !paradasDuplicadas.isEmpty()){
			List<ConexionRutaLocalidadeRemovida> ConexionRutaLocalidadeRemovidaList = conexionRutaLocalidadeRemovidaService.obtenerPorParadaList(paradasDuplicadas);
			if(ConexionRutaLocalidadeRemovidaList != null){
				ArrayList<Parada> paradasDuplicadasAux = new ArrayList<Parada>(lsParadas);
				for(ConexionRutaLocalidadeRemovida  conexionRutaLocalidadeRemovida: ConexionRutaLocalidadeRemovidaList){
					for(Parada parada: paradasDuplicadasAux){
						if(conexionRutaLocalidadeRemovida.getParadaId() != null && conexionRutaLocalidadeRemovida.getParadaId().intValue() == parada.getParadaId().intValue()){
							// The removal and re-adding moves a flagged stop to the end of
							// paradasDuplicadas.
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
	 * Shows every shared stop and adds the ones not yet known to the lists. Under grouping, one representative row is shown
	 * per group. Every stop, excluded or not, goes to lsLocalidadesComunsABTodas, which the toggle
	 * handler in renderizarLinhasAB walks through. A stop whose clone fails is logged and skipped
	 * entirely.
	 */
	private void adicionaParadasDuplicadas(ArrayList<Parada> paradasDuplicadas, List<Parada> lsLocalidadesComunsABAux, List<Parada> lsLocalidadesAgrupamento){
		for(Parada parada : paradasDuplicadas){
					
			if(parada.getAgrupamentoParada() != null && Boolean.TRUE.equals(this.isConexaoPorAgrupamento)){
				try {
					validaParadaAgrupamento(lsLocalidadesAgrupamento, lsLocalidadesComunsABAux, parada);
				} catch (CloneNotSupportedException e) {
					log.error("Erro ao clonar objeto Parada: " + parada.toString() , e);
					continue;
				}
				
			}else{
				lsLocalidadesComunsABAux.add(parada); 
			}
			if(!this.lsLocalidadesComunsABTodas.contains(parada)){
				this.lsLocalidadesComunsABTodas.add(parada);
				if(!Boolean.TRUE.equals(parada.getIsParadaConexaoRutaExcluida())){
					this.lsLocalidadesComunsAB.add(parada);
				}
			}
		}
	}
	
	
	
	/**
	 * Adds a display row for the first stop of each group only. The row is a clone whose
	 * description and key are swapped for the group's, so the list shows the group name while the
	 * real stop stays unchanged. lsLocalidadesAgrupamento records the groups already shown.
	 * Example: X and Y in group G produce one row labelled with G's description, built from X.
	 */
	private void validaParadaAgrupamento(List<Parada> lsLocalidadesAgrupamento,
			List<Parada> lsLocalidadesComunsABAux, Parada parada)
			throws CloneNotSupportedException {
		Parada paradaAux = new Parada();
		paradaAux = (Parada) parada.clone();
		paradaAux.setDescparada(parada.getAgrupamentoParada().getDescAgrupamentoParada());
		paradaAux.setCveparada(parada.getAgrupamentoParada().getCveAgrupamentoParada());
		Boolean isAdicionaParadaListView = Boolean.TRUE;
		for(Parada paradaAgrupamento : lsLocalidadesAgrupamento){
			if(paradaAux.getAgrupamentoParada().equals(paradaAgrupamento.getAgrupamentoParada())){
				isAdicionaParadaListView = Boolean.FALSE;
			}
			
		}
		
		if(isAdicionaParadaListView){
			lsLocalidadesAgrupamento.add(parada);
			lsLocalidadesComunsABAux.add(paradaAux); 
		}
	}
	
	
	/**
	 * Shared B/C stops are the selected B stops that are also C candidates. Example: B selected
	 * {P1,P2} and C candidates {P2,P5} give [P2]. They are taken out of the C selection and merged
	 * into lsLocalidadesComunsLinhasBC without duplicates; stops that are no longer shared are not
	 * removed here.
	 */
	private void gerarLocalidadesComunsBC(){	
		Set<Parada> lsParadas = new HashSet<Parada>(0);		
		lsParadas = new HashSet<Parada>( this.localidadesLinhaBSelecionadaList.getListData());		
		ArrayList<Parada> paradasDuplicadas = new ArrayList<Parada>(lsParadas);
		paradasDuplicadas.retainAll(this.localidadesDestinoLinhaCList.getListData());

		this.localidadesLinhaCSelecionadaList.getListData().removeAll(paradasDuplicadas);
		
		//verifica se já foi criado as localidades comuns que já foram comuns
		if(this.lsLocalidadesComunsLinhasBC != null){
			for(Parada parada : paradasDuplicadas){				
				if(!this.lsLocalidadesComunsLinhasBC.contains(parada)){
					this.lsLocalidadesComunsLinhasBC.add(parada); 
				}
			}
		}else{
			this.lsLocalidadesComunsLinhasBC = new ArrayList<Parada>(paradasDuplicadas);
		}
		
		this.localidadesComunsBCList.setData(new ListModelList(this.lsLocalidadesComunsLinhasBC));
		this.renderizarLinhasBC();
	}
	
	public void onSelect$cmbRutaA(Event ev) throws Exception{
	} 
	
	public void onSelect$cmbRutaB(Event ev) throws Exception{
	} 

	/**
	 * Generation needs at least one included shared A/B stop; otherwise an information box is
	 * shown.
	 */
	public void onClick$btnCombinarTrechos(Event ev) throws InterruptedException {
		if(this.lsLocalidadesComunsAB != null && !this.lsLocalidadesComunsAB.isEmpty()){
			gerarCombinacao(false);
		}else{
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.selecionarConexion"),
    				Labels.getLabel("editarConexionPorRutaController.window.title"),
    				Messagebox.OK, Messagebox.INFORMATION);
        	return ;
		}
	}
	
	/**
	 * Save needs at least one generated row.
	 */
	private boolean validarItensSalvar() throws InterruptedException {
		
		if (localidadesCombinadasList.getListData().isEmpty()) {
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.selecionarConexion"),
					Labels.getLabel("editarConexionPorRutaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return false;
	   	}
		
		// dispara a validacao das constraints dos campos de tempo
		txtTiempoMax.getValue();
		txtTiempoMin.getValue();

		return true;
	}


	/**
	 * Adds the type chosen in the combobox as an exception, refuses a type already listed, and
	 * clears the combobox in both cases.
	 */
	public void onClick$btnNovoCanalVenta(Event ev) throws InterruptedException {
		
		if (cmbTipoPtovta.getSelectedItem() == null) {
			return;
		}
		
		TipoPuntoVenta ptovta = (TipoPuntoVenta) cmbTipoPtovta.getSelectedItem().getValue();
		if (listEspCanal.getListData().contains(ptovta)) {
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
		} else if (ptovta != null) {
			listEspCanal.addItemNovo(ptovta);
		}
		
		cmbTipoPtovta.setValue("");
	}

	/**
	 * The confirmation comes before the selection check, so with nothing selected the user
	 * confirms and then gets the selection message.
	 */
	public void onClick$btnApagarCanalVenta(Event ev) throws InterruptedException {

		final int resp = Messagebox.show(Labels
				.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), Labels
				.getLabel("editarConexionExcepcionController.window.title"),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		if (resp == Messagebox.YES) {			
			if (listEspCanal.getSelected() != null) {
				listEspCanal.removeItem((TipoPuntoVenta) listEspCanal.getSelectedItem().getValue());
			} else {
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"),
								Labels.getLabel("editarConexionExcepcionController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
		}
	}


	/**
	 * Same as the channel add, for individual points of sale.
	 */
	public void onClick$btnNovoPuntoVenta(Event ev) throws InterruptedException {
		
		if (cmbPtovta.getSelectedItem() == null) {
			return;
		}
		
		PuntoVenta puntoVenta = (PuntoVenta) cmbPtovta.getSelectedItem().getValue();
		if (listPuntoVenta.getListData().contains(puntoVenta)) {
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.noPuntoVentaJaCadastrado"),
							Labels.getLabel("editarConexionPorRutaController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
			
		} else if (puntoVenta != null) {
			listPuntoVenta.addItemNovo(puntoVenta);
		}
		
		cmbPtovta.setValue("");
		
	}

	/**
	 * Removes the selected point of sale after a Yes, with the same confirm-then-check order.
	 */
	public void onClick$btnApagarPuntoVenta(Event ev) throws InterruptedException {

		final int resp = Messagebox.show(Labels
				.getLabel("editarConexionExcepcionController.MSG.borrarPuntoVentaPergunta"), Labels
				.getLabel("editarConexionPorRutaController.window.title"),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		if (resp == Messagebox.YES) {			
			if (listPuntoVenta.getSelected() != null) {
				listPuntoVenta.removeItem((PuntoVenta) listPuntoVenta.getSelectedItem().getValue());
			} else {
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"),
								Labels.getLabel("editarConexionExcepcionController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
		}
	}
	

	/**
	 * Adds the chosen route to axis A. Its section endpoints are merged with the current A
	 * selection, and that union becomes both the candidate list and the selected list. Example:
	 * selection {P1} and sections P1→P2 and P2→P3 give {P1,P2,P3} in both.
	 */
	public void onClick$btnNovoRutaA(Event ev) throws InterruptedException {
		
		// Any combobox value already placed on any axis blocks the add, even if it is in combobox
		// B or C.
		if (!validarLinhaJaSelecionada()) {
			
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.rutaJaSelecionada"),
					Labels.getLabel("editarConexionPorRutaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		
		}
		
		if (cmbRutaA.getSelectedItem() == null) {
			return;
		}
		
		Ruta rutaA = (Ruta) cmbRutaA.getSelectedItem().getValue();
		if (rutasAList.getListData().contains(rutaA)) {
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			
			// An id of -1 clears axis A's routes and adds nothing. The later branch is then
			// skipped, so the stop lists stay as they are.
			if(rutaA.getRutaId().intValue() != -1){
				
				List<Ruta> canaisVenta = rutasAList.getListData();
				for(Ruta rutaAux: canaisVenta){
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
			
			
			Set<Parada> lsParadas = new HashSet<Parada>(0);	

			lsParadas.addAll(localidadesLinhaASelecionadaList.getListData());

			if(rutaA != null){

				// The route is reloaded by id to get its sections; a section with a null tramo
				// adds no stops.
				rutaA = rutaService.obtenerID(rutaA.getRutaId());
				if(rutaA.getRutaCombinacionList() != null){
					for(RutaCombinacion rc : rutaA.getRutaCombinacionList()){
						if(rc.getTramo() != null){
							lsParadas.add(rc.getTramo().getOrigem());
							lsParadas.add(rc.getTramo().getDestino());
						}
					}
				}
				this.localidadesOrigemlList.setData(new ListModelList(new ArrayList(lsParadas)));
				this.localidadesLinhaASelecionadaList.setData(new ListModelList(new ArrayList(lsParadas)));
				rutasAList.addItemNovo(rutaA);
			}			
		}
		
		// This runs even when the route was refused as a duplicate, so the shared stops are
		// rebuilt and the combobox is cleared in every case past the early returns.
		executarPesquisaLocalidadesOrigen();
		cmbRutaA.setValue("");
	}

	/**
	 * Removing a route leaves its stops in the candidate and selected lists.
	 */
	public void onClick$btnApagarRutaA(Event ev) throws InterruptedException {

		final int resp = Messagebox.show(Labels
				.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), Labels
				.getLabel("editarConexionExcepcionController.window.title"),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		if (resp == Messagebox.YES) {			
			if (rutasAList.getSelected() != null) {
				rutasAList.removeItem((Ruta) rutasAList.getSelectedItem().getValue());
			} else {
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarRutaPergunta"),
								Labels.getLabel("editarConexionExcepcionController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
		}
	}
	
	/**
	 * Same as axis A for axis B, feeding localidadesDestinoList and the B selection; the search
	 * then rebuilds both shared sets.
	 */
	public void onClick$btnNovoRutaB(Event ev) throws InterruptedException {
		
		if (!validarLinhaJaSelecionada()) {
			
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.rutaJaSelecionada"),
					Labels.getLabel("editarConexionPorRutaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			
			return;
		}
		
		if (cmbRutaB.getSelectedItem() == null) {
			return;
		}
		
		
		Ruta rutaB = (Ruta) cmbRutaB.getSelectedItem().getValue();
		if (rutasBList.getListData().contains(rutaB)) {
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
		} else {

			
			if(rutaB.getRutaId().intValue() != -1){
				
				List<Ruta> canaisVenta = rutasBList.getListData();
				for(Ruta rutaAux: canaisVenta){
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
					for(RutaCombinacion rc : rutaB.getRutaCombinacionList()){
						if(rc.getTramo() != null){
							lsParadas.add(rc.getTramo().getOrigem());
							lsParadas.add(rc.getTramo().getDestino());
						}
					}
				}
				this.localidadesDestinoList.setData(new ListModelList(new ArrayList(lsParadas)));
				this.localidadesLinhaBSelecionadaList.setData(new ListModelList(new ArrayList(lsParadas)));
				rutasBList.addItemNovo(rutaB);
			}			
	 	}
		
		executarPesquisaLocalidadesDestino();
		cmbRutaB.setValue("");
	}

	public void onClick$btnApagarRutaB(Event ev) throws InterruptedException {

		final int resp = Messagebox.show(Labels
				.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), Labels
				.getLabel("editarConexionExcepcionController.window.title"),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		if (resp == Messagebox.YES) {			
			if (rutasBList.getSelected() != null) {
				rutasBList.removeItem((Ruta) rutasBList.getSelectedItem().getValue());
			} else {
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarRutaPergunta"),
								Labels.getLabel("editarConexionExcepcionController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
		}
	}
	
	
	/**
	 * Same as axis A for axis C, feeding the C candidate and selected lists; the search then
	 * rebuilds the B/C shared stops.
	 */
	public void onClick$btnNovoRutaC(Event ev) throws InterruptedException {
		
		if (!validarLinhaJaSelecionada()) {
			
			Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.rutaJaSelecionada"),
					Labels.getLabel("editarConexionPorRutaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			
			return;
		}
		
		if (cmbRutaC.getSelectedItem() == null) {
			return;
		}
		
		Ruta rutaC = (Ruta) cmbRutaC.getSelectedItem().getValue();
		if (rutasCList.getListData().contains(rutaC)) {
			Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			
			if(rutaC.getRutaId().intValue() != -1){
				
				List<Ruta> canaisVenta = rutasCList.getListData();
				for(Ruta rutaAux: canaisVenta){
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
					for(RutaCombinacion rc : rutaC.getRutaCombinacionList()){
						if(rc.getTramo() != null){
							lsParadas.add(rc.getTramo().getOrigem());
							lsParadas.add(rc.getTramo().getDestino());
						}
					}
				}
				this.localidadesDestinoLinhaCList.setData(new ListModelList(new ArrayList(lsParadas)));
				this.localidadesLinhaCSelecionadaList.setData(new ListModelList(new ArrayList(lsParadas)));
				rutasCList.addItemNovo(rutaC);
			}			
		}
		
		executarPesquisaLocalidadesDestinoLinhasC();
		cmbRutaC.setValue("");
		
	}

	/**
	 * Deletes the selected axis C route after a Yes; its stops remain listed.
	 */
	public void onClick$btnApagarRutaC(Event ev) throws InterruptedException {
		
		final int resp = Messagebox.show(Labels
				.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), Labels
				.getLabel("editarConexionExcepcionController.window.title"),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		if (resp == Messagebox.YES) {			
			if (rutasCList.getSelected() != null) {
				rutasCList.removeItem((Ruta) rutasCList.getSelectedItem().getValue());
			} else {
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarRutaPergunta"),
								Labels.getLabel("editarConexionExcepcionController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
		}
		
	}

	public List<TipoPuntoVenta> getLsTipoPtovta() {
		return lsTipoPtovta;
	}
	
	public void setLsPtovata(List<TipoPuntoVenta> lsTipoPtovta){
		this.lsTipoPtovta = lsTipoPtovta;
	}
	
	private  void mostraMensagem(String msg) throws InterruptedException{
		Messagebox.show(msg,
				  Labels.getLabel("editarConexionController.window.title"),
				  Messagebox.OK, Messagebox.INFORMATION);
		  
	}

	/**
	 * The C candidate renderer reads the B/C shared stops through this getter.
	 */
	public List<Parada> getLsLocalidadesComunsLinhasBC() {
		return lsLocalidadesComunsLinhasBC;
	}

	public void setLsLocalidadesComunsLinhasBC(
			List<Parada> lsLocalidadesComunsLinhasBC) {
		this.lsLocalidadesComunsLinhasBC = lsLocalidadesComunsLinhasBC;
	}

	
	/**
	 * Fills localidadesGeradas and conexoesCtrl, then shows them and enables save. With true and a
	 * stored configuration the saved results are loaded; otherwise they are generated from the
	 * current form.
	 */
	private void gerarCombinacao(boolean carregarGravadas) {
		
		log.debug(String.format("Inicio Geracao Combinacao {%s}", new Date()));

		// Both lists are replaced, not appended to, so each generation starts from nothing.
		this.localidadesGeradas = new ArrayList<ParadaVOConexionRuta>();
		this.conexoesCtrl = new ArrayList<ConexionCtrl>();
		

		// Popula listas do Form
		List<Parada> listParada1 = localidadesLinhaASelecionadaList.getListData();
		List<Ruta> rutasEixoA = rutasAList.getListData();
		List<Ruta> rutasEixoB = rutasBList.getListData();
		List<Ruta> rutasEixoC = rutasCList.getListData();
		List<Parada> listParada4 = localidadesLinhaBSelecionadaList.getListData();
		List<Parada> listParadasC = localidadesLinhaCSelecionadaList.getListData();
		// The service fills conexoesCtrlVO as an output list alongside localidadesGeradas.
		List<ConexionCtrlVO> conexoesCtrlVO = new ArrayList<ConexionCtrlVO>(0);
		
		if(carregarGravadas && conexionRutaConf!=null){
			ConexionRutaConfVO conexionRutaConfVO =  conexionRutaConfService.carregarConexoesCadastradas(conexionRutaConf.getConexionRutaConfId());
			localidadesGeradas = new ArrayList<>(conexionRutaConfVO.getLocalidadesCombinadas());
			conexoesCtrl = new ArrayList<>(conexionRutaConfVO.getListConexionCtrl());
		}else{
			//quando gerar combinacao manualmente deleta as ruta ctrl ou recria
			this.isConexionGerada = Boolean.TRUE;
			
			// An empty axis C means a two-axis combination, and only that variant receives the
			// grouping flag.
			if(rutasEixoC.isEmpty()){
				conexionRutaCombinacionService.gerarCombinacionEntre2Eixos(listParada1, rutasEixoA, rutasEixoB, 
						lsLocalidadesComunsAB, listParada4, rutasEixoA, rutasEixoB, 
						localidadesGeradas, conexoesCtrlVO, this.isConexaoPorAgrupamento);
				
			}else{
				conexionRutaCombinacionService.gerarCombinacionEntre3Eixos(listParada1, rutasEixoA, rutasEixoB, 
						lsLocalidadesComunsAB, listParada4, listParadasC, rutasEixoA, rutasEixoB, rutasEixoC, 
						localidadesGeradas, conexoesCtrlVO);
				
			}
			
			// Each VO becomes an entity from its origin id, destination id and group.
			for(ConexionCtrlVO conexionCtrlVO : conexoesCtrlVO){
				conexoesCtrl.add(new ConexionCtrl(conexionCtrlVO.getOrigenId(), conexionCtrlVO.getDestinoId(), conexionCtrlVO.getGrupo()));
			}
			
		}

		localidadesCombinadasList.setData(localidadesGeradas);
		localidadesCombinadasList.setItemRenderer(new RenderGeracaoConexionPorRuta());
		resultadoCombinacao.setSelected(true);
		btnSalvar.setDisabled(Boolean.FALSE);
		log.debug(String.format("Fim Geracao Combinacao {%s}", new Date()));
	}
	
	
	
	/**
	 * Returns false when any route currently shown in combobox A, B or C already appears on any
	 * axis, and true otherwise. Example: route R on axis B with R in combobox A refuses an add to
	 * axis A, and so does R left in combobox C.
	 */
	private boolean validarLinhaJaSelecionada(){

		
		List<Ruta> lsRutaA = rutasAList.getListData();
		List<Ruta> lsRutaB = rutasBList.getListData();
		List<Ruta> lsRutaC = rutasCList.getListData();
		
		Ruta rutaA = cmbRutaA.getSelectedItem() != null ?  (Ruta)cmbRutaA.getSelectedItem().getValue() : null;
		Ruta rutaB = cmbRutaB.getSelectedItem() != null ?  (Ruta)cmbRutaB.getSelectedItem().getValue() : null;
		Ruta rutaC = cmbRutaC.getSelectedItem() != null ?  (Ruta)cmbRutaC.getSelectedItem().getValue() : null;
		
		
		
		for(Ruta rA : lsRutaA){
			if(rutaA!= null && rA.equals(rutaA)){
				return false;
			}
			if(rutaB != null && rA.equals(rutaB)){
				return false;
			}
			if(rutaC != null && rA.equals(rutaC)){
				return false;
			}
		}
		
		for(Ruta rb : lsRutaB){
			if(rutaA!= null && rb.equals(rutaA)){
				return false;
			}
			if(rutaB != null && rb.equals(rutaB)){
				return false;
			}
			if(rutaC != null && rb.equals(rutaC)){
				return false;
			}
		}
		
		for(Ruta rc : lsRutaC){
			if(rutaA!= null && rc.equals(rutaA)){
				return false;
			}
			if(rutaB != null && rc.equals(rutaB)){
				return false;
			}
			if(rutaC != null && rc.equals(rutaC)){
				return false;
			}
		}
		

		return true;
	}
	
}
