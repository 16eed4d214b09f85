/*
 * Searches active routes within the logged user's companies with paging, and opens the route
 * editor. On compose it loads the ClaseServicio, OrgaoConcedente and GrupoRuta option lists, wires
 * the renderer and double-click handler, runs a first search and focuses the id box. refreshLista
 * rebuilds the query from every filter on each call. The search and refresh buttons call it, and
 * the new button opens the editor with an empty route. lsEmpresa is set once on compose from the
 * logged user, and every later search reuses it when no company is chosen.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeRutas;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaCatalogoDeRutaController")
@Scope("prototype")
public class BusquedaCatalogoDeRutaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Paging helper that runs the query and fills rutaList and pagingRuta.
	 */
	@Autowired
	private transient PagedListWrapper<Ruta> plwRuta;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired
	private ClaseServicioService claseServicioServicce;
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private GrupoRutaService grupoRutaService;
	
	@Autowired
	private EsquemaCorridaService esquemaCorridaService;
	
	@Autowired
	private RutaService rutaService;
	
	
	/**
	 * These lists are filled once in doAfterCompose and read through the getters; later searches
	 * do not reload them.
	 */
	private List<ClaseServicio> lsClaseServicio;

	private List<OrgaoConcedente> lsOrgaoConcedente;

	private List<GrupoRuta> lsGrupoRuta;
	
	/**
	 * The logged user's companies, which set the scope of every search when cmbEmpresa has no
	 * selection.
	 */
	private List<Empresa> lsEmpresa;

	private List<Ruta> lsRuta;
	
	private MyListbox rutaList;
	private Paging pagingRuta;
	
	private Textbox txtNombre;
	private Textbox txtNumRuta;
	private Intbox txtId;
	
	private Combobox cmbClaseServicio;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbGrupoRuta;
	private Combobox cmbEmpresa;
	
	private Checkbox chkRutaCancelada;
	
	public BusquedaCatalogoDeRutaController() {
		super();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}
	
	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public List<GrupoRuta> getLsGrupoRuta() {
		return lsGrupoRuta;
	}

	public void setLsGrupoRuta(List<GrupoRuta> lsGrupoRuta) {
		this.lsGrupoRuta = lsGrupoRuta;
	}

	

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Must run before the next line, because the ClaseServicio options are looked up by the
		// user's companies.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		lsClaseServicio = claseServicioServicce.buscarPorEmpresasDoUsuario(lsEmpresa);
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		lsGrupoRuta = grupoRutaService.obtenerTodos();

		
		// The option lists are already filled when the base composer runs.
		super.doAfterCompose(comp);
		rutaList.setItemRenderer(new RenderCatalogoDeRutas());
		
		rutaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener()
		{

			@Override
			public void onEvent(Event event) throws Exception
			{
				Ruta c = (Ruta)rutaList.getSelected();
				verRuta(c);
			}
			
		});
		
		// The first search runs with empty filters, so it lists the active routes in the user's
		// companies, limited by the cancelled checkbox.
		refreshLista();
		txtId.focus();
	}
	
	
	private void verRuta(Ruta c)
	{
		// Null means no row was selected, so nothing opens.
		if (c == null)
		{
			return;
		}
		else
		{
			Map args = new HashMap();
			args.put("ruta", c);
			args.put("rutaList", rutaList);
			openWindow("/gui/esquema_operacional/editarRuta.zul", Labels.getLabel("editarCatalogoDeRutaController.window.title"), args, MODAL);
		}
	}

	private void refreshLista() 
	{
		HibernateSearchObject<Ruta> rutaBusqueda = new HibernateSearchObject<Ruta>(Ruta.class, pagingRuta.getPageSize());
		
		rutaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// A selected company narrows the search to that one id. Otherwise the filter uses all of
		// the user's company ids, so companies 1 and 3 give the list [1, 3]. In both branches the
		// route-company link itself must be active.
		if (cmbEmpresa.getSelectedIndex() >=0){
			Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			rutaBusqueda.addFilterIn("lsRutaEmpresa.empresa.empresaId",Arrays.asList(e.getEmpresaId()));
			rutaBusqueda.addFilterEqual("lsRutaEmpresa.activo", Boolean.TRUE);
		}
		else{
			rutaBusqueda.addFilterIn("lsRutaEmpresa.empresa.empresaId", getIdEmpresas(lsEmpresa));
			rutaBusqueda.addFilterEqual("lsRutaEmpresa.activo", Boolean.TRUE);
		}
		
		// The row with id -1 is always excluded, so entering -1 in the id box returns nothing.
		rutaBusqueda.addFilterNotEqual("rutaId", -1);
		
		// Each optional filter is added only when its field has a value, and all filters combine,
		// so an id together with a non-matching name finds nothing.
		if(txtId.getValue()!=null){
			rutaBusqueda.addFilterEqual("rutaId", txtId.getValue());
		}
		if(txtNumRuta.getValue()!=null && !txtNumRuta.getValue().isEmpty()){
			rutaBusqueda.addFilterEqual("numRuta", txtNumRuta.getValue());
		}
		
		// Always added: " Nor " becomes "%Nor%", and an empty box becomes "%%".
		rutaBusqueda.addFilterLike("descruta", "%" + txtNombre.getText().trim().concat("%"));
		// Each combobox filter applies only when an item is selected, and it compares the whole
		// entity stored as the item value.
		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		if (cbiClaseServicio != null) {
			ClaseServicio claseServicio = (ClaseServicio)cbiClaseServicio.getValue();
			rutaBusqueda.addFilterEqual("claseServicio", claseServicio);
		}

		Comboitem cbiGrupoRuta = cmbGrupoRuta.getSelectedItem();
		if (cbiGrupoRuta != null) {
			GrupoRuta grupoRuta = (GrupoRuta)cbiGrupoRuta.getValue();
			rutaBusqueda.addFilterEqual("grupoRuta",grupoRuta);
		}

		Comboitem cbiOrgaoConcedente = cmbOrgaoConcedente.getSelectedItem();
		if (cbiOrgaoConcedente != null) {
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente)cbiOrgaoConcedente.getValue();
			rutaBusqueda.addFilterEqual("orgaoConcedente", orgaoConcedente);
		}
		// This is an equality test, not an include switch: unchecked shows only routes that are
		// not cancelled, and checked shows only cancelled ones.
		rutaBusqueda.addFilterEqual("indRutaCancelada", chkRutaCancelada.isChecked());
		rutaBusqueda.addSortAsc("descruta");
		
		plwRuta.init(rutaBusqueda, rutaList, pagingRuta);
		
		// An empty result raises an information box; an interrupted dialog is swallowed.
		if ( rutaList.getData().length == 0 )
		{
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("busquedaCatalogoDeRutaController.window.title"),	Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Collects the ids in list order. A null or empty input gives null rather than an empty list,
	 * and refreshLista passes that null on to the company filter.
	 */
	private List<Integer> getIdEmpresas(List<Empresa> lsEmpresa2) {
		List<Integer>ids = null;
		if (lsEmpresa2 != null && !lsEmpresa2.isEmpty()){
			ids = new ArrayList<Integer>();
			for (Empresa empresa : lsEmpresa2){
				ids.add(empresa.getEmpresaId());
			}
			return ids;
		}
		return null;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// Opens the editor with a new, unsaved route.
		verRuta(new Ruta());
	}

}
