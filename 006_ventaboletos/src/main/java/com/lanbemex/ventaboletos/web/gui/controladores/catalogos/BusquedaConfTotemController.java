/*
 * Lets the user view and edit totem configuration that is stored as key/value rows (ConfTotem
 * chave/valor), and lists quick-sale origin/destination entries. doAfterCompose loads the company
 * list and the fixed card-brand list, then calls refreshLista. refreshLista reads every row into a
 * map by key and fills the checkboxes, the minimum-instalment box and the company and brand lists,
 * then reloads the paged quick-sale grid. onClick$buttonSalvar reads the rows again and, for each
 * key, either updates the existing row or creates a new one. Double-clicking a grid row or
 * pressing the new button opens a modal edit window that receives this controller.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ConfTotem;
import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConfTotemService;
import com.lanbemex.ventaboletos.service.ConfTotemVentaRapidaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfTotemVentaRapidaOrigemDestino;

import java.util.ArrayList;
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
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Spinner;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so each page keeps its own
 * component fields and listener flag.
 */
@Controller("busquedaConfTotemController")
@Scope("prototype")
public class BusquedaConfTotemController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ConfTotemService confTotemService;

	/**
	 * Each checkbox mirrors one configuration key: refreshLista checks it from the stored text,
	 * and the save handler writes "true" or "false" back under the same key.
	 */
	private Checkbox chkPermitirTecladoAlfaNumerico;
	private Checkbox chkPermitirVenda;
	private Checkbox chkTituloInicial;
	private Checkbox chkSeguroTabela;
	private Checkbox chkPagamentoMultiempresaBPe;
	private Checkbox chkPermitirImpressao;
	private Checkbox chkPermitirReserva;
	private Checkbox chktrabalhaComParcelamento;
	private Checkbox chkImprimeComprovanteCartaoEmpresaCorrida;
	private Checkbox chktListarPassageiroUltimaPoltrona;
	private Checkbox chkPermitirVendaRapida;

	private static Logger log = Logger.getLogger(BusquedaConfTotemController.class);
	/**
	 * Holds Empresa objects; on save their ids are joined with commas and stored under
	 * "empresasParaVenda".
	 */
	private MyListbox empresaList;
	/**
	 * Holds brand names as plain strings; on save they are joined with commas and stored under
	 * "bandeirasCartao".
	 */
	private MyListbox bandeirasList;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private ConfTotemVentaRapidaService confTotemVentaRapidaOrigemDestinoService;

	/**
	 * Filled once in doAfterCompose with every company from the service and exposed through
	 * getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;
	/**
	 * Replaced by a fresh fixed list on every getLsBandeiras call, so a value given to the setter
	 * lasts only until the next get.
	 */
	private List<String> lsBandeiras;
	private Combobox cmbEmpresa;
	private Combobox cmbBandeira;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	private MyListbox localidadesOrigemDestinoList;
	private Spinner cantCorrida;

	/**
	 * Injected helper that runs the paged search and fills localidadesOrigemDestinoList and its
	 * paging control each time it is initialised.
	 */
	@Autowired
	private transient PagedListWrapper<ConfTotemVentaRapida> plwOrigensDestinosVentaRapida;
	private MyListbox localidadesOrigemList;
	private Paging pagingOrigensDestinosVentaRapida;
	/**
	 * Its text is stored unchanged as the "valorParcelaMinima" value; refreshLista shows "0" when
	 * that value is missing or blank.
	 */
	private MyTextboxDecimal txtPrecioParcelaMinima;
	/**
	 * Starts false and becomes true on the first grid search, so the double-click listener is
	 * attached to the grid only once.
	 */
	private boolean duploCliqueRegistrado;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The parent composer runs first; every step below then uses the component fields without
		// assigning them.
		super.doAfterCompose(comp);
		
		lsEmpresa = empresaService.obtenerTodos();		
		// The return value is not used; the call only rebuilds the lsBandeiras field.
		getLsBandeiras();
		// The renderer is set before refreshLista so that the first load of the grid already uses
		// it.
		localidadesOrigemDestinoList.setItemRenderer(new RenderConfTotemVentaRapidaOrigemDestino());
		refreshLista();
	}

	/**
	 * Reloads all configuration rows into the form. When there are none, it only shows a message
	 * and leaves the components and the grid as they were.
	 */
	private void refreshLista() {
		List<ConfTotem> lista = confTotemService.obtenerTodos();
		if (lista.size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("customController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		} else {
		
			// If two rows share a key, the one read later overwrites the earlier one in the map.
			Map<String, String> map = new HashMap<String, String>();
			for (ConfTotem confTotem : lista) {
				map.put(confTotem.getChave(), confTotem.getValor());
			}
			
			List<Empresa> lsEmpresas = new ArrayList<Empresa>();
			// The stored value is split on commas and each part is looked up by numeric id, e.g.
			// "3,7" gives obtenerID(3) and obtenerID(7). A part that Integer.valueOf cannot parse,
			// such as " 7" with a space, throws NumberFormatException.
			if (StringUtils.isNotBlank(map.get("empresasParaVenda"))) {
				String[] empresas = map.get("empresasParaVenda").split(",");
				for (int i=0; i<empresas.length; i++) {
					lsEmpresas.add(empresaService.obtenerID(Integer.valueOf(empresas[i])));
				}
			}
			
			List<String> lsBandeirasCartao = new ArrayList<>();
			if (StringUtils.isNotBlank(map.get("bandeirasCartao"))) {
				// Parts are kept exactly as stored, with no trimming, e.g. "VISA,ELO" gives the
				// two entries "VISA" and "ELO".
				String[] bandeiras = map.get("bandeirasCartao").split(",");
				for (int i=0; i<bandeiras.length; i++) {
					lsBandeirasCartao.add(bandeiras[i]);
				}
			}
			
			// A missing or blank key leaves the box unchecked; otherwise Boolean.parseBoolean
			// checks it only for "true" in any letter case, so "yes" or "1" also leave it
			// unchecked.
			chkPermitirTecladoAlfaNumerico.setChecked(StringUtils.isBlank(map.get("isAlphaNumericKeyboard")) ? false : Boolean.parseBoolean(map.get("isAlphaNumericKeyboard")));
			chkPermitirVenda.setChecked(StringUtils.isBlank(map.get("isVendaHabilitado")) ? false : Boolean.parseBoolean(map.get("isVendaHabilitado")));
			chkPermitirImpressao.setChecked(StringUtils.isBlank(map.get("isImpressaoHabilitado")) ? false : Boolean.parseBoolean(map.get("isImpressaoHabilitado")));
			chkPermitirReserva.setChecked(StringUtils.isBlank(map.get("isReservaHabilitado")) ? false : Boolean.parseBoolean(map.get("isReservaHabilitado")));
			chkTituloInicial.setChecked(StringUtils.isBlank(map.get("isTituloInicialDesabilitado")) ? false : Boolean.parseBoolean(map.get("isTituloInicialDesabilitado")));
			chkSeguroTabela.setChecked(StringUtils.isBlank(map.get("isSeguroTabelaViraOpcional")) ? false : Boolean.parseBoolean(map.get("isSeguroTabelaViraOpcional")));
			chkPagamentoMultiempresaBPe.setChecked(StringUtils.isBlank(map.get("isPagamentoMultiempresaBPe")) ? false : Boolean.parseBoolean(map.get("isPagamentoMultiempresaBPe")));
			chkImprimeComprovanteCartaoEmpresaCorrida.setChecked(StringUtils.isBlank(map.get("isImprimeComprovanteCartaoEmpresaCorrida")) ? false : Boolean.parseBoolean(map.get("isImprimeComprovanteCartaoEmpresaCorrida")));
			chktrabalhaComParcelamento.setChecked(StringUtils.isBlank(map.get("trabalhaComParcelamentoCartaoCredito")) ? false : Boolean.parseBoolean(map.get("trabalhaComParcelamentoCartaoCredito")));
			chktListarPassageiroUltimaPoltrona.setChecked(StringUtils.isBlank(map.get("listarPassageiro")) ? false : Boolean.parseBoolean(map.get("listarPassageiro")));
			chkPermitirVendaRapida.setChecked(StringUtils.isBlank(map.get("isVendaRapidaHabilitado")) ? false : Boolean.parseBoolean(map.get("isVendaRapidaHabilitado")));
			txtPrecioParcelaMinima.setValue(StringUtils.isBlank(map.get("valorParcelaMinima")) ? "0" : map.get("valorParcelaMinima"));	
			
			// Replaces the list contents with what was just parsed, so items added but not saved
			// are dropped on refresh.
			empresaList.setData(lsEmpresas);
			bandeirasList.setData(lsBandeirasCartao);		
			
			// The grid is reloaded only on this branch, that is, only when at least one
			// configuration row exists.
			buscarOrigenDestinosVentaRapida();
		}
	}

	/**
	 * Builds a paged search for active ConfTotemVentaRapida entries, sorted by origin and then
	 * destination. The origin or destination filter is added only when that combobox has a
	 * selection, and the page size comes from the paging control.
	 */
	public void buscarOrigenDestinosVentaRapida() {

		// The double-click listener is registered only on the first call, so one double-click
		// runs the handler once however often the grid is refreshed.
		if (!duploCliqueRegistrado) {
		duploCliqueRegistrado = true;
		localidadesOrigemDestinoList.addEventListener("onDoubleClick", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				ConfTotemVentaRapida confTotemVentaRapidaOrigemDestino = (ConfTotemVentaRapida) localidadesOrigemDestinoList.getSelected();
				if (confTotemVentaRapidaOrigemDestino != null) {
					// Opens the row that was clicked.
					visualizaOrigens(confTotemVentaRapidaOrigemDestino);
				}
			}

		});
		}

		HibernateSearchObject<ConfTotemVentaRapida> origensDestinoVentaRapida = new HibernateSearchObject<ConfTotemVentaRapida>(
				ConfTotemVentaRapida.class, pagingOrigensDestinosVentaRapida.getPageSize());

		// With no origin selected, no origin filter is added and entries from every origin are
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

		origensDestinoVentaRapida.addSortAsc("origen");
		origensDestinoVentaRapida.addSortAsc("destino");
		// Inactive entries are always excluded, whatever the combobox selections.
		origensDestinoVentaRapida.addFilterEqual("activo", Boolean.TRUE);

		// set the paged info to the
		// PagedListWrapper
		plwOrigensDestinosVentaRapida.init(origensDestinoVentaRapida, localidadesOrigemDestinoList,
				pagingOrigensDestinosVentaRapida);

	}

	/**
	 * Runs the same reload as refresh, then shows a second message when the grid holds no rows
	 * after the reload.
	 */
	public void onClick$btnPesquisa(Event ev) {

		refreshLista();

		// When there are no configuration rows, refreshLista does not reload the grid, so this
		// check sees whatever the grid held before.
		if (localidadesOrigemDestinoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTramosController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}

		}

	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * Saves every form value under its own key, handling one key at a time. The rows are read
	 * fresh so that each existing key updates its persisted row rather than a copy from the last
	 * refresh.
	 */
	public void onClick$buttonSalvar(Event ev) throws InterruptedException {

		try {
			
			ConfTotem novoItem = new ConfTotem();
			novoItem.setActivo(Boolean.TRUE);
			novoItem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			novoItem.setFecmodif(new Date());			

			List<ConfTotem> lista = confTotemService.obtenerTodos();
			Map<String, ConfTotem> map = new HashMap<String, ConfTotem>();
			for (ConfTotem confTotem : lista) {
				// The map holds the entity objects themselves, so the setters below change the
				// rows that are then passed to actualizacion.
				map.put(confTotem.getChave(), confTotem);
			}
			
			// The same pattern repeats for each key: an existing row gets the new value, the
			// current date and the logged-in user id and is updated; a missing key is created
			// through suscribir.
			ConfTotem confTotem = map.get("isAlphaNumericKeyboard");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkPermitirTecladoAlfaNumerico.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isAlphaNumericKeyboard");
				novoItem.setValor(String.valueOf(chkPermitirTecladoAlfaNumerico.isChecked()));
				confTotemService.suscribir(novoItem);				
			}	
			
			confTotem = map.get("isVendaHabilitado");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkPermitirVenda.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isVendaHabilitado");
				novoItem.setValor(String.valueOf(chkPermitirVenda.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			
			confTotem = map.get("isImpressaoHabilitado");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkPermitirImpressao.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isImpressaoHabilitado");
				novoItem.setValor(String.valueOf(chkPermitirImpressao.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			
			confTotem = map.get("isReservaHabilitado");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkPermitirReserva.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isReservaHabilitado");
				novoItem.setValor(String.valueOf(chkPermitirReserva.isChecked()));
				// In this branch the new row also gets the date and the user id before suscribir.
				novoItem.setFecmodif(new Date());
				novoItem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.suscribir(novoItem);				
			}	
			
			confTotem = map.get("isTituloInicialDesabilitado");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkTituloInicial.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isTituloInicialDesabilitado");
				novoItem.setValor(String.valueOf(chkTituloInicial.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			
			confTotem = map.get("isSeguroTabelaViraOpcional");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkSeguroTabela.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isSeguroTabelaViraOpcional");
				novoItem.setValor(String.valueOf(chkSeguroTabela.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			
			confTotem = map.get("isPagamentoMultiempresaBPe");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkPagamentoMultiempresaBPe.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isPagamentoMultiempresaBPe");
				novoItem.setValor(String.valueOf(chkPagamentoMultiempresaBPe.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			
			confTotem = map.get("isImprimeComprovanteCartaoEmpresaCorrida");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkImprimeComprovanteCartaoEmpresaCorrida.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isImprimeComprovanteCartaoEmpresaCorrida");
				novoItem.setValor(String.valueOf(chkImprimeComprovanteCartaoEmpresaCorrida.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			
			confTotem = map.get("trabalhaComParcelamentoCartaoCredito");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chktrabalhaComParcelamento.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("trabalhaComParcelamentoCartaoCredito");
				novoItem.setValor(String.valueOf(chktrabalhaComParcelamento.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			confTotem = map.get("listarPassageiro");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chktListarPassageiroUltimaPoltrona.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("listarPassageiro");
				novoItem.setValor(String.valueOf(chktListarPassageiroUltimaPoltrona.isChecked()));
				confTotemService.suscribir(novoItem);				
			}
			
			// Company ids are joined in list order with commas, e.g. ids 3 and 7 become "3,7"; an
			// empty list stores "", which refreshLista reads back as no companies.
			confTotem = map.get("empresasParaVenda");
			List<Empresa> lsEmpresas = empresaList.getListData();
			StringBuilder sb = new StringBuilder();
			for (Empresa empresa : lsEmpresas) {
				sb.append(empresa.getEmpresaId()).append(",");
			}
			// Removes the trailing comma left by the loop; it is skipped when the list was empty.
			if (!sb.toString().isEmpty()) {
				sb.delete(sb.length()-1, sb.length());
			}
			// For this key and the brand key, an existing row has only its value changed, with no
			// new date or user id.
			if (confTotem != null) {
				confTotem.setValor(sb.toString());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("empresasParaVenda");
				novoItem.setValor(sb.toString());
				confTotemService.suscribir(novoItem);				
			}	
			
			confTotem = map.get("bandeirasCartao");
			List<String> lsBandeirasCartao = bandeirasList.getListData();
			// Brand names are joined the same way, e.g. VISA and ELO become "VISA,ELO"; names are
			// not escaped, so a name containing a comma would split on reload.
			sb = new StringBuilder();
			for (String bandeira : lsBandeirasCartao) {
				sb.append(bandeira).append(",");
			}
			if (!sb.toString().isEmpty()) {
				sb.delete(sb.length()-1, sb.length());
			}
			if (confTotem != null) {
				confTotem.setValor(sb.toString());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("bandeirasCartao");
				novoItem.setValor(sb.toString());
				confTotemService.suscribir(novoItem);				
			}
			
			confTotem = map.get("isVendaRapidaHabilitado");
			if (confTotem != null) {
				confTotem.setValor(String.valueOf(chkPermitirVendaRapida.isChecked()));
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("isVendaRapidaHabilitado");
				novoItem.setValor(String.valueOf(chkPermitirVendaRapida.isChecked()));
				confTotemService.suscribir(novoItem);				
			}		

			confTotem = map.get("valorParcelaMinima");
			if (confTotem != null) {
				// The text is stored as typed; the value is not checked as a number here.
				confTotem.setValor(txtPrecioParcelaMinima.getValue());
				confTotem.setFecmodif(new Date());
				confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				confTotemService.actualizacion(confTotem);
			} else {
				novoItem = new ConfTotem();
				novoItem.setChave("valorParcelaMinima");
				novoItem.setValor(txtPrecioParcelaMinima.getValue());
				confTotemService.suscribir(novoItem);				
			}		
			
			// The success message appears only after every key has been handled. An exception
			// stops the loop at the failing key, and the keys before it have already been passed
			// to the service.
			Messagebox.show(Labels.getLabel("busquedaConfTotemController.MSG.suscribirOK"),
					Labels.getLabel("busquedaConfTotemController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
		} catch (Exception ex) {
			log.error("", ex);
			// The exception's own text is shown to the user in an error box.
			Messagebox.show(ex.toString(),
					Labels.getLabel("busquedaConfTotemController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * Adds the company chosen in the combobox unless the list's contains check already finds it;
	 * with no selection nothing happens.
	 */
	public void onClick$btnAddEmpresa(Event ev) {
		final Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			if (!empresaList.getListData().contains(empresa))
				empresaList.addItemNovo(empresa);
		}
	}

	/**
	 * Does nothing when no company row is selected; the change is kept only after the save handler
	 * runs.
	 */
	public void onClick$btnRemEmpresa(Event ev) {
		if (empresaList.getSelected() == null)
			return;
		empresaList.removeSelectedItem();
	}

	/**
	 * Adds the chosen brand string unless the same string is already listed, so "VISA" cannot
	 * appear twice.
	 */
	public void onClick$btnAddbandeira(Event ev) {
		final Comboitem cbiBandeira = cmbBandeira.getSelectedItem();
		if (cbiBandeira != null) {
			String empresa = (String) cbiBandeira.getValue();
			if (!bandeirasList.getListData().contains(empresa))
				bandeirasList.addItemNovo(empresa);
		}
	}

	/**
	 * Does nothing when no brand row is selected.
	 */
	public void onClick$btnRemBandeira(Event ev) {
		if (bandeirasList.getSelected() == null)
			return;
		bandeirasList.removeSelectedItem();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	/**
	 * Always returns a new list with the same six fixed names, replacing the field each time.
	 */
	public List<String> getLsBandeiras() {
		lsBandeiras = new ArrayList<>();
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
	 * Opens the modal edit window with the chosen entry and this controller as arguments; a null
	 * entry opens nothing.
	 */
	private void visualizaOrigens(ConfTotemVentaRapida confTotemVentaRapidaOrigemDestino) {
		if (confTotemVentaRapidaOrigemDestino == null) {
			return;
		}

		Map args = new HashMap();
		args.put("confTotemVentaRapidaOrigemDestino", confTotemVentaRapidaOrigemDestino);
		args.put("busquedaConfTotemController", this);

		openWindow("/gui/catalogos/editarConfTotemVentaRapida.zul",
				Labels.getLabel("editarConfTotemController.window.title"), args, MODAL);

	}

	/**
	 * Opens the same edit window with a new, empty entry instead of one taken from the grid.
	 */
	public void onClick$btnNovo(Event ev) {
		visualizaOrigens(new ConfTotemVentaRapida());
	}

}
