/*
 * Drives a paged search screen for holidays (Feriado). refreshLista turns the company, state,
 * description and date fields into a HibernateSearchObject, and PagedListWrapper runs it to fill
 * configFeriadoList page by page through pagingConfigFeriado. The search and refresh buttons rerun
 * that query. A double-click on a row and the new button both open one modal edit window through
 * verFeriado. The company and state lists are loaded from their services once per screen.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Feriado;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFeriado;

import java.util.Date;
import java.util.GregorianCalendar;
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
import org.zkoss.zul.api.Datebox;

/**
 * Prototype scope gives each screen its own controller instance, so the component fields and
 * loaded lists belong to one view only.
 */
@Controller("busquedaConfigFeriadoController")
@Scope("prototype")
public class BusquedaConfigFeriadoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;	
	
	@Autowired
	private transient PagedListWrapper <Feriado> plwFeriado;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private EstadoService estadoService;
	
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	
	private MyListbox configFeriadoList;
	private Paging pagingConfigFeriado;
	private MyTextbox textboxDescricao;
	private Datebox fecFeriado;
	private Combobox cmbEstado;
	private Combobox cmbEmpresa;
	
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Filled before super.doAfterCompose runs, so anything reading getLsEmpresa or getLsEstado
		// while the view is composed sees the loaded lists rather than null.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);
		
		configFeriadoList.setItemRenderer(new RenderFeriado());
		
		configFeriadoList.addEventListener("onDoubleClick", new EventListener() {
			
			public void onEvent(Event event) throws Exception {
				// getSelected yields null when no row is selected, and verFeriado then returns
				// without opening anything.
				Feriado c = (Feriado) configFeriadoList.getSelected();
				verFeriado(c);
			}
		});
		
		refreshLista();
		
	}
	
	@SuppressWarnings("unchecked")
	private void verFeriado(Feriado a){
		if (a == null)
			return;
		// The edit window receives the holiday under key feriado and this listbox under
		// configFeriadoList; btnNovo sends a new empty Feriado down the same path, so creating and
		// editing share one window.
		Map args = new HashMap();
		args.put("feriado",a);
		args.put("configFeriadoList",configFeriadoList);
		openWindow("/gui/configuraciones_comerciales/editarConfigFeriado.zul", 
				Labels.getLabel("busquedaConfigFeriadoController.window.title"), args, MyGenericForwardComposer.MODAL);		
	}
	
	@SuppressWarnings("unchecked")
	private void refreshLista(){
		
		HibernateSearchObject <Feriado> searchFeriado = new HibernateSearchObject<Feriado>(Feriado.class, pagingConfigFeriado.getPageSize());
		
		// Each filter is added only when its field has a value, so an untouched combobox leaves
		// that column unrestricted.
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		
		if (cbiEmpresa != null){
						
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			searchFeriado.addFilterEqual("empresa", empresa);
		}
		
		Comboitem cbiEstado = cmbEstado.getSelectedItem();
		
		if (cbiEstado != null){
			
			Estado estado = (Estado) cbiEstado.getValue();
			searchFeriado.addFilterEqual("estado", estado);
		}
		
		String descricao = textboxDescricao.getText();
		
		if (descricao != null){

			// Trimmed and wrapped in wildcards, e.g. " Navidad " becomes %Navidad%; an empty box
			// gives %%, which matches every non-null description.
			searchFeriado.addFilterLike("descferiado", "%" + descricao.trim().concat("%"));
		}
		
		if (fecFeriado.getValue() != null){

			Date data = fecFeriado.getValue();
			
			// Hours, minutes and seconds are zeroed, so 14:35:20 on the picked day becomes
			// 00:00:00 of that day before the equality match on fecferiado.
			final GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(data);
			gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
			gc.set(GregorianCalendar.MINUTE, 0);
			gc.set(GregorianCalendar.SECOND, 0);
			
			searchFeriado.addFilterEqual("fecferiado", gc.getTime());
		}
		
		// Only active holidays are listed whatever else is chosen, sorted by description, and rows
		// with feriadoId -1 are always left out.
		searchFeriado.addFilterEqual("activo", Boolean.TRUE);
		
		searchFeriado.addSortAsc("descferiado");
		
		searchFeriado.addFilterNotEqual("feriadoId", -1);
		
		plwFeriado.init(searchFeriado, configFeriadoList, pagingConfigFeriado);

		// Checked after init has loaded the first page; no rows shows an information box, and the
		// InterruptedException declared by Messagebox.show is swallowed.
		if (configFeriadoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaAlertaCtrlController.window.title"), Messagebox.OK,  "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {}
		}
		
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		verFeriado(new Feriado());
	}

}
