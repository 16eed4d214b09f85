/*
 * Search screen for EsquemaCorrida records. doAfterCompose loads the logged user's empresas and
 * their marcas, all service classes and all routes, wires the row renderer and double-click
 * handler, then runs refreshLista once. refreshLista turns the current filter widgets into a fresh
 * HibernateSearchObject and hands it to the paged list wrapper, which fills esquemaCorridaList and
 * drives pagingEsquemaCorrida. The marca combobox and the inactive-route checkbox both rebuild
 * lsRuta and rebind cmbRuta, so they share that list and reset each other's state. Double-clicking
 * a row or pressing btnNovo opens the edit window modally.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorrida;

import java.sql.Time;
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
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Timebox;

@Controller("busquedaCorridaController")
@Scope("prototype")
public class BusquedaCorridaController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	/**
	 * refreshLista re-initialises this wrapper with a new query object on every search, so no
	 * filter state carries over between searches.
	 */
	@Autowired
	private transient PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida;
	
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseService;
	@Autowired
	private RutaService rutaService;

	private MyListbox esquemaCorridaList;
	private Paging pagingEsquemaCorrida;
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Combobox cmbClase;
	private Combobox cmbMarca;
	private Combobox cmbRuta;
	private Combobox cmbEmpresaCorrida;

	/**
	 * Set once in doAfterCompose. refreshLista uses it as the default empresa filter when
	 * cmbEmpresaCorrida has no selection.
	 */
	private List<Empresa> lsEmpresa;
	private List<Marca> lsMarca;
	private List<ClaseServicio> lsClase;
	/**
	 * Routes offered in cmbRuta. The marca handler replaces this list. The checkbox handler either
	 * removes cancelled routes from it in place or replaces it, so its contents depend on the
	 * order of those events.
	 */
	private List<Ruta> lsRuta;
	private Button btnPesquisa;
	private Intbox txtID;
	private Intbox txtNumCorrida;
	private Timebox hora;
	private Checkbox chkNaoIncluirLinhaInativa;
	
	public Combobox getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}

	public Combobox getCmbEmpresaCorrida() {
		return cmbEmpresaCorrida;
	}

	public void setCmbEmpresaCorrida(Combobox cmbEmpresaCorrida) {
		this.cmbEmpresaCorrida = cmbEmpresaCorrida;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Paging getPagingEsquemaCorrida() {
		return pagingEsquemaCorrida;
	}

	public void setPagingEsquemaCorrida(final Paging pagingEsquemaCorrida) {
		this.pagingEsquemaCorrida = pagingEsquemaCorrida;
	}

	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(final MyListbox esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	public PagedListWrapper<EsquemaCorrida> getPlwEsquemaCorrida() {
		return plwEsquemaCorrida;
	}

	public void setPlwEsquemaCorrida(
			PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida) {
		this.plwEsquemaCorrida = plwEsquemaCorrida;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Button getBtnPesquisa() {
		return btnPesquisa;
	}

	public void setBtnPesquisa(Button btnPesquisa) {
		this.btnPesquisa = btnPesquisa;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Intbox getTxtID() {
		return txtID;
	}

	public void setTxtID(Intbox txtID) {
		this.txtID = txtID;
	}

	public Timebox getHora() {
		return hora;
	}

	public void setHora(Timebox hora) {
		this.hora = hora;
	}
	
	public Checkbox getChkNaoIncluirLinhaInativa() {
		return chkNaoIncluirLinhaInativa;
	}

	public void setChkNaoIncluirLinhaInativa(Checkbox chkNaoIncluirLinhaInativa) {
		this.chkNaoIncluirLinhaInativa = chkNaoIncluirLinhaInativa;
	}
	
	/**
	 * Unchecks chkNaoIncluirLinhaInativa first because the route list loaded below comes fresh
	 * from the service with cancelled routes included again. A box left checked would no longer
	 * match the list.
	 */
	public void onChange$cmbMarca(InputEvent ev){
		
		chkNaoIncluirLinhaInativa.setChecked(false);
		
		// A select-back change leaves the route list and selection untouched, although the
		// checkbox has already been cleared.
		if(ev.isChangingBySelectBack()){
			return;
		}
		
		// Routes are narrowed to the selected marca's empresa, or all are listed when no marca is
		// selected. The combobox selection is cleared
		// so the old route, which may belong to another empresa, is not sent as a filter.
		if (cmbMarca.getSelectedItem() == null) {
			lsRuta = rutaService.obtenerTodos();
		} else {
			lsRuta = rutaService.obtenerPorEmpresa(((Marca) cmbMarca.getSelectedItem().getValue()).getEmpresa());
		}
		
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);
		cmbRuta.setSelectedItem(null);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado()
				.getEmpresa());
		lsClase = claseService.obtenerTodos();
		lsRuta = rutaService.obtenerTodos();

		// A double-click with no selected row passes null to verPeriodo, which then does nothing.
		esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida());
		esquemaCorridaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				EsquemaCorrida rc = (EsquemaCorrida) esquemaCorridaList.getSelected();
				verPeriodo(rc);
			}
		});
		
		
		btnPesquisa.focus();
		// Clears the marca so the first search runs with no marca filter and with the empresa
		// filter falling back to all of lsEmpresa.
		cmbMarca.setSelectedItem(null);
		refreshLista();
	}
	

	/**
	 * A null rc returns without opening anything. The controller and the listbox are passed along
	 * with the record so that the opened window has access to this screen and its list.
	 */
	private void verPeriodo(EsquemaCorrida rc) {
		if(rc == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("esquemaCorrida", rc);
		args.put("busquedaCorridaController", this);		
		args.put("esquemaCorridaList", esquemaCorridaList);		
		openWindow(	"/gui/esquema_operacional/editarCorrida.zul", 
				Labels.getLabel("editarConfiguracionCorridaController.window.title"), args, MODAL );
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * A newly constructed EsquemaCorrida goes through the same window as an edit, so creating and
	 * editing share one form.
	 */
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new EsquemaCorrida()); 
	}

	/**
	 * Rebuilds the query on every call, using the page size of pagingEsquemaCorrida, and searches
	 * active records only. The id and numCorrida filters are added straight from the Intboxes even
	 * when they are blank. Hora, class, marca, route and the dates add a filter only when set.
	 * Example: with only marca M chosen, the conditional filters are marca = M and empresa in
	 * lsEmpresa.
	 */
	public void refreshLista(){
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class, pagingEsquemaCorrida.getPageSize());
		
		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);
		
		Integer id = txtID.getValue();	
		busquedaCorrita.addFilterEqual("esquemacorridaId", id);
		
		Integer numCorrida = txtNumCorrida.getValue();	
		busquedaCorrita.addFilterEqual("numCorrida", numCorrida);
		
		Date dtHora = hora.getValue();
		if(dtHora != null){
			// The Timebox value becomes a java.sql.Time built from the same millisecond value and
			// is matched against horasalida by equality.
			Time time = new java.sql.Time (dtHora.getTime());	
			busquedaCorrita.addFilterEqual("horasalida", time);
		}

		Comboitem cbiClase = cmbClase.getSelectedItem();
		ClaseServicio claseServicio = null;
		if (cbiClase != null) {
			claseServicio = (ClaseServicio)cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);	
		}
		
		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		Marca marca = null;
		if (cbiMarca != null) {
			marca = (Marca)cbiMarca.getValue();
			busquedaCorrita.addFilterEqual("marca", marca);	
		}
		
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if (cbiRuta != null) {
			ruta = (Ruta)cbiRuta.getValue();
			busquedaCorrita.addFilterEqual("ruta", ruta);	
		}
		
		Comboitem cbiEmpresa = cmbEmpresaCorrida.getSelectedItem();
		Empresa empresa = null;
		if (cbiEmpresa != null) {
			empresa = (Empresa)cbiEmpresa.getValue();
			busquedaCorrita.addFilterEqual("empresa", empresa);	
		} else {
			busquedaCorrita.addFilterIn("empresa", lsEmpresa);
		}
		
		// The start date is moved to 00:00:00 and the end date to 23:59:59. Picking the 10th for
		// both keeps schemes whose validity starts on or after 00:00:00 of the 10th and ends by
		// 23:59:59 of the 10th, so a scheme must lie wholly inside the range.
		if (fecInicio.getValue() != null) {
			Date ini = fecInicio.getValue();
			ini.setHours(0);
			ini.setMinutes(0);
			ini.setSeconds(0);
			busquedaCorrita.addFilterGreaterOrEqual("esquemaOperacional.fecniciovigencia", ini );
		}
		if (fecFinal.getValue() != null) {
			Date fin = fecFinal.getValue();
			fin.setHours(23);
			fin.setMinutes(59);
			fin.setSeconds(59);
			busquedaCorrita.addFilterLessOrEqual("esquemaOperacional.fecfinvigencia", fin );
		}
		
		busquedaCorrita.addSortDesc("esquemacorridaId");
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);
		
        // Checked after init so that it reflects the rows just loaded. An empty result shows an
        // information box instead of a silently blank list.
        if (esquemaCorridaList.getData().length == 0){
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaConfiguracionCorridaController.window.title"), 
                                Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException e) {}
        }
		
	}

	/**
	 * When checked, routes whose getIndRutaCancelada is Boolean.TRUE are removed through the
	 * iterator, which avoids a ConcurrentModificationException. A null or false flag keeps the
	 * route. When unchecked, the removed routes cannot be recovered from the list, so it is
	 * reloaded from the service with the same marca rule as onChange$cmbMarca.
	 */
	public void onClick$chkNaoIncluirLinhaInativa(Event ev){
		if(chkNaoIncluirLinhaInativa.isChecked()){
			
			Iterator<Ruta> it = lsRuta.iterator();
			while(it.hasNext()){
				Ruta ruta = it.next();

				if(Boolean.TRUE.equals(ruta.getIndRutaCancelada())){
					it.remove();
				}
			}
		}else{
			
			if (cmbMarca.getSelectedItem() == null) {
				lsRuta = rutaService.obtenerTodos();
			} else {
				lsRuta = rutaService.obtenerPorEmpresa(((Marca) cmbMarca.getSelectedItem().getValue()).getEmpresa());
			}
		}
		
		// Both branches clear the route selection so that a route just filtered out cannot remain
		// selected as a search filter.
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);
		cmbRuta.setSelectedItem(null);
	}
}
