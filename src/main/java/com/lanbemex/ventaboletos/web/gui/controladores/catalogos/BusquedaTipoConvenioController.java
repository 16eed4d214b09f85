/*
 * Lists active TipoConvenio records whose descTipo contains the typed name, loaded through the
 * paged list wrapper, and opens a modal editor for a double-clicked or new one. doAfterCompose
 * installs the renderer and double-click handler, loads the list once and focuses the name box;
 * the search and refresh buttons reload it. Unlike the other search screens here, an empty result
 * shows no message. The getters and setters expose the wired components and wrapper but add no
 * logic.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoConvenio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoConvenio;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaTipoConvenioController")
@Scope("prototype")
public class BusquedaTipoConvenioController extends MyGenericForwardComposer {

	
	@Autowired
	private transient PagedListWrapper<TipoConvenio> plwTipoConvenio;
	
	private MyListbox tConvenioList;
	private Paging pagingTipoConvenio;
	private Textbox txtNombre;
	
	public Paging getPagingTipoConvenio() {
		return pagingTipoConvenio;
	}
	
	
	public void setPagingTipoConvenio(Paging pagingTipoConvenio) {
		this.pagingTipoConvenio = pagingTipoConvenio;
	}
	
	
	public PagedListWrapper<TipoConvenio> getPlwTipoConvenio() {
		return plwTipoConvenio;
	}
	
	
	public void setPlwTipoConvenio(PagedListWrapper<TipoConvenio> plwTipoConvenio) {
		this.plwTipoConvenio = plwTipoConvenio;
	}
	
	
	public MyListbox gettConvenioList() {
		return tConvenioList;
	}
	
	
	public void settConvenioList(MyListbox tConvenioList) {
		this.tConvenioList = tConvenioList;
	}
	
	
	public Textbox getTxtNombre() {
		return txtNombre;
	}
	
	
	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException
	{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev)
	{
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev)
	{
		verTipoConvenio(new TipoConvenio());
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		super.doAfterCompose(comp);
		// Runs after super.doAfterCompose, so tConvenioList is already bound. The renderer is set
		// before refreshLista fills the list, so the first page is drawn with it.
		tConvenioList.setItemRenderer(new RenderTipoConvenio());
		tConvenioList.addEventListener("onDoubleClick", new EventListener(){
			@Override
			public void onEvent(Event event) throws Exception {
				TipoConvenio  tc=  (TipoConvenio) tConvenioList.getSelected();
				verTipoConvenio(tc);
			}
		});
		
		refreshLista();
		txtNombre.focus();
	
	}

	private void verTipoConvenio(TipoConvenio tc){
		// A double-click with no selection yields null here and simply returns without opening a
		// window.
		if(tc== null)
		{
			return;
		}
		// The editor reads the entity under key tc and the listbox under tConvenioList.
		Map<String, Object> args = new HashMap<>();
		args.put("tc", tc);
		args.put("tConvenioList", tConvenioList);
		openWindow("/gui/catalogos/editarTipoConvenio.zul", Labels.getLabel("busquedaTipoConvenioController.window.title"), args, MODAL);
	}
	
	private void refreshLista() 
	{
		// Page size comes from the paging control, tying the search to the page length shown.
		HibernateSearchObject<TipoConvenio> tipoConvenioBusqueda = new HibernateSearchObject<>(TipoConvenio.class, pagingTipoConvenio.getPageSize());
		// Contains match: " plan " trims to "plan" and becomes "%plan%"; an empty box gives "%%".
		tipoConvenioBusqueda.addFilterLike("descTipo", "%" + txtNombre.getText().trim().concat("%"));
		tipoConvenioBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Rows with tipoConvenioID -1 are always excluded, whatever was typed.
		tipoConvenioBusqueda.addFilterNotEqual("tipoConvenioID", -1);
		tipoConvenioBusqueda.addSortAsc("descTipo");
		plwTipoConvenio.init(tipoConvenioBusqueda, tConvenioList, pagingTipoConvenio);
	}
	
	
}
