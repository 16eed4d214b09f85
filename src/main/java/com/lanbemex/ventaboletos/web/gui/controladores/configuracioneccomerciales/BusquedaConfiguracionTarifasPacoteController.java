/*
 * Searches active package fare types by a description fragment and shows them in a paged listbox
 * sorted by description, with add, edit and delete. Double-click and the add button both go
 * through selecionarTipoTarifa, which opens a modal editor with the fare and the listbox. Search
 * and refresh run the same query, and each reads the current text box. Delete asks for
 * confirmation, calls the service, then drops the row from the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.service.TipoTarifaPacoteService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoTarifa;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("busquedaConfiguracionTarifasPacoteController")
@Scope("prototype")
public class BusquedaConfiguracionTarifasPacoteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<TipoTarifaPacote> plwTipoTarifa;

	@Autowired
	private TipoTarifaPacoteService tipoTarifaPacoteService;

	private MyTextbox txtDescTarifa;

	private Paging pagingTipoTarifa;

	private MyListbox tipoTarifaList;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		tipoTarifaList.setItemRenderer(new RenderTipoTarifa());
		tipoTarifaList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				TipoTarifaPacote tarifa = (TipoTarifaPacote) tipoTarifaList.getSelected();
				selecionarTipoTarifa(tarifa);
			}
		});

		// The initial load uses whatever the description box holds at compose time; an empty box
		// yields the pattern %%.
		refreshListaTipoTarifa();
	}

	private void refreshListaTipoTarifa() {
		HibernateSearchObject<TipoTarifaPacote> tarifaBusqueda = new HibernateSearchObject<TipoTarifaPacote>(TipoTarifaPacote.class, pagingTipoTarifa.getPageSize());
		// The text is trimmed and wrapped as a contains-pattern: " ab " becomes "%ab%", and empty
		// text becomes "%%".
		tarifaBusqueda.addFilterLike("desctipotarifa", "%".concat(txtDescTarifa.getText().trim().concat("%")));
		tarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		tarifaBusqueda.addSortAsc("desctipotarifa");
		plwTipoTarifa.init(tarifaBusqueda, tipoTarifaList, pagingTipoTarifa);
	}	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void selecionarTipoTarifa(TipoTarifaPacote tarifa) {
		// The fare is null when a double-click finds no selected row, and nothing opens then.
		if(tarifa == null) {
			return;
		}
		
		Map args = new HashMap();
		args.put("tarifa", tarifa);
		args.put("tipoTarifaList", tipoTarifaList);
		
		openWindow("/gui/configuraciones_comerciales/editarTipoTarifaPacote.zul", Labels.getLabel("editarConfiguracionPacoteController.window.title"), args, MODAL);
	}

	public void onClick$btnAddTarifa(Event ev) throws InterruptedException{
		selecionarTipoTarifa(new TipoTarifaPacote());
	}
	
	public void onClick$btnPesquisaTarifa(Event ev) throws InterruptedException{
		refreshListaTipoTarifa();
	}
	
	/**
	 * Refresh does the same as search and does not clear the description box, so it reloads with
	 * the same filter.
	 */
	public void onClick$btnRefreshTarifa(Event ev) throws InterruptedException{
		refreshListaTipoTarifa();
	}
	
	/**
	 * Acts on the row selected when remove is pressed; does nothing if no row is selected.
	 */
	public void onClick$btnRemoverTarifa(Event ev) throws InterruptedException{
		TipoTarifaPacote tarifa  = (TipoTarifaPacote) tipoTarifaList.getSelected();
		if(tarifa == null) {
			return;
		}
		// Only a YES answer deletes; NO leaves both the stored fare and the listbox row untouched.
		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.tarifa.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.YES) {
		    // The row is removed only after borrar and the confirmation message, so if borrar
		    // throws, the listbox keeps the row.
		    tipoTarifaPacoteService.borrar(tarifa);
		    Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.tarifa.MSG.borrarOK"), Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			tipoTarifaList.removeItem(tarifa);
		}
	}
}
