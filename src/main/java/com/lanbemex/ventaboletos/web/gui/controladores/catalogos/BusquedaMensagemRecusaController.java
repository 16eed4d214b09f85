/*
 * Runs the search screen for active MensagemRecusa records, filtered by description text and by a
 * category picked in a combobox. doAfterCompose sets the renderer, loads every Categoria through
 * CategoriaService into lsCategoria, wires double-click and does a first load. Every query goes
 * through refreshLista(Boolean). On the first load the no-records message is turned off; the
 * search and refresh buttons turn it on. verMensagemRecusa opens the modal editor with the entity,
 * the listbox and this controller.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.MensagemRecusa;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMensagemRecusa;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaMensagemRecusaController")
@Scope("prototype")
public class BusquedaMensagemRecusaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Serviços
	 */
	@Autowired private CategoriaService categoriaService;
	
	/**
	 * Paginação
	 */
	@Autowired
	private transient PagedListWrapper<MensagemRecusa> plwMensagemRecusa;
	private MyListbox mensagemRecusaList;
	private Paging pagingMensagemRecusa;
	
	/**
	 * FILTROS
	 */
	private Combobox cbmCategoria;
	/**
	 * Loaded once when the screen is composed and exposed through its getter; it is not reloaded
	 * on refresh.
	 */
	private List<Categoria> lsCategoria;
	private Textbox txtDescricao;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run first, because the list, combobox and text box fields are used below.
		super.doAfterCompose(comp);
		mensagemRecusaList.setItemRenderer(new RenderMensagemRecusa());
		
		// The categories are fetched before the first list load.
		lsCategoria = categoriaService.obtenerTodos();

		mensagemRecusaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				MensagemRecusa m = (MensagemRecusa) mensagemRecusaList.getSelected();
				verMensagemRecusa(m);
			}
		});	
		
		// false keeps an empty first page from showing a message as soon as the screen opens.
		refreshLista(false);
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista(true);
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista(true);
	}

	public void onClick$btnNovo(Event ev) {
		verMensagemRecusa(new MensagemRecusa());
	}
	
	/**
	 * showmsg is unboxed in the empty check, so it must not be null.
	 */
	public void refreshLista(Boolean showmsg) 
	{
		HibernateSearchObject<MensagemRecusa> mensagemRecusaBusqueda = new HibernateSearchObject<MensagemRecusa>(MensagemRecusa.class, pagingMensagemRecusa.getPageSize());
		
		String descricao = txtDescricao.getValue();
		// Blank or whitespace-only text adds no description filter, so every active row is
		// returned: "  " adds nothing, and " erro " becomes "%erro%".
		if (descricao != null && StringUtils.isNotBlank(descricao)) 
			mensagemRecusaBusqueda.addFilterLike("descricao", "%".concat(descricao.trim().concat("%")));
		
		// Takes the value of the selected combobox item; with no selection there is no category
		// filter.
		Categoria categoria = (cbmCategoria.getSelectedItem() != null) ? (Categoria) cbmCategoria.getSelectedItem().getValue() : null;
		if (categoria != null)
			mensagemRecusaBusqueda.addFilterEqual("categoria", categoria);
		
		// Unlike the other filters, the active flag is always applied. No sort order is set.
		mensagemRecusaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// init runs the query and fills the listbox and paging bar before the empty check reads
		// getData.
		plwMensagemRecusa.init(mensagemRecusaBusqueda, mensagemRecusaList, pagingMensagemRecusa);
		
		// The message appears only when showmsg is true and the loaded page holds no rows.
		if (showmsg && mensagemRecusaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaMensagemRecusa.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				;
			}
		}
		
	}
	
	private void verMensagemRecusa(MensagemRecusa m) 
	{
		// Ignores a double-click with no selected row.
		if (m == null) return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		
		args.put("mensagemRecusa", m);
		args.put("mensagemRecusaList", mensagemRecusaList);
		// The controller goes into the arguments so the modal window has a reference back to this
		// screen.
		args.put("busquedaMensagemRecusaController", this);
		
		openWindow("/gui/catalogos/editarMensagemRecusa.zul", Labels.getLabel("editarMensagemRecusaController.window.title"), args, MODAL);
	}
	
	/*
	 * GETTERS Y SETTERS
	 */
	
	public MyListbox getMensagemRecusaList() {
		return mensagemRecusaList;
	}

	public void setMensagemRecusaList(MyListbox mensagemRecusaList) {
		this.mensagemRecusaList = mensagemRecusaList;
	}

	public Combobox getCbmCategoria() {
		return cbmCategoria;
	}

	public void setCbmCategoria(Combobox cbmCategoria) {
		this.cbmCategoria = cbmCategoria;
	}

	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}
	
}
