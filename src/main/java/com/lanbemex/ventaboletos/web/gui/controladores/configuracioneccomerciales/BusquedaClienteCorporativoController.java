/*
 * Search screen for corporate clients, built on ZK. It turns the name, identification and company
 * fields into a paged Hibernate search of active clients, shows the results in a listbox and fills
 * in missing company names. doAfterCompose sets up the list and runs the first search, and each
 * button runs refreshLista again. Double-clicking a row or pressing "new" opens a modal editor.
 * The wired components and the paged wrapper are shared state, so they must be bound before any
 * search runs.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPadrao;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each screen its own controller instance, because the fields hold that
 * screen's components.
 */
@Controller("busquedaClienteCorporativoController")
@Scope("prototype")
public class BusquedaClienteCorporativoController extends MyGenericForwardComposer {

	private static Logger log = Logger.getLogger(BusquedaClienteCorporativoController.class);
	private static final long serialVersionUID = 1L;

	@Autowired
	private EmpresaService empresaService;
	/**
	 * Runs the search object page by page and fills both the listbox and the paging control.
	 */
	@Autowired
	private transient PagedListWrapper<ClienteCorporativo> plwpagingClienteCorporativo;

	private MyListbox 	clienteCorporativoList;
	private Paging		pagingClienteCorporativo;
	
	private Textbox txtNome;
	private Textbox txtIdentificacao;
	private MyComboboxEmpresa cmbEmpresa;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run first so that the component fields used below are bound.
		super.doAfterCompose(comp);
		clienteCorporativoList.setItemRenderer(new RenderPadrao<ClienteCorporativo>(ClienteCorporativo.class));
		// getSelected can be null when no row is selected; verClienteCorporativo ignores null.
		clienteCorporativoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				ClienteCorporativo cc = (ClienteCorporativo) clienteCorporativoList.getSelected();
				verClienteCorporativo(cc);
			}
		});
		refreshLista();
		txtNome.focus();
	}
	
	private void verClienteCorporativo(ClienteCorporativo cc) {
		if (cc == null) return;
		clienteCorporativoList.getAnnotatedProperties().stream()
		.findFirst();
		// Passes the listbox to the editor together with the client.
		Map args = new HashMap();
		args.put("clienteCorporativo", cc);
		args.put("clienteCorporativoList", clienteCorporativoList);
		openWindow("/gui/configuraciones_comerciales/negcorporativos/editarClienteCorporativo.zul", Labels
				.getLabel("editarClienteCorporativoController.window.title"), args, MODAL);
	}

	
	private void refreshLista() {
		HibernateSearchObject<ClienteCorporativo> clienteCorporativoBusqueda = new HibernateSearchObject<ClienteCorporativo>(
				ClienteCorporativo.class, this.pagingClienteCorporativo.getPageSize());
		// The length check uses the untrimmed text, so a field of only spaces becomes "%%" and
		// matches every name. For example, " ana " becomes "%ana%".
		if (this.txtNome.getText().length()>0){
			clienteCorporativoBusqueda.addFilterLike("nomeClienteCorp", "%"+this.txtNome.getText().trim().concat("%"));
		}
		// Long.valueOf throws NumberFormatException on any non-digit text, so such text is reported
		// as matching no records; a blank field adds no filter.
		if (this.txtIdentificacao.getText().length()>0){
			Long identificacao;
			try {
				identificacao = Long.valueOf(this.txtIdentificacao.getText());
			} catch (NumberFormatException nfe) {
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
							Labels.getLabel("busquedaClienteCorporativoController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
				} catch (InterruptedException ex) {
					log.error(ex);
				}
				return;
			}
			// Identification must match exactly, unlike the partial match on name.
			clienteCorporativoBusqueda.addFilterEqual("identificacao", identificacao);
		}
		// The company filter is added only when an item is selected in the combobox.
		Comboitem empresa = this.cmbEmpresa.getSelectedItem();
		if (empresa!=null){
			clienteCorporativoBusqueda.addFilterEqual("empresaId", ((Empresa) empresa.getValue()).getEmpresaId());
		}
		// Inactive clients are always excluded, and the results are sorted by name.
		clienteCorporativoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		clienteCorporativoBusqueda.addSortAsc("nomeClienteCorp");

		// init runs the query, and the row check below reads the data it loaded.
		this.plwpagingClienteCorporativo.init(clienteCorporativoBusqueda, this.clienteCorporativoList, this.pagingClienteCorporativo);
		// On no results the user gets a message, and the company-name lookup is skipped.
		if (this.clienteCorporativoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaClienteCorporativoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		} else{
			preencheNomeEmpresaClientes();
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A new, empty client opens the same editor used for existing ones.
	 */
	public void onClick$btnNovo(Event ev) {
		verClienteCorporativo(new ClienteCorporativo());
	}
	
	/**
	 * Makes one service lookup for each listed client whose company name is empty, and sets that
	 * name on the entity.
	 */
	private void preencheNomeEmpresaClientes(){
		for (Object item : this.clienteCorporativoList.getListData()) {
			ClienteCorporativo cli = (ClienteCorporativo) item;
			if (StringUtils.isEmpty(cli.getNombEmpresa())){
				cli.setNombEmpresa(this.empresaService.buscarNomeEmpresa(cli.getEmpresaId()));
			}
		}
	}

}
