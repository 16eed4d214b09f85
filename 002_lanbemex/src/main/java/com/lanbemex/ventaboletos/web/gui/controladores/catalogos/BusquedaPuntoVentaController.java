/*
 * Runs a ZK search screen for sales points (PuntoVenta). On search or refresh it reads every
 * filter widget and turns each filled-in one into a criterion on a HibernateSearchObject. That
 * object goes to the paged list wrapper along with the listbox and paging bar. While building the
 * criteria it also writes a readable summary into filtros, which the export later passes to a
 * ConsultaPontoVenda report with all matching rows. Double-clicking a row, or pressing the new
 * button, opens the modal edit window. doAfterCompose must run first, since it loads the lookup
 * lists and wires the row renderer and the double-click listener.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.consulta.ConsultaPontoVenda;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.NodoService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVenta;
import com.trg.search.Filter;

import java.util.Arrays;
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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new controller each time the bean is requested, so widget
 * references and the filtros summary belong to one screen instance.
 */
@Controller("busquedaPuntoVentaController")
@Scope ("prototype")
public class BusquedaPuntoVentaController extends MyGenericForwardComposer{
	
	// Label key for the window title, reused by the no-results message box, the edit window and
	// the exported report.
	private static final String TITULO = "busquedaPuntoVentaController.window.title";
	private static final long serialVersionUID = 1L;
    private static Logger log = Logger.getLogger(BusquedaPuntoVentaController.class);
	
	// Receives each built search, together with the listbox and paging bar; exportarConsulta later
	// asks it for every matching row.
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	@Autowired
	private MonedaService monedaService;
	@Autowired
	private NodoService nodoService;
	
	private MyListbox puntoVentaList;
	
	private Paging pagingPuntoVenta;
	
	private Textbox txtNombre;
	private Textbox txtIdPtoVenta;
	private Textbox txtNumeroPtoVenta;
	private Textbox txtCalle;
	private Textbox txtNumero;
	private Textbox txtColonia;
	private Textbox txtTelefonoUno;
	private Textbox txtTelefonoDos;
	private Textbox txtNumDocPuntoVenta;
	
	// Companies of the logged-in user; when no company is chosen, refreshLista limits results to
	// these, to sales points with no company link, or to company id -1.
	private List<Empresa> lsEmpresas;
	// Lookup lists are loaded once in doAfterCompose and exposed through getters; refreshLista
	// itself does not read them.
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	private List<Moneda> lsMoneda;
	private List<Nodo> lsNodos;
	
	private Combobox cmbEmpresa;
	private Combobox cmbTipoPontoVenta;
	private Combobox cmbMoneda; 
	
	private MyComboboxCiudad cmbCidade;
	private MyComboboxParada cmbLocalidade;
	
	// Radio pairs: a checked radio adds a filter, and when neither radio of a pair is checked that
	// attribute is not filtered.
	private Radio radAprobacionAutorizado;
	private Radio radAprobacionLatente;
	private Radio radTotvsSi;
	private Radio radTotvsNo;
	
	private Button btnExportar;
	
	// Holds only the result of the last isIntegracionTotvs call; the setter's value is overwritten
	// on the next call.
	private boolean integracionTotvs;
	
	// Rebuilt from scratch by every refreshLista as "label: value;" segments and read by
	// exportarConsulta for the report's FILTROS parameter.
	private StringBuilder filtros;
	
