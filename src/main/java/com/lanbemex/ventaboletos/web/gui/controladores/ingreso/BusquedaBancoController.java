/*
 * Drives a search screen that lists active Banco records in a paged listbox and opens an edit
 * window for one record. doAfterCompose sets a renderer and a double-click listener on the
 * listbox, runs a first search and puts focus on the name box. The search and refresh buttons
 * rerun refreshLista, and the new button opens the editor on an empty Banco. refreshLista builds a
 * HibernateSearchObject from the filter fields and hands it to plwBanco, which fills bancoList and
 * pagingBanco. The editor gets the same bancoList so it can add, update or remove rows.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.ingreso;

import com.lanbemex.ventaboletos.entidad.Banco;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderBanco;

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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring build a new instance on each lookup, so the component fields below
 * are not shared between pages.
 */
@Controller("busquedaBancoController")
@Scope("prototype")
public class BusquedaBancoController extends MyGenericForwardComposer {

	/**
	 * Injected by Spring and marked transient, so it is not serialized with the composer.
	 */
	@Autowired
	private transient PagedListWrapper<Banco> plwBanco;

	/**
	 * Never assigned in this class except through setters, yet used right after
	 * super.doAfterCompose, so the composer fills these from the page's components.
	 */
	private MyListbox bancoList;

	private Paging pagingBanco;
	
	private Intbox idBanco;
	
	private Textbox txtNombre, txtClaveSucursal;
	
	private Intbox txtNumCuenta;
	

	public MyListbox getBancoList() {
		return bancoList;
	}

	public void setBancoList(MyListbox bancoList) {
		this.bancoList = bancoList;
	}

	public Intbox getIdBanco() {
		return idBanco;
	}

	public void setIdBanco(Intbox idBanco) {
		this.idBanco = idBanco;
	}

	public Paging getPagingBanco() {
		return pagingBanco;
	}

	public void setPagingBanco(Paging pagingBanco) {
		this.pagingBanco = pagingBanco;
	}

	public PagedListWrapper<Banco> getPlwBanco() {
		return plwBanco;
	}

	public void setPlwBanco(PagedListWrapper<Banco> plwBanco) {
		this.plwBanco = plwBanco;
	}

	/**
	 * These accessors read and write txtClaveSucursal under the name txtClave; that field is not
	 * used by refreshLista.
	 */
	public Textbox getTxtClave() {
		return txtClaveSucursal;
	}

	public void setTxtClave(Textbox txtClave) {
		this.txtClaveSucursal = txtClave;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public Intbox getTxtNumCuenta() {
		return txtNumCuenta;
	}

	public void setTxtNumCuenta(Intbox txtNumCuenta) {
		this.txtNumCuenta = txtNumCuenta;
	}
	
	

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A new Banco has no id, which makes the editor insert rather than update on save.
	 */
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new Banco());
	}


	@Override 
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);


		// Set before refreshLista runs, so the rows of the first search are drawn with this
		// renderer.
		bancoList.setItemRenderer(new RenderBanco());


		// When nothing is selected, getSelected gives null and verPeriodo returns without opening
		// a window.
		bancoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				Banco banco = (Banco) bancoList.getSelected();
				verPeriodo(banco);
			}
		});
		
		
		refreshLista();

		
		txtNombre.focus();
	}

	private void verPeriodo(Banco banco) {

		// Guards the double-click path, where no row may be selected.
		if (banco == null) return;

		Map args = new HashMap();
		args.put("banco", banco);
		args.put("bancoList", bancoList);
		openWindow("/gui/ingreso/editarBanco.zul", Labels.getLabel("editarBancoController.window.title"), args, MODAL);
	}

	private void refreshLista() {

		// The page size comes from the paging component, so each query fetches one page of rows.
		HibernateSearchObject<Banco> bancoBusqueda =
			new HibernateSearchObject<Banco>(Banco.class, pagingBanco.getPageSize());


		if (txtNumCuenta != null)
			bancoBusqueda.addFilterEqual("numcuenta", txtNumCuenta.getValue());

		// Contains-match on the name: typing " ban " gives "%ban%", and an empty box gives "%%",
		// which matches every name.
		bancoBusqueda.addFilterLike("nombbanco", "%" + txtNombre.getText().trim().concat("%"));
		bancoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		bancoBusqueda.addSortAsc("nombbanco");

		plwBanco.init(bancoBusqueda, bancoList, pagingBanco);

		// After init the listbox holds the fetched page; an empty result shows an information box,
		// and an interrupted dialog is ignored so the search still ends normally.
		if (bancoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
					Labels.getLabel("busquedaBancoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) { }
		}

	}
	
}
