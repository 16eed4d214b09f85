/*
 * Lists active ContaMD records whose nome contains the typed text, sorted by codigoContabil and
 * paged through plwConta into contaList. Composition sets the renderer and the double-click
 * handler, loads the first page and focuses the name box. The search and refresh buttons both
 * reload the list. A double-click on a row or the new button opens a modal editor, receiving
 * either the selected account or a fresh one along with the list component.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ContaMD;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderContaMD;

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

@Scope("prototype")
@Controller("busquedaContasMDController")
public class BusquedaContasMDController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<ContaMD> plwConta;

	private MyListbox contaList;
	private Paging pagingConta;
	private Textbox txtNombre;

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// The superclass call wires contaList, pagingConta and txtNombre by id, so this code and
		// refreshLista can use them only after it.
		this.contaList.setItemRenderer(new RenderContaMD());
		this.contaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				ContaMD contaMD = (ContaMD) contaList.getSelected();
				verContaMD(contaMD);
			}
		});

		refreshLista();
		// Focus is set after the first load, so the user can type a filter at once.
		txtNombre.focus();
	}

	/**
	 * This accessor pair and the next two read and write pagingConta, plwConta and contaList, each
	 * under the name shown.
	 */
	public Paging getPagingTipoInformativo() {
		return pagingConta;
	}

	public void setPagingTipoInformativo(Paging pagingConta) {
		this.pagingConta = pagingConta;
	}

	public PagedListWrapper<ContaMD> getPlwTipoInformativo() {
		return plwConta;
	}

	public void setPlwTipoInformativo(PagedListWrapper<ContaMD> plwConta) {
		this.plwConta = plwConta;
	}

	public MyListbox getTipoInformativoList() {
		return contaList;
	}

	public void setTipoInformativoList(MyListbox contaList) {
		this.contaList = contaList;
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
		// A new empty ContaMD is never null, so it passes the guard in verContaMD and opens the
		// editor for creation.
		verContaMD(new ContaMD());
	}

	private void verContaMD(ContaMD contaMD) {
		// A double-click with no selected row gives null, and then no window opens.
		if (contaMD == null)
			return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("conta", contaMD);
		args.put("contaList", contaList);
		this.openWindow("/gui/catalogos/editarContaMD.zul", Labels.getLabel("editarContaMDController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<ContaMD> contaMDBusqueda = new HibernateSearchObject<ContaMD>(ContaMD.class,
				pagingConta.getPageSize());
		// The trimmed text is wrapped in wildcards, so " caixa " becomes "%caixa%", and an empty
		// box gives "%%", which matches any non-null nome.
		contaMDBusqueda.addFilterLike("nome", "%" + txtNombre.getText().trim().concat("%"));
		// Only active accounts are listed. The sort keeps pages in a stable codigoContabil order
		// from one page to the next.
		contaMDBusqueda.addFilterEqual("activo", Boolean.TRUE);
		contaMDBusqueda.addSortAsc("codigoContabil");
		plwConta.init(contaMDBusqueda, contaList, pagingConta);
	}

}
