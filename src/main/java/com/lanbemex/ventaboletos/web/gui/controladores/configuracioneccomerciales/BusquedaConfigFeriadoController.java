/*
 * Search screen for holiday (Feriado) records. After composition it loads every Empresa and
 * Estado, sets a renderer on the result list and runs a first search. refreshLista builds a paged
 * HibernateSearchObject from whichever company, state, description and date filters hold values,
 * then hands it to the injected wrapper together with the listbox and the paging bar.
 * Double-clicking a row or pressing the new button opens the modal edit window through verFeriado.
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

import java.util.Calendar;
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
 * Controlador para el CU de [busquedaConfigFeriado]
 * 
 *
 */

@Controller("busquedaConfigFeriadoController")
@Scope("prototype")
public class BusquedaConfigFeriadoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Injected pager that receives each built search with configFeriadoList and
	 * pagingConfigFeriado; transient so it is left out when the composer is serialized.
	 */
	@Autowired
	private transient PagedListWrapper<Feriado> plwFeriado;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;

	/**
	 * Combo data for companies and states, filled once in doAfterCompose and exposed through the
	 * getters below.
	 */
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;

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
	 * @return the lsEstado
	 */
	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	/**
	 * @param lsEstado the lsEstado to set
	 */
	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	private MyListbox configFeriadoList;
	private Paging pagingConfigFeriado;

	private MyTextbox textboxDescricao;
	private Datebox fecFeriado;
	private Combobox cmbEstado;
	private Combobox cmbEmpresa;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Both lists are filled before super.doAfterCompose runs, so they already hold data while
		// the superclass composes the view.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);
		configFeriadoList.setItemRenderer(new RenderFeriado());
		// Double-click opens the selected row; if the selection is null, verFeriado returns
		// without opening a window.
		configFeriadoList.addEventListener("onDoubleClick", new EventListener() {
			
			public void onEvent(Event event) throws Exception {
				Feriado feriado = (Feriado) configFeriadoList.getSelected();
				verFeriado(feriado);
			}
		});
		// The first search runs as soon as the screen is composed, using whatever initial values
		// the filter controls have.
		refreshLista();
	}

	/**
	 * Opens the edit window modally and passes both the record and this listbox, under the keys
	 * feriado and configFeriadoList; a null record is ignored.
	 */
	private void verFeriado(Feriado feriado) {
		if (feriado == null)
			return;
		Map args = new HashMap();
		args.put("feriado", feriado);
		args.put("configFeriadoList", this.configFeriadoList);
		
		openWindow("/gui/configuraciones_comerciales/editarConfigFeriado.zul",
				Labels.getLabel("busquedaConfigFeriadoController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		
		// The query takes its page size from the paging bar, and each filter below is added only
		// when its control holds a value.
		HibernateSearchObject<Feriado> searchFeriado = new HibernateSearchObject<Feriado>(
				Feriado.class, pagingConfigFeriado.getPageSize());

		//filtros
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if(cbiEmpresa !=null ) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();

			searchFeriado.addFilterEqual("empresa", empresa);
		}
	
		Comboitem cbiEstado = cmbEstado.getSelectedItem();
		if(cbiEstado !=null ) {
			Estado estado = (Estado) cbiEstado.getValue();

			searchFeriado.addFilterEqual("estado", estado);
		}
		
		String descricao = textboxDescricao.getText();
		if(descricao !=null ) {
			// The trimmed text is wrapped in wildcards for a contains match: " Navidad " becomes
			// "%Navidad%".
			searchFeriado.addFilterLike("descferiado", "%"+ descricao.trim().concat("%"));
		} 

		// The time part is cleared so the equality filter compares against midnight of the picked
		// day: 15:42:10.500 becomes 00:00:00.000 on the same date.
		if(fecFeriado.getValue() !=null ) {
			Date data = fecFeriado.getValue();
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(data);
			gc.set(Calendar.HOUR_OF_DAY, 0);
			gc.set(Calendar.MINUTE, 0);
			gc.set(Calendar.SECOND, 0);
			gc.set(Calendar.MILLISECOND, 0);
			searchFeriado.addFilterEqual("fecferiado", gc.getTime());
		}

		// These three conditions apply to every search: only active rows, sorted by description,
		// and never the row whose feriadoId is -1.
		searchFeriado.addFilterEqual("activo", Boolean.TRUE);
		searchFeriado.addSortAsc("descferiado");
		searchFeriado.addFilterNotEqual("feriadoId",-1);
		
		plwFeriado.init(searchFeriado, configFeriadoList, pagingConfigFeriado);
		// The listbox data is checked after init, and an empty result shows an informational
		// no-records message.
		if (configFeriadoList.getData().length == 0)
			try {

				Messagebox
						.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("busquedaAlertaCtrlController.window.title"),
								Messagebox.OK, org.zkoss.zhtml.Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
	}

	/** On Click para el botón de Pesquisa */
	public void onClick$btnPesquisa(Event ev) {
		// Search button: reruns refreshLista with the current filters.
		refreshLista();
	}

	/** On Click para el botón de Actualizar */
	public void onClick$btnRefresh(Event ev) {
		// Refresh button: does the same as the search button.
		refreshLista();
	}

	/** On Click para el botón de Nuevo */
	public void onClick$btnNovo(Event ev) {

		// A new, non-null Feriado passes the null check, so the edit window opens for a blank
		// record.
		verFeriado(new Feriado());
	}
}
