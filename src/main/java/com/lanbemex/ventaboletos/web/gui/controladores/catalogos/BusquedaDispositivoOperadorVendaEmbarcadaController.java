/*
 * Backs a ZK search screen for embarked sales devices: after composition it loads the combo data,
 * sets the list's renderer and a double-click handler, and runs a first search. Each search builds
 * a paged query from the text and combo filters and hands it to the paged-list wrapper, which
 * fills the listbox and pager. Double-clicking a row opens a modal window for editing that
 * device's operators. The search and refresh buttons both repeat the same query with the current
 * filters.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOperadorDispositivoVendaEmbarcada;
import com.trg.search.Search;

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
import org.zkoss.zul.Textbox;

@Controller("busquedaDispositivoOperadorVendaEmbarcadaController")
@Scope("prototype")
public class BusquedaDispositivoOperadorVendaEmbarcadaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	/**
	 * Injected helper that runs a paged query and fills the list and pager; refreshLista
	 * re-initialises it on every search.
	 */
	@Autowired
	private transient PagedListWrapper<DispositivoEmbarcada> plwDispositivoVendaEmbarcada;

	// -filtros de busqueda //
	private MyComboboxEstandar cmbEmpresa;
	/**
	 * Companies of the logged-in user, exposed through a getter so the company combo can list
	 * them.
	 */
	private List<Empresa> lsEmpresa;
	private List<SistemaEnum> lsSistemaEnum;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Textbox txtDescricao;
	private Textbox txtRegistro;
	private MyComboboxEstandar cmbVersaoUltimaSinc;
	/**
	 * Distinct last-sync versions from the service, loaded once at composition, so the version
	 * combo does not change until the page is reopened.
	 */
	private List<String> lsVersoesDispoitivos;
	private Textbox txtMei;

	private Paging pagingDispositivoVendaEmbarcada;
	private MyListbox dispositivoVendaEmbarcadaList;
	private Search dispositivoVendaEmbarcadaBusqueda;

	@Autowired
	private DispositivoEmbarcadaService dispositivoEmbarcadaService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first so the components used below are ready before they are configured.
		super.doAfterCompose(comp);
		
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		this.setLsVersoesDispoitivos(dispositivoEmbarcadaService.buscarAllVersaoUltimaSinc());
		
		lsSistemaEnum =Arrays.asList(SistemaEnum.values());
		
		dispositivoVendaEmbarcadaList
				.setItemRenderer(new RenderOperadorDispositivoVendaEmbarcada());
		
		// The handler reads the current selection when the double-click fires;
		// verDispositivoVendaEmbarcada returns without action if nothing is selected.
		dispositivoVendaEmbarcadaList.addEventListener("onDoubleClick",
				new EventListener() {					

					public void onEvent(Event event) throws Exception {

						DispositivoEmbarcada dispositivo = (DispositivoEmbarcada) dispositivoVendaEmbarcadaList
								.getSelected();

						verDispositivoVendaEmbarcada(dispositivo);
						
					}
				});
	
		refreshLista();
		cmbEmpresa.focus();
	}
	
/**
 * Opens the operator editor as a modal window, passing the chosen device and the listbox under
 * fixed argument keys.
 */
