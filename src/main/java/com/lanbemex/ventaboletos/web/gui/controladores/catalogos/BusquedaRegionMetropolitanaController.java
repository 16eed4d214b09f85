/*
 * Drives a search screen for metropolitan region records. On composition it sets the list renderer
 * and a double-click handler, runs the search once and focuses the text box. Each search builds a
 * Hibernate search object from the text box and hands it, with the listbox and paging control, to
 * the paged list wrapper. If no row comes back, it shows an information box. Double-clicking a row
 * or pressing the new button opens the modal editor, passing it the entity and this listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRegionMetropolitana;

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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaRegionMetropolitanaController")
@Scope("prototype")
public class BusquedaRegionMetropolitanaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<RegionMetropolitana> plwRegionMetropolitana;
	
	private MyListbox regionMetropolitanaList;
	private Paging pagingRegionMetropolitana;
	private Textbox txtRegion;

	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		// The component fields are never assigned in this class, so this call must run before any
		// of them is touched.
		super.doAfterCompose(comp);
		
		regionMetropolitanaList.setItemRenderer(new RenderRegionMetropolitana());
		regionMetropolitanaList.addEventListener("onDoubleClick", new EventListener()
		{
			public void onEvent(Event event) throws Exception 
			{
				// getSelected can yield null when no row is selected; verRegionMetropolitana then
				// does nothing.
				RegionMetropolitana r = (RegionMetropolitana) regionMetropolitanaList.getSelected();
				
				verRegionMetropolitana(r);
			}
		});
		
		refreshLista();
		txtRegion.focus();
	}
	
	private void verRegionMetropolitana(RegionMetropolitana r)
	{
		if(r == null)
		{
			return;
		}
		
		Map<String, Object> args = new HashMap<>();
		args.put("regionMetropolitana", r);
		args.put("regionMetropolitanaList", regionMetropolitanaList);
		
		openWindow
		(
			"/gui/catalogos/editarRegionMetropolitana.zul", 
			Labels.getLabel("editarRegionMetropolitanaController.window.title"), 
			args, 
			MODAL
		);
	}
	
	private void refreshLista() 
	{
		HibernateSearchObject<RegionMetropolitana> regionMetropolitanaBusqueda = new HibernateSearchObject<>(RegionMetropolitana.class, pagingRegionMetropolitana.getPageSize());
		
		// Matches the text anywhere in descRegion: "  Centro " is trimmed to "Centro" and becomes
		// "%Centro%". An empty box gives "%%", so every active region is listed.
		regionMetropolitanaBusqueda.addFilterLike("descRegion", "%" + txtRegion.getText().trim().concat("%"));
		regionMetropolitanaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		regionMetropolitanaBusqueda.addSortAsc("descRegion");
		
		plwRegionMetropolitana.init(regionMetropolitanaBusqueda, regionMetropolitanaList, pagingRegionMetropolitana);
		
		// Checked after init, so the listbox already holds the search result; zero rows triggers
		// the notice.
		if(regionMetropolitanaList.getData().length == 0)
		{
			try
			{
				Messagebox.show
				(
					Labels.getLabel("MSG.ningunRegistro"), 
					Labels.getLabel("busquedaArticuloController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION
				);
			}
			catch (InterruptedException e) {}
		}
	}
	
	public void onClick$btnPesquisa(Event ev)
	{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev)
	{
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev)
	{
		verRegionMetropolitana(new RegionMetropolitana());
	}
}
