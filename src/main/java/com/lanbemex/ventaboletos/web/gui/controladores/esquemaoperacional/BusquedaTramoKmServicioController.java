/*
 * Lists active km-per-service records in a paged, filterable listbox and opens a modal editor for
 * a selected or new record. On composition it loads the company and service-class choices,
 * installs the row renderer and double-click handler, then runs a first search. Each search
 * rebuilds its criteria from the company, service-class, origin and destination comboboxes. It
 * hands them to the paged wrapper that fills the listbox and paging bar, and shows a notice when
 * nothing comes back. The search, refresh and new buttons go through the same two private helpers
 * as the double-click.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoKmServicio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTramoKmServicio;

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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

@Controller("busquedaTramoKmServicioController")
@Scope("prototype")
public class BusquedaTramoKmServicioController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<TramoKmServicio> plwTramoKmServicio;

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private TramoService tramoService;
	@Autowired
	private ClaseServicioService claseServicioService;

	private MyListbox tramoKmServicioList;

	private Paging pagingTramoKmServicio;
	private Combobox cmbEmpresa;
	private Combobox cmbClaseServicio;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;

	private List<Tramo> lsTramo;
	/**
	 * Besides being exposed through the getter, this is the set the company filter falls back to
	 * when no company is selected.
	 */
	private List<Empresa> lsEmpresa;
	private List<ClaseServicio> lsClaseServicio;

	public Paging getPagingTramoKmServicio() {
		return pagingTramoKmServicio;
	}

	public void setPagingTramoKmServicio(Paging pagingTramoKmServicio) {
		this.pagingTramoKmServicio = pagingTramoKmServicio;
	}

	public MyListbox getTramoKmServicioList() {
		return tramoKmServicioList;
	}

	public void setTramoKmServicioList(MyListbox tramoKmServicioList) {
		this.tramoKmServicioList = tramoKmServicioList;
	}

	public PagedListWrapper<TramoKmServicio> getPlwTramoKmServicio() {
		return plwTramoKmServicio;
	}

	public void setPlwTramoKmServicio(
			PagedListWrapper<TramoKmServicio> plwTramoKmServicio) {
		this.plwTramoKmServicio = plwTramoKmServicio;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Tramo> getLsTramo() {
		return lsTramo;
	}

	public void setLsTramo(List<Tramo> lsTramo) {
		this.lsTramo = lsTramo;
	}
	
	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are filled before the superclass call, so anything that reads them through
		// the getters during composition sees them populated. Both lookups get the same
		// single-element array { -1 } as their exclusion argument, and the company lookup also
		// gets the logged user's companies.
		lsEmpresa = empresaService.buscarTodosExceto(
				UsuarioLogado.getUsuarioLogado().getEmpresa(),
				new Integer[] { -1 });

		lsClaseServicio = claseServicioService
				.buscarTodosExceto(new Integer[] { -1 });
		
		super.doAfterCompose(comp);

		tramoKmServicioList.setItemRenderer(new RenderTramoKmServicio());

		tramoKmServicioList.addEventListener("onDoubleClick",
				new EventListener() {

					@Override
					public void onEvent(Event event) throws Exception {
						TramoKmServicio c = (TramoKmServicio) tramoKmServicioList
								.getSelected();
						verTramoKmServicio(c);
					}
				});

		refreshLista();
	}

	/**
	 * A null record is ignored, which covers a double-click with no selection. Otherwise the
	 * record and this listbox are both passed to the modal edit page as arguments.
	 */
	private void verTramoKmServicio(TramoKmServicio t) {
		if (t == null)
			return;
		Map args = new HashMap();
		args.put("tramoKmServicio", t);
		args.put("tramoKmServicioList", tramoKmServicioList);
		openWindow("/gui/esquema_operacional/editarTramoKmServicio.zul", Labels.getLabel("editarTramoKmServicioController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		// The page size comes from the paging component, so each query fetches one page of that
		// many rows.
		HibernateSearchObject<TramoKmServicio> tramoBusqueda = new HibernateSearchObject<TramoKmServicio>(
				TramoKmServicio.class, pagingTramoKmServicio.getPageSize());

		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			tramoBusqueda.addFilterEqual("empresa", empresa);
		} else {
			// With no company chosen, results are still limited to the companies loaded at start
			// rather than to all companies.
			tramoBusqueda.addFilterIn("empresa", lsEmpresa);
		}
		
		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		if(cbiClaseServicio != null){
			ClaseServicio clase = (ClaseServicio) cbiClaseServicio.getValue();
			tramoBusqueda.addFilterEqual("claseServicio", clase);
		}
		
		// Origin and destination are matched through the record's segment, using the nested paths
		// tramo.origem and tramo.destino. Each filter is added only when its combobox has a
		// selection, so an empty combobox widens the search.
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		if (cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			tramoBusqueda.addFilterEqual("tramo.origem", origem);	
		}
		
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if (cbiDestino != null) {
			Parada destino = (Parada) cbiDestino.getValue();
			tramoBusqueda.addFilterEqual("tramo.destino", destino);	
		}
		
		// Sorting by id keeps the page order stable, and the activo filter means inactive records
		// are never listed.
		tramoBusqueda.addSortAsc("tramokmservicioId");
		
		tramoBusqueda.addFilterEqual("activo", true);
		
		plwTramoKmServicio.init(tramoBusqueda, tramoKmServicioList,
				pagingTramoKmServicio);

		// After init the listbox holds the current page, and an empty array triggers the
		// no-records notice. The InterruptedException that Messagebox.show declares is swallowed
		// so the search still completes.
		if (tramoKmServicioList.getData().length == 0)
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTramoKmServicioController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A fresh, empty record is passed so that creation uses the same editor as editing.
	 */
	public void onClick$btnNovo(Event ev) {
		verTramoKmServicio(new TramoKmServicio());
	}

}
