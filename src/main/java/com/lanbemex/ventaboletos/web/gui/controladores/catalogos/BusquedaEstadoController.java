/*
 * Runs the state search screen. It loads every Pais before the superclass composes, then sets the
 * renderer and double-click handler, runs a first search, hides the equivalence row and column
 * unless MOSTRAR_EQUIVALENCIA is enabled, and focuses the name box. refreshLista turns the name
 * box, the optional country combo and the equivalence box into filters, adds the active flag and
 * the exclusion of estadoId -1, and sorts by name. The injected PagedListWrapper then loads the
 * listbox and paging bar. Double-click and the new button share verPeriodo, which opens the modal
 * edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.service.PaisService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstado;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("busquedaEstadoController")
@Scope("prototype")
public class BusquedaEstadoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private PaisService paisService;

	@Autowired
	private transient PagedListWrapper<Estado> plwEstado;
	
	private MyListbox estadoList;
	private Paging pagingEstado; 
	
	private Textbox txtNombre;
	private Textbox txtEquivalencia;
	private Combobox cmbPais;
	
	private List<Pais> lsPais;
	private Row rowEquivalencia;
	private Listheader headerEquivalencia;
	
	public List<Pais> getLsPais() {
		return lsPais;
	}

	public void setLsPais(List<Pais> lsPais) {
		this.lsPais = lsPais;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The country list is filled before super.doAfterCompose, so it is already set while the
		// superclass composes. Moving this after the call would leave it null during that step.
		lsPais = paisService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		estadoList.setItemRenderer(new RenderEstado());
		
		estadoList.addEventListener("onDoubleClick", new EventListener() {			
			public void onEvent(Event event) throws Exception {
				Estado est = (Estado)estadoList.getSelected();
				verPeriodo(est);				
			}
		});
		
		refreshLista();
		
		// Hiding happens after the first search, so only the display changes and any text in
		// txtEquivalencia is still used as a filter.
		if (!ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(false);
			headerEquivalencia.setVisible(false);
		}
		
		txtNombre.focus();
	}

	/**
	 * A null state opens nothing. The listbox is passed with the entity to the modal window.
	 */
	private void verPeriodo(Estado e) {
		if(e == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("estado", e);
		args.put("estadoList", estadoList);
		openWindow("/gui/catalogos/editarEstado.zul", Labels.getLabel("editarEstadoController.window.title"), args,
				MODAL);		
	}
	
	private void refreshLista() throws InterruptedException 
	{
		HibernateSearchObject<Estado> estadoBusqueda = new HibernateSearchObject<Estado>(Estado.class, pagingEstado.getPageSize());
		// The name matches anywhere in the field: "  Sul " becomes "%Sul%", and an empty box gives
		// "%%".
		estadoBusqueda.addFilterLike("nombestado", "%" + txtNombre.getText().trim().concat("%"));
		Comboitem itemPais = cmbPais.getSelectedItem();
		if (itemPais!= null) {
			Pais pais = (Pais) itemPais.getValue();
			estadoBusqueda.addFilterEqual("pais", pais);
		}
		// The emptiness check runs on untrimmed text, so "  " passes it and becomes the pattern
		// "%", while "12" becomes the prefix match "12%".
		if (!txtEquivalencia.getText().isEmpty())
			estadoBusqueda.addFilterLike("equivalenciaId", txtEquivalencia.getText().trim().concat("%"));
		
		estadoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		estadoBusqueda.addSortAsc("nombestado");
		// The record with estadoId -1 is excluded from every search.
		estadoBusqueda.addFilterNotEqual("estadoId", -1);
		plwEstado.init(estadoBusqueda, estadoList, pagingEstado);
		
		// The InterruptedException from Messagebox.show is not caught here, so it propagates to
		// the button handlers and doAfterCompose.
		if(estadoList.getData().length == 0)
    	{			
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaEstadoController.window.title"),
				Messagebox.OK, Messagebox.INFORMATION);
    	} 
	}
	
	
	public void onClick$btnRefresh(Event ev) throws InterruptedException 
	{
		refreshLista();
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException 
	{
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) throws InterruptedException 
	{
		verPeriodo(new Estado());
	}	
}
