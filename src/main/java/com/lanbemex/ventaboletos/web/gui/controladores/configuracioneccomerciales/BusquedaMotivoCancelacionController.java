/*
 * Drives the search screen for cancellation reasons. It lists active MotivoCancelacion records
 * whose descmotivo contains the typed text and whose tipomotivo equals the value chosen in
 * cmbTipoMotivo, sorted by description and paged through the injected PagedListWrapper.
 * doAfterCompose sets up the renderer and double-click editing, loads the first page and focuses
 * the name box. Search and refresh rerun refreshLista. Double-click and the new button both open
 * the modal edit window through verPeriodo.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivoCancelacion;

import java.util.HashMap;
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
import org.zkoss.zul.Textbox;

@Controller("busquedaMotivoCancelacionController")
@Scope("prototype")
public class BusquedaMotivoCancelacionController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Injected by Spring and marked transient, so it is left out of serialization. init binds each
	 * search to the listbox and paging bar.
	 */
	@Autowired
	private transient PagedListWrapper<MotivoCancelacion> plwMotivoCancelacion;

	private MyListbox motivoCancelacionList;
	private Paging pagingMotivoCancelacion;
	private Textbox txtNombre;
	private Combobox cmbTipoMotivo;

	public Combobox getCmbTipoMotivo() {
		return cmbTipoMotivo;
	}

	public void setCmbTipoMotivo(Combobox cmbTipoMotivo) {
		this.cmbTipoMotivo = cmbTipoMotivo;
	}

	public Paging getPagingMotivoCancelacion() {
		return pagingMotivoCancelacion;
	}

	public void setPagingMotivoCancelacion(Paging pagingMotivoCancelacion) {
		this.pagingMotivoCancelacion = pagingMotivoCancelacion;
	}

	public MyListbox getMotivoCancelacionList() {
		return motivoCancelacionList;
	}

	public void setMotivoCancelacionList(MyListbox motivoCancelacionList) {
		this.motivoCancelacionList = motivoCancelacionList;
	}

	public PagedListWrapper<MotivoCancelacion> getPlwMotivoCancelacion() {
		return plwMotivoCancelacion;
	}

	public void setPlwMotivoCancelacion(PagedListWrapper<MotivoCancelacion> plwMotivoCancelacion) {
		this.plwMotivoCancelacion = plwMotivoCancelacion;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		this.refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		this.refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		this.verPeriodo(new MotivoCancelacion());
	}

	/* FUNCIONES PARA MANEJAR LOS DATOS DE LA PAGINA */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run first, because the listbox, text box and paging fields used below are wired
		// during this call.
		super.doAfterCompose(comp);

		motivoCancelacionList.setItemRenderer(new RenderMotivoCancelacion());
		// A double-click edits the selected row. verPeriodo ignores a null selection.
		motivoCancelacionList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				MotivoCancelacion mc = (MotivoCancelacion) motivoCancelacionList.getSelected();
				verPeriodo(mc);
			}
		});

		// The first load runs with the text box and combobox as they stand at compose time.
		refreshLista();
		txtNombre.focus();
	}

	private void verPeriodo(MotivoCancelacion mc) {
		// Returns without opening a window when no entity is given, for example when nothing is
		// selected.
		if (mc == null)
			return;
		Map args = new HashMap();
		args.put("motivoCancelacion", mc);
		// The listbox goes into the window arguments so the edit window can reach this search's
		// list.
		args.put("motivoCancelacionList", motivoCancelacionList);
		this.openWindow("/gui/configuraciones_comerciales/editarMotivoCancelacion.zul",
		Labels.getLabel("editarMotivoCancelacionController.window.title"), args, MyGenericForwardComposer.MODAL);
	}

	private void refreshLista() {
		// The page size comes from the paging bar, so one query fetches one page of rows.
		HibernateSearchObject<MotivoCancelacion> motivoCancelacionBusqueda = new HibernateSearchObject<MotivoCancelacion>(MotivoCancelacion.class, pagingMotivoCancelacion.getPageSize());

		// With no item selected, tipoMotivo stays null. Either way it is handed to addFilterEqual
		// on tipomotivo.
		Comboitem ci = cmbTipoMotivo.getSelectedItem();
		String tipoMotivo = null;
		if (ci != null)
			tipoMotivo = (String) ci.getValue();

		// The trimmed text is wrapped in wildcards. Typing " viaje " gives %viaje%, a
		// contains-match on descmotivo.
		motivoCancelacionBusqueda.addFilterLike("descmotivo", "%" + txtNombre.getText().trim().concat("%"));
		motivoCancelacionBusqueda.addFilterEqual("tipomotivo", tipoMotivo);

		motivoCancelacionBusqueda.addFilterEqual("activo", true);
		motivoCancelacionBusqueda.addSortAsc("descmotivo");

		plwMotivoCancelacion.init(motivoCancelacionBusqueda, motivoCancelacionList, pagingMotivoCancelacion);

		// This check comes after init, so it sees the newly loaded page. An empty result shows an
		// information box, and an interruption while showing it is ignored.
		if (motivoCancelacionList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMotivoCancelacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// Nothing to do
			}
		}
	}
}
