/*
 * Searches active DiagramaAutobus records by a description fragment and an optional seat count,
 * sorted by description, and opens a modal editor for the chosen or a new diagram. refreshLista
 * builds a HibernateSearchObject from the two fields and passes it to the PagedListWrapper, which
 * fills the listbox and paging and may end in a no-results message. A double-click or the new
 * button goes through verDiagramaAutobus. It clears the filter fields and picks the page by
 * whether the record already has an id.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDiagramaAutobus;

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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaDiagramaAutobusController")
@Scope("prototype")
public class BusquedaDiagramaAutobusController extends MyGenericForwardComposer {
	
	/**
	 * Injected wrapper that executes the search and pages results into diagramaAutobusList.
	 */
	@Autowired
	private transient PagedListWrapper<DiagramaAutobus> plwDiagramaAutobus;

	private MyListbox diagramaAutobusList;
	
	private Paging pagingDiagramaAutobus;
	
	private Textbox txtNome;
	
	private Intbox txtCantasientos;

	public Intbox getTxtCantasientos() {
		return txtCantasientos;
	}

	public void setTxtCantasientos(Intbox txtCantasientos) {
		this.txtCantasientos = txtCantasientos;
	}

	public MyListbox getDiagramaAutobusList() {
		return diagramaAutobusList;
	}

	public void setDiagramaAutobusList(MyListbox diagramaAutobusList) {
		this.diagramaAutobusList = diagramaAutobusList;
	}

	public Paging getPagingDiagramaAutobus() {
		return pagingDiagramaAutobus;
	}

	public void setPagingDiagramaAutobus(Paging pagingDiagramaAutobus) {
		this.pagingDiagramaAutobus = pagingDiagramaAutobus;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		diagramaAutobusList.setItemRenderer(new RenderDiagramaAutobus());

		diagramaAutobusList.addEventListener("onDoubleClick",
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						DiagramaAutobus d = (DiagramaAutobus) diagramaAutobusList
								.getSelected();
						verDiagramaAutobus(d);
					}
				});
	
		refreshLista();
		// Focus is set after the initial search, so the description box is ready for the next
		// query.
		txtNome.focus();
    
	}
	
	/**
	 * Clears both filter fields, then opens a modal window with the record and the listbox as
	 * arguments, so the opened window can reach the list. A null record is ignored.
	 */
	private void verDiagramaAutobus(DiagramaAutobus d) {
		if (d == null)
			return;
		
		txtNome.setText("");
		txtCantasientos.setValue(null);
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("diagramaAutobus", d);
		args.put("diagramaAutobusList", diagramaAutobusList);

		// A record without an id is treated as new and goes to the diagram-type page; saved
		// records go straight to the editor.
		if (d.getDiagramaautobusId() == null)
		{
			openWindow("/gui/esquema_operacional/tipoDiagramaAutobus.zul",
					Labels.getLabel("editarDiagramaAutobusController.window.title"),
					args, MyGenericForwardComposer.MODAL);
		}
		else
		{
			openWindow("/gui/esquema_operacional/editarDiagramaAutobus.zul",
					Labels.getLabel("editarDiagramaAutobusController.window.title"),
					args, MyGenericForwardComposer.MODAL);
		}
	
	}
	
	private void refreshLista() {
		HibernateSearchObject<DiagramaAutobus> diagramaAutobusbusqueda = new HibernateSearchObject<DiagramaAutobus>(
				DiagramaAutobus.class, pagingDiagramaAutobus.getPageSize());
		
		// Surrounding whitespace is trimmed, then the text is wrapped in wildcards, so "  eje "
		// becomes "%eje%" and empty text becomes "%%".
		diagramaAutobusbusqueda.addFilterLike("descDiagrama", "%" + txtNome.getText().trim().concat("%"));
		// Passes the Intbox value, which is null when the box is empty.
		diagramaAutobusbusqueda.addFilterEqual("cantasientos", txtCantasientos.getValue());
		diagramaAutobusbusqueda.addSortAsc("descDiagrama");
		diagramaAutobusbusqueda.addFilterEqual("activo", true);

		plwDiagramaAutobus.init(diagramaAutobusbusqueda, diagramaAutobusList,
				pagingDiagramaAutobus);

		if (diagramaAutobusList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaDiagramaAutobusController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}

	}
	
	public void onClick$btnPesquisa(Event ev){

		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		// Which page verDiagramaAutobus opens depends on the id of this new object.
		verDiagramaAutobus(new DiagramaAutobus(1));
	}

}
