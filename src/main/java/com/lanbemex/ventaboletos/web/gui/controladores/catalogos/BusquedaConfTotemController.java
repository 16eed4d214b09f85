/*
 * Shows and edits a set of configuration settings that are stored as key/value rows through
 * ConfTotemService. refreshLista reads every row, builds one input widget per known key and keeps
 * them in mapConfiguracaoTotem. Three comma-separated list settings (companies, sale channels,
 * card brands) and a quick-sale flag are held in their own widgets. A paged list of active
 * origin/destination pairs is shown beside them. Saving walks the same map and lists, updating
 * each existing key and inserting missing ones, so the map must be built by refreshLista before a
 * save or a search runs.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ConfTotem;
import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ConfTotemService;
import com.lanbemex.ventaboletos.service.ConfTotemVentaRapidaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.ConfiguracaoTotemVO;
import com.lanbemex.ventaboletos.web.utilerias.MyCheckboxSiNo;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfTotemVentaRapidaOrigemDestino;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracaoTotem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each screen its own instance, so widget references, lists and the settings
 * map are never shared between screens. The widget fields are never assigned here; they are
 * expected to be wired by the superclass from the page before doAfterCompose uses them.
 */
@Controller("busquedaConfTotemController")
@Scope("prototype")
public class BusquedaConfTotemController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ConfTotemService confTotemService;

	/**
	 * Quick-sale switch, stored as "true" or "false" under key "isVendaRapidaHabilitado" outside
	 * the settings map.
	 */
	private Checkbox chkPermitirVendaRapida;

	private static Logger log = Logger.getLogger(BusquedaConfTotemController.class);

	/**
	 * Companies chosen on screen; save joins their IDs with commas under key "empresasParaVenda".
	 */
	private MyListbox empresaList;

	/**
	 * Card brand names chosen on screen; save joins them with commas under key "bandeirasCartao".
	 */
	private MyListbox bandeirasList;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private ConfTotemVentaRapidaService confTotemVentaRapidaOrigemDestinoService;

	/**
	 * All companies, loaded once in doAfterCompose and returned by getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;

	/**
	 * Fixed brand names, rebuilt on every getLsBandeiras call.
	 */
	private List<String> lsBandeiras;

	private Combobox cmbEmpresa;

	private Combobox cmbBandeira;

	private Combobox cmbParadaOrigem;

	private Combobox cmbParadaDestino;

	/**
	 * Paged list of active origin/destination pairs, filled by buscarOrigenDestinosVentaRapida; a
	 * double click opens the selected pair for editing.
	 */
	private MyListbox localidadesOrigemDestinoList;

	@Autowired
	private transient PagedListWrapper<ConfTotemVentaRapida> plwOrigensDestinosVentaRapida;

	private Paging pagingOrigensDestinosVentaRapida;

	private MyTextboxDecimal txtPrecioParcelaMinima;

	private Groupbox groupBoxEmailObrigatorio;

	private Groupbox groupBoxTelefoneObrigatorio;

	private Checkbox chkIndExibeEmail;

	private Checkbox chkIndExibeTelefone;

	private Checkbox chkIndEmailObrigatorio;

	private Checkbox chkIndTelefoneObrigatorio;

	/**
	 * Sale channels chosen on screen; save joins their IDs with commas under key
	 * "canalDeVendaParaEmissao2Via".
	 */
	private MyListbox canalVentaList;

	private List<TipoPuntoVenta> lsCanalVenta;

	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	private Combobox cmbCanalVenta;

	private MyListbox configuracoesList;

	/**
	 * Key to description, help and input widget, rebuilt on every refresh; the search filter and
	 * save both read it, and save writes only the keys present here.
	 */
	private Map<String, ConfiguracaoTotemVO> mapConfiguracaoTotem;

	private Textbox txtPesquisar;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Loaded once; later changes to companies or channels show up only on a new screen.
		lsEmpresa = empresaService.obtenerTodos();

		lsCanalVenta = tipoPuntoVentaService.obtenerTodos();

		// Called for its side effect of filling lsBandeiras.
		getLsBandeiras();

		// Renderers are set before refreshLista fills the lists at the end.
		localidadesOrigemDestinoList.setItemRenderer(new RenderConfTotemVentaRapidaOrigemDestino());
		configuracoesList.setItemRenderer(new RenderConfiguracaoTotem());

		// Does nothing without a selection; otherwise it looks the pair up again by its origin and
		// opens the first result.
		localidadesOrigemDestinoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				ConfTotemVentaRapida confTotemVentaRapidaOrigemDestino = (ConfTotemVentaRapida) localidadesOrigemDestinoList.getSelected();
				if (confTotemVentaRapidaOrigemDestino != null) {
					visualizaOrigens(confTotemVentaRapidaOrigemDestinoService.buscarOrigem(confTotemVentaRapidaOrigemDestino.getOrigen()).get(0));
				}
			}
		});

		refreshLista();
	}

	/**
	 * Builds 23 new setting rows, each with a label key, a help key and a new widget. All but
	 * "valorParcelaMinima" use a yes/no checkbox. Because the widgets are new on each call, edits
	 * made before a refresh are lost.
	 */
	private Map<String, ConfiguracaoTotemVO> preencheComponentesComValores() {

		Map<String, ConfiguracaoTotemVO> map = new HashMap<String, ConfiguracaoTotemVO>();

		map.put("isAlphaNumericKeyboard", new ConfiguracaoTotemVO("busquedaConfTotemController.permitirTecladoAlfaNumerico", "busquedaConfTotemController.permitirTecladoAlfaNumerico.ajuda", new MyCheckboxSiNo()));
		map.put("isVendaHabilitado", new ConfiguracaoTotemVO("busquedaConfTotemController.permitirVenda", "busquedaConfTotemController.permitirVenda.ajuda", new MyCheckboxSiNo()));
		map.put("isImpressaoHabilitado", new ConfiguracaoTotemVO("busquedaConfTotemController.permitirImpressao", "busquedaConfTotemController.permitirImpressao.ajuda", new MyCheckboxSiNo()));
		map.put("isReservaHabilitado", new ConfiguracaoTotemVO("busquedaConfTotemController.permitirReserva", "busquedaConfTotemController.permitirReserva.ajuda", new MyCheckboxSiNo()));
		map.put("isTituloInicialDesabilitado", new ConfiguracaoTotemVO("busquedaConfTotemController.tituloInicial", "busquedaConfTotemController.tituloInicial.ajuda", new MyCheckboxSiNo()));
		map.put("isSeguroTabelaViraOpcional", new ConfiguracaoTotemVO("busquedaConfTotemController.seguroTabela", "busquedaConfTotemController.seguroTabela.ajuda", new MyCheckboxSiNo()));
		map.put("isPagamentoMultiempresaBPe", new ConfiguracaoTotemVO("busquedaConfTotemController.pagamentoMultiempresaBPe", "busquedaConfTotemController.pagamentoMultiempresaBPe.ajuda", new MyCheckboxSiNo()));
		map.put("isImprimeComprovanteCartaoEmpresaCorrida", new ConfiguracaoTotemVO("busquedaConfTotemController.imprimeComprovanteCartaoEmpresaCorrida.value", "busquedaConfTotemController.imprimeComprovanteCartaoEmpresaCorrida.value", new MyCheckboxSiNo()));
		map.put("trabalhaComParcelamentoCartaoCredito", new ConfiguracaoTotemVO("busquedaConfTotemController.trabalhaComParcelamento", "busquedaConfTotemController.trabalhaComParcelamento.ajuda", new MyCheckboxSiNo()));
		map.put("listarPassageiro", new ConfiguracaoTotemVO("busquedaConfTotemController.ListarPassageiroUltimaPoltrona", "busquedaConfTotemController.ListarPassageiroUltimaPoltrona.ajuda", new MyCheckboxSiNo()));

		Textbox valorParcelaMinima = new Textbox();
		// Rejects zero and negative values and allows digits with an optional comma and one or two
		// decimals. For example "12,5" and "12,50" pass the pattern, but "12.50" fails it.
		valorParcelaMinima.setConstraint("no zero, no negative, /([0-9]+(\\,[0-9][0-9]?)?)?/ ");
		map.put("valorParcelaMinima", new ConfiguracaoTotemVO("busquedaConfTotemController.valorParcelaMinima.value", "busquedaConfTotemController.valorParcelaMinima.ajuda", valorParcelaMinima));

		map.put("indEmiteSegundaVia", new ConfiguracaoTotemVO("busquedaConfTotemController.permiteImprimir2Via.label", "busquedaConfTotemController.permiteImprimir2Via.value", new MyCheckboxSiNo()));
		map.put("exibeTelefone", new ConfiguracaoTotemVO("busquedaConfTotemController.exibeTelefone.value", "busquedaConfTotemController.exibeTelefone.ajuda", new MyCheckboxSiNo()));
		map.put("telefoneObrigatorio", new ConfiguracaoTotemVO("busquedaConfTotemController.exibeTelefoneObrigatorio", "busquedaConfTotemController.telefoneObrigatorio.ajuda", new MyCheckboxSiNo()));
		map.put("exibeEmail", new ConfiguracaoTotemVO("busquedaConfTotemController.exibeEmail.value", "busquedaConfTotemController.exibeEmail.ajuda", new MyCheckboxSiNo()));
		map.put("emailObrigatorio", new ConfiguracaoTotemVO("busquedaConfTotemController.emailObrigatorio", "busquedaConfTotemController.emailObrigatorio.ajuda", new MyCheckboxSiNo()));
		map.put("isMostrarInfoCorrida", new ConfiguracaoTotemVO("busquedaConfTotemController.mostrarInfoCorrida", "busquedaConfTotemController.mostrarInfoCorrida.ajuda", new MyCheckboxSiNo()));
		map.put("isNaoValidarFolioPreimpressos", new ConfiguracaoTotemVO("busquedaConfTotemController.noChequeFolioPreimpreso", "busquedaConfTotemController.noChequeFolioPreimpresos.ajuda", new MyCheckboxSiNo()));
		map.put("isFiltrarPossiveisDestinoPorOrigem", new ConfiguracaoTotemVO("busquedaConfTotemController.filtrarDestinosPorOrigem", "busquedaConfTotemController.filtrarPossivelDestinoPorOrigem.ajuda", new MyCheckboxSiNo()));
		map.put("isImpressaoComDocumento", new ConfiguracaoTotemVO("busquedaConfTotemController.chkIndImpressaoComDocumento", "busquedaConfTotemController.chkIndImpressaoComDocumento.ajuda", new MyCheckboxSiNo()));
		map.put("isAnimation", new ConfiguracaoTotemVO("busquedaConfTotemController.chkIndAnimation", "busquedaConfTotemController.chkIndAnimation.ajuda", new MyCheckboxSiNo()));
		map.put("isCupomHabilitado", new ConfiguracaoTotemVO("busquedaConfTotemController.isCupomHabilitado", "busquedaConfTotemController.isCupomHabilitado.ajuda", new MyCheckboxSiNo()));
		map.put("indTotemVertical", new ConfiguracaoTotemVO("busquedaConfTotemController.indTotemVertical", "busquedaConfTotemController.indTotemVertical.ajuda", new MyCheckboxSiNo()));

		return map;
	}

	/**
	 * Rebuilds the whole screen from the key/value table. If the table has no rows, a message is
	 * shown and the settings are listed with their default values and empty lists.
	 */
	private void refreshLista() {

		// With no stored rows the branch below shows default widgets and reads no values.
		List<ConfTotem> lista = confTotemService.obtenerTodos();
        if (lista.size() == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            }
            catch (InterruptedException ex) {
                log.error(ex);
            }
            // These widgets keep their initial state, so a save from here inserts one row per key
            // with those values.
            mapConfiguracaoTotem = preencheComponentesComValores();
            configuracoesList.setData(new ArrayList<ConfiguracaoTotemVO>(mapConfiguracaoTotem.values()));
            // The lists are emptied, but in this branch the quick-sale checkbox and the pair list
            // keep whatever they already showed.
            empresaList.setData(new ArrayList<Empresa>());
            bandeirasList.setData(new ArrayList<String>());
            canalVentaList.setData(new ArrayList<TipoPuntoVenta>());
        }
        else {

        	// If a key appears twice, the row read last wins.
        	Map<String, String> map = new HashMap<String, String>();

            for (ConfTotem confTotem : lista) {
            	map.put(confTotem.getChave(), confTotem.getValor());
			}

            List<Empresa> lsEmpresas = new ArrayList<Empresa>();
            // For example "1,3" gives service lookups for IDs 1 and 3, in that order. A piece that
            // is not a plain integer, such as " 3" with a space, makes Integer.valueOf throw
            // NumberFormatException.
            if (StringUtils.isNotBlank(map.get("empresasParaVenda"))) {
            	String[] empresas = map.get("empresasParaVenda").split(",");
				for (int i = 0; i < empresas.length; i++) {
					lsEmpresas.add(empresaService.obtenerID(Integer.valueOf(empresas[i])));
				}
            }

            List<TipoPuntoVenta> lsTipoPuntoVenta = new ArrayList<TipoPuntoVenta>();
            if (StringUtils.isNotBlank(map.get("canalDeVendaParaEmissao2Via"))) {
            	String[] tipoPuntoVenta = map.get("canalDeVendaParaEmissao2Via").split(",");
				for (int i = 0; i < tipoPuntoVenta.length; i++) {
					// Channel IDs are parsed as short, so values outside the short range throw.
					lsTipoPuntoVenta.add(tipoPuntoVentaService.obtenerID(Short.valueOf(tipoPuntoVenta[i])));
				}
            }

            List<String> lsBandeirasCartao = new ArrayList<String>();
            if (StringUtils.isNotBlank(map.get("bandeirasCartao"))) {
				// Brand names are kept exactly as stored, with no trimming.
				String[] bandeiras = map.get("bandeirasCartao").split(",");
				for (int i = 0; i < bandeiras.length; i++) {
					lsBandeirasCartao.add(bandeiras[i]);
				}
			}

            mapConfiguracaoTotem = new HashMap<String, ConfiguracaoTotemVO>();
            List<ConfiguracaoTotemVO> listConfiguracaoTotemVO = new ArrayList<ConfiguracaoTotemVO>();
            // Each new widget is first loaded from its stored value, then added to both the
            // display list and the shared map, so the two always hold the same objects.
            for (Entry<String, ConfiguracaoTotemVO> entry : preencheComponentesComValores().entrySet()) {
            	String key = entry.getKey();
            	ConfiguracaoTotemVO value = entry.getValue();

            	setarValoresComponentes(map, key, value);
            	listConfiguracaoTotemVO.add(value);
            	mapConfiguracaoTotem.put(key, value);
            }

            // A missing or blank value leaves the checkbox as it was.
            if (StringUtils.isNotBlank(map.get("isVendaRapidaHabilitado"))) {
            	chkPermitirVendaRapida.setChecked(Boolean.parseBoolean(map.get("isVendaRapidaHabilitado")));
            }

            // Sorts by the translated description, so the order follows the labels of the current
            // locale, not the keys.
            Collections.sort(listConfiguracaoTotemVO, new Comparator<ConfiguracaoTotemVO>() {
				@Override
				public int compare(ConfiguracaoTotemVO o1, ConfiguracaoTotemVO o2) {
					return Labels.getLabel(o1.getDescricao()).compareTo(Labels.getLabel(o2.getDescricao()));
				}
			});

            configuracoesList.setData(listConfiguracaoTotemVO);
            empresaList.setData(lsEmpresas);
            bandeirasList.setData(lsBandeirasCartao);
            canalVentaList.setData(lsTipoPuntoVenta);
            // The pair list is queried again only on this non-empty path.
            buscarOrigenDestinosVentaRapida();
        }
	}

	public void buscarOrigenDestinosVentaRapida() {

		// The page size comes from the paging bar, so the query and the bar agree on the number of
		// rows per page.
		HibernateSearchObject<ConfTotemVentaRapida> origensDestinoVentaRapida = new HibernateSearchObject<ConfTotemVentaRapida>(ConfTotemVentaRapida.class, pagingOrigensDestinosVentaRapida.getPageSize());

		// Origin and destination filters are optional; with neither selected, every active pair is
		// listed.
		Comboitem cbi = cmbParadaOrigem.getSelectedItem();
		if (cbi != null) {
			Parada origem = (Parada) cbi.getValue();
			origensDestinoVentaRapida.addFilterEqual("origen", origem);
		}

		cbi = cmbParadaDestino.getSelectedItem();
		if (cbi != null) {
			Parada destino = (Parada) cbi.getValue();
			origensDestinoVentaRapida.addFilterEqual("destino", destino);
		}

		// Orders by origin, then destination, so all pairs with the same origin appear together.
		origensDestinoVentaRapida.addSortAsc("origen");
		origensDestinoVentaRapida.addSortAsc("destino");

		origensDestinoVentaRapida.addFilterEqual("activo", Boolean.TRUE);

		// Runs the query and fills the listbox and paging bar from it.
		plwOrigensDestinosVentaRapida.init(origensDestinoVentaRapida, localidadesOrigemDestinoList, pagingOrigensDestinosVentaRapida);
	}

	/**
	 * Reloads everything, then warns if the pair list is empty. When the settings table is empty,
	 * refreshLista does not query the pairs again, so this check looks at the rows already shown.
	 */
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
		if (localidadesOrigemDestinoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaTramosController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			}
			catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Reloading rebuilds every widget from storage, so unsaved edits are dropped.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * Current rows are read first so that each key is either updated in place or inserted. Any
	 * exception is logged and its text shown in an error box; the success box appears only after
	 * every write has returned.
	 */
	public void onClick$buttonSalvar(Event ev) throws InterruptedException {
		try {

			List<ConfTotem> lista = confTotemService.obtenerTodos();
			Map<String, ConfTotem> map = new HashMap<String, ConfTotem>();

            for (ConfTotem confTotem : lista) {
            	map.put(confTotem.getChave(), confTotem);
			}

			// Map order is not defined, so the per-key writes happen in no fixed order.
			for (Entry<String, ConfiguracaoTotemVO> entry : mapConfiguracaoTotem.entrySet()) {
				String key = entry.getKey();
				ConfiguracaoTotemVO value = entry.getValue();

				salvarValoresComponentes(map, key, value);
			}

            ConfTotem novoItem = new ConfTotem();
            novoItem.setActivo(Boolean.TRUE);
            novoItem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            novoItem.setFecmodif(new Date());

            ConfTotem confTotem = map.get("empresasParaVenda");
            // Companies 1 and 3 give "1,3," and the trailing comma is then cut, leaving "1,3"; an
            // empty list stores "".
            List<Empresa> lsEmpresas = this.empresaList.getListData();

            StringBuilder sb = new StringBuilder();
            for (Empresa empresa : lsEmpresas) {
				sb.append(empresa.getEmpresaId()).append(",");
			}

            if(!sb.toString().isEmpty()){
            	sb.delete(sb.length()-1, sb.length());
            }

            // An existing row is updated; otherwise a row with this key is inserted.
            if(confTotem != null){
            	confTotem.setValor(sb.toString());
                confTotemService.actualizacion(confTotem);
            }else {
            	novoItem = new ConfTotem();
            	novoItem.setChave("empresasParaVenda");
                novoItem.setValor(sb.toString());
                confTotemService.suscribir(novoItem);
            }

            confTotem = map.get("canalDeVendaParaEmissao2Via");

            // Same joining as for companies, using sale channel IDs.
            List<TipoPuntoVenta> lsTipoPuntoVentas = this.canalVentaList.getListData();
            sb = new StringBuilder();
            for (TipoPuntoVenta tipoPuntoVenta : lsTipoPuntoVentas) {
            	sb.append(tipoPuntoVenta.getTipoptovtaId()).append(",");
			}

            if(!sb.toString().isEmpty()){
            	sb.delete(sb.length()-1, sb.length());
            }

            if(confTotem != null){
            	confTotem.setValor(sb.toString());
                confTotemService.actualizacion(confTotem);
            }else {
            	novoItem = new ConfTotem();
            	novoItem.setChave("canalDeVendaParaEmissao2Via");
                novoItem.setValor(sb.toString());
                confTotemService.suscribir(novoItem);
            }

            confTotem = map.get("bandeirasCartao");

            // Brand names are joined as they are, so a comma inside a name would split it on the
            // next load.
            List<String> lsBandeirasCartao = this.bandeirasList.getListData();
            sb = new StringBuilder();
            for (String bandeira : lsBandeirasCartao) {
            	sb.append(bandeira).append(",");
			}

            if(!sb.toString().isEmpty()){
            	sb.delete(sb.length()-1, sb.length());
            }

            if(confTotem != null){
            	confTotem.setValor(sb.toString());
                confTotemService.actualizacion(confTotem);
            }else {
            	novoItem = new ConfTotem();
            	novoItem.setChave("bandeirasCartao");
                novoItem.setValor(sb.toString());
                confTotemService.suscribir(novoItem);
            }

            // Stored as the text form of the checkbox state, which refreshLista reads back with
            // Boolean.parseBoolean.
            confTotem = map.get("isVendaRapidaHabilitado");
            if(confTotem != null){
            	confTotem.setValor(String.valueOf(chkPermitirVendaRapida.isChecked()));
                confTotemService.actualizacion(confTotem);
            }else {
            	novoItem = new ConfTotem();
            	novoItem.setChave("isVendaRapidaHabilitado");
                novoItem.setValor(String.valueOf(chkPermitirVendaRapida.isChecked()));
                confTotemService.suscribir(novoItem);

            }

            Messagebox.show(Labels.getLabel("busquedaConfTotemController.MSG.suscribirOK"), Labels.getLabel("busquedaConfTotemController.window.title"),
                            Messagebox.OK, Messagebox.INFORMATION);
        }
        catch (Exception ex) {
        	log.error("", ex);
        	Messagebox.show(ex.toString(),
        			Labels.getLabel("busquedaConfTotemController.window.title"), Messagebox.OK,
        			Messagebox.ERROR);
        }
	}

	/**
	 * Turns the widget's state into text according to its runtime type: a checkbox gives "true" or
	 * "false", a text box gives its text, and a spinner gives its number. The value is then
	 * written to the key's existing row, or to a new active row.
	 */
	private void salvarValoresComponentes(Map<String, ConfTotem> mapTodos, String nomeComponente, ConfiguracaoTotemVO componente) {
		ConfTotem confTotem = mapTodos.get(nomeComponente);

		String valueComponent = null;
		if (componente.getComponent() instanceof Checkbox) {
			valueComponent = String.valueOf(((Checkbox) componente.getComponent()).isChecked());
		}
		else if (componente.getComponent() instanceof Textbox) {
			valueComponent = ((Textbox) componente.getComponent()).getValue();
		}
		else if (componente.getComponent() instanceof MyTextboxDecimal) {
			valueComponent = ((MyTextboxDecimal) componente.getComponent()).getValue();
		}
		else if (componente.getComponent() instanceof Spinner) {
			valueComponent = String.valueOf(((Spinner) componente.getComponent()).getValue());
		}
		else {
			valueComponent = componente != null ? componente.toString() : null;
		}

		// The update also stamps the current time and the logged-in user's ID.
		if (confTotem != null) {
			confTotem.setValor(valueComponent);
			confTotem.setFecmodif(new Date());
			confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			confTotemService.actualizacion(confTotem);
		}
		else {
			ConfTotem novoItem = new ConfTotem();
			novoItem.setActivo(Boolean.TRUE);
			novoItem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			novoItem.setFecmodif(new Date());
			novoItem.setChave(nomeComponente);
			novoItem.setValor(valueComponent);
			confTotemService.suscribir(novoItem);
		}
	}

	/**
	 * Does the reverse of salvarValoresComponentes. A missing or blank value gives an unchecked
	 * box, an empty text box, "0" or 0. Boolean.parseBoolean treats any text other than "true"
	 * (case ignored) as false, and a non-numeric spinner value makes Integer.parseInt throw.
	 * Widgets of other types are left untouched.
	 */
	private void setarValoresComponentes(Map<String, String> mapTodos, String nomeComponente, ConfiguracaoTotemVO componente) {
		if (componente.getComponent() instanceof Checkbox) {
			((Checkbox) componente.getComponent()).setChecked(StringUtils.isBlank(mapTodos.get(nomeComponente))
							? false
							: Boolean.parseBoolean(mapTodos.get(nomeComponente)));
		}
		else if (componente.getComponent() instanceof Textbox) {
			((Textbox) componente.getComponent()).setValue(StringUtils.isBlank(mapTodos.get(nomeComponente))
							? null
							: mapTodos.get(nomeComponente));
		}
		else if (componente.getComponent() instanceof MyTextboxDecimal) {
			((MyTextboxDecimal) componente.getComponent()).setValue(StringUtils.isBlank(mapTodos.get(nomeComponente))
							? "0"
							: mapTodos.get(nomeComponente));
		}
		else if (componente.getComponent() instanceof Spinner) {
			((Spinner) componente.getComponent()).setValue(StringUtils.isBlank(mapTodos.get(nomeComponente))
					? 0
					: Integer.parseInt(mapTodos.get(nomeComponente)));
		}
	}

	/**
	 * Adds the selected company unless the list already contains it by equals; with no selection
	 * nothing happens.
	 */
	public void onClick$btnAddEmpresa(Event ev) {
        Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
        if (cbiEmpresa != null) {
            Empresa empresa = (Empresa) cbiEmpresa.getValue();
            if (empresaList.getListData().contains(empresa)) {
                return;
            }

            empresaList.addItemNovo(empresa);

        }
    }

    /**
     * Removing with nothing selected does nothing.
     */
    public void onClick$btnRemEmpresa(Event ev) {
        if (empresaList.getSelected() == null) {
            return;
        }
        empresaList.removeSelectedItem();
    }

    /**
     * Adds the selected brand name once; a repeated choice is skipped.
     */
    public void onClick$btnAddbandeira(Event ev) {
        Comboitem cbiBandeira = cmbBandeira.getSelectedItem();

        if (cbiBandeira != null) {
            String empresa = (String) cbiBandeira.getValue();
            if (bandeirasList.getListData().contains(empresa)) {
                return;
            }

            bandeirasList.addItemNovo(empresa);

        }
    }

    public void onClick$btnRemBandeira(Event ev) {
        if (bandeirasList.getSelected() == null) {
            return;
        }
        bandeirasList.removeSelectedItem();
    }

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	/**
	 * Returns a new six-name list each time and replaces the field, so anything passed to
	 * setLsBandeiras lasts only until the next call.
	 */
	public List<String> getLsBandeiras() {
		lsBandeiras = new ArrayList<String>();
		lsBandeiras.add("ELO");
		lsBandeiras.add("DINNERS");
		lsBandeiras.add("AMERICAN EXPRESS");
		lsBandeiras.add("VISA");
		lsBandeiras.add("MASTER CARD");
		lsBandeiras.add("TODOS");

		return lsBandeiras;
	}

	public void setLsBandeiras(List<String> lsBandeiras) {
		this.lsBandeiras = lsBandeiras;
	}

	/**
	 * Opens the editing page as a modal window and passes the pair and this controller as
	 * arguments.
	 */
	private void visualizaOrigens(ConfTotemVentaRapida confTotemVentaRapidaOrigemDestino) {

		if (confTotemVentaRapidaOrigemDestino == null) {
			return;
		}

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("confTotemVentaRapidaOrigemDestino", confTotemVentaRapidaOrigemDestino);
		args.put("busquedaConfTotemController", this);

		openWindow("/gui/catalogos/editarConfTotemVentaRapida.zul", Labels.getLabel("editarConfTotemController.window.title"), args, MODAL);
	}

	/**
	 * Opens the same editor with an empty pair.
	 */
	public void onClick$btnNovo(Event ev) {
		visualizaOrigens(new ConfTotemVentaRapida());
	}

	/**
	 * The mandatory-email option is visible only while email is shown. Turning display off also
	 * unchecks it, so a hidden option is not left set.
	 */
	public void onCheck$chkIndExibeEmail() {
		if (this.chkIndExibeEmail.isChecked()) {
			this.groupBoxEmailObrigatorio.setVisible(Boolean.TRUE);
		}
		else {
			this.groupBoxEmailObrigatorio.setVisible(Boolean.FALSE);
			this.chkIndEmailObrigatorio.setChecked(Boolean.FALSE);
		}
	}

	/**
	 * Same rule for the phone options.
	 */
	public void onCheck$chkIndExibeTelefone() {
		if (this.chkIndExibeTelefone.isChecked()) {
			this.groupBoxTelefoneObrigatorio.setVisible(Boolean.TRUE);
		}
		else {
			this.groupBoxTelefoneObrigatorio.setVisible(Boolean.FALSE);
			this.chkIndTelefoneObrigatorio.setChecked(Boolean.FALSE);
		}
	}

	/**
	 * Adds the selected sale channel unless it is already listed.
	 */
	public void onClick$btnAddCanalVenta(Event ev) {
		Comboitem cbiCanalVenta = cmbCanalVenta.getSelectedItem();

		if (cbiCanalVenta != null) {
			TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) cbiCanalVenta.getValue();
			if (this.canalVentaList.getListData().contains(tipoPuntoVenta)) {
				return;
			}

			this.canalVentaList.addItemNovo(tipoPuntoVenta);

		}
	}

	/**
	 * Removing with nothing selected does nothing.
	 */
	public void onClick$btnRemCanalVenta(Event ev) {
		if (canalVentaList.getSelected() == null) {
			return;
		}
		canalVentaList.removeSelectedItem();
	}

	/**
	 * Filters rows live as the user types. The event value is used because it carries the text as
	 * it is being typed. Only the visible rows change; every widget stays in the map, so save
	 * still writes all settings.
	 */
	public void onChanging$txtPesquisar(InputEvent ie) {

		List<ConfiguracaoTotemVO> list = new ArrayList<ConfiguracaoTotemVO>();

		if (ie.getValue().length() > 0) {

			configuracoesList.clear();

			// Both sides are lowercased and have accents removed, so typing "EMAIL" matches a
			// label that contains "e-mail" only if "email" occurs in it after this folding.
			String searchValue = StringHelper.replaceAcento(ie.getValue().toLowerCase());

			for (Entry<String, ConfiguracaoTotemVO> entry : mapConfiguracaoTotem.entrySet()) {

				String descricao = StringHelper.replaceAcento(Labels.getLabel(entry.getValue().getDescricao()).toLowerCase());
				String ajuda = StringHelper.replaceAcento(Labels.getLabel(entry.getValue().getAjuda()).toLowerCase());

				// A row matches when the search text appears anywhere in its description or its
				// help text.
				if (descricao.contains(searchValue) || ajuda.contains(searchValue)) {
					ConfiguracaoTotemVO value = entry.getValue();
					list.add(value);
				}
			}

			Collections.sort(list, new Comparator<ConfiguracaoTotemVO>() {
				@Override
				public int compare(ConfiguracaoTotemVO o1, ConfiguracaoTotemVO o2) {
					return Labels.getLabel(o1.getDescricao()).compareTo(Labels.getLabel(o2.getDescricao()));
				}
			});

		}
		else {
			// Empty text lists every row again, in map order and unsorted.
			for (Entry<String, ConfiguracaoTotemVO> entry : mapConfiguracaoTotem.entrySet()) {
				list.add(entry.getValue());
			}
		}

		configuracoesList.setData(list);
		// The typed text is written back and the box refocused after the list is redrawn, so
		// typing continues in the search box.
		txtPesquisar.setValue(ie.getValue());
		txtPesquisar.focus();
	}

	public List<TipoPuntoVenta> getLsCanalVenta() {
		return lsCanalVenta;
	}

	public void setLsCanalVenta(List<TipoPuntoVenta> lsCanalVenta) {
		this.lsCanalVenta = lsCanalVenta;
	}
}
