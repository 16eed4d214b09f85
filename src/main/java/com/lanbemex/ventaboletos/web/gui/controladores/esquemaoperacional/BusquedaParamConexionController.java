/*
 * Lists active connection parameters on a paged listbox, keeping those whose description contains
 * the text typed in txtNombre and sorting them by parameter name. After composition it attaches
 * the renderer and a double-click handler, runs a first query and moves focus to the name box.
 * Double-clicking a row or pressing the new button opens one modal edit window, which also
 * receives the listbox itself.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ParamConexion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParamConexion;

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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaParamConexionController")
@Scope("prototype")
public class BusquedaParamConexionController extends MyGenericForwardComposer{

	@Autowired
	private transient PagedListWrapper<ParamConexion> plwParamConexion;
	private MyListbox paramConexionList;
	private Paging pagingParamConexion; 
	private Textbox txtNombre;
	
	/**
	 * Declares InterruptedException because refreshLista lets the one from Messagebox.show pass
	 * up.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) throws InterruptedException{
		refreshLista();

	}
	
	public void onClick$btnNovo(Event ev){
		this.verPametro(new ParamConexion());
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		this.paramConexionList.setItemRenderer(new RenderParamConexion());
		this.paramConexionList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				ParamConexion c = (ParamConexion) paramConexionList.getSelected();
				verPametro(c);
			}			
		});
		this.refreshLista();
		this.txtNombre.focus();
	}
	
	/**
	 * A null selection opens nothing; the listbox is passed along with the parameter under
	 * "paramConexionList".
	 */
	private void verPametro(ParamConexion c){
		if(c==null)
			return;
		
		Map args = new HashMap();
		args.put("paramConexion", c);
		args.put("paramConexionList", this.paramConexionList);

		this.openWindow("/gui/esquema_operacional/editarParamConexion.zul",
				Labels.getLabel("editarParamConexionController.window.title"), args, this.MODAL);
	}
	
	/**
	 * Builds a new search on each call: the description must contain the trimmed text (" red "
	 * gives "%red%", an empty box gives "%%"), only active rows are kept, and the order is by
	 * nombparametro rather than by the filtered description.
	 */
	private void refreshLista() throws InterruptedException{
		//Chama a lógica de pegar a lista de parâmetros de conexão
		HibernateSearchObject<ParamConexion> paramConexionSearch = new HibernateSearchObject<ParamConexion>(ParamConexion.class, this.pagingParamConexion.getPageSize());
		
		//aplicar filtros
		paramConexionSearch.addFilterLike("descparametro", "%"+ this.txtNombre.getText().trim().concat("%"));
		paramConexionSearch.addFilterEqual("activo", true);
		
		paramConexionSearch.addSortAsc("nombparametro");
		
		this.plwParamConexion.init(paramConexionSearch, this.paramConexionList, this.pagingParamConexion);
		
		// An empty loaded page shows an informational box; this also runs on first open.
		if(this.paramConexionList.getData().length == 0){
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaParamConexionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
}
