/*
 * Lists and edits menu functions of the system. refreshLista searches active FuncionSistema rows
 * by name, route, system and id, sorted by name, and loads them into a paged list through plwMenu.
 * doAfterCompose loads the system list, sets up the renderer and the double-click handler, runs an
 * initial search and focuses the name box. A double-click or the Novo button opens editarMenu.zul
 * as a modal with the chosen row and the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.service.SistemaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMenu;

import java.util.HashMap;
import java.util.List;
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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaMenuController")
@Scope("prototype")
public class BusquedaMenuController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private transient PagedListWrapper<FuncionSistema> plwMenu;

	@Autowired
	private SistemaService sistemaService;

	private MyListbox menuList;
	private Paging pagingMenu;

	private Textbox txtNombFuncion;
	private Textbox txtDescRuta;
	private Combobox cmbSistema;
	private Intbox txtID;

	/**
	 * Systems offered in cmbSistema. They are loaded from SistemaService in doAfterCompose and
	 * exposed through getLsSistema.
	 */
	private List<Sistema> lsSistema;

	public Combobox getCmbSistema() {
		return cmbSistema;
	}

	public void setCmbSistema(Combobox cmbSistema) {
		this.cmbSistema = cmbSistema;
	}

	public MyListbox getMenuList() {
		return menuList;
	}

	public void setMenuList(MyListbox menuList) {
		this.menuList = menuList;
	}

	public Textbox getTxtDescRuta() {
		return txtDescRuta;
	}

	public void setTxtDescRuta(Textbox txtDescRuta) {
		this.txtDescRuta = txtDescRuta;
	}

	public Intbox getTxtID() {
		return txtID;
	}

	public void setTxtID(Intbox txtID) {
		this.txtID = txtID;
	}

	public Textbox getTxtNombFuncion() {
		return txtNombFuncion;
	}

	public void setTxtNombFuncion(Textbox txtNombFuncion) {
		this.txtNombFuncion = txtNombFuncion;
	}

	public List<Sistema> getLsSistema() {
		return lsSistema;
	}

	public void setLsSistema(List<Sistema> lsSistema) {
		this.lsSistema = lsSistema;
	}

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The system list is loaded after the super call here, and the initial refreshLista runs
		// after the renderer is set, so the first page renders through RenderMenu.
		lsSistema = sistemaService.obtenerTodos();
		menuList.setItemRenderer(new RenderMenu());
		menuList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				FuncionSistema s = (FuncionSistema) menuList.getSelected();
				verMenu(s);
			}
		});

		// Unlike the message screen, the initial load also shows the "no records" box when nothing
		// is found.
		refreshLista();
		txtNombFuncion.focus();
	}

	private void verMenu(FuncionSistema fs) {
		if (fs == null)
			return;

		Map args = new HashMap();
		args.put("menu", fs);
		args.put("menuList", menuList);
		openWindow("/gui/seguridad/editarMenu.zul", Labels.getLabel("editarMenuController.window.title"), args, MODAL);

	}

	// leitura incial da lista de registros
	private void refreshLista() {
		HibernateSearchObject<FuncionSistema> menuBusqueda = new HibernateSearchObject<FuncionSistema>(FuncionSistema.class, pagingMenu.getPageSize());
		// criterios de busqueda
		String nombFuncion = txtNombFuncion.getText();
		// The filter is added whenever the text is non-null. An empty box gives the pattern "%%",
		// which matches every non-null name. The route filter below works the same way.
		if (nombFuncion != null)
			menuBusqueda.addFilterLike("nombfuncion", "%" + nombFuncion.trim().concat("%"));

		String descRuta = txtDescRuta.getText();
		if (descRuta != null)
			menuBusqueda.addFilterLike("descruta", "%" + descRuta.trim().concat("%"));

		Comboitem itemSistema = cmbSistema.getSelectedItem();
		if (itemSistema != null) {
			Sistema sistema = (Sistema) itemSistema.getValue();
			// Compares the whole Sistema entity taken from the selected combo item, not just its
			// id.
			menuBusqueda.addFilterEqual("sistema", sistema);
		}

		// Adds the id filter with whatever the Intbox holds, and without a null check.
		menuBusqueda.addFilterEqual("funcionsistemaId", txtID.getValue());
		menuBusqueda.addSortAsc("nombfuncion");// ordenacao
		menuBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwMenu.init(menuBusqueda, menuList, pagingMenu);
		if (menuList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMenuController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
	}

	// evento clic no Pesquizar pesquisa a lista com os filtros
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	// evento clic no Refrescar pesquisa a lista novamente
	public void onClick$btnRefresh(Event ev) {
		refreshLista();

	}

	// evento clic no Novo abre a tela para incluir o novo registro
	public void onClick$btnNovo(Event ev) {
		// A new, empty FuncionSistema opens the same editor used for existing rows.
		verMenu(new FuncionSistema());

	}

}
