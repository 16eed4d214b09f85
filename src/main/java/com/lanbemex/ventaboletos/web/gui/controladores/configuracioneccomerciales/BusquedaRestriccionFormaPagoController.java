/*
 * Lists active payment-method restriction settings in a paged list, sorted by the description of
 * their linked payment method. The list can be filtered by part of that description. A new entry
 * or a double-clicked row opens in a modal editor, which also receives the listbox. doAfterCompose
 * sets up the renderer and the listener, loads the list and focuses the name box, and the search
 * and refresh buttons reload through refreshLista.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRestriccionFormaPago;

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

@Controller("busquedaRestriccionFormaPagoController")
@Scope("prototype")
public class BusquedaRestriccionFormaPagoController extends MyGenericForwardComposer {
	
		private static final long serialVersionUID = 1L;

		/**
		 * Spring injects this into each instance, since the controller is prototype-scoped. Being
		 * transient, it stays out of serialized state.
		 */
		@Autowired
		private transient PagedListWrapper<ConfigRestriccionPago> plwRestriccionFormaPago;

		private MyListbox restriccionFormaPagoList;
		private Paging pagingrestriccionFormaPago;
		private Textbox txtNome;

		/**
		 * The base call runs before the fields below are used. The first load happens before
		 * txtNome takes focus.
		 */
		@Override
		public void doAfterCompose(Component comp) throws Exception {
			super.doAfterCompose(comp);
			restriccionFormaPagoList.setItemRenderer(new RenderRestriccionFormaPago());

			// A double click opens the selected setting. If getSelected returns null, nothing
			// opens.
			restriccionFormaPagoList.addEventListener("onDoubleClick", new EventListener() {
				@Override
				public void onEvent(Event event) throws Exception {
					ConfigRestriccionPago c = (ConfigRestriccionPago)restriccionFormaPagoList.getSelected();
					verConfigRestriccionPago(c);
				}
			});
			refreshLista();
			txtNome.focus();
		}

		/**
		 * The setting is passed under "configRestriccionPago" and the listbox under
		 * "configRestriccionFormaPagoList". A null argument returns at once.
		 */
		private void verConfigRestriccionPago(ConfigRestriccionPago c){
			if(c == null)
				return;
			
			Map args = new HashMap();
			args.put("configRestriccionPago", c);
			args.put("configRestriccionFormaPagoList", restriccionFormaPagoList);
			openWindow("/gui/configuraciones_comerciales/editarRestriccionFormaPago.zul", Labels.getLabel("editarRestriccionFormaPagoController.window.title"), args, MODAL);
		}

		
		/**
		 * The page size comes from the paging bar, so each fetch covers one page.
		 */
		private void refreshLista() {
			HibernateSearchObject<ConfigRestriccionPago> configRestriccionPagoBusqueda = new HibernateSearchObject<ConfigRestriccionPago>(
					ConfigRestriccionPago.class, pagingrestriccionFormaPago.getPageSize());
			
			// The filter is added only when the box holds text, and it matches on the linked
			// payment method's description. Input such as " vale" is trimmed to give "%vale%".
			if(!txtNome.getText().isEmpty()) {
				configRestriccionPagoBusqueda.addFilterLike("formaPago.descpago", "%"+txtNome.getText().trim().concat("%"));
			}

			// Both the sort and the filter go through the formaPago association rather than a
			// column of the setting itself.
			configRestriccionPagoBusqueda.addSortAsc("formaPago.descpago");
			configRestriccionPagoBusqueda.addFilterEqual("activo", Boolean.TRUE);
			
			plwRestriccionFormaPago.init(configRestriccionPagoBusqueda, restriccionFormaPagoList, pagingrestriccionFormaPago);

			// When the listbox ends up with no rows, an information box says so. An interruption
			// of the box is ignored.
			if (restriccionFormaPagoList.getData().length == 0) {
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaRestriccionFormaPagoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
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
		 * Opens the editor with a new, empty setting, which passes the null check in
		 * verConfigRestriccionPago.
		 */
		public void onClick$btnNovo(Event ev){
			verConfigRestriccionPago(new ConfigRestriccionPago());
		}
}
