/*
 * Drives a search screen for active barcode-segment records, filtered by company, origin,
 * destination and three code text fields, and opens a modal editor from the results. The company
 * list is loaded from EmpresaService before composition. After composition the listbox gets its
 * renderer and double-click handler, and a first search runs. refreshLista adds one filter for
 * each control that is filled in, then passes the search object, listbox and paging control to the
 * injected PagedListWrapper. A separate button opens the general configuration editor for a named
 * constant, reusing the stored one or building a new one.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCodigoBarraTrecho;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;

@Controller("busquedaCodigoBarraTrechoController")
@Scope("prototype")
public class BusquedaCodigoBarraTrechoController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	// Servicios
	@Autowired
	private transient PagedListWrapper<CodigoBarraTrecho> plwCodigoBarraTrecho;

	// Componentes
	private MyListbox codigoBarraTrechoList;
	private Paging pagingCodigoBarraTrecho;
	
	private MyComboboxEmpresa comboEmpresa;
	private MyComboboxParada cmbOrigen;
	private MyComboboxParada cmbDestino; 
	private MyTextbox txtCodTerminal; 
	private MyTextbox txtCodEmpresa;
	private MyTextbox txtCodRuta;
	
	/**
	 * Filled once in doAfterCompose from empresaService.obtenerTodos and exposed through
	 * getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;

	@Autowired
	private EmpresaService empresaService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs before super.doAfterCompose, so getLsEmpresa already returns the companies while
		// the page is being composed.
		lsEmpresa = empresaService.obtenerTodos();
		
		// The component fields used below are assigned nowhere else in this class except their
		// setters, so this call must run before they are touched.
		super.doAfterCompose(comp);

		codigoBarraTrechoList.setItemRenderer(new RenderCodigoBarraTrecho());
		codigoBarraTrechoList.addEventListener(Events.ON_DOUBLE_CLICK,
				new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {
						// May be null when no row is selected, and verCodigoBarraTrecho then
						// returns without opening anything.
						CodigoBarraTrecho codigoBarraTrecho = (CodigoBarraTrecho) codigoBarraTrechoList
								.getSelected();
						verCodigoBarraTrecho(codigoBarraTrecho);
					}
				});

		// The first search uses the controls as they stand, so with nothing selected and blank
		// text fields only the activo filter applies.
		refreshLista();
	}

	@SuppressWarnings("unchecked")
	private void verCodigoBarraTrecho(CodigoBarraTrecho codigoBarraTrecho) {
		if (codigoBarraTrecho == null) {
			return;
		}
		Map args = new HashMap();
		args.put("codigoBarraTrecho", codigoBarraTrecho);
		// The listbox goes along with the record so the edit window has a handle on this screen's
		// list.
		args.put("codigoBarraTrechoList", codigoBarraTrechoList);
		openWindow("/gui/catalogos/editarCodigoBarraTrecho.zul", Labels
				.getLabel("editarConfiguracaoCodBarrasTrechoController.title"),
				args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<CodigoBarraTrecho> codigoBarraTrechoBusqueda = new HibernateSearchObject<CodigoBarraTrecho>(
				CodigoBarraTrecho.class, pagingCodigoBarraTrecho.getPageSize());
		
		// Each of the three combo filters is optional. An unselected combo adds nothing. A
		// selected one filters by the id of the entity stored as the item's value, so choosing a
		// stop with id 7 as origin adds origen.paradaId = 7.
		if (comboEmpresa.getSelectedItem() != null) {
			Empresa empresa = (Empresa) comboEmpresa.getSelectedItem()
					.getValue();
			codigoBarraTrechoBusqueda.addFilterEqual("empresa.empresaId",
					empresa.getEmpresaId());
		} 
		
		if (cmbOrigen.getSelectedItem() != null) {
			Parada origen = (Parada) cmbOrigen.getSelectedItem()
					.getValue();
			codigoBarraTrechoBusqueda.addFilterEqual("origen.paradaId",
					origen.getParadaId());
		} 
		
		if (cmbDestino.getSelectedItem() != null) {
			Parada destino = (Parada) cmbDestino.getSelectedItem()
					.getValue();
			codigoBarraTrechoBusqueda.addFilterEqual("destino.paradaId",
					destino.getParadaId());
		} 
		
		// isNotBlank skips null, empty and whitespace-only input. The text goes into the like
		// filter untrimmed and with no wildcards added, so '12' matches only a value equal to '12'
		// unless the user types the wildcards themselves.
		if (StringUtils.isNotBlank(txtCodTerminal.getText())) {
			codigoBarraTrechoBusqueda.addFilterLike("codTerminal",
				txtCodTerminal.getText());
		} 
		
		if (StringUtils.isNotBlank(txtCodEmpresa.getText())) {
			codigoBarraTrechoBusqueda.addFilterLike("codEmpresa",
					txtCodEmpresa.getText());
		} 
		
		if (StringUtils.isNotBlank(txtCodRuta.getText())) {
			codigoBarraTrechoBusqueda.addFilterLike("codRuta",
					txtCodRuta.getText());
		} 

		// Applied on every search whatever the other fields hold, so inactive rows are never
		// listed.
		codigoBarraTrechoBusqueda.addFilterEqual("activo", true);
		// Sorts on the empresa association itself, not on one of its columns.
		codigoBarraTrechoBusqueda.addSortAsc("empresa");
		plwCodigoBarraTrecho.init(codigoBarraTrechoBusqueda,
				codigoBarraTrechoList, pagingCodigoBarraTrecho);
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// A blank record is never null, so the editor always opens.
		verCodigoBarraTrecho(new CodigoBarraTrecho());
	}
	
	public void onClick$btnPadrao(Event ev) {
		// Looked up from the application context on each click, unlike the services injected as
		// fields.
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		String nomeConstante = "CODIGO_BARRA_TRECHO_PADRAO";
		
		Constante contante = constanteService.buscarPorNomeConstante(nomeConstante);
		
		// When no constant with this name exists, a new one is built in memory with name and
		// description both set to the name, so the editor still has an object to open.
		if (contante == null) {
			contante = new Constante();
			contante.setNombconstante(nomeConstante);
			contante.setDescconstante(nomeConstante);
		}
		
		Map args = new HashMap<>();
		args.put("constante", contante);
		// A fresh listbox that is not attached to this page fills the constanteList argument,
		// since this screen has no list of constants.
		args.put("constanteList", new MyListbox());
		openWindow("/gui/configuraciones_comerciales/editarConfiguracionGeneral.zul", 
				   Labels.getLabel("editarConfiguracionGeneralController.window.title"),
				   args, 
				   MODAL);
		
	}

	// Getters y Setters
	public PagedListWrapper<CodigoBarraTrecho> getPlwCodigoBarraTrecho() {
		return plwCodigoBarraTrecho;
	}

	public void setPlwCodigoBarraTrecho(
			PagedListWrapper<CodigoBarraTrecho> plwCodigoBarraTrecho) {
		this.plwCodigoBarraTrecho = plwCodigoBarraTrecho;
	}

	public MyListbox getCodigoBarraTrechoList() {
		return codigoBarraTrechoList;
	}

	public void setCodigoBarraTrechoList(MyListbox codigoBarraTrechoList) {
		this.codigoBarraTrechoList = codigoBarraTrechoList;
	}

	public Paging getPagingCodigoBarraTrecho() {
		return pagingCodigoBarraTrecho;
	}

	public void setPagingCodigoBarraTrecho(Paging pagingCodigoBarraTrecho) {
		this.pagingCodigoBarraTrecho = pagingCodigoBarraTrecho;
	}

	public MyComboboxEmpresa getComboEmpresa() {
		return comboEmpresa;
	}

	public void setComboEmpresa(MyComboboxEmpresa comboEmpresa) {
		this.comboEmpresa = comboEmpresa;
	}
	
	public MyComboboxParada getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(MyComboboxParada cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public MyTextbox getTxtCodTerminal() {
		return txtCodTerminal;
	}

	public void setTxtCodTerminal(MyTextbox txtCodTerminal) {
		this.txtCodTerminal = txtCodTerminal;
	}

	public MyTextbox getTxtCodEmpresa() {
		return txtCodEmpresa;
	}

	public void setTxtCodEmpresa(MyTextbox txtCodEmpresa) {
		this.txtCodEmpresa = txtCodEmpresa;
	}

	public MyTextbox getTxtCodRuta() {
		return txtCodRuta;
	}

	public void setTxtCodRuta(MyTextbox txtCodRuta) {
		this.txtCodRuta = txtCodRuta;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public MyComboboxParada getCmbOrigen() {
		return cmbOrigen;
	}

	public void setCmbOrigen(MyComboboxParada cmbOrigen) {
		this.cmbOrigen = cmbOrigen;
	}

	
	
}
