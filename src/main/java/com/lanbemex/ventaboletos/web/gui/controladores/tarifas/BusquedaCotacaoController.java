/*
 * Lists Cotacao records with optional filters on currency and on inactive rows, and opens a modal
 * editor for them. doAfterCompose loads the currency options from monedaService before the
 * superclass composes the page, then sets RenderCotacao and a double-click handler. It finishes
 * with a first search that suppresses the empty-result message. refreshListaPesquisa is public and
 * the editor receives this controller, so code holding that reference can rerun the search. The
 * buttons rerun it with the message enabled.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCotacao;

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
import org.zkoss.zul.Paging;

@Controller("busquedaCotacaoController")
@Scope("prototype")
public class BusquedaCotacaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<Cotacao> plwCotacao;

	private MyListbox cotacaolList;

	private Paging pagingCtrlCotacao;
	@Autowired
	private MonedaService monedaService;
	private Combobox cmbMoneda;
	/**
	 * Currency options from obterTodosExcetoReais, loaded once in doAfterCompose and exposed by
	 * getLsMoneda.
	 */
	private List<Moneda> lsMoneda;
	private org.zkoss.zul.Checkbox chcExibirInativos;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose so the list is already set when the page is composed.
		lsMoneda = monedaService.obterTodosExcetoReais();
		super.doAfterCompose(comp);

		cotacaolList.setItemRenderer(new RenderCotacao());
		cotacaolList.addEventListener("onDoubleClick", new EventListener() {

			public void onEvent(Event event) throws Exception {
				Cotacao rc = (Cotacao) cotacaolList.getSelected();
				verCotacao(rc);

			}
		});

		// FALSE keeps an empty first load silent; only the button handlers pass TRUE.
		refreshListaPesquisa(Boolean.FALSE);

	}

	private void verCotacao(Cotacao c) {
		if (c == null)
			return;

		Map args = new HashMap();
		args.put("cotacao", c);
		args.put("cotacaoList", cotacaolList);
		// Besides the entity and the listbox, the editor gets this controller under the key
		// busquedaCotacaoController.
		args.put("busquedaCotacaoController", this);
		openWindow("/gui/tarifas/editarCotacao.zul", Labels.getLabel("editarCotacaoController.window.title"), args,
				MODAL);
	}

	/**
	 * Each call starts a new search. With the checkbox unchecked only active rows are kept; when
	 * it is checked, the activo filter is left out so active and inactive rows both show. A
	 * currency filter is added only when a currency is selected. The empty-result message appears
	 * only when the list is empty and the flag is TRUE.
	 */
	public void refreshListaPesquisa(Boolean exibirMensagemPesquisaVazia) {

		HibernateSearchObject<Cotacao> cotacaoBusqueda = new HibernateSearchObject<Cotacao>(Cotacao.class,
				pagingCtrlCotacao.getPageSize());
		if (!chcExibirInativos.isChecked()) {
			cotacaoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		}
		cotacaoBusqueda.addSort("fecmodif", true);

		Moneda moneda = cmbMoneda.getSelectedItem() != null ? (Moneda) cmbMoneda.getSelectedItem().getValue() : null;
		if (moneda != null)
			cotacaoBusqueda.addFilterEqual("moneda", moneda);

		// Page size comes from pagingCtrlCotacao, read when the search object was built above.
		plwCotacao.init(cotacaoBusqueda, cotacaolList, pagingCtrlCotacao);

		if (cotacaolList.getData().length == 0 && exibirMensagemPesquisaVazia) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarCotacaoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}

	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshListaPesquisa(Boolean.TRUE);
	}

	public void onClick$btnRefresh(Event ev) {
		refreshListaPesquisa(Boolean.TRUE);
	}

	/**
	 * A new Cotacao goes to the same editor used for double-click editing.
	 */
	public void onClick$btnNovo(Event ev) {
		verCotacao(new Cotacao());
	}

	public PagedListWrapper<Cotacao> getPlwCotacao() {
		return plwCotacao;
	}

	public void setPlwCotacao(PagedListWrapper<Cotacao> plwCotacao) {
		this.plwCotacao = plwCotacao;
	}

	public MyListbox getCotacaolList() {
		return cotacaolList;
	}

	public void setCotacaolList(MyListbox cotacaolList) {
		this.cotacaolList = cotacaolList;
	}

	public Paging getPagingCtrlCotacao() {
		return pagingCtrlCotacao;
	}

	public void setPagingCtrlCotacao(Paging pagingCtrlCotacao) {
		this.pagingCtrlCotacao = pagingCtrlCotacao;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public org.zkoss.zul.Checkbox getChcExibirInativos() {
		return chcExibirInativos;
	}

	public void setChcExibirInativos(org.zkoss.zul.Checkbox chcExibirInativos) {
		this.chcExibirInativos = chcExibirInativos;
	}

}
