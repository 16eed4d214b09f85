/*
 * Drives a search screen for stop equivalences. After composing the page it loads the external
 * commission agents, sets the row renderer, opens the editor on double click and runs a first
 * search. refreshLista turns the stop, agent and equivalence filters into a HibernateSearchObject
 * and hands it, with the listbox and paging bar, to the injected PagedListWrapper to load the
 * results. Every button and the double click end in refreshLista or verParadaEquivalencia, which
 * opens a modal editor and passes it this screen's listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaEquivalencia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaParadaEquivalenciaController")
@Scope("prototype")

public class BusquedaParadaEquivalenciaController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<ParadaEquivalencia> plwParadaEquivalencia;
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;

	/**
	 * Component fields used only after super.doAfterCompose has wired the page.
	 */
	private MyListbox paradaEquivalenciaList;
	private Paging pagingParadaEquivalencia;
	private MyComboboxParada cmbParada;
	private Textbox txtCVE;
	private Textbox txtEquivalencia;
	private Combobox cmbComissionestaExterno;
	private List<ComisionistaExterno> lsComisionistaExterno;

	public Combobox getCmbComissionestaExterno() {
		return cmbComissionestaExterno;
	}

	public void setCmbComissionestaExterno(Combobox cmbComissionestaExterno) {
		this.cmbComissionestaExterno = cmbComissionestaExterno;
	}

	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}

	/**
	 * @return the pagingParadaEquivalencia
	 */
	public Paging getPagingParadaEquivalencia() {
		return pagingParadaEquivalencia;
	}

	/**
	 * @param pagingParadaEquivalencia
	 *            the pagingParadaEquivalencia to set
	 */
	public void setPagingParadaEquivalencia(Paging pagingParadaEquivalencia) {
		this.pagingParadaEquivalencia = pagingParadaEquivalencia;
	}

	/**
	 * @return the paradaEquivalenciaList
	 */
	public MyListbox getParadaEquivalenciaList() {
		return paradaEquivalenciaList;
	}

	/**
	 * @param paradaEquivalenciaList
	 *            the paradaEquivalenciaList to set
	 */
	public void setParadaEquivalenciaList(MyListbox paradaEquivalenciaList) {
		this.paradaEquivalenciaList = paradaEquivalenciaList;
	}

	/**
	 * @return the txtCVE
	 */
	public Textbox getTxtCVE() {
		return txtCVE;
	}

	/**
	 * @param txtCVE
	 *            the txtCVE to set
	 */
	public void setTxtCVE(Textbox txtCVE) {
		this.txtCVE = txtCVE;
	}

	// Manejadores Botones
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verParadaEquivalencia(new ParadaEquivalencia());
	}

	// FIM Manejadores Botones

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose so the list read through getLsComisionistaExterno is
		// already set when the page is built.
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();

		super.doAfterCompose(comp);
		paradaEquivalenciaList.setItemRenderer(new RenderParadaEquivalencia());

		// A double click opens the selected row; a null selection is ignored by
		// verParadaEquivalencia, so no window opens.
		paradaEquivalenciaList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				ParadaEquivalencia c = (ParadaEquivalencia) paradaEquivalenciaList.getSelected();
				verParadaEquivalencia(c);
			}
		});
		cmbParada.focus();
		// The screen shows a first result without waiting for a search click.
		refreshLista();
	}

	// FUNCIONES

	private void verParadaEquivalencia(ParadaEquivalencia pe) {
		if (pe == null) {
			return;
		}
		// The editor receives the row and this listbox, so it can act on this screen's rows.
		Map args = new HashMap();
		args.put("paradaEquivalencia", pe);
		args.put("paradaEquivalenciaList", paradaEquivalenciaList);
		openWindow("/gui/equivalencia/editarParadaEquivalencia.zul",
				Labels.getLabel("editarParadaEquivalenciaController.window.title"), args, MODAL);
	}

	/**
	 * Builds a new search on each call, with the page size taken from the paging bar. It adds a
	 * stop filter only if a stop is picked, an agent filter only if an agent is picked, and a
	 * case-insensitive match on equivalenciaId only if the text box is not empty. It always adds
	 * activo = true. For example, picking stop S and typing "ab" gives parada = S, equivalenciaId
	 * ilike "ab" and activo = true, with no agent filter.
	 */
	private void refreshLista() {
		HibernateSearchObject<ParadaEquivalencia> paradaEquivalenciaBusqueda = new HibernateSearchObject<ParadaEquivalencia>(
				ParadaEquivalencia.class, pagingParadaEquivalencia.getPageSize());

		if (cmbParada.getSelectedItem() != null) {
			paradaEquivalenciaBusqueda.addFilterEqual("parada", (Parada) cmbParada.getSelectedItem().getValue());
		}

		Comboitem ce = cmbComissionestaExterno.getSelectedItem();
		if (ce != null) {
			ComisionistaExterno c = (ComisionistaExterno) ce.getValue();
			paradaEquivalenciaBusqueda.addFilterEqual("comisionistaExterno", c);
		}

		if (!(txtEquivalencia.getValue().equals(""))) {
			paradaEquivalenciaBusqueda.addFilterILike("equivalenciaId", txtEquivalencia.getValue());
		}

		paradaEquivalenciaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// The sort goes through the stop association, so rows are ordered by stop description,
		// ascending.
		paradaEquivalenciaBusqueda.addSortAsc("parada.descparada");

		// init runs the search and binds the result to the listbox and paging bar; the empty check
		// below reads what it loaded.
		plwParadaEquivalencia.init(paradaEquivalenciaBusqueda, paradaEquivalenciaList, pagingParadaEquivalencia);
		// When nothing matches, an information box says so; its InterruptedException is caught
		// here so it does not leave the method.
		if (paradaEquivalenciaList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaParadaEquivalenciaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
	}
	// FUNCIONES
}
