/*
 * Drives the search screen for ticket-return reasons. It lists active MotivoDevolucaoBilhete
 * records whose descmotivo contains the typed text, sorted by that description and paged through
 * the injected PagedListWrapper. doAfterCompose sets up the renderer and a double-click listener,
 * loads the first page and focuses the name box. The search and refresh buttons rerun the same
 * query. Double-click and the new button both go through verPeriodo, which opens the modal edit
 * window with the chosen or a fresh entity and this listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivoDevolucaoBilhete;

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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Esta clase es el contorolador de la busqueda de motivos de devolucion de
 * boletos
 */
@org.springframework.stereotype.Controller("busquedaMotivoDevolucaoBilheteController")
@Scope("prototype")
public class BusquedaMotivoDevolucaoBilheteController extends MyGenericForwardComposer {

	/**
	 * Injected by Spring and marked transient, so it is left out when the composer is serialized.
	 * Its init call binds a search to the listbox and paging bar.
	 */
	@Autowired
	private transient PagedListWrapper<MotivoDevolucaoBilhete> plwMotivoDevolucaoBilhete;

	/**
	 * The listbox, paging bar and text box are only touched after super.doAfterCompose, the base
	 * composer step that wires them to the page.
	 */
	private MyListbox motivoDevolucaoBilheteList;
	private Paging pagingMotivoDevolucaoBilhete;
	private Textbox txtNombre;
	private Combobox cmbTipoMotivo;

	public Combobox getCmbTipoMotivo() {
		return cmbTipoMotivo;
	}

	public void setCmbTipoMotivo(Combobox cmbTipoMotivo) {
		this.cmbTipoMotivo = cmbTipoMotivo;
	}

	public Paging getPagingMotivoDevolucaoBilhete() {
		return pagingMotivoDevolucaoBilhete;
	}

	public void setPagingMotivoDevolucaoBilhete(Paging pagingMotivoDevolucaoBilhete) {
		this.pagingMotivoDevolucaoBilhete = pagingMotivoDevolucaoBilhete;
	}

	public MyListbox getMotivoDevolucaoBilheteList() {
		return motivoDevolucaoBilheteList;
	}

	public void setMotivoDevolucaoBilheteList(MyListbox motivoDevolucaoBilheteList) {
		this.motivoDevolucaoBilheteList = motivoDevolucaoBilheteList;
	}

	public PagedListWrapper<MotivoDevolucaoBilhete> getPlwMotivoDevolucaoBilhete() {
		return plwMotivoDevolucaoBilhete;
	}

	public void setPlwMotivoDevolucaoBilhete(PagedListWrapper<MotivoDevolucaoBilhete> plwMotivoDevolucaoBilhete) {
		this.plwMotivoDevolucaoBilhete = plwMotivoDevolucaoBilhete;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		this.refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		this.refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		this.verPeriodo(new MotivoDevolucaoBilhete());
	}

	/* FUNCIONES PARA MANEJAR LOS DATOS DE LA PAGINA */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run first, because the component fields read right below are wired during this
		// call.
		super.doAfterCompose(comp);

		motivoDevolucaoBilheteList.setItemRenderer(new RenderMotivoDevolucaoBilhete());
		// A double-click edits the selected row. verPeriodo drops a null selection, so
		// double-clicking with nothing selected opens no window.
		motivoDevolucaoBilheteList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				MotivoDevolucaoBilhete mc = (MotivoDevolucaoBilhete) motivoDevolucaoBilheteList.getSelected();
				verPeriodo(mc);
			}
		});

		// The first load uses whatever the text box holds at compose time, normally nothing, so
		// every active reason is listed.
		refreshLista();
		txtNombre.focus();
	}

	private void verPeriodo(MotivoDevolucaoBilhete mc) {
		// Returns without opening a window when no entity is given, for example when getSelected
		// yields null.
		if (mc == null)
			return;
		Map args = new HashMap();
		args.put("motivoDevolucaoBilhete", mc);
		// The listbox goes into the window arguments so the edit window can reach this search's
		// list.
		args.put("motivoDevolucaoBilheteList", motivoDevolucaoBilheteList);
		this.openWindow("/gui/configuraciones_comerciales/editarMotivoDevolucaoBilhete.zul",
				Labels.getLabel("editarMotivoDevolucaoBilheteController.window.title"), args,
				MyGenericForwardComposer.MODAL);
	}

	private void refreshLista() {
		// The page size comes from the paging bar, so each query fetches one page of rows.
		HibernateSearchObject<MotivoDevolucaoBilhete> claseServicioBusqueda = new HibernateSearchObject<MotivoDevolucaoBilhete>(
				MotivoDevolucaoBilhete.class, pagingMotivoDevolucaoBilhete.getPageSize());

		// The trimmed text is wrapped in wildcards. Typing " taxa " gives the pattern %taxa%,
		// which is a contains-match on descmotivo.
		claseServicioBusqueda.addFilterLike("descmotivo", "%" + txtNombre.getText().trim().concat("%"));

		claseServicioBusqueda.addFilterEqual("activo", true);
		claseServicioBusqueda.addSortAsc("descmotivo");

		plwMotivoDevolucaoBilhete.init(claseServicioBusqueda, motivoDevolucaoBilheteList,
				pagingMotivoDevolucaoBilhete);

		// This check comes after init, so it sees the freshly loaded page. An empty result shows
		// an information box, and an interruption while showing it is ignored.
		if (motivoDevolucaoBilheteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaMotivoDevolucaoBilheteController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// Nothing to do
			}
		}
	}
}
