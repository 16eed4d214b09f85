/*
 * Search screen for payment-method configurations (FormaPagoDet), filtered by payment description.
 * After composition it sets the renderer and double-click handler, runs a first search and focuses
 * the name box. refreshLista always applies a contains filter on formaPago.descpago and requires
 * active records. It sorts by that description, with no company restriction. Double-click and the
 * new button open the modal edit window through verConfigFormaPago.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionFormasPago;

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
 * Controlador para el CU de [busqconfigfpgo]
 * 
 *
 */
@Controller("busquedaConfiguracionFormaPagoController")
@Scope("prototype")
public class BusquedaConfiguracionFormaPagoController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Injected pager that binds the search to configFormaPagoList and pagingConfigFormaPago;
	 * transient so serialization skips it.
	 */
	@Autowired
	private transient PagedListWrapper<FormaPagoDet> plwConfigFormaPago;

	private MyListbox configFormaPagoList;
	private Paging pagingConfigFormaPago;

	/**
	 * Description filter box, read on every search.
	 */
	private Textbox txtNome;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		configFormaPagoList
				.setItemRenderer(new RenderConfiguracionFormasPago());
		// Double-click opens the selected detail; a null selection does nothing.
		configFormaPagoList.addEventListener("onDoubleClick",
				new EventListener() {
					
					public void onEvent(Event event) throws Exception {
						FormaPagoDet fpd = (FormaPagoDet) configFormaPagoList
								.getSelected();
						verConfigFormaPago(fpd);
					}
				});
		refreshLista();
		// The box gets focus after the first search has run.
		txtNome.focus();

	}

	/**
	 * Opens the edit window modally with the record under formaPagoDet and this listbox under
	 * configFormaPagoList.
	 */
	private void verConfigFormaPago(FormaPagoDet fpd) {
		if (fpd == null)
			return;
		Map args = new HashMap();
		args.put("formaPagoDet", fpd);
		args.put("configFormaPagoList", this.configFormaPagoList);

		openWindow(
				"/gui/configuraciones_comerciales/editarConfiguracionFormaPago.zul",
				Labels
						.getLabel("editarConfiguracionFormaPagoController.window.title"),
				args, MODAL);
	}

	/******************************************************************************/
	/** Métodos **/
	/******************************************************************************/

	/**
	 * Accede al Service para obtener toda la información de las configuraciones
	 * para picar en el Listbox de Configuracion de Formas de Pago
	 */
	private void refreshLista() {

		HibernateSearchObject<FormaPagoDet> configFormaPagoBusqueda = new HibernateSearchObject<FormaPagoDet>(
				FormaPagoDet.class, pagingConfigFormaPago.getPageSize());

		// Unlike the category screen, this filter is always added. Empty text becomes "%%", and
		// "Efec " becomes "%Efec%".
		configFormaPagoBusqueda.addFilterLike("formaPago.descpago", "%"
				+ txtNome.getText().trim().concat("%"));
		configFormaPagoBusqueda.addSortAsc("formaPago.descpago");

		// Only active details are listed, sorted by payment description.
		configFormaPagoBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwConfigFormaPago.init(configFormaPagoBusqueda, configFormaPagoList,
				pagingConfigFormaPago);
		// An empty result after init shows the informational no-records message.
		if (configFormaPagoList.getData().length == 0) {
			try {

				Messagebox
						.show(
								Labels.getLabel("MSG.ningunRegistro"),
								Labels
										.getLabel("busquedaConfiguracionFormaPagoController.window.title"),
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

		// Search button: reruns refreshLista with the current text.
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
		// A new FormaPagoDet is non-null, so the edit window opens for a blank record.
		verConfigFormaPago(new FormaPagoDet());
	}
}
