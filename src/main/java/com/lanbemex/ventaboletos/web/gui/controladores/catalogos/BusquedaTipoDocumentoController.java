/*
 * Lists active TipoIdentificacion records in a paged listbox and opens a modal editor for a
 * double-clicked or new one. The list keeps records whose desctipo contains the typed name,
 * excludes tipoIdentificacionId -1 and is sorted by desctipo. doAfterCompose sets the renderer and
 * double-click handler, loads the list and focuses the name box; the search and refresh buttons
 * repeat the load. An empty result shows an information box, and if showing it is interrupted the
 * error is logged through the class logger. The editor gets the entity and listbox under
 * tipoDocumento keys.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoIdentificacion;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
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

@Controller("busquedaTipoDocumentoController")
@Scope("prototype")
public class BusquedaTipoDocumentoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 4233778656660930728L;

	@Autowired
	private transient PagedListWrapper<TipoIdentificacion> plwClaseServico;
	
	private MyListbox tipoIdentificacionList;
	private Paging pagingTipoIdentificacion;
	private Textbox txtNome;
	
	/**
	 * Shared by all instances; used only to log an interrupted message box.
	 */
	private static Logger log = Logger.getLogger(BusquedaTipoDocumentoController.class);
	
	public  MyListbox getTipoIdentificacionList() {
		return tipoIdentificacionList;
	}

	public  void setTipoIdentificacionList(MyListbox TipoIdentificacionList) {
		this.tipoIdentificacionList = TipoIdentificacionList;
	}

	public Paging getPagingTipoIdentificacion() {
		return pagingTipoIdentificacion;
	}
	
	
	public void setPagingTipoIdentificacion(Paging pagingTipoIdentificacion) {
		this.pagingTipoIdentificacion = pagingTipoIdentificacion;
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
		
		// Set before refreshLista so the first page is drawn with this renderer; the fields are
		// bound by the super call above.
		tipoIdentificacionList.setItemRenderer(new RenderTipoIdentificacion());
		tipoIdentificacionList.addEventListener("onDoubleClick", new EventListener()
		{
			public void onEvent(Event event) throws Exception 
			{
				TipoIdentificacion tipoIdentificacion = (TipoIdentificacion) tipoIdentificacionList.getSelected();
				
				verTipoIdentificacion(tipoIdentificacion);
			}
		});
		
		refreshLista();
		txtNome.focus();
	}
	
	private void verTipoIdentificacion(TipoIdentificacion tipoIdentificacion)
	{
		// Covers a double-click with nothing selected; the new button always passes a fresh
		// object.
		if(tipoIdentificacion == null)
		{
			return;
		}
		
		Map<String, Object> args = new HashMap<>();
		// The keys are tipoDocumento and tipoDocumentoList, not tipoIdentificacion, so the editor
		// page must read these names.
		args.put("tipoDocumento", tipoIdentificacion);
		args.put("tipoDocumentoList", tipoIdentificacionList);
		
		
		openWindow
		(
			"/gui/catalogos/editarTipoDocumento.zul", 
			Labels.getLabel("editarTipoDocumentoController.window.title"), 
			args, 
			MODAL
		);
	}
	
	private void refreshLista()
	{
		// Page size comes from the paging component, so the query and the pager agree on page
		// length.
		HibernateSearchObject<TipoIdentificacion> tipoIdentificacionBusqueda = new HibernateSearchObject<>(TipoIdentificacion.class, pagingTipoIdentificacion.getPageSize());	
		// Contains match: " dni " trims to "dni" and becomes "%dni%". An empty box gives "%%",
		// listing every active type except tipoIdentificacionId -1.
		tipoIdentificacionBusqueda.addFilterLike("desctipo", "%" + txtNome.getText().trim().concat("%"));
		tipoIdentificacionBusqueda.addFilterNotEqual("tipoIdentificacionId", -1);
		tipoIdentificacionBusqueda.addSortAsc("desctipo");
		tipoIdentificacionBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		plwClaseServico.init(tipoIdentificacionBusqueda, tipoIdentificacionList, pagingTipoIdentificacion);
		
		if(tipoIdentificacionList.getData().length == 0)
		{
			try
			{
				Messagebox.show
				(
					Labels.getLabel("MSG.ningunRegistro"), 
					Labels.getLabel("busquedaTipoDocumentoController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION
				);
			}
			catch (InterruptedException ex)
			{
				// Logged instead of ignored, so an interrupted dialog leaves a trace while the
				// empty list stays shown.
				log.error("Erro ao mostrar mensagem", ex);
			}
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
		verTipoIdentificacion(new TipoIdentificacion());
	}
}
