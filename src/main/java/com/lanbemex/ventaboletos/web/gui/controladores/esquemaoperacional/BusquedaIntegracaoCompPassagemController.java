/*
 * Lists active ticket-receipt configurations in a paged grid, filtered by the company, integration
 * type and receipt copy chosen in three comboboxes. doAfterCompose loads the combo source lists,
 * installs the row renderer and a double-click handler, then runs the first search. The search and
 * refresh buttons re-run refreshLista, which rebuilds the query from the current combo selections
 * each time. The new button and a double-click both open the same modal edit window, with a fresh
 * entity or with the selected row.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.enums.EnumTipoIntegracao;
import com.lanbemex.ventaboletos.enums.EnumViaComprovantePassagem;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfComprovantePassagem;

import java.util.Arrays;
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
import org.zkoss.zul.Paging;

@Controller("busquedaIntegracaoCompPassagemController")
@Scope("prototype")
public class BusquedaIntegracaoCompPassagemController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	@Autowired
	private transient PagedListWrapper<ConfComprovantePassagem> plwConfCompPassagem;
	private MyListbox confComprovantePassagemList;
	private Paging pagingConfCompPassagem;
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	private List<EnumTipoIntegracao>  lsTipoIntegracao;
	private Combobox  cmbTipoIntegracao;
	private List<EnumViaComprovantePassagem>  lsViaComprovante;
	private Combobox  cmbViaComprovante;
	
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	/**
	 * Despite its name, this accessor exposes the configuration listbox.
	 */
	public MyListbox getEmpresaTrocoSimplesList() {
		return confComprovantePassagemList;
	}

	public void setEmpresaTrocoSimplesList(MyListbox confComprovantePassagemList) {
		this.confComprovantePassagemList = confComprovantePassagemList;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		editar(new ConfComprovantePassagem());
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	@SuppressWarnings("serial")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The company choices are the logged user's own companies, not every company.
		this.lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		this.lsTipoIntegracao = Arrays.asList(EnumTipoIntegracao.values());
		this.lsViaComprovante = Arrays.asList(EnumViaComprovantePassagem.values());
		// The renderer and listener are set before the first refreshLista, so the first page is
		// already drawn with the custom renderer.
		confComprovantePassagemList.setItemRenderer(new RenderConfComprovantePassagem());
		
		confComprovantePassagemList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// getSelected gives null when no row is selected, and editar then does nothing.
				ConfComprovantePassagem e = (ConfComprovantePassagem) confComprovantePassagemList.getSelected();
				editar(e);
			}
		});

		refreshLista();
	}
	
	
	/**
	 * Opens the modal edit window for the given configuration and returns at once when it is null.
	 * The controller itself goes in the arguments under "busquedaIntegracaoCompPassagem", so the
	 * window can reach this controller's public methods such as refreshLista.
	 */
	private void editar(ConfComprovantePassagem e) {
		if (e == null)
			return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("ConfComprovantePassagem", e);
		args.put("busquedaIntegracaoCompPassagem", this);
		openWindow("/gui/esquema_operacional/integracao/editarIntegracaoCompPassagem.zul", Labels.getLabel("editarIntComprovantePassagem.window.title"), args, MODAL);
	}

	/**
	 * Builds a fresh query on every call, so a cleared combo drops its filter. Each combo adds an
	 * equality filter only when it has a selected item. Active rows are always required and
	 * results are sorted by company name. If the first page comes back empty, a "no records"
	 * message is shown.
	 */
	public void refreshLista() {	
		// The page size comes from the pager component, so the query fetches exactly one page of
		// rows.
		HibernateSearchObject<ConfComprovantePassagem> confCompPassagemBusqueda = new HibernateSearchObject<ConfComprovantePassagem>(ConfComprovantePassagem.class, pagingConfCompPassagem.getPageSize());
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			confCompPassagemBusqueda.addFilterEqual("empresa", empresa);
		}
		
		Comboitem itemTipoIntegracao = this.cmbTipoIntegracao.getSelectedItem();
		if(itemTipoIntegracao != null) {
			EnumTipoIntegracao integracao = (EnumTipoIntegracao) itemTipoIntegracao.getValue();
			// The integration type is matched by its enum name from toString(), not by the enum
			// object, so the stored column must hold that text.
			confCompPassagemBusqueda.addFilterEqual("tipoIntegracao", integracao.toString());
		}
		
		Comboitem itemViaComprovante = this.cmbViaComprovante.getSelectedItem();
		if(itemViaComprovante != null) {
			EnumViaComprovantePassagem via = (EnumViaComprovantePassagem) itemViaComprovante.getValue();
			confCompPassagemBusqueda.addFilterEqual("viaComprovante", via.toString());
		}
		
		confCompPassagemBusqueda.addFilterEqual("activo", Boolean.TRUE);
		confCompPassagemBusqueda.addSortAsc("empresa.nombempresa");
		// init runs the query and fills the listbox and pager, so getData below reflects the page
		// just loaded.
		plwConfCompPassagem.init(confCompPassagemBusqueda, confComprovantePassagemList, pagingConfCompPassagem);

		if (confComprovantePassagemList.getData().length == 0) {
			try {
				// An interruption while the box is open is ignored, so the search still completes.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("editarIntComprovantePassagem.window.title"),  Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {				
			}
		}
	}

	public List<EnumTipoIntegracao> getLsTipoIntegracao() {
		return lsTipoIntegracao;
	}

	public void setLsTipoIntegracao(List<EnumTipoIntegracao> lsTipoIntegracao) {
		this.lsTipoIntegracao = lsTipoIntegracao;
	}

	public Combobox getCmbTipoIntegracao() {
		return cmbTipoIntegracao;
	}

	public void setCmbTipoIntegracao(Combobox cmbTipoIntegracao) {
		this.cmbTipoIntegracao = cmbTipoIntegracao;
	}

	public List<EnumViaComprovantePassagem> getLsViaComprovante() {
		return lsViaComprovante;
	}

	public void setLsViaComprovante(List<EnumViaComprovantePassagem> lsViaComprovante) {
		this.lsViaComprovante = lsViaComprovante;
	}

	public Combobox getCmbViaComprovante() {
		return cmbViaComprovante;
	}

	public void setCmbViaComprovante(Combobox cmbViaComprovante) {
		this.cmbViaComprovante = cmbViaComprovante;
	}
}
