/*
 * Searches routes for route maintenance and approval, showing matches in a paged list that opens
 * the route editor on double-click or on "new". Before the base composer runs, doAfterCompose
 * fills the combo source lists: the user's companies, operator companies, service classes,
 * granting bodies, route groups and authorization statuses. refreshLista builds one query from
 * every filter control and hands it to the paged wrapper. The search and refresh buttons repeat
 * that query. The editor always receives the list component and the isAprovacaoLinhas flag set to
 * true.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.enums.StatusAutorizacaoRuta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaManutencaoDeRutaController")
@Scope("prototype")
public class BusquedaManutencaoDeRutaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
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
	
	private List<ClaseServicio> lsClaseServicio;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<GrupoRuta> lsGrupoRuta;
	private List<Empresa> lsEmpresa;
	/**
	 * Only companies whose type code equals EMPRESA_OPERADORA, filled by buscarEmpresasOperadoras.
	 */
	private List<Empresa> lsEmpresaOperadora;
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
	
	private Combobox cmbStatus;
	private List<StatusAutorizacaoRuta> lsStatus;
	
	private Combobox cmbEmpresaOperadora;
	
	/**
	 * Type code that buscarEmpresasOperadoras compares against each company's indTipo.
	 */
	private static final Short EMPRESA_OPERADORA = 4;
	

	@SuppressWarnings("serial")
	@Override
	public void doAfterCompose(Component comp) throws Exception {		
		// The lists are loaded before the base composer call, so anything that reads them through
		// the getters during that call sees loaded values. The component fields such as rutaList
		// and txtId are first used only after it.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsEmpresaOperadora  = buscarEmpresasOperadoras();
		// Service classes are limited to those of the logged user's companies.
		lsClaseServicio = claseServicioServicce.buscarPorEmpresasDoUsuario(lsEmpresa);
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		lsGrupoRuta = grupoRutaService.obtenerTodos();
		lsStatus = Arrays.asList(StatusAutorizacaoRuta.values());
		super.doAfterCompose(comp);
		
		rutaList.setItemRenderer(new RenderCatalogoDeRutas(true));
		rutaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				Ruta c = (Ruta) rutaList.getSelected();
				verRuta(c);
			}
		});

		
		refreshLista();
		txtId.focus();
	}
	/**
	 * Loads every company and keeps those whose indTipo equals EMPRESA_OPERADORA (4), in service
	 * order. It returns an empty list when none match.
	 */
	private List<Empresa>  buscarEmpresasOperadoras() {
	  List<Empresa> todasAsEmpresas = empresaService.obtenerTodos();
	  List<Empresa> empOperadoras = new ArrayList<Empresa>();
	  for(Empresa emp : todasAsEmpresas) {
		  if(emp.getIndTipo() == EMPRESA_OPERADORA) {
			empOperadoras.add(emp);  
		  }
	  }
	  return empOperadoras;
	}

	/**
	 * Opens the route editor modally and does nothing for null, the case of a double-click with no
	 * selected row.
	 */
	private void verRuta(Ruta c) {
		if (c == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("ruta", c);
		args.put("rutaList", rutaList);
		args.put("isAprovacaoLinhas", true);
		openWindow("/gui/esquema_operacional/editarRuta.zul", Labels.getLabel("editarCatalogoDeRutaController.window.title"), args, MODAL);
		
	}

	/**
	 * Combines every filter into one query. A selected authorizing company limits routes to that
	 * company's id; with none selected, the user's own company ids are used instead. Each company
	 * filter also requires an active route-company link. Id, route number, status, service class,
	 * group and granting body are added only when filled in. The name LIKE and the cancelled flag
	 * are always applied.
	 */
	private void refreshLista() {
		HibernateSearchObject<Ruta> rutaBusqueda = new HibernateSearchObject<Ruta>(Ruta.class, pagingRuta.getPageSize());
		rutaBusqueda.addFilterEqual("activo", true);
	
		if (cmbEmpresa.getSelectedIndex() >= 0){
			Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			// A selected company is matched by id through Arrays.asList, so this filter has the
			// same shape as the unselected branch.
			rutaBusqueda.addFilterIn("lsRutaEmpresa.empresaAutorizadora.empresaId", Arrays.asList(e.getEmpresaId()));
			rutaBusqueda.addFilterEqual("lsRutaEmpresa.activo", Boolean.TRUE);
		}else{
			// When the user has no companies, getIdEmpresas returns null and that null becomes
			// this filter's value list.
			rutaBusqueda.addFilterIn("lsRutaEmpresa.empresaAutorizadora.empresaId", getIdEmpresas(lsEmpresa));
			rutaBusqueda.addFilterEqual("lsRutaEmpresa.activo", Boolean.TRUE);
		}	
		if (cmbEmpresaOperadora.getSelectedIndex() >= 0){
			Empresa e = (Empresa) cmbEmpresaOperadora.getSelectedItem().getValue();
			rutaBusqueda.addFilterIn("lsRutaEmpresa.empresa.empresaId", Arrays.asList(e.getEmpresaId()));
			rutaBusqueda.addFilterEqual("lsRutaEmpresa.activo", Boolean.TRUE);
		}
		// The route with id -1 is always excluded, even when nothing else is filtered.
		rutaBusqueda.addFilterNotEqual("rutaId", -1);
		if (txtId.getValue() != null) 
			rutaBusqueda.addFilterEqual("rutaId", txtId.getValue());
		
		// An empty route-number box adds no filter instead of matching an empty number.
		if (txtNumRuta.getValue() != null && !txtNumRuta.getValue().isEmpty()) 
			rutaBusqueda.addFilterEqual("numRuta", txtNumRuta.getValue());
		
		Comboitem cbiStatus =  cmbStatus.getSelectedItem();
		StatusAutorizacaoRuta status = null;
		if(cbiStatus != null){
			status =  (StatusAutorizacaoRuta)cbiStatus.getValue();
			// The status is matched by its getStatus() code, not by the enum object.
			rutaBusqueda.addFilterEqual("statusAutorizadora", status.getStatus());
		}
		
		
		// Wraps the trimmed name text in wildcards. For example, " Norte " becomes "%Norte%", and
		// an empty box gives "%%", which matches any non-null description.
		rutaBusqueda.addFilterLike("descruta", "%" + txtNombre.getText().trim().concat("%"));

		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		if (cbiClaseServicio != null) {
			ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
			rutaBusqueda.addFilterEqual("claseServicio", claseServicio);
		}

		Comboitem cbiGrupoRuta = cmbGrupoRuta.getSelectedItem();
		if (cbiGrupoRuta != null) {
			GrupoRuta grupoRuta = (GrupoRuta) cbiGrupoRuta.getValue();
			rutaBusqueda.addFilterEqual("grupoRuta", grupoRuta);
		}

		Comboitem cbiOrgaoConcedente = cmbOrgaoConcedente.getSelectedItem();
		if (cbiOrgaoConcedente != null) {
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cbiOrgaoConcedente.getValue();
			rutaBusqueda.addFilterEqual("orgaoConcedente", orgaoConcedente);
		}
		
		// Always applied. An unchecked box shows only routes whose cancelled flag is false, and a
		// checked box shows only cancelled ones.
		rutaBusqueda.addFilterEqual("indRutaCancelada", chkRutaCancelada.isChecked());
		rutaBusqueda.addSortAsc("descruta");
		plwRuta.init(rutaBusqueda, rutaList, pagingRuta);

		// A "no records" message appears when the first page is empty, and an interruption while
		// it is open is ignored.
		if (rutaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaCatalogoDeRutaController.window.title"),  Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	/**
	 * Maps companies to their ids in list order. It returns null, not an empty list, when the
	 * input is null or empty.
	 */
	private List<Integer> getIdEmpresas(List<Empresa> lsEmpresa2) {
		if (lsEmpresa2 == null || lsEmpresa2.isEmpty()){
			return null;
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (Empresa empresa : lsEmpresa2) {
			ids.add(empresa.getEmpresaId());
		}
		
		return ids;
	}
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// A new, empty Ruta opens the same editor that is used for existing routes.
		verRuta(new Ruta());
	}


	public List<Empresa> getLsEmpresaOperadora() {
		return lsEmpresaOperadora;
	}
	public void setLsEmpresaOperadora(List<Empresa> lsEmpresaOperadora) {
		this.lsEmpresaOperadora = lsEmpresaOperadora;
	}

	public Combobox getCmbEmpresaOperadora() {
		return cmbEmpresaOperadora;
	}
	public void setCmbEmpresaOperadora(Combobox cmbEmpresaOperadora) {
		this.cmbEmpresaOperadora = cmbEmpresaOperadora;
	}

	public Combobox getCmbStatus() {
		return cmbStatus;
	}


	public void setCmbStatus(Combobox cmbStatus) {
		this.cmbStatus = cmbStatus;
	}


	public List<StatusAutorizacaoRuta> getLsStatus() {
		return lsStatus;
	}

	public void setLsStatus(List<StatusAutorizacaoRuta> lsStatus) {
		this.lsStatus = lsStatus;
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
	
	
}
