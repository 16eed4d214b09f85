/*
 * Drives a ZK search screen over active Sistema records. doAfterCompose wires the renderer and a
 * double-click handler and then runs refreshLista; the search and refresh buttons rerun it, and
 * the new button opens the editor with an empty Sistema. refreshLista combines the name box and
 * the id box into one paged query, fills the listbox through the PagedListWrapper and shows a
 * message when nothing comes back.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSistema;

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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("busquedaSistemaController")
@Scope("prototype")
public class BusquedaSistemaController extends MyGenericForwardComposer {

	/**
	 * Despite its name, this wrapper pages Sistema rows into sistemaList and pagingSistema.
	 */
	@Autowired
	private transient PagedListWrapper<Sistema> plwFormaPago;
	
	private MyListbox sistemaList;	

	private Paging pagingSistema;

	private Textbox txtNome;
	
	private Intbox txtID;

	
	/**
	 * Public accessors expose the wired components; the class itself reads the fields directly.
	 */
	public Paging getPagingSistema() {
		return pagingSistema;
	}

	public void setPagingSistema(Paging pagingSistema) {
		this.pagingSistema = pagingSistema;
	}

	public MyListbox getSistemaList() {
		return sistemaList;
	}

	public void setSistemaList(MyListbox sistemaList) {
		this.sistemaList = sistemaList;
	}

	public Intbox getTxtID() {
		return txtID;
	}

	public void setTxtID(Intbox txtID) {
		this.txtID = txtID;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public void doAfterCompose(Component comp) throws Exception {
		// Runs before the listbox, paging and text boxes are used, since they are only available
		// after this call.
		super.doAfterCompose(comp);
		sistemaList.setItemRenderer(new RenderSistema());
		sistemaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception{
				// A double-click with no selection yields null, which verSistema ignores.
				Sistema s = (Sistema) sistemaList.getSelected();
				verSistema(s);				
			}
		});
		refreshLista();
		txtNome.focus();
	}

	/**
	 * Dispara edição de sistema.<br>
	 */
	private void verSistema(Sistema s) {
		if (s == null)
			return;

		// The editor receives the listbox so it can work on the same list this screen shows.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("sistema", s);
		args.put("sistemaList", sistemaList);
		openWindow("/gui/seguridad/editarSistema.zul",
				Labels.getLabel("editarSistemaController.window.title"), args, MODAL);
	}

	/**
	 * Atualiza lista de sistemas.<br>
	 * 
	 */
	private void refreshLista() {
		// Each query fetches one page of the size configured on the paging component.
		HibernateSearchObject<Sistema> sistemaBusqueda = new HibernateSearchObject<Sistema>(Sistema.class, pagingSistema.getPageSize());				       
		// Unlike the profile screen, there is no null check: the text is trimmed and wrapped, so
		// "ven" becomes "%ven%" and an empty box gives "%%".
		sistemaBusqueda.addFilterLike("nombsistema", "%" + txtNome.getText().trim().concat("%"));				       
		// The id filter is always added with whatever value the Intbox holds, including null when
		// it is empty.
		sistemaBusqueda.addFilterEqual("sistemaId", txtID.getValue());
		sistemaBusqueda.addSortAsc("nombsistema");
		sistemaBusqueda.addFilterEqual("activo", true);
		
		// Runs the query and loads the first page into the listbox and the paging bar.
		plwFormaPago.init(sistemaBusqueda, sistemaList, pagingSistema);		
		// An empty first page brings up an informational box; an interruption of that box is
		// swallowed.
		if(sistemaList.getData().length == 0) 
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("busquedaSistemaController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}	
	}    	

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// Reuses the edit path with a blank Sistema, so the editor opens in create mode.
		verSistema(new Sistema());
	}
}