	// Recomputes from ApplicationProperties on every call, resetting to false first, so turning
	// the custom setting off is picked up even after it was on.
	public boolean isIntegracionTotvs() {
		integracionTotvs = false;
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao())){
			integracionTotvs = true;
		}
		return integracionTotvs;
	}
		
	// Search and refresh buttons run the same query from the current widget values.
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev){
		refreshLista();
	}
	
	// A new, empty PuntoVenta opens the editor in create mode.
	public void onClick$btnNovo(Event ev){
		verPeriodo(new PuntoVenta());
	}

	// Any failure while building or opening the report is only logged; the user sees no message.
	public void onClick$btnExportar(Event ev){
		try {
			exportarConsulta();
		} catch (Exception e) {
			log.error(e);
		}
	}

	// Applies a jQuery mask to both phone boxes, addressed by their ZK uuid: three digits in
	// parentheses, four digits, a dash, four digits and an optional fifth. Unfilled positions show
	// as '_', which refreshLista strips before matching.
	public void aplicarMascara() {
		Clients.evalJavaScript(
				"jQuery('#" + txtTelefonoUno.getUuid() +"').mask('(999)9999-9999?9');" + 
						"jQuery('#" + txtTelefonoDos.getUuid() +"').mask('(999)9999-9999?9')");
	}
	
	
	// super.doAfterCompose runs first so the widget fields are wired before the mask, renderer and
	// focus calls use them.
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		aplicarMascara();
		
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		lsMoneda = monedaService.obtenerTodos();
		lsNodos = nodoService.obtenerTodos();
		
		puntoVentaList.setItemRenderer(new RenderPuntoVenta());
		puntoVentaList.addEventListener("onDoubleClick", new EventListener() {
			@SuppressWarnings("unchecked")
			public void onEvent(Event event) throws Exception {
				// When nothing is selected this is null, and verPeriodo then returns without
				// opening a window.
				PuntoVenta c = (PuntoVenta) puntoVentaList.getSelected();
				verPeriodo(c);
			}
		});
		
		txtNombre.focus();
	}

	// Opens the modal editor with the sales point under "puntoVenta" and the result listbox under
	// "puntoVentaList"; a null argument does nothing.
	private void verPeriodo(PuntoVenta c){
		if(c == null){
			return;
		}
		Map args = new HashMap();
		args.put("puntoVenta", c);
		args.put("puntoVentaList", puntoVentaList);
		openWindow("/gui/catalogos/editarPuntoVenta.zul", Labels.getLabel( TITULO ), args, MODAL);
	}
	
	@SuppressWarnings("unchecked")
	private void refreshLista(){
		// Export is shown before the query runs and hidden again below if the search returns no
		// rows.
		btnExportar.setVisible(true);
		filtros = new StringBuilder();
		HibernateSearchObject<PuntoVenta> claseServicioBusqueda;
		// The search fetches pages sized by the paging bar.
		claseServicioBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// The name filter is always added: blank input gives "%%", which matches any non-null
		// name, and "Centro" gives "%Centro%".
		claseServicioBusqueda.addFilterLike("nombpuntoventa", "%" + txtNombre.getText().trim().concat("%"));
		
		
		// Combobox selections are read once; a null item means that criterion is not applied.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		Comboitem itemTipoPontoVenta = cmbTipoPontoVenta.getSelectedItem();
		Comboitem itemMoneda = cmbMoneda.getSelectedItem();
		Comboitem itemLocalidade = cmbLocalidade.getSelectedItem();
		Comboitem itemCidade = cmbCidade.getSelectedItem();
		
		
		if(!txtNombre.getText().trim().isEmpty()){
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbNome.value")).append(": ").append(txtNombre.getText().trim()).append(";");
		}
		
		// The emptiness check uses the raw text but parsing uses the trimmed text, so the field
		// must hold an integer once trimmed; otherwise Integer.parseInt throws
		// NumberFormatException out of the click handler.
		if(!txtIdPtoVenta.getText().isEmpty()){
			claseServicioBusqueda.addFilterEqual("puntoventaId", Integer.parseInt(txtIdPtoVenta.getText().trim()));
			filtros.append(Labels.getLabel("label.pontoVendaId")).append(": ").append(txtIdPtoVenta.getText().trim()).append(";");
		}
		
		if(!txtNumeroPtoVenta.getText().isEmpty()){
			claseServicioBusqueda.addFilterLike("numPuntoVenta", "%" + txtNumeroPtoVenta.getText().trim().concat("%"));
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbNumeroPtoVenta.value")).append(": ").append(txtNumeroPtoVenta.getText().trim()).append(";");
		}
		
		// "Yes" keeps indIntegracion values 1 or 2; "No" keeps -1, 0 or null, so any other value
		// matches neither choice.
		if(radTotvsSi.isChecked()){
			claseServicioBusqueda.addFilterIn("indIntegracion", Arrays.asList(1, 2));
			filtros.append(Labels.getLabel("label.pontoVendaId")).append(": ").append(txtIdPtoVenta.getText().trim()).append(";");
		}
		if(radTotvsNo.isChecked()){
			
			claseServicioBusqueda.addFilterOr(Filter.equal("indIntegracion", -1), 
					Filter.isNull("indIntegracion"), 
					Filter.equal("indIntegracion", 0));
			
			filtros.append(Labels.getLabel("label.pontoVendaId")).append(": ").append(txtIdPtoVenta.getText().trim()).append(";");
		}
		
		// "A" for authorised and "L" for latent; null leaves approval status unfiltered.
		String statusAprobacion = null;
		
		if (radAprobacionAutorizado.isChecked()) {
			statusAprobacion = "A";
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbStaAprobacion.value")).append(": ").append(Labels.getLabel("editarCatalogoDeRutaController.radAprobacionAutorizado.value")).append(";");
		} else if (radAprobacionLatente.isChecked()) {
			statusAprobacion = "L";
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbStaAprobacion.value")).append(": ").append(Labels.getLabel("editarCatalogoDeRutaController.radAprobacionLatente.value")).append(";");
		}		
		
		if (statusAprobacion!=null) {
			claseServicioBusqueda.addFilterEqual("statusaprobacion", statusAprobacion);
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbStaAprobacion.value")).append(": ").append(txtIdPtoVenta.getText().trim()).append(";");
		}
			
		// A chosen company is matched through the lsPtovtaEmpresa association rather than a direct
		// column.
		if(itemEmpresa!=null){
			Empresa empresa = itemEmpresa.getValue();
			claseServicioBusqueda.addFilterEqual("lsPtovtaEmpresa.empresa", empresa);
			filtros.append(Labels.getLabel("label.empresa")).append(": ").append(empresa.getNombempresa()).append(";");
		} else{//cargar todas as empresas
			claseServicioBusqueda.addFilterOr(Filter.in("lsPtovtaEmpresa.empresa", lsEmpresas), Filter.isEmpty("lsPtovtaEmpresa"), Filter.equal("lsPtovtaEmpresa.empresa.empresaId", -1));
		}
		
		if(itemTipoPontoVenta!=null){
			TipoPuntoVenta tipoPontoVenta = itemTipoPontoVenta.getValue();
			claseServicioBusqueda.addFilterEqual("tipoPuntoVenta", tipoPontoVenta);
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbTpoPtoVta.value")).append(": ").append(tipoPontoVenta.getDesctipo()).append(";");
		}
		
		if(itemMoneda!=null){
			Moneda moneda = itemMoneda.getValue();
			claseServicioBusqueda.addFilterEqual("moneda", moneda);
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbMoneda.valuel")).append(": ").append(moneda.getDescmoneda()).append(";");
		}
		
		// The stop and city combos carry Parada and Ciudad values; the city is matched through the
		// sales point's colonia.
		if(itemLocalidade!=null){
			Parada parada = itemLocalidade.getValue();
			claseServicioBusqueda.addFilterEqual("parada", parada);
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbLocalidade.value")).append(": ").append(parada.getDescparada()).append(";");
		}
		
		if(itemCidade!=null){
			Ciudad cidade = itemCidade.getValue();
			claseServicioBusqueda.addFilterEqual("colonia.ciudad", cidade);
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbCidade.value")).append(": ").append(cidade.getNombciudad()).append(";");
		}
		
		// Street, number and colonia are passed to LIKE as typed, untrimmed and with no % added,
		// so they act as exact matches unless the user types wildcards; the summary shows the
		// trimmed text.
		if(!txtCalle.getText().isEmpty()){
			claseServicioBusqueda.addFilterLike("direccioncalle", txtCalle.getText());
			filtros.append(Labels.getLabel("label.pontoVendaId")).append(": ").append(txtCalle.getText().trim()).append(";");
		}
		
		if(!txtNumero.getText().isEmpty()){
			claseServicioBusqueda.addFilterLike("direccionnumero", txtNumero.getText());
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbNumero.value")).append(": ").append(txtNumero.getText().trim()).append(";");
		}
		
		if(!txtColonia.getText().isEmpty()){
			claseServicioBusqueda.addFilterLike("direccioncolonia", txtColonia.getText());
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbColonia.value")).append(": ").append(txtColonia.getText().trim()).append(";");
		}
		
		// Mask placeholders are removed before matching, so "(555)1234-5678_" is searched as
		// "(555)1234-5678"; no wildcards are added.
		if(!txtTelefonoUno.getText().isEmpty()){
			claseServicioBusqueda.addFilterLike("numtelefonouno", txtTelefonoUno.getText().replace("_", ""));
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbTelefonoUno.value")).append(": ").append(txtTelefonoUno.getText().trim()).append(";");
		}
		
		if(!txtTelefonoDos.getText().isEmpty()){
			claseServicioBusqueda.addFilterLike("numtelefonodos", txtTelefonoDos.getText().replace("_", ""));
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbTelefonoDos.value")).append(": ").append(txtTelefonoDos.getText().trim()).append(";");
		}
		
		// isNotBlank skips whitespace-only input, and only a trailing % is added, giving a prefix
		// match: "AB1" becomes "AB1%".
		if(StringUtils.isNotBlank(txtNumDocPuntoVenta.getText())){
			claseServicioBusqueda.addFilterLike("numDoCPuntoVenta", txtNumDocPuntoVenta.getText().trim().concat("%"));
			filtros.append(Labels.getLabel("editarPuntoVentaController.lbdscNumDoCPuntoVenta.value")).append(": ").append(txtNumDocPuntoVenta.getText().trim()).append(";");
		}

		//atributos comuns para qualquer combinação
		claseServicioBusqueda.addFilterEqual("activo", true);
		// Results are ordered by name.
		claseServicioBusqueda.addSortAsc("nombpuntoventa");
		// Excludes the sales point with id -1.
		claseServicioBusqueda.addFilterNotEqual("puntoventaId", -1);
		// Collapses duplicate sales points that matching through the lsPtovtaEmpresa collection
		// can produce.
		claseServicioBusqueda.setDistinct(true);
		// The no-results check below reads puntoVentaList, so it must come after this call hands
		// the search to the wrapper.
		plwPuntoVenta.init(claseServicioBusqueda, puntoVentaList, pagingPuntoVenta);
		
		// With no rows, export is hidden and an information box is shown; an InterruptedException
		// from the box is swallowed so the search still completes.
		if(puntoVentaList.getData().length == 0){
			btnExportar.setVisible(false);
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel( TITULO ), 1, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {}
		}
		
	}
	
	
	// Builds the report from the last search: title, the logged-in user's id as text, the filtros
	// summary, and the rows returned by plwPuntoVenta.getAllResults(null). It then shows the
	// report in the modal report viewer.
	private void exportarConsulta() throws Exception{
		Map<String,Object> parametros = new HashMap<String,Object>();
		parametros.put("TITULO", Labels.getLabel(TITULO));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("FILTROS", filtros.toString());
		Relatorio relatorio = new ConsultaPontoVenda(parametros, plwPuntoVenta.getAllResults(null));
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul", Labels.getLabel( TITULO ), args, MODAL);
	}
	
	// Plain getters and setters follow for the injected services, widgets, lookup lists and the
	// filtros summary.
	public PagedListWrapper<PuntoVenta> getPlwPuntoVenta() {
		return plwPuntoVenta;
	}

	public TipoPuntoVentaService getTipoPuntoVentaService() {
		return tipoPuntoVentaService;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}

	public NodoService getNodoService() {
		return nodoService;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public Paging getPagingPuntoVenta() {
		return pagingPuntoVenta;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public Textbox getTxtIdPtoVenta() {
		return txtIdPtoVenta;
	}

	public Textbox getTxtNumeroPtoVenta() {
		return txtNumeroPtoVenta;
	}

	public Textbox getTxtCalle() {
		return txtCalle;
	}

	public Textbox getTxtNumero() {
		return txtNumero;
	}

	public Textbox getTxtColonia() {
		return txtColonia;
	}

	public Textbox getTxtTelefonoUno() {
		return txtTelefonoUno;
	}

	public Textbox getTxtTelefonoDos() {
		return txtTelefonoDos;
	}

	public Textbox getTxtNumDocPuntoVenta() {
		return txtNumDocPuntoVenta;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public List<Nodo> getLsNodos() {
		return lsNodos;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public Combobox getCmbTipoPontoVenta() {
		return cmbTipoPontoVenta;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public MyComboboxCiudad getCmbCidade() {
		return cmbCidade;
	}

	public MyComboboxParada getCmbLocalidade() {
		return cmbLocalidade;
	}

	public Radio getRadAprobacionAutorizado() {
		return radAprobacionAutorizado;
	}

	public Radio getRadAprobacionLatente() {
		return radAprobacionLatente;
	}

	public Radio getRadTotvsSi() {
		return radTotvsSi;
	}

	public Radio getRadTotvsNo() {
		return radTotvsNo;
	}

	public Button getBtnExportar() {
		return btnExportar;
	}

	public StringBuilder getFiltros() {
		return filtros;
	}

	public void setPlwPuntoVenta(PagedListWrapper<PuntoVenta> plwPuntoVenta) {
		this.plwPuntoVenta = plwPuntoVenta;
	}

	public void setTipoPuntoVentaService(TipoPuntoVentaService tipoPuntoVentaService) {
		this.tipoPuntoVentaService = tipoPuntoVentaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}

	public void setNodoService(NodoService nodoService) {
		this.nodoService = nodoService;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
		this.pagingPuntoVenta = pagingPuntoVenta;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public void setTxtIdPtoVenta(Textbox txtIdPtoVenta) {
		this.txtIdPtoVenta = txtIdPtoVenta;
	}

	public void setTxtNumeroPtoVenta(Textbox txtNumeroPtoVenta) {
		this.txtNumeroPtoVenta = txtNumeroPtoVenta;
	}

	public void setTxtCalle(Textbox txtCalle) {
		this.txtCalle = txtCalle;
	}

	public void setTxtNumero(Textbox txtNumero) {
		this.txtNumero = txtNumero;
	}

	public void setTxtColonia(Textbox txtColonia) {
		this.txtColonia = txtColonia;
	}

	public void setTxtTelefonoUno(Textbox txtTelefonoUno) {
		this.txtTelefonoUno = txtTelefonoUno;
	}

	public void setTxtTelefonoDos(Textbox txtTelefonoDos) {
		this.txtTelefonoDos = txtTelefonoDos;
	}

	public void setTxtNumDocPuntoVenta(Textbox txtNumDocPuntoVenta) {
		this.txtNumDocPuntoVenta = txtNumDocPuntoVenta;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
		this.lsTipoPuntoVenta = lsTipoPuntoVenta;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public void setLsNodos(List<Nodo> lsNodos) {
		this.lsNodos = lsNodos;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public void setCmbTipoPontoVenta(Combobox cmbTipoPontoVenta) {
		this.cmbTipoPontoVenta = cmbTipoPontoVenta;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public void setCmbCidade(MyComboboxCiudad cmbCidade) {
		this.cmbCidade = cmbCidade;
	}

	public void setCmbLocalidade(MyComboboxParada cmbLocalidade) {
		this.cmbLocalidade = cmbLocalidade;
	}

	public void setRadAprobacionAutorizado(Radio radAprobacionAutorizado) {
		this.radAprobacionAutorizado = radAprobacionAutorizado;
	}

	public void setRadAprobacionLatente(Radio radAprobacionLatente) {
		this.radAprobacionLatente = radAprobacionLatente;
	}

	public void setRadTotvsSi(Radio radTotvsSi) {
		this.radTotvsSi = radTotvsSi;
	}

	public void setRadTotvsNo(Radio radTotvsNo) {
		this.radTotvsNo = radTotvsNo;
	}

	public void setBtnExportar(Button btnExportar) {
		this.btnExportar = btnExportar;
	}

	public void setIntegracionTotvs(boolean integracionTotvs) {
		this.integracionTotvs = integracionTotvs;
	}

	public void setFiltros(StringBuilder filtros) {
		this.filtros = filtros;
	}

}
