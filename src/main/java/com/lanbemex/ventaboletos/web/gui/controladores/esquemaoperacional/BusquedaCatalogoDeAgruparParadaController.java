/*
 * Searches active AgrupamentoParada records by description and key and shows them in a paged
 * listbox; a double-click or the new button opens a modal editor. doAfterCompose lets the parent
 * composer wire the components first, then sets the renderer and the double-click handler, focuses
 * the description box and runs a first search. refreshLista rebuilds the whole query on each call:
 * both text filters are always applied as contains matches, and the record with id -1 is always
 * excluded. Search and refresh both call refreshLista. verPeriodo hands the record and the listbox
 * to the edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeAgrupamentoDeParadas;

import java.awt.Button;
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

@Controller("busquedaCatalogoDeAgruparParadaController")
@Scope("prototype")
public class BusquedaCatalogoDeAgruparParadaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = -6821209329302163344L;

	/**
	 * Runs the paged query and binds its results to agrupamentoParadaList and
	 * pagingAgrupamentoParada on each refreshLista call.
	 */
	@Autowired
	private transient PagedListWrapper<AgrupamentoParada> plwAgrupamentoParada;

	private MyListbox agrupamentoParadaList;
	private Paging pagingAgrupamentoParada;
	/**
	 * Both text boxes are always used as filters; an empty box becomes "%%", so it does not narrow
	 * the results.
	 */
	private Textbox txtDescAgrupamentoParada;
	private Textbox txtCveAgrupamentoParada;
	private Button btnNovo;
	private Button btnCerrar;

	public PagedListWrapper<AgrupamentoParada> getPlwAgrupamentoParada() {
		return plwAgrupamentoParada;
	}

	public void setPlwAgrupamentoParada(
			PagedListWrapper<AgrupamentoParada> plwAgrupamentoParada) {
		this.plwAgrupamentoParada = plwAgrupamentoParada;
	}

	public MyListbox getAgrupamentoParadaList() {
		return agrupamentoParadaList;
	}

	public void setAgrupamentoParadaList(MyListbox agrupamentoParadaList) {
		this.agrupamentoParadaList = agrupamentoParadaList;
	}

	public Paging getPagingAgrupamentoParada() {
		return pagingAgrupamentoParada;
	}

	public void setPagingAgrupamentoParada(Paging pagingAgrupamentoParada) {
		this.pagingAgrupamentoParada = pagingAgrupamentoParada;
	}

	public Textbox getTxtDescAgrupamentoParada() {
		return txtDescAgrupamentoParada;
	}

	public void setTxtDescAgrupamentoParada(Textbox txtDescAgrupamentoParada) {
		this.txtDescAgrupamentoParada = txtDescAgrupamentoParada;
	}

	public Textbox getTxtCveAgrupamentoParada() {
		return txtCveAgrupamentoParada;
	}

	public void setTxtCveAgrupamentoParada(Textbox txtCveAgrupamentoParada) {
		this.txtCveAgrupamentoParada = txtCveAgrupamentoParada;
	}

	public Button getBtnNovo() {
		return btnNovo;
	}

	public void setBtnNovo(Button btnNovo) {
		this.btnNovo = btnNovo;
	}

	public Button getBtnCerrar() {
		return btnCerrar;
	}

	public void setBtnCerrar(Button btnCerrar) {
		this.btnCerrar = btnCerrar;
	}

	/**
	 * onClick de "botao Pesquisa"
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	/**
	 * onClick de "btnRefresh"
	 * 
	 * @param ev
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * onClick de "btnNovo"
	 * 
	 * @param ev
	 */
	public void onClick$btnNovo(Event ev) {
		// A fresh AgrupamentoParada opens the edit window for creating a record; it is never null,
		// so the guard in verPeriodo lets it through.
		verPeriodo(new AgrupamentoParada());
	}

	private void refreshLista() {
		// Uses the page size from the paging component, so each query returns one visible page.
		HibernateSearchObject<AgrupamentoParada> agrupamentoParada = new HibernateSearchObject<AgrupamentoParada>(
				AgrupamentoParada.class, pagingAgrupamentoParada.getPageSize());

		// Both filters are contains matches on the trimmed text; with description " Norte" and an
		// empty key, the patterns are "%Norte%" and "%%".
		agrupamentoParada.addFilterLike("descAgrupamentoParada",
				"%" + txtDescAgrupamentoParada.getText().trim() + "%");
		agrupamentoParada.addFilterLike("cveAgrupamentoParada",
				"%" + txtCveAgrupamentoParada.getText().trim() + "%");
		// Inactive groupings are hidden.
		agrupamentoParada.addFilterEqual("activo", Boolean.TRUE);
		// The record with id -1 is never listed, so it cannot be opened from this screen.
		agrupamentoParada.addFilterNotEqual("agrupamentoParadaId", -1);
		// Ordering by description keeps pages stable when the user moves between them.
		agrupamentoParada.addSortAsc("descAgrupamentoParada");
		// The empty check below runs after init has filled the listbox.
		plwAgrupamentoParada.init(agrupamentoParada, agrupamentoParadaList,
				pagingAgrupamentoParada);

		// When nothing matches, an information box is shown; an interrupted dialog is ignored and
		// the list stays empty.
		if (agrupamentoParadaList.getData().length == 0) {
			try {
				Messagebox
						.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("busquedaCatalogoDeAgrupamentoParadaController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}

	}

	private void verPeriodo(AgrupamentoParada c) {

		// A double-click with no selected row passes null, and nothing opens.
		if (c == null) {
			return;
		}

		// The editor reads the record as "agrupamentoParada" and the listbox as
		// "agrupamentoParadaList".
		Map args = new HashMap();
		args.put("agrupamentoParada", c);
		args.put("agrupamentoParadaList", agrupamentoParadaList);
		openWindow("/gui/esquema_operacional/editarAgruparParada.zul",
				Labels.getLabel("editarCatalogoDeAgruparParadaController.window.title"),
				args, MODAL);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// No data is preloaded here, so the parent composer runs first and wires the component
		// fields used below.
		super.doAfterCompose(comp);
		agrupamentoParadaList
				.setItemRenderer(new RenderCatalogoDeAgrupamentoDeParadas());
		agrupamentoParadaList.addEventListener("onDoubleClick",
				new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {
						AgrupamentoParada c = (AgrupamentoParada) agrupamentoParadaList
								.getSelected();
						verPeriodo(c);
					}
				});

		// Focus is set before the first search, so the cursor is in the description box when the
		// initial list appears.
		txtDescAgrupamentoParada.focus();

		refreshLista();
	}

}
