/*
 * Backs a currency search screen. Each search builds a paged Hibernate query over active Moneda
 * rows from the name and equivalence text boxes, sorted by description. It hands that query, the
 * listbox and the paging control to plwMoneda, which fills the list. Double-clicking a row or
 * pressing the new button opens editarMoneda.zul as a modal, passing the item, this controller and
 * the listbox. doAfterCompose must run first: it installs the renderer and the double-click
 * listener, runs the first search, and hides the equivalence row and column unless the
 * MOSTRAR_EQUIVALENCIA custom is enabled.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMoneda;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("busquedaMonedaController")
@Scope("prototype")
public class BusquedaMonedaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * refreshLista passes this helper a fresh search object on every search, so filter changes
	 * take effect only through a new search.
	 */
	@Autowired
	private transient PagedListWrapper<Moneda> plwMoneda;

	private MyListbox monedaList;
	private Paging pagingMoneda;

	private Textbox txtNombre;

	private Textbox txtEquivalencia;
	
	/**
	 * Hidden together with headerEquivalencia in doAfterCompose when the equivalence custom is
	 * off.
	 */
	private Row rowEquivalencia;
	private Listheader headerEquivalencia;
	
	
	public Paging getPagingMoneda() {
		return pagingMoneda;
	}

	public void setPagingMoneda(Paging pagingMoneda) {
		this.pagingMoneda = pagingMoneda;
	}

	public MyListbox getMonedaList() {
		return monedaList;
	}

	public void setMonedaList(MyListbox monedaList) {
		this.monedaList = monedaList;
	}

	public PagedListWrapper<Moneda> getPlwMoneda() {
		return plwMoneda;
	}

	public void setPlwMoneda(PagedListWrapper<Moneda> plwMoneda) {
		this.plwMoneda = plwMoneda;
	}

	public Textbox getTxtEquivalencia() {
		return txtEquivalencia;
	}

	public void setTxtEquivalencia(Textbox txtEquivalencia) {
		this.txtEquivalencia = txtEquivalencia;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public Listheader getHeaderEquivalencia() {
		return headerEquivalencia;
	}

	public void setHeaderEquivalencia(Listheader headerEquivalencia) {
		this.headerEquivalencia = headerEquivalencia;
	}

	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev){
		verPeriodo(new Moneda());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The super call must come first, because monedaList, txtNombre and the other component
		// fields are dereferenced right after it and are expected to be set by it.
		super.doAfterCompose(comp);

		monedaList.setItemRenderer(new RenderMoneda());

		monedaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				Moneda c = (Moneda) monedaList.getSelected();
				verPeriodo(c);
			}
		});

		// The first load runs before the equivalence check, so an empty catalog already shows the
		// no-records message when the screen opens.
		refreshLista();

		if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(Boolean.FALSE);
			headerEquivalencia.setVisible(Boolean.FALSE);
		}
		
		txtNombre.focus();
	}

	private void verPeriodo(Moneda c){
		// A null item opens no window, so a double-click that yields no selection does nothing.
		if (c == null) return;
		Map args = new HashMap();
		// The controller itself is passed along, so the edit window holds a reference with a
		// public refreshLista.
		args.put("busquedaMonedaController", this);
		args.put("moneda",c);
		args.put("monedaList", monedaList);
		openWindow("/gui/catalogos/editarMoneda.zul", Labels.getLabel("editarMonedaController.window.title"), args, MODAL);
	}

	public void refreshLista()throws InterruptedException {
		HibernateSearchObject<Moneda> monedaBusqueda = new HibernateSearchObject(Moneda.class, pagingMoneda.getPageSize());
		// This is a contains match on the trimmed name: typing ' dol ' gives %dol%, and an empty
		// box gives %%, which leaves every non-null description eligible.
		monedaBusqueda.addFilterLike("descmoneda", "%" + txtNombre.getText().trim().concat("%"));
		// The equivalence filter is added only when the box has text, and it is a prefix match:
		// typing US yields US%.
		if( !txtEquivalencia.getText().isEmpty() )
			monedaBusqueda.addFilterLike("equivalenciaId", txtEquivalencia.getText().trim().concat("%") );
		monedaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		monedaBusqueda.addSortAsc("descmoneda");
		// The row with monedaId -1 is never listed.
		monedaBusqueda.addFilterNotEqual("monedaId", -1);
		plwMoneda.init(monedaBusqueda, monedaList, pagingMoneda);
		if (monedaList.getData().length == 0){
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMonedaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
}
