/*
 * Lists active Autobus records page by page, filtered by a text match on the bus number and an
 * optional DiagramaAutobus, and opens each one in a modal editor. doAfterCompose loads every
 * diagram into lsDiagramaAutobus before the parent composer runs, then sets the renderer and the
 * double-click handler, runs a first search and moves focus to the name box. Search and refresh
 * both call refreshLista. Double-click and the new button both go through verAutobus, which sends
 * the bus and the listbox to the edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAutobus;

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
import org.zkoss.zul.Textbox;

@Controller("busquedaAutobusController")
@Scope("prototype")
public class BusquedaAutobusController extends MyGenericForwardComposer {

	/* Utilizados para Listbox de Autobuses */
	@Autowired
	private transient PagedListWrapper<Autobus> plwAutobus;

	@Autowired
	private DiagramaAutobusService diagramaAutobusService;

	/* Componentes de pantalla */
	private MyListbox autobusList;
	private Paging pagingAutobus;
	/**
	 * Holds every diagram from obtenerTodos; it is filled before composition, so it is ready when
	 * the page's components are created.
	 */
	private List<DiagramaAutobus> lsDiagramaAutobus;
	private Textbox txtNombre;
	private Combobox cmbDiagramaAutobus;

	public MyListbox getAutobusList() {
		return this.autobusList;
	}

	public void setAutobusList(MyListbox autobusList) {
		this.autobusList = autobusList;
	}

	public Combobox getCmbDiagramaAutobus() {
		return this.cmbDiagramaAutobus;
	}

	public void setCmbDiagramaAutobus(Combobox cmbDiagramaAutobus) {
		this.cmbDiagramaAutobus = cmbDiagramaAutobus;
	}

	public List<DiagramaAutobus> getLsDiagramaAutobus() {
		return this.lsDiagramaAutobus;
	}

	public void setLsDiagramaAutobus(List<DiagramaAutobus> lsDiagramaAutobus) {
		this.lsDiagramaAutobus = lsDiagramaAutobus;
	}

	public Paging getPagingAutobus() {
		return this.pagingAutobus;
	}

	public void setPagingAutobus(Paging pagingAutobus) {
		this.pagingAutobus = pagingAutobus;
	}

	public Textbox getTxtNombre() {
		return this.txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	/**
	 * onClick de "botao Pesquisa"
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	/**
	 * onClick de "btnRefresh"
	 * 
	 * @param ev
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * onClick de "btnNovo"
	 * 
	 * @param ev
	 */
	public void onClick$btnNovo(Event ev) {
		verAutobus(new Autobus());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Loading the diagrams has to come before super.doAfterCompose for the list to exist while
		// the view is being built.
		this.lsDiagramaAutobus = this.diagramaAutobusService.obtenerTodos();
		super.doAfterCompose(comp);

		this.autobusList.setItemRenderer(new RenderAutobus());
		// Double-clicking a row opens the selected bus; verAutobus ignores the null it gets when
		// no row is selected.
		this.autobusList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				Autobus autobus = (Autobus) autobusList.getSelected();
				verAutobus(autobus);
			}
		});

		// The first search runs with an empty name and no diagram, so every active bus is listed.
		refreshLista();

		// Focus goes to the name box after the list is filled, so the user can type a filter and
		// press search.
		this.txtNombre.focus();
	}

	private void verAutobus(Autobus ab) {
		// Guards against the null selection that a double-click can pass.
		if (ab == null) {
			return;
		}

		// The editor gets the bus under "autobus" and the listbox under "autobusList".
		Map args = new HashMap();
		args.put("autobus", ab);
		args.put("autobusList", this.autobusList);
		openWindow("/gui/esquema_operacional/editarAutobus.zul", Labels.getLabel("editarAutobusController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		// Page size comes from the paging component, so each query fetches one visible page.
		HibernateSearchObject<Autobus> autobusBusqueda = new HibernateSearchObject<Autobus>(Autobus.class, this.pagingAutobus.getPageSize());

		autobusBusqueda.addFilterEqual("activo", true);
		// The trimmed text is wrapped in wildcards for a contains match: " 12 " becomes "%12%",
		// which matches 112 or 1205. An empty box gives "%%", which places no limit on the text.
		autobusBusqueda.addFilterLike("numautobus", "%" + this.txtNombre.getText().trim().concat("%"));

		// The diagram filter is added only when a combobox item is selected, and the item's value
		// is the DiagramaAutobus itself.
		Comboitem cbiDiagramaAutobus = cmbDiagramaAutobus.getSelectedItem();
		if (cbiDiagramaAutobus != null) {
			DiagramaAutobus dab = (DiagramaAutobus) cbiDiagramaAutobus.getValue();
			autobusBusqueda.addFilterEqual("diagramaAutobus", dab);
		}

		// Sorting by bus number keeps the page order fixed between requests.
		autobusBusqueda.addSortAsc("numautobus");
		this.plwAutobus.init(autobusBusqueda, this.autobusList, this.pagingAutobus);

		// An empty result shows an information message; an interruption while showing it is
		// ignored.
		if (this.autobusList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaAutobusController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
}
