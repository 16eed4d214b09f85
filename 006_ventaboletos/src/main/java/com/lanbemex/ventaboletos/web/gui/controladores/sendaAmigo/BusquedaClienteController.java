/*
 * Client search screen with a paged result list and a modal editor opened by double-click or the
 * new button. The identification-type list is loaded before composition, for the type combobox.
 * refreshLista runs on load and on both the search and refresh buttons. It builds one paged query
 * from the form fields and shows a no-records notice whenever the listbox ends up empty, including
 * on first load.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;

@Controller("busquedaClienteController")
@Scope("prototype")
public class BusquedaClienteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private transient PagedListWrapper<Cliente> plwCliente; 
	@Autowired
	TipoIdentificacionService tipoIdentificacionService;
	private MyListbox clienteList;
	
	private Paging pagingCliente;
	
	private MyTextbox txtNombCliente;
	private MyTextbox txtApelidoPaterno;
	private MyTextbox txtApelidoMaterno;
	private MyTextbox txtNumRfc;
	private MyTextbox txtNumFidelidade;
	private MyTextbox txtDesccorreo;
	
	private List<TipoIdentificacion> lsTipoIdentificacion;
	private Combobox cmbTipoIdentificacion;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Loaded before the superclass step, so the list is already set when anything during that
		// step reads getLsTipoIdentificacion.
		lsTipoIdentificacion = tipoIdentificacionService.obtenerTodos();
		
		super.doAfterCompose(comp);
		clienteList.setItemRenderer(new RenderCliente());
		clienteList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {					
			
			@Override
			public void onEvent(Event event) throws Exception {
				Cliente c = (Cliente) clienteList.getSelected();
				verCliente(c);				
			}
		});
		refreshLista();
	}
	
	/**
	 * A null client, from a double-click with no selection, opens nothing. Both buttons and
	 * double-click pass the listbox along with the client.
	 */
	private void verCliente(Cliente c) {
		if (c == null) {
			return;
		}
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("cliente", c);
		args.put("clienteList", clienteList);
		
		openWindow("/gui/senda_amigo/editarCliente.zul", Labels.getLabel("editarClienteController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<Cliente> sistemaBusqueda = new HibernateSearchObject<Cliente>(Cliente.class, pagingCliente.getPageSize());
		
		// A non-blank loyalty card number overrides every other field. It keeps clients that have
		// at least one linked card entry with that number and an active card.
		String numFidelidade = txtNumFidelidade.getValue();
		if (StringUtils.isNotBlank(numFidelidade)) {
			sistemaBusqueda.addFilterSome("listClienteFidelidad", Filter.and(
						Filter.equal("tarjetaFidelidad.numTarjeta", numFidelidade),
						Filter.equal("tarjetaFidelidad.activo", true)
				));
		} else {
			String nombcliente = txtNombCliente.getText();
			if(nombcliente != null && !nombcliente.isEmpty()){
				// Case-insensitive contains match on the trimmed text: input "Ana " becomes
				// "%Ana%". Rows whose nombcliente is null are kept as well. The emptiness check
				// does not trim, so input of spaces alone becomes "%%".
				sistemaBusqueda.addFilterOr(Filter.ilike("nombcliente", "%" + nombcliente.trim().concat("%")),Filter.isNull("nombcliente"));
			}
			
			String apellidopaterno = txtApelidoPaterno.getText();
			if(apellidopaterno != null && !apellidopaterno.isEmpty()){
				sistemaBusqueda.addFilterOr(Filter.ilike("apellidopaterno", "%" + apellidopaterno.trim().concat("%")),Filter.isNull("apellidopaterno"));
			}
			
			String apellidomaterno = txtApelidoMaterno.getText();
			if(apellidomaterno != null && !apellidomaterno.isEmpty()){
				sistemaBusqueda.addFilterOr(Filter.ilike("apellidomaterno", "%" + apellidomaterno.trim().concat("%")),Filter.isNull("apellidomaterno"));
			}
			
			String doc = txtNumRfc.getText();
			if(doc != null && !doc.isEmpty()){
				// One text box searches both identification numbers. A client matches if either of
				// them contains the text.
				sistemaBusqueda.addFilterOr(Filter.ilike("numIdentificaUno", "%" + doc.trim().concat("%")),
						Filter.ilike("numIdentificaDos", "%" + doc.trim().concat("%")));
			}
			
			if (cmbTipoIdentificacion.getSelectedItem() != null) {
				TipoIdentificacion tipoIdentificacion = (TipoIdentificacion) cmbTipoIdentificacion.getSelectedItem().getValue();
				// A selected type matches clients that have it as either their first or their
				// second identification type.
				sistemaBusqueda.addFilterOr(Filter.equal("tipoIdentificacionUno", tipoIdentificacion), Filter.equal("tipoIdentificacionDos", tipoIdentificacion));
			}
			
			String desccorreo = txtDesccorreo.getText();
			if (StringUtils.isNotBlank(desccorreo)) {
				// Both sides of this OR are the same case-insensitive contains match on
				// desccorreo.
				sistemaBusqueda.addFilterOr(Filter.ilike("desccorreo", "%" + desccorreo.trim().concat("%")), 
						Filter.ilike("desccorreo", "%" + desccorreo.trim().concat("%")));
			}
		}
		
		// These apply in both branches: only active clients, ordered by name, with the row whose
		// clienteId is -1 excluded.
		sistemaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		sistemaBusqueda.addSortAsc("nombcliente");
		sistemaBusqueda.addFilterNotEqual("clienteId", -1);
		plwCliente.init(sistemaBusqueda, clienteList, pagingCliente);
		if(clienteList.getData().length == 0){
						
			try{ 
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaClienteController.window.title"), 1, "z-msgbox z-msgbox-information"); 
			} catch ( InterruptedException e1) { 
				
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
	 * Fires while the card number is being typed. It clears only the three name fields; the
	 * document, type and e-mail filters keep their values.
	 */
	public void onChanging$txtNumFidelidade(Event ev) {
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

}
