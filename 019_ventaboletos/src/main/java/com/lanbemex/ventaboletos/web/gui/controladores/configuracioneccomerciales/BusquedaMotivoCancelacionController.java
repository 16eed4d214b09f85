/*
 * Search screen for MotivoCancelacion records. It lists active records whose description contains
 * the name textbox text, optionally filtered by the selected type. Search and refresh rebuild the
 * query each time, and double-click or New opens a modal edit window with the record and the
 * listbox. doAfterCompose sets the renderer before the first load and then focuses the name box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivoCancelacion;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaMotivoCancelacionController")
@Scope("prototype")
public class BusquedaMotivoCancelacionController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<MotivoCancelacion> plwMotivoCancelacion;
	
	private MyListbox motivoCancelacionList;
	private Paging pagingMotivoCancelacion;
	private Textbox txtNombre;
	/**
	 * Its selected item's value is cast to String and used as the type filter; there is no blank
	 * placeholder entry.
	 */
	private Combobox cmbTipoMotivo;
	
	public Combobox getCmbTipoMotivo() {
		return cmbTipoMotivo;
	}

	public void setCmbTipoMotivo(Combobox cmbTipoMotivo) {
		this.cmbTipoMotivo = cmbTipoMotivo;
	}

	public Paging getPagingMotivoCancelacion() {
		return pagingMotivoCancelacion;
	}

	public void setPagingMotivoCancelacion(Paging pagingMotivoCancelacion) {
		this.pagingMotivoCancelacion = pagingMotivoCancelacion;
	}

	public MyListbox getMotivoCancelacionList() {
		return motivoCancelacionList;
	}

	public void setMotivoCancelacionList(MyListbox motivoCancelacionList) {
		this.motivoCancelacionList = motivoCancelacionList;
	}

	public PagedListWrapper<MotivoCancelacion> getPlwMotivoCancelacion() {
		return plwMotivoCancelacion;
	}

	public void setPlwMotivoCancelacion(PagedListWrapper<MotivoCancelacion> plwMotivoCancelacion) {
		this.plwMotivoCancelacion = plwMotivoCancelacion;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException { 
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) { 
		refreshLista();		
	}
	
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new MotivoCancelacion());
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		motivoCancelacionList.setItemRenderer(new RenderMotivoCancelacion());
		// A double-click with nothing selected passes null, which verPeriodo ignores.
		motivoCancelacionList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				MotivoCancelacion mc = (MotivoCancelacion) motivoCancelacionList.getSelected();
				verPeriodo(mc);
			}
		});
		
		// The first load runs with an empty name and no type selected, so tipoMotivo is null.
		refreshLista();
		txtNombre.focus();
	}
	
	/**
	 * Hands the edit window the record itself plus the listbox; for New this is an unsaved empty
	 * instance.
	 */
	private void verPeriodo(MotivoCancelacion mc) {
		if(mc==null)
			return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("motivoCancelacion", mc);
		args.put("motivoCancelacionList", motivoCancelacionList);
		openWindow("/gui/configuraciones_comerciales/editarMotivoCancelacion.zul",
				Labels.getLabel("editarMotivoCancelacionController.window.title"), args, MODAL);
	}
	
	private void refreshLista() {
		HibernateSearchObject<MotivoCancelacion> claseServicioBusqueda = 
				new HibernateSearchObject<MotivoCancelacion>(MotivoCancelacion.class, pagingMotivoCancelacion.getPageSize());
		
		Comboitem ci = cmbTipoMotivo.getSelectedItem();
		String tipoMotivo = null;
		
		// Any selected item is taken as the type, so nothing is treated as a "no filter" choice
		// once an item is chosen.
		if(ci!=null)
			tipoMotivo = (String) ci.getValue();
		
		// The pattern wraps the trimmed text in wildcards: "taxa" becomes "%taxa%", and empty
		// input becomes "%%".
		claseServicioBusqueda.addFilterLike("descmotivo", "%"+txtNombre.getText().trim().concat("%"));
		// The equality filter is added even when tipoMotivo is null.
		claseServicioBusqueda.addFilterEqual("tipomotivo", tipoMotivo);
		claseServicioBusqueda.addFilterEqual("activo", true);
		claseServicioBusqueda.addSortAsc("descmotivo");

		plwMotivoCancelacion.init(claseServicioBusqueda, motivoCancelacionList, pagingMotivoCancelacion);
		
		// No rows after loading shows the "no records" message under this screen's title.
		if (motivoCancelacionList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMotivoCancelacionController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
	
			}
		}
	}
}
