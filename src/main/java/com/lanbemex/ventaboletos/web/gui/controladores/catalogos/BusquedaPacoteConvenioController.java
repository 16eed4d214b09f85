/*
 * Backs a search screen for active PacoteConvenio records. refreshLista filters on nomconvenio
 * only when txtNomconvenio has non-blank text, sorts by that name, and passes the search with the
 * listbox and paging control to plwPacoteConvenio. doAfterCompose installs the renderer and a
 * double-click listener, then runs the first search and focuses the name box. Double-clicking a
 * row or pressing the new button opens editarPacoteConvenio.zul as a modal with the record and the
 * listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.PacoteConvenio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPacoteConvenio;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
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

@SuppressWarnings("serial")
@Controller("busquedaPacoteConvenioController")
@Scope("prototype")
public class BusquedaPacoteConvenioController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	/**
	 * Used only to record an interruption of the no-records message box.
	 */
	private static Logger log = Logger.getLogger(BusquedaPacoteConvenioController.class);

	@Autowired
	private transient PagedListWrapper<PacoteConvenio> plwPacoteConvenio;

	private MyListbox pacoteConvenioList;
	private Paging pagingPacoteConvenio;

	private Textbox txtNomconvenio;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// This must come before the uses below, which rely on the component fields being set by
		// it.
		super.doAfterCompose(comp);
		pacoteConvenioList.setItemRenderer(new RenderPacoteConvenio());

		pacoteConvenioList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				PacoteConvenio a = (PacoteConvenio) pacoteConvenioList.getSelected();
				verPacoteConvenio(a);
			}
		});

		refreshLista();
		txtNomconvenio.focus();
	}

	private void verPacoteConvenio(PacoteConvenio t) {
		// A null item opens nothing.
		if (t == null)
			return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("pacoteConvenio", t);
		args.put("pacoteConvenioList", pacoteConvenioList);
		openWindow("/gui/catalogos/editarPacoteConvenio.zul", Labels.getLabel("editarPacoteConvenioController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<PacoteConvenio> pacoteConvenioBusqueda = new HibernateSearchObject<PacoteConvenio>(PacoteConvenio.class,
				pagingPacoteConvenio.getPageSize());
		// A blank or whitespace-only box adds no name filter at all, so every active package is
		// listed. Otherwise ' bus ' becomes the contains pattern %bus%.
		if (StringUtils.isNotBlank(txtNomconvenio.getText())) {
			pacoteConvenioBusqueda.addFilterLike("nomconvenio",
					"%" + txtNomconvenio.getText().trim().concat("%"));
		}
		pacoteConvenioBusqueda.addSortAsc("nomconvenio");
		// Only active rows are listed, whether or not a name filter was added.
		pacoteConvenioBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwPacoteConvenio.init(pacoteConvenioBusqueda, pacoteConvenioList, pagingPacoteConvenio);
		// This runs on the first load too, so an empty result shows the message when the screen
		// opens.
		if (pacoteConvenioList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPacoteConvenioController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// An interrupted message box is logged, and the refresh still returns normally.
				log.error(e.getMessage(), e.getCause());
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A fresh, empty package goes through the same edit window as an existing one.
	 */
	public void onClick$btnNovo(Event ev) {
		verPacoteConvenio(new PacoteConvenio());
	}

	public MyListbox getPacoteConvenioList() {
		return pacoteConvenioList;
	}

	public void setPacoteConvenioList(MyListbox pacoteConvenioList) {
		this.pacoteConvenioList = pacoteConvenioList;
	}

	public Paging getPagingPacoteConvenio() {
		return pagingPacoteConvenio;
	}

	public void setPagingPacoteConvenio(Paging pagingPacoteConvenio) {
		this.pagingPacoteConvenio = pagingPacoteConvenio;
	}

	public Textbox getTxtNomconvenio() {
		return txtNomconvenio;
	}

	public void setTxtNomconvenio(Textbox txtNomconvenio) {
		this.txtNomconvenio = txtNomconvenio;
	}
}
