/*
 * Search screen for category configurations (CategoriaCtrl), filtered by company name. After
 * composition it sets the renderer and double-click handler, runs a first search and puts focus on
 * the name box. refreshLista always requires an active record and an active company, sorts by
 * company name, and restricts results to the logged user's company. The new button and
 * double-click both open the modal edit window through verConfigCategoria.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaDescuento;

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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Controlador para el CU de [busqCategoriaCtrl]
 * 
 *
 */
@Controller("busquedaConfiguracionCategoriaController")
@Scope("prototype")
public class BusquedaConfiguracionCategoriaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Injected pager that binds the search to categoriaCtrlList and pagingCategoriaCtrl; transient
	 * so serialization skips it.
	 */
	@Autowired
	private transient PagedListWrapper<CategoriaCtrl> plwpagingcategoriaCtrl;

	private MyListbox categoriaCtrlList;
	private Paging pagingCategoriaCtrl;

	/**
	 * Company-name filter box; refreshLista reads it on every search.
	 */
	private Textbox txtNome;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		categoriaCtrlList
				.setItemRenderer(new RenderCategoriaDescuento());
		// Double-click opens the selected record; a null selection is ignored by
		// verConfigCategoria.
		categoriaCtrlList.addEventListener("onDoubleClick",
				new EventListener() {
					
					public void onEvent(Event event) throws Exception {
						CategoriaCtrl cc = (CategoriaCtrl) categoriaCtrlList
								.getSelected();
						verConfigCategoria(cc);
					}
				});
		refreshLista();
		// Focus goes to the name box after the first search, ready for typing a filter.
		txtNome.focus();
	}

	/**
	 * Opens the edit window modally with the record under categoriaCtrl and this listbox under
	 * categoriaCtrlList.
	 */
	private void verConfigCategoria(CategoriaCtrl cc) {
		if (cc == null)
			return;
		Map args = new HashMap();
		args.put("categoriaCtrl", cc);
		args.put("categoriaCtrlList", this.categoriaCtrlList);

		openWindow(
				"/gui/configuraciones_comerciales/editarConfiguracionCategorias.zul",
				Labels
						.getLabel("editarConfiguracionCategoriaController.window.title"),
				args, MODAL);
	}

	/******************************************************************************/
	/** Métodos **/
	/******************************************************************************/

	/**
	 * Accede al Service para obtener toda la información de las configuraciones
	 * para picar en el Listbox de Configuracion de Categoria
	 */
	private void refreshLista() {

		HibernateSearchObject<CategoriaCtrl> configCategoriaBusqueda = new HibernateSearchObject<CategoriaCtrl>(
				CategoriaCtrl.class, pagingCategoriaCtrl.getPageSize());

		// The name filter is skipped only for exactly empty text. Spaces alone pass this test and,
		// after trimming, give "%%". A value such as "Sur " becomes "%Sur%".
		if (!txtNome.getText().equals(""))
			configCategoriaBusqueda.addFilterLike("empresa.nombempresa", "%"
					+ txtNome.getText().trim().concat("%"));
		// Active company and active record are required on every search, whatever the name box
		// holds.
		configCategoriaBusqueda.addFilterEqual("empresa.activo", Boolean.TRUE);

		configCategoriaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		configCategoriaBusqueda.addSortAsc("empresa.nombempresa");
		// Results are limited to the logged user's company, in addition to the name filter.
		configCategoriaBusqueda.addFilterIn("empresa", UsuarioLogado
				.getUsuarioLogado().getEmpresa());

		plwpagingcategoriaCtrl.init(configCategoriaBusqueda, categoriaCtrlList,
				pagingCategoriaCtrl);
		// If the listbox holds no data after init, an informational no-records message is shown.
		if (categoriaCtrlList.getData().length == 0) {
			try {

				Messagebox
						.show(
								Labels.getLabel("MSG.ningunRegistro"),
								Labels
										.getLabel("busquedaConfiguracionCategoriaController.window.title"),
								Messagebox.OK,
								org.zkoss.zhtml.Messagebox.INFORMATION);

			} catch (InterruptedException e) {

			}

		}
	}

	/**
	 * On Click para el botón de Pesquisa
	 * 
	 * @param ev
	 */
	public void onClick$btnPesquisa(Event ev) {

		// Search button: reruns refreshLista with the current name text.
		refreshLista();
	}

	/**
	 * On Click para el botón de Actualizar
	 * 
	 * @param ev
	 */
	public void onClick$btnRefresh(Event ev) {

		// Refresh button: same as search.
		refreshLista();
	}

	/**
	 * On Click para el botón de Nuevo
	 * 
	 * @param ev
	 */
	public void onClick$btnNovo(Event ev) {

		// A new CategoriaCtrl is non-null, so the edit window opens blank.
		verConfigCategoria(new CategoriaCtrl());
	}
}
