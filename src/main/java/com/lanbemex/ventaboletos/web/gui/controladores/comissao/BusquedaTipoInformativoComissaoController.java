/*
 * Search window for active TipoInformativoComissao records. It lists the records whose description
 * contains the typed text, sorted by description and paged. Opening the window, btnPesquisa and
 * btnRefresh all rebuild the query through refreshLista. btnNovo and a double-click on a row open
 * a modal edit window. That window receives the record and this listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoInformativoComissao;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Scope("prototype") 
@Controller("busquedaTipoInformativoComissaoController")
public class BusquedaTipoInformativoComissaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Transient, so it is not serialized with the composer. Spring injects it.
	 */
	@Autowired
	private transient PagedListWrapper<TipoInformativoComissao> plwTipoInformativo;

	private MyListbox tipoInformativoList;
	private Paging pagingTipoInformativo;
	private Textbox txtNombre;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception { 
		super.doAfterCompose(comp);
		
		tipoInformativoList.setItemRenderer(new RenderTipoInformativoComissao());
		// If no row is selected, getSelected can give null. verTipoInformativo then does nothing.
		tipoInformativoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener(){
			public void onEvent(Event event) throws Exception {
				
				TipoInformativoComissao tc = (TipoInformativoComissao) tipoInformativoList.getSelected();
				verTipoInformativo(tc);
			}
		});
		
		// Loads the first page before the user types anything, so all active records are shown at
		// start.
		refreshLista();
		
		txtNombre.focus();
	}

	public Paging getPagingTipoInformativo() {
		return pagingTipoInformativo;
	}

	public void setPagingTipoInformativo(Paging pagingTipoInformativo) {
		this.pagingTipoInformativo = pagingTipoInformativo;
	}

	public PagedListWrapper<TipoInformativoComissao> getPlwTipoInformativo() {
		return plwTipoInformativo;
	}

	public void setPlwTipoInformativo(PagedListWrapper<TipoInformativoComissao> plwTipoInformativo) {
		this.plwTipoInformativo = plwTipoInformativo;
	}

	public MyListbox getTipoInformativoList() {
		return tipoInformativoList;
	}

	public void setTipoInformativoList(MyListbox tipoInformativoList) {
		this.tipoInformativoList = tipoInformativoList;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verTipoInformativo(new TipoInformativoComissao());
	}

	private void verTipoInformativo(TipoInformativoComissao tipoInformativoComissao) {
		if (tipoInformativoComissao == null) {
			return;
		}

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("tipoInformativoComissao", tipoInformativoComissao);
		args.put("tipoInformativoComissaoList", tipoInformativoList);
		// Opens the edit window as modal, passing the record, or an empty one for a new entry, and
		// the listbox.
		this.openWindow("/gui/catalogos/editarTipoInformativoComissao.zul", Labels.getLabel("busquedaTipoServicioController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<TipoInformativoComissao> tipoInformativoComissaoBusqueda = new HibernateSearchObject<TipoInformativoComissao>(
				TipoInformativoComissao.class, pagingTipoInformativo.getPageSize());

		// The trimmed text is wrapped in % on both sides, so this is a contains match. Blank text
		// gives "%%" and matches every description.
		tipoInformativoComissaoBusqueda.addFilterLike("desctipo", "%" + txtNombre.getText().trim().concat("%"));
		tipoInformativoComissaoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		tipoInformativoComissaoBusqueda.addSortAsc("desctipo");

		// Binds the query to the listbox and the paging component, which then fetch the pages of
		// the query.
		plwTipoInformativo.init(tipoInformativoComissaoBusqueda, tipoInformativoList, pagingTipoInformativo);
	}

}
