/*
 * Lists active TipoCorte records in a paged listbox, keeping those whose desctipo contains the
 * text in txtNome, excluding tipocorteId -1 and sorting by desctipo. After composition it sets the
 * renderer and a double-click handler, loads the list and focuses the text box. Search and refresh
 * rerun the same query, and the new button opens the editor on an empty TipoCorte. When the load
 * leaves the listbox empty, an information box says so. The getters and setters only expose the
 * wired components.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoCorte;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoCorte;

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

@Controller("busquedaTipoCorteController")
@Scope("prototype")
public class BusquedaTipoCorteController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<TipoCorte> plwTipoCorte;
	
	private MyListbox tipoCorteList;
	private Paging pagingTipoCorte;
	private Textbox txtNome;
	
	public Paging getPagingTipoCorte() {
		return pagingTipoCorte;
	}
	
	
	public void setPagingTipoCorte(Paging pagingTipoCorte) {
		this.pagingTipoCorte = pagingTipoCorte;
	}
	
	
	public MyListbox getTipoCorteList() {
		return tipoCorteList;
	}
	
	
	public void setTipoCorteList(MyListbox tipoCorteList) {
		this.tipoCorteList = tipoCorteList;
	}
	
	
	public Textbox getTxtNome() {
		return txtNome;
	}
	
	
	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		super.doAfterCompose(comp);
		
		tipoCorteList.setItemRenderer(new RenderTipoCorte());
		tipoCorteList.addEventListener("onDoubleClick", new EventListener()
		{
			public void onEvent(Event event) throws Exception 
			{
				// Nothing selected gives null, which verTipoCorte ignores.
				TipoCorte tipoCorte = (TipoCorte) tipoCorteList.getSelected();
				
				verTipoCorte(tipoCorte);
			}
		});
		
		refreshLista();
		txtNome.focus();
	}
	
	private void verTipoCorte(TipoCorte tipoCorte)
	{
		if(tipoCorte == null)
		{
			return;
		}
		
		Map<String, Object> args = new HashMap<>();
		// The editor window reads these two keys: the entity to edit and the listbox shown here.
		args.put("tipoCorte", tipoCorte);
		args.put("tipoCorteList", tipoCorteList);
		
		openWindow
		(
			"/gui/catalogos/editarTipoCorte.zul", 
			Labels.getLabel("editarTipoCorteController.window.title"), 
			args, 
			MODAL
		);
	}
	
	private void refreshLista()
	{
		HibernateSearchObject<TipoCorte> tipoCorteBusqueda = new HibernateSearchObject<>(TipoCorte.class, pagingTipoCorte.getPageSize());
		// Contains match: "diario " becomes "%diario%"; with an empty box the pattern is "%%".
		tipoCorteBusqueda.addFilterLike("desctipo", "%" + txtNome.getText().trim().concat("%"));
		tipoCorteBusqueda.addSortAsc("desctipo");
		tipoCorteBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// tipocorteId -1 is left out of every search, even when the text box is empty.
		tipoCorteBusqueda.addFilterNotEqual("tipocorteId", -1);

		plwTipoCorte.init(tipoCorteBusqueda, tipoCorteList, pagingTipoCorte);
		
		// Checked only after init has filled the listbox; an empty result opens an OK-only
		// information box.
		if(tipoCorteList.getData().length == 0)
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
		// A fresh TipoCorte is never null, so the editor always opens, unlike a double-click with
		// no selection.
		verTipoCorte(new TipoCorte());
	}
}
