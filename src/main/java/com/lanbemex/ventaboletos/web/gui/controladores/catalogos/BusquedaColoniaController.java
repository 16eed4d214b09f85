/*
 * Backs a search screen for active colonias, filtered by name and optionally by city, with a paged
 * listbox and buttons that rerun the search or open an editor. refreshLista builds a
 * HibernateSearchObject from the current text and city selection and passes it, with the listbox
 * and paging control, to the injected PagedListWrapper. It shows an information box when nothing
 * matches. Double-clicking a row or pressing the new button opens the same modal edit window with
 * an existing or a blank Colonia.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderColonia;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaColoniaController")
@Scope("prototype")
public class BusquedaColoniaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	//Servicios
	@Autowired
	private transient PagedListWrapper<Colonia> plwColonia;
	
	private MyListbox coloniaList;
	private Paging pagingColonia;
	private Textbox txtNombre;
	/**
	 * Its selected item's value is read as a Ciudad in refreshLista.
	 */
	private Combobox cmbCiudad;
	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Has to run before the listbox, paging, text box and combo are used below, because
		// nothing else in this class assigns those fields except their setters.
		super.doAfterCompose(comp);

		coloniaList.setItemRenderer(new RenderColonia());
		coloniaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// May be null when no row is selected, and verColonia then returns without opening
				// anything.
				Colonia colonia = (Colonia)coloniaList.getSelected();
				verColonia(colonia);
			}
		});
		
		// The first search uses whatever the controls hold at this point, so with an empty name
		// and no city every active colonia except id -1 is listed.
		refreshLista();
		txtNombre.focus();
	}
	
	private void refreshLista() {
		//Se buscan las colonias de la base de datos
		HibernateSearchObject<Colonia> coloniaBusqueda = new HibernateSearchObject<Colonia>(Colonia.class, pagingColonia.getPageSize());
		coloniaBusqueda.addFilterEqual("activo", true);
		// Contains match on the trimmed text, so ' san ' becomes '%san%'. An empty box gives '%%',
		// which puts no limit on the name.
		coloniaBusqueda.addFilterLike("desccolonia", "%".concat(txtNombre.getText().trim().concat("%")));
		// Leaves the record whose id is -1 out of every result.
		coloniaBusqueda.addFilterNotEqual("coloniaId", -1);
		// The city filter is optional. With no item selected, colonias of every city are listed.
		// Otherwise the Ciudad stored as the item's value is compared as a whole entity, not by a
		// column such as its id.
		Comboitem cbiCiudad = cmbCiudad.getSelectedItem();
		if (cbiCiudad != null) {			
			Ciudad ciudad = (Ciudad) cbiCiudad.getValue();
			coloniaBusqueda.addFilterEqual("ciudad", ciudad);
		}
		coloniaBusqueda.addSortAsc("desccolonia");
		plwColonia.init(coloniaBusqueda, coloniaList, pagingColonia);
		
		//Se controla en caso de que no haya ningun registro
		if(coloniaList.getData().length == 0) {
			try {
				// Runs after init, so it reflects the rows just loaded. The title comes from this
				// screen's label key.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),  Labels.getLabel("busquedaColoniaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	private void verColonia(Colonia ci) {
		if(ci == null) return;
		//Mandamos los elementos por parametro
		Map args = new HashMap();
		args.put("colonia", ci);
		// The listbox is passed with the colonia so the edit window has a handle on this screen's
		// list.
		args.put("coloniaList", coloniaList);
		openWindow("/gui/catalogos/editarColonia.zul", 
				   Labels.getLabel("editarColoniaController.window.title"),
				   args, 
				   MODAL);
	}
	
	public MyListbox getColoniaList() {
		return coloniaList;
	}

	public void setColoniaList(MyListbox coloniaList) {
		this.coloniaList = coloniaList;
	}

	public Paging getPagingColonia() {
		return pagingColonia;
	}

	public void setPagingColonia(Paging pagingColonia) {
		this.pagingColonia = pagingColonia;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev){
		// A blank Colonia is never null, so verColonia always opens the editor.
		verColonia(new Colonia());
	}

	public Combobox getCmbCiudad() {
		return cmbCiudad;
	}

	public void setCmbCiudad(Combobox cmbCiudad) {
		this.cmbCiudad = cmbCiudad;
	}

	public PagedListWrapper<Colonia> getPlwColonia() {
		return plwColonia;
	}

	public void setPlwColonia(PagedListWrapper<Colonia> plwColonia) {
		this.plwColonia = plwColonia;
	}

	
}
