/*
 * Runs a point-of-sale search screen with many optional filters. doAfterCompose wires the page,
 * applies client-side phone masks, loads the lookup lists (the user's companies, point-of-sale
 * types, currencies, nodes), installs the renderer and a double-click handler, runs a first search
 * and puts focus on the name box. refreshLista adds one filter to a HibernateSearchObject for each
 * field that holds a value. It always limits the search to active records other than id -1, sorted
 * by name and distinct, and then lets PagedListWrapper fill the listbox and paging bar. The new
 * button and a double-click open the modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("busquedaPuntoVentaController") 
@Scope("prototype")
public class BusquedaPuntoVentaController  extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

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
	
	
	private List<Empresa>lsEmpresas;
	private List<TipoPuntoVenta>lsTipoPuntoVenta;
	private List<Moneda>lsMoneda;
	private List<Nodo>lsNodos;
	private Combobox cmbEmpresa;
	private Combobox cmbTipoPontoVenta;
        private Combobox cmbMoneda;
	private MyComboboxCiudad cmbCidade;
	private MyComboboxParada cmbLocalidade;
	
	private Radio radAprobacionAutorizado;
	private Radio radAprobacionLatente;
	private Radio radTotvsSi;
    private Radio radTotvsNo;
	private boolean integracionTotvs;
 	
 	/**
 	 * Each call recomputes the flag from the INTEGRACION_TOTVS custom setting in
 	 * ApplicationProperties. A value stored through the setter is therefore replaced the next time
 	 * this getter is read.
 	 */
 	public boolean isIntegracionTotvs() {
		integracionTotvs = false;
		if(ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.INTEGRACION_TOTVS.getDescricao()))
			integracionTotvs = true;
		
		return integracionTotvs;
	}

	public void setIntegracionTotvs(boolean integracionTotvs) {
		this.integracionTotvs = integracionTotvs;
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
	
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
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
	
	public MyComboboxParada getCmbLocalidade() {
		return cmbLocalidade;
	}

	public void setCmbLocalidade(MyComboboxParada cmbLocalidade) {
		this.cmbLocalidade = cmbLocalidade;
	}

	public MyComboboxCiudad getCmbCidade() {
		return cmbCidade;
	}

	public void setCmbCidade(MyComboboxCiudad cmbCidade) {
		this.cmbCidade = cmbCidade;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public Paging getPagingPuntoVenta() {
		return pagingPuntoVenta;
	}

	public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
		this.pagingPuntoVenta = pagingPuntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public PagedListWrapper<PuntoVenta> getPlwPuntoVenta() {
		return plwPuntoVenta;
	}

	public void setPlwPuntoVenta(
			PagedListWrapper<PuntoVenta> plwPuntoVenta) {
		this.plwPuntoVenta = plwPuntoVenta;
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
	    verPeriodo(new PuntoVenta());
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}
	
	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public List<Nodo> getLsNodos() {
		return lsNodos;
	}

	public void setLsNodos(List<Nodo> lsNodos) {
		this.lsNodos = lsNodos;
	}
	
	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
		this.lsTipoPuntoVenta = lsTipoPuntoVenta;
	}

	/**
	 * Runs jQuery in the browser, finding each phone textbox by its component UUID. Because of
	 * this the method needs the textboxes already wired. refreshLista later removes the
	 * underscores that the mask leaves in unfilled positions.
	 */
	public void aplicarMascara() {		
		 Clients.evalJavaScript( "jQuery('#" + txtTelefonoUno.getUuid() +
				 "').mask('(999)9999-9999?9');"+
				 "jQuery('#" + txtTelefonoDos.getUuid() + 
				 "').mask('(999)9999-9999?9')");
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass call comes first because it wires txtTelefonoUno, puntoVentaList and the
		// other fields that the following steps use.
		super.doAfterCompose(comp);
		aplicarMascara();
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		lsMoneda = monedaService.obtenerTodos();
		lsNodos = nodoService.obtenerTodos();
		

		puntoVentaList.setItemRenderer(new RenderPuntoVenta());
		// A double-click opens the selected row for editing. With no selection, verPeriodo
		// receives null and returns without opening a window.
		puntoVentaList.addEventListener("onDoubleClick",
				new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {
						PuntoVenta c = (PuntoVenta) puntoVentaList
								.getSelected();
						verPeriodo(c);
					}
				});

		// The first search runs with empty fields, so it lists all active points of sale that pass
		// the company rule in refreshLista.
		refreshLista();
		txtNombre.focus();
	}	
	/**
	 * Does nothing for null. Otherwise it passes the entity as "puntoVenta" and this listbox as
	 * "puntoVentaList" to the modal edit window.
	 */
	private void verPeriodo(PuntoVenta c) {
		if (c == null) {
			return;
		}
		Map args = new HashMap<>();
		args.put("puntoVenta", c);
		args.put("puntoVentaList", puntoVentaList);
		
		openWindow("/gui/catalogos/editarPuntoVenta.zul",Labels.getLabel("editarPuntoVentaController.window.title"), args, MODAL);
	}
	
	private void refreshLista() {
		
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = 
				new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		
		// The name filter is always added. An empty box gives "%%", which matches every name.
		// Typing " Centro " gives "%Centro%", a contains-match on the trimmed text.
		puntoVentaBusqueda.addFilterLike("nombpuntoventa", "%" + txtNombre.getText().trim().concat("%"));
				
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		Comboitem itemTipoPontoVenta = cmbTipoPontoVenta.getSelectedItem();
		Comboitem itemMoneda = cmbMoneda.getSelectedItem();
		Comboitem itemLocalidade = cmbLocalidade.getSelectedItem();
		Comboitem itemCidade = cmbCidade.getSelectedItem();
		
		// The emptiness check is made on the raw text, but parseInt runs on the trimmed text.
		// Input such as "12a", or only spaces, makes Integer.parseInt throw NumberFormatException.
		if (!txtIdPtoVenta.getText().isEmpty())
			puntoVentaBusqueda.addFilterEqual("puntoventaId", Integer.parseInt(txtIdPtoVenta.getText().trim()));
		
		// The point-of-sale number is matched as a contains-match on the trimmed text.
		if (!txtNumeroPtoVenta.getText().isEmpty())
			puntoVentaBusqueda.addFilterLike("numPuntoVenta", "%"+txtNumeroPtoVenta.getText().trim().concat("%"));
		
		// Si keeps indIntegracion values 1 and 2. No keeps -1, 0 or null. If neither radio is
		// checked, no integration filter is added.
		if(radTotvsSi.isChecked()) {
			puntoVentaBusqueda.addFilterIn("indIntegracion", Arrays.asList(1, 2));			
		}
		if(radTotvsNo.isChecked()) {
			puntoVentaBusqueda.addFilterOr(Filter.equal("indIntegracion", -1),Filter.isNull("indIntegracion"),Filter.equal("indIntegracion", 0));
		}
		
		// statusaprobacion is filtered only when one of the two approval radios is checked: "A"
		// for radAprobacionAutorizado, "L" for radAprobacionLatente.
		String statusAprobacion = null;
		
		if (radAprobacionAutorizado.isChecked())
			statusAprobacion = "A";
		else if (radAprobacionLatente.isChecked()) 
			statusAprobacion = "L";
		
		if (statusAprobacion != null)
			puntoVentaBusqueda.addFilterEqual("statusaprobacion", statusAprobacion);
		
		// A chosen company matches points of sale through their lsPtovtaEmpresa links. With no
		// choice, the Or keeps points linked to any of the user's companies, points with no
		// company link at all, and points linked to company id -1. So unlinked points still
		// appear.
		if (itemEmpresa != null){
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			puntoVentaBusqueda.addFilterEqual("lsPtovtaEmpresa.empresa", empresa);
		}else			
			puntoVentaBusqueda.addFilterOr(Filter.in("lsPtovtaEmpresa.empresa", lsEmpresas),Filter.isEmpty("lsPtovtaEmpresa"),Filter.equal("lsPtovtaEmpresa.empresa.empresaId", -1));
		
		if (itemTipoPontoVenta != null){
			TipoPuntoVenta tipoPontoVenta = (TipoPuntoVenta) itemTipoPontoVenta.getValue();
			puntoVentaBusqueda.addFilterEqual("tipoPuntoVenta", tipoPontoVenta);
		}
		
		if (itemMoneda != null){
			Moneda moneda = (Moneda) itemMoneda.getValue();
			puntoVentaBusqueda.addFilterEqual("moneda", moneda);
		}
		
		if (itemLocalidade != null){
			Parada parada = (Parada) itemLocalidade.getValue();
			puntoVentaBusqueda.addFilterEqual("parada", parada);
		}
		
		if (itemCidade != null){
			Ciudad cidade = (Ciudad) itemCidade.getValue();
			puntoVentaBusqueda.addFilterEqual("colonia.ciudad", cidade);
		}
		
		// Street, number and colonia are sent as typed, with no % added as the name filter has.
		// "Reforma" therefore matches only the whole value "Reforma" unless the user types
		// wildcards.
		if (!txtCalle.getText().isEmpty())
			puntoVentaBusqueda.addFilterLike("direccioncalle", txtCalle.getText());
		
		if (!txtNumero.getText().isEmpty())
			puntoVentaBusqueda.addFilterLike("direccionnumero", txtNumero.getText());
		
		if (!txtColonia.getText().isEmpty())
			puntoVentaBusqueda.addFilterLike("direccioncolonia", txtColonia.getText());
		
		// Underscores are removed first, so a partly filled mask such as "(555)1234-5678_" is
		// searched as "(555)1234-5678".
		if (!txtTelefonoUno.getText().isEmpty())
			puntoVentaBusqueda.addFilterLike("numtelefonouno", txtTelefonoUno.getText().replace("_", ""));
		
		if (!txtTelefonoDos.getText().isEmpty())
			puntoVentaBusqueda.addFilterLike("numtelefonodos", txtTelefonoDos.getText().replace("_", ""));
		
		// isNotBlank skips text made only of spaces. The trimmed value becomes a prefix match,
		// e.g. "123" gives "123%".
		if (StringUtils.isNotBlank(txtNumDocPuntoVenta.getText()))
			puntoVentaBusqueda.addFilterLike("numDoCPuntoVenta", txtNumDocPuntoVenta.getText().trim().concat("%"));
		
		// These three rules apply on every search: active records only, ascending by name, and id
		// -1 excluded.
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		//Distinct é utilizado para não trazer registros duplicados de PuntoVentaEmpresa!
		puntoVentaBusqueda.setDistinct(Boolean.TRUE);
		
				
		// init runs the assembled query and fills the listbox and the paging bar.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
				
		// When the page comes back empty, an information box tells the user that no record was
		// found.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("busquedaPuntoVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}
	}	
}
