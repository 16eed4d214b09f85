/*
 * Drives a ZK screen that collects filters for a specific-pricing report and opens that report in
 * a modal viewer. doAfterCompose loads the lookup lists the combos need and sets row renderers on
 * the two sales-point listboxes. The user searches sales points into puntoVentaList and
 * double-clicks rows to copy them into puntoVentaSelList or remove them from it. On the report
 * button, executarRelatorio reads every filter widget into a parameter map plus a readable
 * summary, rejects a half-filled occupancy range, and hands the map and a database connection to
 * RelatorioPricingEspecifico. Handlers named onEvent$id follow ZK's forward-composer naming, tying
 * each to the component with that id.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPricingEspecifico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each lookup of this Spring bean a new instance, so the widget references
 * and lists held below belong to a single composed page.
 */
@Controller("relatorioPricingEspecificoController")
@Scope("prototype")
public class RelatorioPricingEspecificoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private MonedaService monedaService;

	@Autowired
	private CategoriaService categoriaService;

	@Autowired
	private ClaseServicioService claseServicioService;

	@Autowired
	private ParadaService paradaService;

	@Autowired
	private TipoPuntoVentaService puntoVentaService;

	/**
	 * Lookup lists for the combos, filled at the start of doAfterCompose ahead of the superclass
	 * call and exposed through the getters further down.
	 */
	private List<Marca> lsMarca;

	private List<Moneda> lsMoneda;

	private List<Categoria> lsCategoria;

	private List<ClaseServicio> lsClaseServicio;

	/**
	 * Holds TipoPuntoVenta entries, the same type that executarRelatorio casts cmbPtovta's
	 * selected value to when it fills CANAL_DE_VENDA.
	 */
	private List<TipoPuntoVenta> lsPtovata;

	@Autowired
	private transient PagedListWrapper<PricingEspecifico> plwPricingEspecifico;

	private Combobox cmbMarca;

	/**
	 * Results of the sales-point search, paged by pagingPuntoVenta through plwPuntoVenta;
	 * double-clicking a row copies it into puntoVentaSelList.
	 */
	private MyListbox puntoVentaList;

	private Combobox cmbMoneda;

	private Combobox cmbTipoPassageiro;

	private Combobox cmbTipoServicio;

	private Combobox cmbPtovta;

	private Combobox cmbOrigem;

	private Combobox cmbDestino;

	private Datebox inicioDataViagem;

	private Datebox fimDataViagem;

	private Datebox inicioDataVenda;

	private Datebox fimDataVenda;

	private Textbox txtNombrePricing;

	private Intbox txtCodigoServico;

	private Doublebox txtTarifa;

	/**
	 * Source of the connection that executarRelatorio passes to the report object.
	 */
	@Autowired
	private DataSource dataSourceRead;

	private MyTextbox txtNombrePuntoVenta;

	private Bandbox bbPesquisaPuntoVenta;

	private Paging pagingPuntoVenta;

	/**
	 * Sales points chosen for the report; their ids become the comma-separated NUMPUNTOVENTA
	 * parameter, and an empty list sends no agency filter.
	 */
	private MyListbox puntoVentaSelList;

	/**
	 * Day-of-week filters: when all seven are checked, no day parameters are sent; otherwise all
	 * seven are sent as booleans.
	 */
	private Checkbox chkDomingo;

	private Checkbox chkSegunda;

	private Checkbox chkTerca;

	private Checkbox chkQuarta;

	private Checkbox chkQuinta;

	private Checkbox chkSexta;

	private Checkbox chkSabado;

	/**
	 * Occupancy bounds; executarRelatorio refuses to open the report when exactly one of the two
	 * has a value.
	 */
	private Intbox ocupacaoInicial;

	private Intbox ocupacaoFinal;

	private Doublebox txtTarifaOcupacao;

	private Doublebox txtDescontoOcupacao;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Brands are limited to the logged-in user's company, while currencies, categories,
		// service classes and sales-point types are loaded in full.
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsMoneda = monedaService.obtenerTodos();
		lsCategoria = categoriaService.obtenerTodos();
		lsClaseServicio = claseServicioService.obtenerTodos();
		lsPtovata = puntoVentaService.obtenerTodos();

		// The widget fields are first used after this call, where the composer binds them to the
		// page's components.
		super.doAfterCompose(comp);

		// Each listbox gets its own renderer, which decides how a PuntoVenta row is drawn in
		// results versus in the selection.
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());

		txtNombrePricing.focus();

	}

	public void onClick$btnRelatorio(Event ev) throws Exception {

		executarRelatorio();

	}

	/**
	 * Removes the row the user double-clicked from the selection, so it is left out of
	 * NUMPUNTOVENTA on the next report run.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {

		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();

		puntoVentaSelList.removeItem(puntoVenta);
	}

	/**
	 * Copies the double-clicked search result into the selection; the results list itself is left
	 * unchanged.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {

		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();

		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	/**
	 * Clears only the search results and the bandbox text; sales points already in
	 * puntoVentaSelList stay selected.
	 */
	public void onClick$btnLimpar(Event ev) {
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}

	public void onClick$btnPesquisa(Event ev) {

		this.executarPesquisa();
	}

	/**
	 * Builds a paged query over PuntoVenta: a case-insensitive contains match on the name, active
	 * rows only, id -1 excluded, sorted by name, page size taken from pagingPuntoVenta. Typing
	 * "centro" yields the pattern "%centro%", and an empty box yields "%%", which matches every
	 * name.
	 */
	private void executarPesquisa() {

		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(
				PuntoVenta.class, pagingPuntoVenta.getPageSize());
		puntoVentaBusqueda.addFilterILike("nombpuntoventa",
				"%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", true);

		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		// init runs the query and fills puntoVentaList through pagingPuntoVenta, so the emptiness
		// check below must come after it.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		if (puntoVentaList.getData().length == 0) {
			try {
				// Messagebox.show declares InterruptedException, which is caught here so the
				// search handler needs no throws clause.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception {

		Map<String, Object> parametros = new HashMap<String, Object>();

		StringBuilder filtro = new StringBuilder();

		// This format only shapes the readable summary; the parameters themselves carry the Date
		// objects from the dateboxes.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// The start date decides whether the range is used at all; the end value is put even when
		// empty, and the summary then shows nothing after the dash.
		if (inicioDataViagem.getValue() != null) {
			parametros.put("DATA_INICIO_VIAGEM", inicioDataViagem.getValue());
			parametros.put("DATA_FIM_VIAGEM", fimDataViagem.getValue());

			filtro.append("Data Viagem: ")
					.append(format.format(inicioDataViagem.getValue())).append(" - ")
					.append(fimDataViagem.getValue() != null ? format.format(fimDataViagem.getValue()) : "").append(";");
		}

		if (inicioDataVenda.getValue() != null) {
			parametros.put("DATA_INICIO_VENDA", inicioDataVenda.getValue());
			parametros.put("DATA_FIM_VENDA", fimDataVenda.getValue());
			filtro.append("Data Venda: ")
					.append(format.format(inicioDataVenda.getValue())).append(" - ")
					.append(fimDataVenda.getValue() != null ? format.format(fimDataVenda.getValue()) : "")
					.append(";");
		}

		filtro.append("Origem: ");
		// A combo with no selection yields null, which leads to the "Todas" summary text and
		// leaves ORIGEM out of the map.
		Parada parada = (cmbOrigem.getSelectedItem() != null ? (Parada) cmbOrigem
				.getSelectedItem().getValue() : null);
		if (parada != null) {
			parametros.put("ORIGEM", parada.getParadaId());
			filtro.append(parada.getDescparada());
		} else {
			filtro.append(" Todas; ");
		}

		filtro.append("Destino: ");
		Parada parada2 = (cmbDestino.getSelectedItem() != null ? (Parada) cmbDestino
				.getSelectedItem().getValue() : null);

		if (parada2 != null) {
			parametros.put("DESTINO", parada2.getParadaId());
			filtro.append(parada2.getDescparada());
		} else {
			filtro.append(" Todas; ");
		}

		// Report title, user id as a string and user name are always sent, whatever filters were
		// chosen.
		parametros.put("NOME_RELATORIO",
				Labels.getLabel("relatorioPricingEspecificoController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId()
				.toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado()
				.getNombusuario());

		filtro.append("Marca: ");
		Comboitem itemMarca = cmbMarca.getSelectedItem();
		if (itemMarca != null) {
			Marca marca = ((Marca) itemMarca.getValue());
			// The brand id is sent as an int value.
			parametros.put("MARCA_ID", marca.getMarcaId().intValue());
			filtro.append(marca.getDescmarca() + ";");
		} else {
			filtro.append(" Todas;  ");
		}

		filtro.append("Tipo Passageiro: ");
		Categoria categoria = (cmbTipoPassageiro.getSelectedItem() != null ? (Categoria) cmbTipoPassageiro
				.getSelectedItem().getValue() : null);
		if (categoria != null) {
			parametros.put("TIPO_PASSAGEIRO", categoria.getCategoriaId());
			filtro.append(categoria.getDesccategoria() + ";");
		} else {
			filtro.append(" Todos;  ");
		}

		filtro.append("Tipo Classe: ");
		ClaseServicio claseServicio = (cmbTipoServicio.getSelectedItem() != null ? (ClaseServicio) cmbTipoServicio
				.getSelectedItem().getValue() : null);
		if (claseServicio != null) {
			parametros.put("TIPO_CLASSE", claseServicio.getClaseservicioId());
			filtro.append(claseServicio.getDescclase() + ";");
		} else {
			filtro.append(" Todas;  ");
		}

		filtro.append("Canal de Venda: ");
		TipoPuntoVenta tipoPuntoVenta = (cmbPtovta.getSelectedItem() != null ? (TipoPuntoVenta) cmbPtovta
				.getSelectedItem().getValue() : null);
		if (tipoPuntoVenta != null) {
			// The sales-channel id is sent as an int value; the description goes into the summary.
			parametros.put("CANAL_DE_VENDA", tipoPuntoVenta.getTipoptovtaId()
					.intValue());
			filtro.append(tipoPuntoVenta.getDesctipo() + ";");
		} else {
			filtro.append(" Todos;  ");
		}

		filtro.append("servi\u00e7o: ");

		// The Intbox returns null when left blank, which skips CORRIDA_ID.
		Integer codServico = txtCodigoServico.getValue();

		if (codServico != null) {
			parametros.put("CORRIDA_ID", codServico);
			filtro.append(codServico + ";");
		} else {
			filtro.append(" Todos;  ");
		}

		filtro.append("Ag\u00eancia: ");

		String puntoVentaIds = "";
		String puntoVentas = "";

		// Copies the selection's data array into a list so it can be walked by index.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(
				Arrays.asList(puntoVentaSelList.getData()));

		if (lsPuntoVentaSelecionados.size() > 0) {
			// Builds parallel comma-joined strings of names and ids; for ids 12 and 40 the loop
			// produces "12,40," and the trim below turns it into "12,40".
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {

				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += (puntoVenta.getNombpuntoventa() + ",");
				puntoVentaIds += (puntoVenta.getPuntoventaId() + ",");

			}
			// The trailing comma is cut only inside this branch, where the loop has run at least
			// once, so the strings are never empty here.
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		} else {
			filtro.append("Todas; ");
		}
		// With no selection, puntoVentas is still empty, so only the separator follows "Todas; ".
		filtro.append(puntoVentas).append(";");

		filtro.append(" Dias da Semana: ");

		// Example: with only Seg and Sex checked, the summary gets "Seg Sex " and SEGUNDA and
		// SEXTA are true while the other five keys are false; with none checked, all seven keys
		// are false and no day names appear.
		if (chkDomingo.isChecked() && chkSegunda.isChecked()
				&& chkTerca.isChecked() && chkQuarta.isChecked()
				&& chkQuinta.isChecked() && chkSexta.isChecked()
				&& chkSabado.isChecked()) {
			filtro.append(" Todos; ");
		} else {
			filtro.append(chkDomingo.isChecked() ? "Dom " : "");
			parametros.put("DOMINGO", chkDomingo.isChecked());
			filtro.append(chkSegunda.isChecked() ? "Seg " : "");
			parametros.put("SEGUNDA", chkSegunda.isChecked());
			filtro.append(chkTerca.isChecked() ? "Ter " : "");
			parametros.put("TERCA", chkTerca.isChecked());
			filtro.append(chkQuarta.isChecked() ? "Qua " : "");
			parametros.put("QUARTA", chkQuarta.isChecked());
			filtro.append(chkQuinta.isChecked() ? "Qui " : "");
			parametros.put("QUINTA", chkQuinta.isChecked());
			filtro.append(chkSexta.isChecked() ? "Sex " : "");
			parametros.put("SEXTA", chkSexta.isChecked());
			filtro.append(chkSabado.isChecked() ? "Sab " : "");
			parametros.put("SABADO", chkSabado.isChecked());
		}

		// Trimming first means a name of only spaces counts as empty and sends no NOMBPRICING.
		String nomePricing = txtNombrePricing.getText().trim();

		if (!nomePricing.isEmpty()) {			
			// The name is wrapped in % wildcards, the same pattern style the sales-point search
			// uses.
			parametros.put("NOMBPRICING",  "%" + nomePricing + "%");
			filtro.append("; Nome Pricing: " + nomePricing);
		}

		// Each amount box returns null when blank, so each of these three filters is sent only
		// when filled.
		Double tarifaVolta = txtTarifa.getValue();

		if (tarifaVolta != null) {			
			parametros.put("TARIFAVOLTA", tarifaVolta);
			filtro.append("; Tarifa Volta: " + tarifaVolta);
		}
		
		Double tarifaOcupcao = txtTarifaOcupacao.getValue();
		if (tarifaOcupcao != null) {
			parametros.put("TARIFAOCUPACAO", tarifaOcupcao);
			filtro.append("; Tarifa: " + tarifaOcupcao);
		}

		Double descontoOcupcao = txtDescontoOcupacao.getValue();
		
		if (descontoOcupcao != null){
			parametros.put("DESCONTOOCUPACAO", descontoOcupcao);
			filtro.append("; Desconto: " + descontoOcupcao);
		}

		// Both occupancy values are read and added before the pairing check below, which decides
		// whether any of them is used.
		Integer ocpInicial = ocupacaoInicial.getValue();
		if (ocpInicial != null) {			
			parametros.put("OCUPACAOINICIAL", ocpInicial);
			filtro.append("; Ocupa\u00e7\u00e3o Inicial: " + ocpInicial);
		}

		Integer ocpFinal = ocupacaoFinal.getValue();
		if (ocpFinal != null) {
			parametros.put("OCUPACAOFINAL", ocpFinal);	
			filtro.append("; Ocupa\u00e7\u00e3o Final: " + ocpFinal);
		}		
		
		// the occupancy range needs both bounds or neither
		if ((ocpInicial != null && ocpFinal == null) || (ocpFinal != null && ocpInicial == null)) {

			// Returning here stops before FILTROS is set and before any connection is taken, so no
			// report window opens and the form keeps its values.
			Messagebox.show(Labels.getLabel("editarPricingController.ErroOcupacao"), Labels.getLabel("relatorioPricingEspecificoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

			return;
		}

		// The summary is stored last so it holds every fragment appended above.
		parametros.put("FILTROS", filtro.toString());

		// The report receives the full parameter map together with a connection newly taken from
		// dataSourceRead.
		Relatorio relatorio = new RelatorioPricingEspecifico(parametros,
				dataSourceRead.getConnection());

		// The viewer page gets the report under the key "relatorio" and is opened modal with the
		// same window title as the report name.
		Map args = new HashMap();
		args.put("relatorio", relatorio);

		openWindow(
				"/component/reportView.zul",
				Labels.getLabel("relatorioPricingEspecificoController.window.title"),
				args, MODAL);

	}

	/**
	 * Accessors below expose the lookup lists, services and widgets; the list getters hand the
	 * page the data loaded in doAfterCompose.
	 */
	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}

	public PagedListWrapper<PricingEspecifico> getPlwPricingEspecifico() {
		return plwPricingEspecifico;
	}

	public void setPlwPricingEspecifico(
			PagedListWrapper<PricingEspecifico> plwPricingEspecifico) {
		this.plwPricingEspecifico = plwPricingEspecifico;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public CategoriaService getCategoriaService() {
		return categoriaService;
	}

	public void setCategoriaService(CategoriaService categoriaService) {
		this.categoriaService = categoriaService;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(
			ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public Combobox getCmbTipoPassageiro() {
		return cmbTipoPassageiro;
	}

	public void setCmbTipoPassageiro(Combobox cmbTipoPassageiro) {
		this.cmbTipoPassageiro = cmbTipoPassageiro;
	}

	public Combobox getCmbTipoServicio() {
		return cmbTipoServicio;
	}

	public void setCmbTipoServicio(Combobox cmbTipoServicio) {
		this.cmbTipoServicio = cmbTipoServicio;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	/**
	 * Returns the sales-point types that back the channel combo used for CANAL_DE_VENDA.
	 */
	public List<TipoPuntoVenta> getLsPtovata() {
		return lsPtovata;
	}

	public void setLsPtovata(List<TipoPuntoVenta> lsPtovata) {
		this.lsPtovata = lsPtovata;
	}

	public TipoPuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(TipoPuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public Combobox getCmbPtovta() {
		return cmbPtovta;
	}

	public void setCmbPtovta(Combobox cmbPtovta) {
		this.cmbPtovta = cmbPtovta;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public Datebox getInicioDataViagem() {
		return inicioDataViagem;
	}

	public void setInicioDataViagem(Datebox inicioDataViagem) {
		this.inicioDataViagem = inicioDataViagem;
	}

	public Datebox getFimDataViagem() {
		return fimDataViagem;
	}

	public void setFimDataViagem(Datebox fimDataViagem) {
		this.fimDataViagem = fimDataViagem;
	}

	public Datebox getInicioDataVenda() {
		return inicioDataVenda;
	}

	public void setInicioDataVenda(Datebox inicioDataVenda) {
		this.inicioDataVenda = inicioDataVenda;
	}

	public Datebox getFimDataVenda() {
		return fimDataVenda;
	}

	public void setFimDataVenda(Datebox fimDataVenda) {
		this.fimDataVenda = fimDataVenda;
	}

	public Textbox getTxtNombrePricing() {
		return txtNombrePricing;
	}

	public void setTxtNombrePricing(Textbox txtNombrePricing) {
		this.txtNombrePricing = txtNombrePricing;
	}

	public Intbox getTxtCodigoServico() {
		return txtCodigoServico;
	}

	public void setTxtCodigoServico(Intbox txtCodigoServico) {
		this.txtCodigoServico = txtCodigoServico;
	}

	public Doublebox getTxtTarifa() {
		return txtTarifa;
	}

	public void setTxtTarifa(Doublebox txtTarifa) {
		this.txtTarifa = txtTarifa;
	}

	public PagedListWrapper<PuntoVenta> getPlwPuntoVenta() {
		return plwPuntoVenta;
	}

	public void setPlwPuntoVenta(PagedListWrapper<PuntoVenta> plwPuntoVenta) {
		this.plwPuntoVenta = plwPuntoVenta;
	}

	/**
	 * Exposes the selection whose rows executarRelatorio turns into NUMPUNTOVENTA.
	 */
	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	/**
	 * Exposes the occupancy bounds that executarRelatorio requires to be filled together or left
	 * empty together.
	 */
	public Intbox getOcupacaoInicial() {
		return ocupacaoInicial;
	}

	public void setOcupacaoInicial(Intbox ocupacaoInicial) {
		this.ocupacaoInicial = ocupacaoInicial;
	}

	public Intbox getOcupacaoFinal() {
		return ocupacaoFinal;
	}

	public void setOcupacaoFinal(Intbox ocupacaoFinal) {
		this.ocupacaoFinal = ocupacaoFinal;
	}

	public Doublebox getTxtTarifaOcupacao() {
		return txtTarifaOcupacao;
	}

	public void setTxtTarifaOcupacao(Doublebox txtTarifaOcupacao) {
		this.txtTarifaOcupacao = txtTarifaOcupacao;
	}

	public Doublebox getTxtDescontoOcupacao() {
		return txtDescontoOcupacao;
	}

	public void setTxtDescontoOcupacao(Doublebox txtDescontoOcupacao) {
		this.txtDescontoOcupacao = txtDescontoOcupacao;
	}

}
