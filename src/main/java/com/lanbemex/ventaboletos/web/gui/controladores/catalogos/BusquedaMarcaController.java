/*
 * Runs the search screen for active Marca records, filtered by description and, when it is filled
 * in, an equivalence id. doAfterCompose sets the renderer and wires double-click to verMarca, then
 * loads the list. It then hides the equivalence filter row and list column unless the
 * MOSTRAR_EQUIVALENCIA custom setting is enabled. refreshLista is public and is the one place
 * queries are built. verMarca passes this controller, the entity and the listbox to the modal
 * editor, so the editor receives a reference back to this screen.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMarca;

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
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@SuppressWarnings("rawtypes")
@Controller("busquedaMarcaController")
@Scope("prototype")
public class BusquedaMarcaController extends MyGenericForwardComposer 
{
	/*
	 * ***** ***** ATRIBUTOS ***** *****
	 */
	/**
	 * PAGINACION
	 */
	@Autowired
	private transient PagedListWrapper<Marca> plwMarca;
	/**
	 * Result list; it is filled by plwMarca.init and also handed to the edit window.
	 */
	private MyListbox marcaList;
	private Paging pagingMarca;

	/**
	 * FILTROS
	 */
	private Textbox txtNome;
	/**
	 * Optional exact-match filter; it is only applied when its text is not empty.
	 */
	private Textbox txtEquivalencia;
	
	/**
	 * Hidden together with headerEquivalencia when the equivalence custom setting is off.
	 */
	private Row rowEquivalencia;
	private Listheader headerEquivalencia;
	
	/*
	 * GETTERS Y SETTERS
	 */

	public MyListbox getMarcaList() {
		return marcaList;
	}

	public void setMarcaList(MyListbox marcaList) {
		this.marcaList = marcaList;
	}

	public Paging getPagingMarca() {
		return pagingMarca;
	}

	public void setPagingMarca(Paging pagingMarca) {
		this.pagingMarca = pagingMarca;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public Textbox getTxtEquivalencia() {
		return txtEquivalencia;
	}

	public void setTxtEquivalencia(Textbox txtEquivalencia) {
		this.txtEquivalencia = txtEquivalencia;
	}

	public Listheader getHeaderEquivalencia() {
		return headerEquivalencia;
	}

	public void setHeaderEquivalencia(Listheader headerEquivalencia) {
		this.headerEquivalencia = headerEquivalencia;
	}

	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}

	/*
	 * ***** ***** MÉTODOS ***** *****
	 */
	
	/**
	 * Este metodo, al ejecutarse permite que momentos despues de 
	 * ejecutar el constructor de la clase en este controlador se 
	 * lleven a cabo las siguientes acciones o eventos predeterminados 
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run before the component fields below are used.
		super.doAfterCompose(comp);
		marcaList.setItemRenderer(new RenderMarca());
		marcaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double-click with no selection gives null, which verMarca ignores.
				Marca c = (Marca) marcaList.getSelected();
				verMarca(c);
			}
		});
		
		// The list loads before the equivalence controls may be hidden; at that point the box is
		// empty, so that filter is not applied.
		refreshLista();
		
		// Only the row and the column are hidden, not the filter. Text in txtEquivalencia would
		// still narrow the query.
		if(!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())){
			rowEquivalencia.setVisible(Boolean.FALSE);
			headerEquivalencia.setVisible(Boolean.FALSE);
		}
		
		txtNome.focus();
		
	}

	private void verMarca(Marca m) 
	{
		// Guard for a double-click with no row selected.
		if (m == null) {
			return;
		}
		Map args = new HashMap();
		// Passes this controller so the opened window has a reference back to it.
		args.put("busquedaMarcaController", this);
		args.put("marca", m);
		args.put("marcaList", marcaList);
		openWindow("/gui/catalogos/editarMarca.zul", Labels.getLabel("editarMarcaController.window.title"), args, MODAL);
	}

	/**
	 * Metodo para actualizar la lista de Marcas y refrescar la página
	 */

	public void refreshLista() 
	{
		HibernateSearchObject<Marca> marcaBusqueda = new HibernateSearchObject<Marca>(Marca.class, pagingMarca.getPageSize());
		// Contains match on the trimmed name: " bus " gives "%bus%", and an empty box gives "%%".
		marcaBusqueda.addFilterLike("descmarca", "%" + txtNome.getText().trim().concat("%"));
		
		// The raw text is compared as-is, without trimming, so "12 " only matches a stored "12 "
		// and not "12".
		if (!txtEquivalencia.getText().isEmpty()){
			marcaBusqueda.addFilterEqual("equivalenciaId", txtEquivalencia.getText());
		}
		
		marcaBusqueda.addSortAsc("descmarca");
		marcaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// The record whose marcaId is -1 is always left out of the results.
		marcaBusqueda.addFilterNotEqual("marcaId", -1);
		
		
		// Runs the query and fills marcaList and pagingMarca, which the empty check below reads.
		plwMarca.init(marcaBusqueda, marcaList, pagingMarca);
		
		// Every call can show the no-records message, including the first load in doAfterCompose.
		if (marcaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaMarcaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				;
			}
		}
	}

	/**
	 * Metodo que acciona el evento click en el boton pesquisa del zul
	 */

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	/**
	 * Metodo que acciona el evento click en el boton regresh del zul
	 */


	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * Metodo que acciona el evento click en el boton novo del zul
	 */

	public void onClick$btnNovo(Event ev) {
		// A new, empty Marca opens the same editor used for existing rows.
		verMarca(new Marca());
	}
}
