/*
 * Drives the search screen for package-sale cancellation reasons. It lists active
 * MotivoCancelVendaPacote records whose descmotivocancel contains the typed text, optionally
 * limited to the type chosen in cmbTipoMotivo, sorted by description and paged through the
 * injected PagedListWrapper. doAfterCompose sets up the renderer and builds the type choices from
 * EnumTipoCancelVendaPacote with a blank entry first. It then hooks double-click editing and loads
 * the first page. Search and refresh rerun refreshLista, while double-click and the new button go
 * through verPeriodo to open the modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;
import com.lanbemex.ventaboletos.web.gui.controladores.tarifas.EnumTipoCancelVendaPacote;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivoCancelVendaPacote;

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

/**
 * Busca de motivos de "Cancelar venda de pacote", com as mesmas funcionalidades
 * de "Cancelar passagem".
 */ 
@org.springframework.stereotype.Controller("busquedaMotivoCancelVendaPacoteController")
@Scope("prototype")
public class BusquedaMotivoCancelVendaPacoteController extends MyGenericForwardComposer {

	/**
	 * Injected by Spring and marked transient, so it is left out of serialization. init binds each
	 * search to the listbox and paging bar.
	 */
	@Autowired
	private transient PagedListWrapper<MotivoCancelVendaPacote> plwMotivoCancelVendaPacote;

	private MyListbox motivoCancelVendaPacoteList;
	private Paging pagingMotivoCancelVendaPacote;
	private Textbox txtNombre;
	private Combobox cmbTipoMotivo;
	/**
	 * Holds the type labels exposed through the getter: the enum's bundle values with a
	 * single-space entry at index 0.
	 */
	private List<String> lsMotivoCancelamento; 
	
	public Combobox getCmbTipoMotivo() {
		return cmbTipoMotivo;
	}

	public void setCmbTipoMotivo(Combobox cmbTipoMotivo) {
		this.cmbTipoMotivo = cmbTipoMotivo;
	}

	public Paging getPagingMotivoCancelVendaPacote() {
		return pagingMotivoCancelVendaPacote;
	}

	public void setPagingMotivoCancelVendaPacote(
			Paging pagingMotivoCancelVendaPacote) {
		this.pagingMotivoCancelVendaPacote = pagingMotivoCancelVendaPacote;
	}

	public MyListbox getMotivoCancelVendaPacoteList() {
		return motivoCancelVendaPacoteList;
	}

	public void setMotivoCancelVendaPacoteList(
			MyListbox motivoCancelVendaPacoteList) {
		this.motivoCancelVendaPacoteList = motivoCancelVendaPacoteList;
	}

	public PagedListWrapper<MotivoCancelVendaPacote> getPlwMotivoCancelVendaPacote() {
		return plwMotivoCancelVendaPacote;
	}

	public void setPlwMotivoCancelVendaPacote(PagedListWrapper<MotivoCancelVendaPacote> plwMotivoCancelVendaPacote) {
		this.plwMotivoCancelVendaPacote = plwMotivoCancelVendaPacote;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		this.refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		this.refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		this.verPeriodo(new MotivoCancelVendaPacote());
	}

	/* FUNCIONES PARA MANEJAR LOS DATOS DE LA PAGINA */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		motivoCancelVendaPacoteList.setItemRenderer(new RenderMotivoCancelVendaPacote());
		// This runs after super.doAfterCompose. The list returned here must accept add, because
		// the blank entry is inserted into it in place.
		setLsMotivoCancelamento(EnumTipoCancelVendaPacote.obterBundleValues());
		// The leading single space gives a first choice that refreshLista compares against and
		// treats as no type filter.
		lsMotivoCancelamento.add(0, " ");
		motivoCancelVendaPacoteList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double-click edits the selected row. verPeriodo ignores a null selection.
				MotivoCancelVendaPacote mc = (MotivoCancelVendaPacote) motivoCancelVendaPacoteList.getSelected();
				verPeriodo(mc);
			}
		});


		refreshLista();
		txtNombre.focus();
	}

	private void verPeriodo(MotivoCancelVendaPacote mc) {
		// Returns without opening a window when no entity is given, for example when nothing is
		// selected.
		if (mc == null)
			return;
		Map args = new HashMap();
		args.put("motivoCancelVendaPacote", mc);
		// The listbox goes into the window arguments so the edit window can reach this search's
		// list.
		args.put("motivoCancelVendaPacoteList", motivoCancelVendaPacoteList);
		this.openWindow("/gui/configuraciones_comerciales/editarMotivoCancelVendaPacote.zul",
		Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), args, MyGenericForwardComposer.MODAL);
	}

	private void refreshLista() {
		// The page size comes from the paging bar, so each query fetches one page of rows.
		HibernateSearchObject<MotivoCancelVendaPacote> motivoCancelVendaPacoteBusqueda = new HibernateSearchObject<MotivoCancelVendaPacote>(MotivoCancelVendaPacote.class, pagingMotivoCancelVendaPacote.getPageSize());

		// tipoMotivo stays null when nothing is selected or when the selected value is the " "
		// placeholder string. Otherwise the item's String value is matched for equality against
		// tipomotivocancel.
		Comboitem ci = cmbTipoMotivo.getSelectedItem();
		String tipoMotivo = null;
		if (ci != null && ci.getValue() != " ")
			tipoMotivo = (String) ci.getValue();

		// The trimmed text is wrapped in wildcards. Typing " perda " gives %perda%, a
		// contains-match on descmotivocancel.
		motivoCancelVendaPacoteBusqueda.addFilterLike("descmotivocancel", "%" + txtNombre.getText().trim().concat("%"));
		motivoCancelVendaPacoteBusqueda.addFilterEqual("tipomotivocancel", tipoMotivo);

		// Only active reasons are listed, in ascending order of description.
		motivoCancelVendaPacoteBusqueda.addFilterEqual("activo", true);
		motivoCancelVendaPacoteBusqueda.addSortAsc("descmotivocancel");

		plwMotivoCancelVendaPacote.init(motivoCancelVendaPacoteBusqueda, motivoCancelVendaPacoteList, pagingMotivoCancelVendaPacote);

		// This check comes after init, so it sees the newly loaded page. An empty result shows an
		// information box, and an interruption while showing it is ignored.
		if (motivoCancelVendaPacoteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMotivoCancelVendaPacoteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// Nothing to do
			}
		}
	}

	public List<String> getLsMotivoCancelamento() {
		return lsMotivoCancelamento;
	}

	public void setLsMotivoCancelamento(List<String> lsMotivoCancelamento) {
		this.lsMotivoCancelamento = lsMotivoCancelamento;
	}
	
}
