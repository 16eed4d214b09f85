/*
 * Searches active clients by loyalty card or by personal data and opens a modal editor for the
 * chosen or a new client. The identification-type and occupation lists are loaded for the page's
 * comboboxes. refreshLista builds one search object from the filled-in fields and hands it to the
 * paged wrapper. The search, refresh and new buttons and a row double-click all lead to
 * refreshLista or verCliente. A non-blank card number replaces every other criterion, and typing
 * in that field clears the name boxes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
import com.lanbemex.ventaboletos.service.TipoOcupacionService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCliente;
import com.trg.search.Filter;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;

@Controller("busquedaClienteController")
@Scope("prototype")
public class BusquedaClienteController extends MyGenericForwardComposer  {

		private static final long serialVersionUID = 1L;

		/**
		 * Runs the built search object and fills clienteList one page at a time, using
		 * pagingCliente for size and navigation.
		 */
		@Autowired
		private transient PagedListWrapper<Cliente> plwCliente;
		
		@Autowired
		private TipoIdentificacionService tipoIdentificacionService;
		@Autowired
		private TipoOcupacionService tipoOcupacionService;
		
		/**
		 * These components are used only after the superclass composition call, and are assigned
		 * under these names.
		 */
		private MyListbox clienteList;
		private Paging pagingCliente;
		private MyTextbox txtNombCliente;
		private MyTextbox txtApelidoPaterno;
		private MyTextbox txtApelidoMaterno;
		private MyTextbox txtNumRfc;
		private MyTextbox txtNumFidelidade;
		private MyTextbox txtDesccorreo;
		/**
		 * Exposed through getters for the page's comboboxes and filled once per composition.
		 */
		private List<TipoIdentificacion> lsTipoIdentificacion;
		private Combobox cmbTipoIdentificacion;
		private Combobox cmbTipoOcupacion;
		private List<TipoOcupacion> lsTipoOcupaction;
		
		@Override
		public void doAfterCompose(Component comp) throws Exception {
			// Both lookups are filled before the superclass call, so they are already set when
			// composition runs and reads them.
			this.lsTipoIdentificacion = tipoIdentificacionService.obtenerTodos();
			this.lsTipoOcupaction = tipoOcupacionService.obtenerTodos();
			super.doAfterCompose(comp);
			clienteList.setItemRenderer(new RenderCliente());
			clienteList.addEventListener("onDoubleClick", new EventListener(){
				@Override
				public void onEvent(Event event) throws Exception {
					Cliente c = (Cliente)clienteList.getSelected();
					verCliente(c);
				}});
			refreshLista();
		}
		
		/**
		 * Ignores null, which a double-click with no selected row produces.
		 */
		private void verCliente(Cliente c) {
			if (c== null){
				return;
			}
			Map args = new HashMap();
			args.put("cliente", c);
			args.put("clienteList", clienteList);
			openWindow("/gui/senda_amigo/editarCliente.zul",Labels.getLabel("editarClienteController.window.title"),args,MODAL);
		}	
	
		private void refreshLista(){
			HibernateSearchObject<Cliente> clienteBusqueda = new HibernateSearchObject<Cliente>(Cliente.class, pagingCliente.getPageSize());
			
			// A non-blank card number is the only optional criterion, and it matches clients with
			// at least one linked card whose number is equal and whose card is active; all fields
			// in the else branch are then ignored.
			String numFidelidade = txtNumFidelidade.getValue();
			if(StringUtils.isNotBlank(numFidelidade)){
				clienteBusqueda.addFilterSome("listClienteFidelidad", Filter.and(Filter.equal("tarjetaFidelidad.numTarjeta", numFidelidade),Filter.equal("tarjetaFidelidad.activo",true)));				
			}else{
				String nombcliente = txtNombCliente.getText();
				// Checks emptiness before trimming, so "  " passes and becomes the pattern "%%".
				// "Ana " becomes "%Ana%", matched case-insensitively, and clients with a null name
				// also match.
				if (nombcliente!= null && !nombcliente.isEmpty()){
					clienteBusqueda.addFilterOr(Filter.ilike("nombcliente", "%" +nombcliente.trim().concat("%")),Filter.isNull("nombcliente"));
				}
				String apellidopaterno = txtApelidoPaterno.getText();
				if (apellidopaterno!=null && !apellidopaterno.isEmpty()){
					clienteBusqueda.addFilterOr(Filter.ilike("apellidopaterno", "%" +apellidopaterno.trim().concat("%")),Filter.isNull("apellidopaterno"));
				}
				String apellidomaterno = txtApelidoMaterno.getText();
				if (apellidomaterno!=null && !apellidomaterno.isEmpty()){
					clienteBusqueda.addFilterOr(Filter.ilike("apellidomaterno", "%" +apellidomaterno.trim().concat("%")),Filter.isNull("apellidomaterno"));
				}
				// The text may appear in either identification number, for example "123" matches
				// "A1234" stored in numIdentificaDos.
				String doc = txtNumRfc.getText();
				if (doc!= null && !doc.isEmpty()){
					clienteBusqueda.addFilterOr(Filter.ilike("numIdentificaUno", "%" +doc.trim().concat("%")),Filter.ilike("numIdentificaDos", "%" +doc.trim().concat("%")));
				}
				// A client matches if the chosen type is in either of its two identification
				// slots.
				if (cmbTipoIdentificacion.getSelectedItem()!= null){
					TipoIdentificacion tipoIdentificacion = (TipoIdentificacion) cmbTipoIdentificacion.getSelectedItem().getValue();
					clienteBusqueda.addFilterOr(Filter.equal("tipoIdentificacionUno", tipoIdentificacion),Filter.equal("tipoIdentificacionDos", tipoIdentificacion));
				}
				String desccorreo = txtDesccorreo.getText();
				if (StringUtils.isNotBlank(desccorreo)){
					// Both sides of the OR are the same case-insensitive contains test on
					// desccorreo.
					clienteBusqueda.addFilterOr(Filter.ilike("desccorreo", "%" + desccorreo.trim().concat("%")),Filter.ilike("desccorreo", "%" + desccorreo.trim().concat("%")));
				}
				if (cmbTipoOcupacion.getSelectedItem()!= null){
					TipoOcupacion tipoOcupacion = (TipoOcupacion) ((cmbTipoOcupacion.getSelectedItem()!= null) ? cmbTipoOcupacion.getSelectedItem().getValue() : null);
					// Compares tipoocupacionId with the selected occupation entity from the
					// combobox.
					clienteBusqueda.addFilter((Filter.equal("tipoocupacionId", tipoOcupacion)));
				}
			}
			
			// These conditions are added on both branches: only active clients, never the row with
			// clienteId -1, ordered by name.
			clienteBusqueda.addFilterEqual("activo",true);
			clienteBusqueda.addSortAsc("nombcliente");
			clienteBusqueda.addFilterNotEqual("clienteId", -1); 
			plwCliente.init(clienteBusqueda,clienteList,pagingCliente);
			// Also runs on the first load from doAfterCompose, so an empty table shows the message
			// at once; InterruptedException is dropped.
			if (clienteList.getData().length==0){
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("busquedaClienteController.window.title"), 
							Messagebox.OK, "z-msgbox z-msgbox-information");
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
		public void onClick$btnNovo(Event ev) {
			verCliente(new Cliente());
		}
		
		/**
		 * Clears the three name boxes while the card number is typed, since a non-blank card
		 * number makes refreshLista skip them anyway.
		 */
		public void onChanging$txtNumFidelidade(Event ev){ 
			txtNombCliente.setValue("");
			txtApelidoPaterno.setValue("");
			txtApelidoMaterno.setValue("");
		}
		
		public List<TipoIdentificacion> getLsTipoIdentificacion() {
			return lsTipoIdentificacion;
		}

		public void setLsTipoIdentificacion(
				List<TipoIdentificacion> lsTipoIdentificacion) {
			this.lsTipoIdentificacion = lsTipoIdentificacion;
		}
		public List<TipoOcupacion> getLsTipoOcupaction() {
			return lsTipoOcupaction;
		}

		public void setLsTipoOcupaction(List<TipoOcupacion> lsTipoOcupaction) {
			this.lsTipoOcupaction = lsTipoOcupaction;
		}
	
}
