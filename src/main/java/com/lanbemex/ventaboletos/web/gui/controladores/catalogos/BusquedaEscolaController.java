/*
 * Runs the school search screen. After the superclass composes, it sets a renderer and a
 * double-click handler on the listbox, runs a first search and focuses the name box. refreshLista
 * filters by name substring, optional city, active flag and an escolaId other than -1, sorted by
 * name, and hands the query to the injected PagedListWrapper with the listbox and paging bar.
 * Double-click and the new button both open the same modal edit window through verEscola.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Escola;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEscola;

import java.util.HashMap;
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
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaEscolaController")
@Scope("prototype")
public class BusquedaEscolaController extends MyGenericForwardComposer 
{
	private static final long serialVersionUID = 1L;

	@Autowired
	private CiudadService ciudadService;
	
	@Autowired
	private transient PagedListWrapper<Escola> plwEscola;

	private MyListbox escolaList;
	private Paging pagingEscola; 
	
	private Textbox txtNombre;
	private Combobox cmbCiudad;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		super.doAfterCompose(comp);
		
		escolaList.setItemRenderer(new RenderEscola());
		
		escolaList.addEventListener("onDoubleClick", new EventListener() {			
			public void onEvent(Event event) throws Exception {
				Escola esc = (Escola)escolaList.getSelected();
				verEscola(esc);				
			}
		});
		
		refreshLista();
		
		txtNombre.focus();
	}
	
	/**
	 * A null school opens nothing, so a double-click that finds no selection does nothing.
	 */
	private void verEscola(Escola e) 
	{
		if(e == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("escola", e);
		args.put("escolaList", escolaList);
		openWindow("/gui/catalogos/editarEscola.zul", Labels.getLabel("editarEscolaController.window.title"), args,
				MODAL);		
	}
	
	/**
	 * Unlike the company screen, this method lets the InterruptedException from Messagebox.show
	 * propagate, so every caller declares it.
	 */
	private void refreshLista() throws InterruptedException 
	{
		HibernateSearchObject<Escola> escolaBusqueda = new HibernateSearchObject<Escola>(Escola.class, pagingEscola.getPageSize());
		// "  Norte " becomes the pattern "%Norte%", and an empty box gives "%%", which matches
		// every non-null name.
		escolaBusqueda.addFilterLike("nombescola", "%" + txtNombre.getText().trim().concat("%"));
		// The city filter applies only when a combo item is selected, and its value is cast to
		// Ciudad.
		Comboitem itemCiudad = cmbCiudad.getSelectedItem();		
		if (itemCiudad!= null) 
		{
			Ciudad ciudad = (Ciudad) itemCiudad.getValue();
			escolaBusqueda.addFilterEqual("ciudad", ciudad);
		}
		escolaBusqueda.addFilterEqual("activo", Boolean.TRUE);		
		escolaBusqueda.addSortAsc("nombescola");		
		// The record with escolaId -1 is excluded from every search.
		escolaBusqueda.addFilterNotEqual("escolaId", -1);	
		plwEscola.init(escolaBusqueda, escolaList, pagingEscola);
		
		// The notice appears only when the page just loaded by init has no rows.
		if(escolaList.getData().length == 0)
    	{			
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaEscolaController.window.title"),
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
		verEscola(new Escola());
	}
}
