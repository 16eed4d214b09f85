/*
 * Builds a paged, filtered search over active Peaje records for a ZK screen. doAfterCompose loads
 * companies, toll booths (sorted), routes and a fixed set of granting agencies into lists exposed
 * through getters, then lets the superclass compose the page. After that it installs RenderPedagio
 * on the listbox and runs the first search. refreshLista reads the current selection of six
 * comboboxes, turns each selected value into an equality filter on a HibernateSearchObject, and
 * hands that search, with the listbox and paging component, to plwPeaje. The search and refresh
 * buttons both call refreshLista, so each click re-reads every combobox selection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Peaje;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.CalcularPeajeService;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPedagio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

@Controller("busquedaAlteracaoPrecoPedagioController")
@Scope("prototype")
public class BusquedaAlteracaoPrecoPedagioController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;

	/**
	 * Its page size is read at the start of every refreshLista, and it is handed to plwPeaje.init
	 * together with the listbox.
	 */
	private Paging pagingPeaje;
	/**
	 * Agency options built in doAfterCompose from the two constant ID lists, ANTT ones first, then
	 * ARTESP ones.
	 */
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbRuta;
	private Combobox cmbOrigen;
	private Combobox cmbDestino;
	private Combobox cmbEmpresa;
	private Combobox cmbPracaPedagio;	
	private MyListbox pedagioList;
	private List<CasetaPeaje> lsPracaPedagio;
	private List<Empresa> lsEmpresa; 
	private List<Ruta> lsRuta;
	
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	@Autowired
	private transient PagedListWrapper<Peaje> plwPeaje;
	@Autowired
	private CalcularPeajeService calcularPeajeService;
	@Autowired
	private CasetaPeajeService casetaPeajeService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private RutaService rutaService;

	 /**
	  * Order matters: the option lists are loaded first so they are already set when the
	  * superclass composes the page, and pedagioList is touched only after that call.
	  */
	 public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsPracaPedagio = casetaPeajeService.obtenerTodos();
		lsRuta = rutaService.obtenerTodos();
		
		// Sorts the booths in place by CasetaPeaje's natural ordering, so the option order follows
		// its compareTo.
		Collections.sort(lsPracaPedagio);
		
		lsOrgaoConcedente = new ArrayList<OrgaoConcedente>();
		// Each agency is fetched by ID, one call per ID. Nothing removes duplicates, so an ID
		// present in both constant lists is added twice.
		for (Integer orgaoConcedenteId : Constantes.ORGAOS_CONCEDENTES_CALCULO_ANTT) {
			lsOrgaoConcedente.add(orgaoConcedenteService.obtenerID(orgaoConcedenteId));
		}
		for (Integer orgaoConcedenteId : Constantes.ORGAOS_CONCEDENTES_CALCULO_ARTESP) {
			lsOrgaoConcedente.add(orgaoConcedenteService.obtenerID(orgaoConcedenteId));
		}
		
		 
		 super.doAfterCompose(comp);

		 //list
	        pedagioList.setItemRenderer(new RenderPedagio());
	        pedagioList.addEventListener("onDoubleClick", new EventListener() {
				
	        	public void onEvent(Event event) throws Exception {
				}
	        	
			});
		 
		 // Runs the initial search with whatever combobox selections exist at this point.
		 this.refreshLista();
		 
    }
	
	
	public OrgaoConcedenteService getOrgaoConcedenteService() {
		return orgaoConcedenteService;
	}
	public void setOrgaoConcedenteService(
			OrgaoConcedenteService orgaoConcedenteService) {
		this.orgaoConcedenteService = orgaoConcedenteService;
	}
	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}
	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}
	public Combobox getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}
	public void setCmbOrgaoConcedente(Combobox cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}
	/**
	 * @return the pedagioList
	 */
	public MyListbox getPedagioList() {
		return pedagioList;
	}
	/**
	 * @param pedagioList the pedagioList to set
	 */
	public void setPedagioList(MyListbox pedagioList) {
		this.pedagioList = pedagioList;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
        refreshLista();
    }
	

	
	/**
	 * @return the cmbRuta
	 */
	public Combobox getCmbRuta() {
		return cmbRuta;
	}
	/**
	 * @param cmbRuta the cmbRuta to set
	 */
	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}
	public void onClick$btnRefresh(Event ev) throws InterruptedException {
        refreshLista();
    }

	/**
	 * Builds the query from scratch on every call, so no filter from an earlier click carries
	 * over. The active flag and the agency ID are always added. Route, origin, destination,
	 * company and booth filters are added only when their combobox has a selected item.
	 */
	private void refreshLista() throws InterruptedException {
    	
    	OrgaoConcedente orgao = (OrgaoConcedente) (cmbOrgaoConcedente.getSelectedItem() != null ? 
    			cmbOrgaoConcedente.getSelectedItem().getValue() : null);
  	
    	
    	
    	HibernateSearchObject<Peaje> peajeBusqueda = new HibernateSearchObject<Peaje>(Peaje.class, pagingPeaje.getPageSize());

    	// Stays null when no agency is selected; the agency filter below is added with that value
    	// either way.
    	Integer i = null;
    	
    	if(null != orgao ){
    		i = orgao.getOrgaoConcedenteId();
    	}
    	peajeBusqueda.addFilterEqual("activo", Boolean.TRUE);
    	peajeBusqueda.addFilterEqual("orgaoConcedente.orgaoConcedenteId", i);
    	
        Comboitem comboRuta = cmbRuta.getSelectedItem();
        if(comboRuta != null){
        	// Route is filtered by its ID, while origin, destination, company and booth below are
        	// filtered by the entity object itself.
        	Ruta ruta = (Ruta)comboRuta.getValue();
	        peajeBusqueda.addFilterEqual("ruta.rutaId",  ruta.getRutaId());
        }
        
       Comboitem cbiOrigem = cmbOrigen.getSelectedItem();
       if(cbiOrigem != null){
	       Parada origen = (Parada) cbiOrigem.getValue();
	       peajeBusqueda.addFilterEqual("origem", origen);
       }
       
       Comboitem cbiDestino = cmbDestino.getSelectedItem();      
       if(cbiDestino != null){
	       Parada destino = (Parada)cbiDestino.getValue();
	       peajeBusqueda.addFilterEqual("destino", destino);
       }
       
       Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
       if(cbiEmpresa != null){
	       Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
	       // Filters through the route's company association path, so a toll row matches when the
	       // selected company is linked to its route.
	       peajeBusqueda.addFilterEqual("ruta.lsRutaEmpresa.empresa", e);
       }
       
       Comboitem cbiCasetaPeaje = cmbPracaPedagio.getSelectedItem();
       if(cbiCasetaPeaje != null) {
    	   CasetaPeaje pracaPedagio = (CasetaPeaje)cbiCasetaPeaje.getValue();
    	   peajeBusqueda.addFilterEqual("casetaPeaje", pracaPedagio);
       }
    	   
        // Results are ordered ascending by booth description once all filters are set.
        peajeBusqueda.addSortAsc("casetaPeaje.desccaseta");
        
        // Hands the search, listbox and paging component to the wrapper, which fills the listbox
        // using the page size taken from pagingPeaje above.
        plwPeaje.init(peajeBusqueda, pedagioList, pagingPeaje);
    

    }


	/**
	 * @return the lsPracaPedagio
	 */
	public List<CasetaPeaje> getLsPracaPedagio() {
		return lsPracaPedagio;
	}


	/**
	 * @param lsPracaPedagio the lsPracaPedagio to set
	 */
	public void setLsPracaPedagio(List<CasetaPeaje> lsPracaPedagio) {
		this.lsPracaPedagio = lsPracaPedagio;
	}


	/**
	 * @return the cmbPracaPedagio
	 */
	public Combobox getCmbPracaPedagio() {
		return cmbPracaPedagio;
	}


	/**
	 * @param cmbPracaPedagio the cmbPracaPedagio to set
	 */
	public void setCmbPracaPedagio(Combobox cmbPracaPedagio) {
		this.cmbPracaPedagio = cmbPracaPedagio;
	}


	/**
	 * @return the lsEmpresa
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}


	/**
	 * @param lsEmpresa the lsEmpresa to set
	 */
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}


	/**
	 * @return the lsRuta
	 */
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}


	/**
	 * @param lsRuta the lsRuta to set
	 */
	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}
	
	
	
	
}
