/*
 * Searches active corporate contracts by number fragment, exact start or end date, status and
 * client, and for contract-administrator users also by their own representative id. Results show
 * in a paged listbox sorted by contract number. A search runs only when at least one criterion
 * applies; otherwise a notice is shown and the list is left as it was. After a non-empty load,
 * preencheComplemento fills in missing client and group names on each row through the two
 * services. Double-click and the new button open a modal editor with the contract and the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxClienteCorporativo;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderContrato;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

@Controller("busquedaContratoController")
@Scope("prototype")
public class BusquedaContratoController extends MyGenericForwardComposer{
	
	/**
	 * This label key gives the title for every message box in this controller.
	 */
	private static final String TITULO = "busquedaContratoController.window.title";
	private static Logger log = Logger.getLogger(BusquedaContratoController.class);
	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<ContratoCorporativo> plwpagingContrato;
	
	@Autowired
	private ClienteCorporativoService clienteService;
	
	@Autowired
	private GrupoContratoService grupoService;
	
	private MyListbox contratoList;
	private Paging pagingContrato;
	private Textbox txtNumContrato;
	private Datebox datInicial,datFinal;
	private Radiogroup rdgStatus;
	private MyComboboxClienteCorporativo cmbCliente;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		contratoList.setItemRenderer(new RenderContrato());
		contratoList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				ContratoCorporativo cc = (ContratoCorporativo) contratoList.getSelected();
				verContrato(cc);
			}
		});

		// There is no initial load here, so the list stays empty until search or refresh is
		// pressed.
		txtNumContrato.focus();
		
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void verContrato(ContratoCorporativo contrato) {
		// Guards the double-click case with no selected row.
		if (contrato == null) {
			return;
		}

		Map args = new HashMap();
		args.put("contrato", contrato);
		args.put("contratoList", contratoList);
		
		openWindow("/gui/configuraciones_comerciales/negcorporativos/editarContrato.zul", Labels.getLabel("editarContratoController.window.title"), args, MODAL);
	}
	
	private void refreshLista()  {
		HibernateSearchObject<ContratoCorporativo> configBusqueda = new HibernateSearchObject<ContratoCorporativo>(ContratoCorporativo.class, pagingContrato.getPageSize());
		// Records whether any user or role criterion was added; it gates the search below.
		boolean filtrado = false;
		// Length is checked before trimming, so whitespace-only text still counts as a filter and
		// turns into the pattern %%.
		if (txtNumContrato.getText().length() > 0) {
			filtrado = true;
			configBusqueda.addFilterLike("numContrato", "%" + txtNumContrato.getText().trim().concat("%"));
		}
		if(datInicial.getValue() != null) {
			filtrado=true;
			// Start and end dates are matched exactly, not as a range.
			configBusqueda.addFilterEqual("dataInicial", datInicial.getValue());
		}
		if(datFinal.getValue()!=null) {
			filtrado=true;
			configBusqueda.addFilterEqual("dataFinal", datFinal.getValue());
		}
		if (rdgStatus.getSelectedItem()!= null) {
			filtrado=true;
			// The selected radio's value must parse as an integer, or Integer.valueOf throws
			// NumberFormatException.
			configBusqueda.addFilterEqual("statusContrato",Integer.valueOf(rdgStatus.getSelectedItem().getValue()));
		}
		if (cmbCliente.getSelectedItem() != null) {
			filtrado = true;
			ClienteCorporativo cliente = (ClienteCorporativo)cmbCliente.getSelectedItem().getValue();
			configBusqueda.addFilterEqual("clienteCorporativoId", cliente.getClienteCorporativoId());
		}
		// Contract-administrator users are always limited to contracts whose usuarioRepId is their
		// own id. This alone satisfies the filter requirement, so they can search with the form
		// blank.
		if (UsuarioLogado.isUsuarioAdmContrato()) {
			filtrado=true;
			configBusqueda.addFilterEqual("usuarioRepId", UsuarioLogado.getUsuarioLogado().getUsuarioId());
		}
		if (!filtrado) {
			// InterruptedException from the message box is logged instead of thrown, which lets
			// the click handlers have no throws clause.
			try {
				Messagebox.show(Labels.getLabel("MSG.semFiltro"), Labels.getLabel(TITULO), Messagebox.OK,Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
			return;
		}
		// The active filter is added after the gate, so it never counts as a user criterion on its
		// own.
		configBusqueda.addFilterEqual("activo", Boolean.TRUE);
		configBusqueda.addSortAsc("numContrato");
		plwpagingContrato.init(configBusqueda, contratoList, pagingContrato);
		if(contratoList.getData().length==0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel(TITULO), Messagebox.OK,Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		}else {
			// Names are filled in only when rows came back.
			preencheComplemento();
		}
		 
	}
	
	public void onClick$btnPesquisar(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev)  {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev)  {
		ContratoCorporativo c = new ContratoCorporativo();
		verContrato(c);
	}

	private void preencheComplemento() {
		// Mutates the row objects in place. Each row with an empty client or group name costs one
		// service lookup, so a page of 10 rows can make up to 20 calls.
		for(Object item : contratoList.getListData()) {
			ContratoCorporativo obj = (ContratoCorporativo)item;
			if(StringUtils.isEmpty(obj.getNomeClienteCorp())) {
				// The obtenerID result is dereferenced without a check, so each row's
				// clienteCorporativoId and grupoContratoId must resolve to an existing record.
				obj.setNomeClienteCorp(this.clienteService.obtenerID(obj.getClienteCorporativoId()).getNomeClienteCorp());
			}
			if(StringUtils.isEmpty(obj.getNomeGrupoContrato())) {
				GrupoContrato gc = this.grupoService.obtenerID(obj.getGrupoContratoId());
				obj.setNomeGrupoContrato(gc.getNomeGrupoContrato());
			}
		}
	}
	
}
