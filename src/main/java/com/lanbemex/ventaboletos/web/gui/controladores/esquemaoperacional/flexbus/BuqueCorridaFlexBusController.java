/*
 * Drives a ZK search screen for FlexBus runs, that is Corrida rows filtered to activo 1 and
 * isFlexBus true. doAfterCompose fills the option lists from the services and the logged user,
 * sets both date boxes to today and hooks a renderer and a double-click handler to the result
 * list. refreshLista turns the current filter values into a HibernateSearchObject and hands it to
 * the PagedListWrapper, which fills corridaList and pagingCorrida. The inactive-route checkbox
 * reshapes lsRuta and rebinds the route combo, and a double-click opens the selected run in a
 * modal edit window. The component fields are dereferenced right after super.doAfterCompose, so
 * they must already be set by then.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.flexbus;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.enums.StatusFlexBus;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCorridaFlexBus;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each screen its own controller, so component fields and lists such as
 * lsRuta are never shared between screens.
 */
@Controller("busqueCorridaFlexBusController")
@Scope("prototype")
public class BuqueCorridaFlexBusController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseService;
	@Autowired
	private RutaService rutaService;

	private Datebox fecInicio;
	private Datebox fecFinal;
	private Combobox cmbClase;
	private Combobox cmbStatus;
	private Combobox cmbRuta;
	private Combobox cmbEmpresaCorrida;
	/**
	 * Companies of the logged user; refreshLista uses the whole list as an IN filter when no
	 * company is chosen in cmbEmpresaCorrida.
	 */
	private List<Empresa> lsEmpresa;
	private List<StatusFlexBus> lsStatus;
	private List<ClaseServicio> lsClase;
	/**
	 * Route options for cmbRuta; onClick$chkNaoIncluirLinhaInativa either prunes this list in
	 * place or replaces it with a fresh query.
	 */
	private List<Ruta>lsRuta;
	
	private Button btnPesquisa;
	private Intbox txtNumCorrida;
	private Checkbox chkNaoIncluirLinhaInativa;

	private MyListbox corridaList;

	/**
	 * Marked transient so the wrapper stays out of the composer's serialized state.
	 */
	@Autowired
	private transient PagedListWrapper<Corrida> plwCorrida;
	private Paging pagingCorrida;

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsStatus = Arrays.asList(StatusFlexBus.values());
		lsClase= claseService.obtenerTodos();
		lsRuta = rutaService.obtenerTodos();
		// Both boxes start at today, so the first search covers only today, from 00:00:00 to
		// 23:59:59 once refreshLista adjusts the times.
		fecInicio.setValue(new Date());
		fecFinal.setValue(new Date());

		corridaList.setItemRenderer(new RenderCorridaFlexBus());
		// The handler reads the current selection when the event fires; with nothing selected it
		// passes null and verCorrida returns without opening anything.
		corridaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				Corrida rc = (Corrida) corridaList.getSelected();
				verCorrida(rc);
			}
		});
		btnPesquisa.focus();
		// Clears the status choice so refreshLista adds no status filter until the user picks one.
		cmbStatus.setSelectedItem(null);
	}

	private void verCorrida(Corrida rc) {
		if (rc == null) {
			return;
		}

		// The keys are the names under which the run, this controller and the listbox reach the
		// edit window's argument map; renaming one here must be matched there.
		Map args = new HashMap();
		args.put("corrida", rc);
		args.put("busqueCorridaFlexBusController", this);
		args.put("corridaList",corridaList);
		openWindow("/gui/esquema_operacional/flexbus/editarCorridaFlexBus.zul", Labels
				.getLabel("editarConfiguracionCorridaController.window.title"), args, MODAL);
	}

	/**
	 * When checked, routes whose getIndRutaCancelada is TRUE are removed through the iterator,
	 * which avoids a ConcurrentModificationException and keeps routes with a null flag. This needs
	 * lsRuta to be a modifiable list. When unchecked, the list is reloaded, limited to the
	 * selected company if one is chosen.
	 */
	public void onClick$chkNaoIncluirLinhaInativa(Event ev) {
		if (chkNaoIncluirLinhaInativa.isChecked()) {
			Iterator<Ruta> it = lsRuta.iterator();
			while (it.hasNext()) {
				Ruta ruta = it.next();
				if (Boolean.TRUE.equals(ruta.getIndRutaCancelada())) {
					it.remove();
				}
			}
		} else {			
			if (this.cmbEmpresaCorrida.getSelectedItem() == null) {
				this.lsRuta = rutaService.obtenerTodos();
			} else {
				this.lsRuta = rutaService.obtenerPorEmpresa((Empresa) this.cmbEmpresaCorrida.getSelectedItem().getValue());
			}
		}
		
		// Rebinding the model and clearing the selection keeps a route that was just pruned from
		// staying selected in the combo.
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		this.cmbRuta.setModel(l);
		this.cmbRuta.setSelectedItem(null);
	}

	public void onClick$btnRefresh(Event ev) {
		this.refreshLista();
	}

	/**
	 * Each combo or box left empty adds no filter, except the company, which falls back to the
	 * user's companies; with every field empty the search returns all active FlexBus runs of those
	 * companies.
	 */
	public void refreshLista() {
		HibernateSearchObject<Corrida> busquedaCorrita = new HibernateSearchObject<Corrida>(Corrida.class,
				pagingCorrida.getPageSize());
		busquedaCorrita.addFilterEqual("activo", 1);
		busquedaCorrita.addFilterEqual("isFlexBus", true);

		// An empty Intbox yields null, so the run number filter is skipped rather than matching id
		// 0.
		Integer numCorrida = txtNumCorrida.getValue();
		if (numCorrida != null) {
			busquedaCorrita.addFilterEqual("id.corridaId", numCorrida);
		}
		
		Comboitem cbiClase = cmbClase.getSelectedItem();
		ClaseServicio claseServicio = null;
		if(cbiClase != null) {
			claseServicio = (ClaseServicio) cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);
		}
		
		Comboitem cbiStatus = cmbStatus.getSelectedItem();
		StatusFlexBus status = null;
		if(cbiStatus != null) {
			status = (StatusFlexBus) cbiStatus.getValue();
			// The filter compares statusFlexBus with the enum's getStatus value, not with the enum
			// constant itself.
			busquedaCorrita.addFilterEqual("statusFlexBus", status.getStatus());
		}
		
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if(cbiRuta != null) {
			ruta = (Ruta) cbiRuta.getValue();
			busquedaCorrita.addFilterEqual("ruta", ruta);
		}		
		
		Comboitem cbiEmpresa = cmbEmpresaCorrida.getSelectedItem();
		Empresa empresa = null;
		if(cbiEmpresa != null) {
			empresa = (Empresa) cbiEmpresa.getValue();
			busquedaCorrita.addFilterEqual("empresa",empresa);
		}else {
			busquedaCorrita.addFilterIn("empresa", lsEmpresa);
		}
		
		// The start date is moved to the start of its day, for example 14:35:10 becomes 00:00:00,
		// so runs earlier that day still match.
		if (fecInicio.getValue() != null) {
			Date ini = fecInicio.getValue();
			ini.setHours(0);
			ini.setMinutes(0);
			ini.setSeconds(0);
			busquedaCorrita.addFilterGreaterOrEqual("fechorsalida", ini);
		}
		if (fecFinal.getValue() != null) {
			Date fin = fecFinal.getValue();
			// The end date is moved to 23:59:59 so every departure on the last selected day is
			// included.
			fin.setHours(23);
			fin.setMinutes(59);
			fin.setSeconds(59);
			busquedaCorrita.addFilterLessOrEqual("fechorsalida", fin);
		}
		
		busquedaCorrita.addSortAsc("fechorsalida");
		// init runs the query with the page size taken from pagingCorrida and fills both the
		// listbox and the pager.
		plwCorrida.init(busquedaCorrita, corridaList, pagingCorrida);
		// An empty result only triggers an information box; the listbox still shows the empty
		// page.
		if (corridaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The search button and the refresh button both rebuild the query from the current filter
	 * values.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	/**
	 * Plain accessors, so the services and components can be read or replaced from outside the
	 * class.
	 */
	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public ClaseServicioService getClaseService() {
		return claseService;
	}

	public void setClaseService(ClaseServicioService claseService) {
		this.claseService = claseService;
	}

	public RutaService getRutaService() {
		return rutaService;
	}

	public void setRutaService(RutaService rutaService) {
		this.rutaService = rutaService;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Combobox getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}

	public Combobox getCmbStatus() {
		return cmbStatus;
	}

	public void setCmbStatus(Combobox cmbStatus) {
		this.cmbStatus = cmbStatus;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public Combobox getCmbEmpresaCorrida() {
		return cmbEmpresaCorrida;
	}

	public void setCmbEmpresaCorrida(Combobox cmbEmpresaCorrida) {
		this.cmbEmpresaCorrida = cmbEmpresaCorrida;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<StatusFlexBus> getLsStatus() {
		return lsStatus;
	}

	public void setLsStatus(List<StatusFlexBus> lsStatus) {
		this.lsStatus = lsStatus;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	/**
	 * Returns the live list that the checkbox handler prunes or replaces, not a copy.
	 */
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Button getBtnPesquisa() {
		return btnPesquisa;
	}

	public void setBtnPesquisa(Button btnPesquisa) {
		this.btnPesquisa = btnPesquisa;
	}

	public Intbox getTxtNumCorrida() {
		return txtNumCorrida;
	}

	public void setTxtNumCorrida(Intbox txtNumCorrida) {
		this.txtNumCorrida = txtNumCorrida;
	}

	public Checkbox getChkNaoIncluirLinhaInativa() {
		return chkNaoIncluirLinhaInativa;
	}

	public void setChkNaoIncluirLinhaInativa(Checkbox chkNaoIncluirLinhaInativa) {
		this.chkNaoIncluirLinhaInativa = chkNaoIncluirLinhaInativa;
	}

	public MyListbox getCorridaList() {
		return corridaList;
	}

	public void setCorridaList(MyListbox corridaList) {
		this.corridaList = corridaList;
	}

	public PagedListWrapper<Corrida> getPlwCorrida() {
		return plwCorrida;
	}

	public void setPlwCorrida(PagedListWrapper<Corrida> plwCorrida) {
		this.plwCorrida = plwCorrida;
	}

	public Paging getPagingCorrida() {
		return pagingCorrida;
	}

	public void setPagingCorrida(Paging pagingCorrida) {
		this.pagingCorrida = pagingCorrida;
	}	
	
}
