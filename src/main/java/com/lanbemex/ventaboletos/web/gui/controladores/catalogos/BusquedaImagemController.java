/*
 * Drives a search screen for active Imagem records matched by name. doAfterCompose sets the
 * renderer and a double-click handler, then runs refreshLista once. refreshLista passes a
 * HibernateSearchObject, the list and the pager to the injected PagedListWrapper. verImagem opens
 * a modal editor for either a selected row or a new Imagem, handing it this controller so it can
 * call the public refreshLista.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Imagem;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderImagem;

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

@Controller("busquedaImagemController")
@Scope("prototype")
public class BusquedaImagemController extends MyGenericForwardComposer {

	/**
	 * Injected by Spring; transient keeps it out of serialization.
	 */
	@Autowired
	private transient PagedListWrapper<Imagem> plwImagem;
	private MyListbox imagemList;
	private Paging pagingImagem;
	private Textbox txtNome;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run before the list and name box are used below.
		super.doAfterCompose(comp);
		// The renderer must be installed before the first refreshLista so the initial rows are
		// drawn with it.
		imagemList.setItemRenderer(new RenderImagem());
		imagemList.addEventListener(Events.ON_DOUBLE_CLICK , new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double-click with nothing selected can give null here, which verImagem
				// ignores.
				Imagem c = (Imagem) imagemList.getSelected();
				verImagem(c);
			}
		});
		refreshLista();
		txtNome.focus();
	}
	
	private void verImagem(Imagem imagem) {
		if (imagem == null)
			return;

		// The editor receives this controller, the record and the live list.
		Map args = new HashMap();
		args.put("busquedaImagemController",this);
		args.put("imagem", imagem);
		args.put("imagemList",imagemList);

		openWindow("/gui/catalogos/editarImagem.zul", Labels.getLabel("editarImagemController.window.title"), args,
				MODAL);
	}

	

	public void refreshLista() {
		HibernateSearchObject<Imagem> imagemBusqueda = new HibernateSearchObject<Imagem>(Imagem.class,
				pagingImagem.getPageSize());
		// Contains-match on the trimmed name: " logo " becomes "%logo%", and an empty box gives
		// "%%".
		imagemBusqueda.addFilterLike("nombImagem", "%" + txtNome.getText().trim().concat("%"));
		imagemBusqueda.addSortAsc("nombImagem");
		// Only active images are listed, sorted by name.
		imagemBusqueda.addFilterEqual("activo", true);

		plwImagem.init(imagemBusqueda, imagemList, pagingImagem);

		// An empty result shows an info box; an interruption while it is shown is ignored.
		if (imagemList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaMarcaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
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
	 * The new button sends a blank Imagem through the same editor.
	 */
	public void onClick$btnNovo(Event ev) {
		verImagem(new Imagem());
	}

	/**
	 * Accessors for the name box, wrapper, list and pager; what the setters store is read on the
	 * next refreshLista.
	 */
	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public PagedListWrapper<Imagem> getPlwImagem() {
		return plwImagem;
	}

	public void setPlwImagem(PagedListWrapper<Imagem> plwImagem) {
		this.plwImagem = plwImagem;
	}
	
	public MyListbox getImagemList() {
		return imagemList;
	}

	public void setImagemList(MyListbox imagemList) {
		this.imagemList = imagemList;
	}

	public Paging getPagingImagem() {
		return pagingImagem;
	}

	public void setPagingImagem(Paging pagingImagem) {
		this.pagingImagem = pagingImagem;
	}
}