private void verDispositivoVendaEmbarcada(DispositivoEmbarcada dispositivo) {
		
		// A double-click with no selected row gives null here, and no window is opened.
		if (dispositivo == null){
			return;
		}
		
		final Map<String, Object> args = new HashMap<String, Object>();
		
		args.put("dispositivoVendaEmbarcada", dispositivo);
		args.put("dispositivoVendaEmbarcadaList", dispositivoVendaEmbarcadaList);
		
		openWindow("/gui/esquema_operacional/editarOperadoresDispositivo.zul",
				Labels.getLabel("editarOperadoresDispositivoController.window.title"),
				args, MODAL);
	}
	
	private void refreshLista() {
		
		// The query page size comes from the pager, so the wrapper fetches one page at a time.
		HibernateSearchObject<DispositivoEmbarcada> dispositivoEmbarcadaBusqueda = 
				new HibernateSearchObject<DispositivoEmbarcada>(DispositivoEmbarcada.class, pagingDispositivoVendaEmbarcada.getPageSize());
		
		// Each text filter is wrapped as a contains pattern: " ab " becomes "%ab%". An empty box
		// gives "%%", which matches every non-null value, so a blank filter narrows nothing except
		// rows where the field is null.
		dispositivoEmbarcadaBusqueda.addFilterLike("descricao", "%"+txtDescricao.getText().trim().concat("%"));
		dispositivoEmbarcadaBusqueda.addFilterLike("registro", "%"+txtRegistro.getText().trim().concat("%"));
		dispositivoEmbarcadaBusqueda.addFilterLike("imei", "%"+txtMei.getText().trim().concat("%"));
		
		// Combo filters are optional: with no item selected, no equality filter is added for that
		// field.
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa dab = (Empresa) cbiEmpresa.getValue();
			// Filters on the id of the company, not on the entity itself.
			dispositivoEmbarcadaBusqueda.addFilterEqual("empresa.empresaId", dab.getEmpresaId());
		}
		
		Comboitem cbiPuntoVenta = cmbPuntoVenta.getSelectedItem();
		if (cbiPuntoVenta != null) {
			PuntoVenta dab = (PuntoVenta) cbiPuntoVenta.getValue();
			dispositivoEmbarcadaBusqueda.addFilterEqual("puntoVenta.puntoventaId", dab.getPuntoventaId());
		}	
		
		Comboitem cbiVersao = cmbVersaoUltimaSinc.getSelectedItem();
		if (cbiVersao != null) {
			// Compares against the selected item's value, which is one of the version strings
			// loaded at composition.
			dispositivoEmbarcadaBusqueda.addFilterEqual("versaoUltimaSinc", cbiVersao.getValue());
		}
		
		// Runs the query and replaces the listbox contents and pager state; the empty check below
		// depends on this having run first.
		plwDispositivoVendaEmbarcada.init(dispositivoEmbarcadaBusqueda,
				dispositivoVendaEmbarcadaList, pagingDispositivoVendaEmbarcada);
		
		// When nothing matches, an information box is shown; the list is still updated and is left
		// empty.
		if (dispositivoVendaEmbarcadaList.getData().length == 0) {
			try {
				Messagebox
						.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("dispositivoVendaEmbarcadaController.window.title"),
								Messagebox.OK,
								Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
			
		}
		
	}

	/**
	 * Searches with whatever the filter fields hold at the moment of the click.
	 */
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	/**
	 * Same query as the search button, so it reapplies the current filters and does not clear
	 * them.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public List<SistemaEnum> getLsSistemaEnum() {
		return lsSistemaEnum;
	}

	public void setLsSistemaEnum(List<SistemaEnum> lsSistemaEnum) {
		this.lsSistemaEnum = lsSistemaEnum;
	}

	/**
	 * Returns the same wrapper as getPlwDispositivoVendaEmbarcada below.
	 */
	public PagedListWrapper<DispositivoEmbarcada> getPlwplwDispositivoVendaEmbarcada() {
		return plwDispositivoVendaEmbarcada;
	}

	public void setPlwDispositivoVendaEmbarcada(
			PagedListWrapper<DispositivoEmbarcada> plwDispositivoVendaEmbarcada) {
		this.plwDispositivoVendaEmbarcada = plwDispositivoVendaEmbarcada;
	}

	/**
	 * Exposes the field under the broader Combobox type, while the setter takes
	 * MyComboboxEstandar.
	 */
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public Textbox getTxtRegistro() {
		return txtRegistro;
	}

	public void setTxtRegistro(Textbox txtRegistro) {
		this.txtRegistro = txtRegistro;
	}

	public Textbox getTxtMei() {
		return txtMei;
	}

	public void setTxtMei(Textbox txtMei) {
		this.txtMei = txtMei;
	}

	public Paging getPagingDispositivoVendaEmbarcada() {
		return pagingDispositivoVendaEmbarcada;
	}

	public void setPagingDispositivoVendaEmbarcada(
			Paging pagingDispositivoVendaEmbarcada) {
		this.pagingDispositivoVendaEmbarcada = pagingDispositivoVendaEmbarcada;
	}

	public MyListbox getDispositivoVendaEmbarcadaList() {
		return dispositivoVendaEmbarcadaList;
	}

	public void setDispositivoVendaEmbarcadaList(
			MyListbox dispositivoVendaEmbarcadaList) {
		this.dispositivoVendaEmbarcadaList = dispositivoVendaEmbarcadaList;
	}

	public Search getDispositivoVendaEmbarcadaBusqueda() {
		return dispositivoVendaEmbarcadaBusqueda;
	}

	public void setDispositivoVendaEmbarcadaBusqueda(
			Search dispositivoVendaEmbarcadaBusqueda) {
		this.dispositivoVendaEmbarcadaBusqueda = dispositivoVendaEmbarcadaBusqueda;
	}

	public PagedListWrapper<DispositivoEmbarcada> getPlwDispositivoVendaEmbarcada() {
		return plwDispositivoVendaEmbarcada;
	}

	public MyComboboxEstandar getCmbVersaoUltimaSinc() {
		return cmbVersaoUltimaSinc;
	}

	public void setCmbVersaoUltimaSinc(MyComboboxEstandar cmbVersaoUltimaSinc) {
		this.cmbVersaoUltimaSinc = cmbVersaoUltimaSinc;
	}

	public List<String> getLsVersoesDispoitivos() {
		return lsVersoesDispoitivos;
	}

	public void setLsVersoesDispoitivos(List<String> lsVersoesDispoitivos) {
		this.lsVersoesDispoitivos = lsVersoesDispoitivos;
	}

}
