/*
 * Drives a search screen for active brand and service-class associations (MarcaClaseServicio). On
 * open it loads the logged-in user's company brands and all service classes, then runs a first
 * search. Each search reads the two combo boxes: typed brand text filters by brand description,
 * and an empty brand box limits rows to the company's brands. Typed service text adds a
 * description filter. The paged list wrapper fills the listbox and pager, and double-click or the
 * new button opens the edit window modally with the row or a blank association.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClaseServicioMarca;

import java.util.HashMap;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each screen its own controller, so the loaded brand list and component
 * fields belong to one screen.
 */
@Controller("busquedaAsociacionClaseServicioMarcaController")
@Scope("prototype")
public class BusquedaAsociacionClaseServicioMarcaController extends MyGenericForwardComposer
{

	@Autowired
	private transient PagedListWrapper<MarcaClaseServicio> plwMarcaClaseServicio;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	
	
	/**
	 * Holds the brands of the logged-in user's company. refreshLista uses it as the brand filter
	 * whenever the brand box is empty.
	 */
	private List<Marca> lsMarcas;
	/**
	 * Holds every service class returned by the service, exposed through its getter.
	 */
	private List<ClaseServicio> lsClaseServicios;
	
	private MyListbox marcaClaseServicioList;
	private Paging pagingMarcaClaseServicio;
	
	/**
	 * The typed text of these two combos, not a selected item, drives the brand and service-class
	 * filters.
	 */
	private Combobox cmbMarca;
	private Combobox cmbProducto;
	
	
	public MyListbox getMarcaClaseServicioList() {
		return marcaClaseServicioList;
	}

	public void setMarcaClaseServicioList(MyListbox marcaClaseServicioList) {
		this.marcaClaseServicioList = marcaClaseServicioList;
	}

	public Paging getPagingMarcaClaseServicio() {
		return pagingMarcaClaseServicio;
	}

	public void setPagingMarcaClaseServicio(Paging pagingMarcaClaseServicio) {
		this.pagingMarcaClaseServicio = pagingMarcaClaseServicio;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbProducto() {
		return cmbProducto;
	}

	public void setCmbProducto(Combobox cmbProducto) {
		this.cmbProducto = cmbProducto;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public List<ClaseServicio> getLsClaseServicios() {
		return lsClaseServicios;
	}

	public void setLsClaseServicios(List<ClaseServicio> lsClaseServicios) {
		this.lsClaseServicios = lsClaseServicios;
	}

	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are filled before super.doAfterCompose and before refreshLista, which needs
		// lsMarcas when the brand box is empty.
		lsMarcas=marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClaseServicios=claseServicioService.obtenerTodos();
		
		super.doAfterCompose(comp);

		this.marcaClaseServicioList.setItemRenderer(new RenderClaseServicioMarca());

		this.marcaClaseServicioList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				MarcaClaseServicio m = (MarcaClaseServicio)marcaClaseServicioList.getSelected();
				verMarcaClaseServicio(m);
			}
		});

		// The first load runs with both combos empty, so it shows only associations of the
		// company's brands, across all service classes.
		this.refreshLista();
		this.cmbMarca.focus();
	}
	
	private void verMarcaClaseServicio(MarcaClaseServicio m) {
		if (m == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("marcaClaseServicio", m);
		args.put("marcaClaseServicioList", marcaClaseServicioList);
		openWindow("/gui/catalogos/editarAsociacionClaseServicioMarca.zul", Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), args, MODAL);
		
	}
	
	private void refreshLista() {
		
		// Page size is read from the same pager later passed to init, keeping query pages and
		// pager in step.
		final HibernateSearchObject<MarcaClaseServicio> marcaClaseServicioBusqueda = new HibernateSearchObject<MarcaClaseServicio>(MarcaClaseServicio.class, pagingMarcaClaseServicio.getPageSize());
		
		String marca=this.cmbMarca.getText().trim();
		String tipoServico=this.cmbProducto.getText().trim();
		
		// Typed brand text replaces the company restriction instead of adding to it. The text is
		// uppercased, trimmed and wrapped in wildcards, so " nor " becomes "%NOR%". With no text,
		// rows are limited to the brands in lsMarcas.
		if(marca!=null && !marca.isEmpty()){
			marcaClaseServicioBusqueda.addFilterLike("marcaClaseservicioPK.marca.descmarca", "%"+this.cmbMarca.getText().toUpperCase().trim().concat("%"));
		}else{
			marcaClaseServicioBusqueda.addFilterIn("marcaClaseservicioPK.marca", lsMarcas);
		}
		
		// The service-class filter is added only when text was typed; otherwise every service
		// class matches. " eje " becomes "%EJE%".
		if(tipoServico!=null && !tipoServico.isEmpty()){
			marcaClaseServicioBusqueda.addFilterLike("marcaClaseservicioPK.claseservicio.descclase", "%"+this.cmbProducto.getText().toUpperCase().trim().concat("%"));
		}
		// Rows whose service class id is -1 are always excluded, and only associations flagged
		// active are kept.
		marcaClaseServicioBusqueda.addFilterNotEqual("marcaClaseservicioPK.claseservicio.claseservicioId", -1);
		marcaClaseServicioBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// Results come back sorted by brand description, ascending.
		marcaClaseServicioBusqueda.addSortAsc("marcaClaseservicioPK.marca.descmarca");

		plwMarcaClaseServicio.init(marcaClaseServicioBusqueda, marcaClaseServicioList, pagingMarcaClaseServicio);

		// The notice is shown only when the search returns no rows, and an interrupted message box
		// is ignored.
		if (marcaClaseServicioList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaAsociacionClaseServicioMarcaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
	}

	
	/**
	 * Search and refresh both rerun the query from the current combo texts.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * A new, non-null MarcaClaseServicio gets past the null check, so the edit window opens for a
	 * fresh association.
	 */
	public void onClick$btnNovo(Event ev) {
		verMarcaClaseServicio(new MarcaClaseServicio());
	}

}
