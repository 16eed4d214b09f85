/*
 * Provides the shared flow for listbox searches: a subclass creates the HibernateSearchObject in
 * its constructor and supplies its filters in personalizarBusca, and buscarDadosPagedList clears
 * old filters, applies the new ones and hands the search, listbox and paging to a
 * PagedListWrapper. Static helpers reset a listbox and its text field, warn when a listbox is
 * empty, and add an item only when it is not already listed.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import org.zkoss.zul.Paging;

public abstract class PagedListGenerico<T> {
	/**
	 * Message key passed to MensagensUtils together with the report title when a listbox has no
	 * data.
	 */
	private static final String MSG_NENHUM_REGISTRO = "MSG.ningunRegistro";
	
	private Paging paging;
	private MyListbox listBox;
	private MyTextbox txtPesquisa;
	/**
	 * Stays null until a subclass calls setHibernateSearchObject, which must happen before any
	 * search, or buscarDados fails at clearFilters.
	 */
	private HibernateSearchObject<T> hibernateSearchObject;
	
	public PagedListGenerico(MyListbox listBox, MyTextbox txtPesquisa, Paging paging) {
		this.listBox = listBox;
		this.txtPesquisa = txtPesquisa;
		this.paging = paging;
	}

	public void buscarDadosPagedList(PagedListWrapper<T> pagedList) {
		buscarDados(pagedList);
	}

	private void buscarDados(PagedListWrapper<T> pagedList) {
		// Clearing first keeps filters from a previous search from stacking with the new ones,
		// since the subclasses shown only add filters in personalizarBusca.
		getHibernateSearchObject().clearFilters();
		personalizarBusca();
		pagedList.init(getHibernateSearchObject(), getListBox(), getPaging());
	}

	protected abstract void personalizarBusca();
	
	public void limparPesquisaListBox() {
		limparPesquisaListBox(listBox, txtPesquisa);
	}
	
	public static void limparPesquisaListBox(MyListbox listBox, MyTextbox txtPesquisa) {
		listBox.setData(new ArrayList<>());
		txtPesquisa.setText("");
	}
	
	public void validarPagedListSemRegistro(String tituloRelatorio) {
		validarPagedListSemRegistro(listBox, tituloRelatorio);
	}
	
	public static void validarPagedListSemRegistro(MyListbox listBox, String tituloRelatorio) {
		if (listBox.getData().length == 0) {
			MensagensUtils.showMessageInformation(MSG_NENHUM_REGISTRO, tituloRelatorio);
		}
	}
	
	public static void validarInclusaoLista(Object objeto, MyListbox listBox) {
		// Containment uses the object's equals, so an item equal to one already listed is skipped,
		// and null is never added.
		if (objeto != null && !Arrays.asList(listBox.getData()).contains(objeto)) {
			listBox.addItemNovo(objeto);
		}
	}
	
	public Paging getPaging() {
		return paging;
	}

	public void setPaging(Paging paging) {
		this.paging = paging;
	}

	public MyListbox getListBox() {
		return listBox;
	}

	public void setListBox(MyListbox listBox) {
		this.listBox = listBox;
	}

	public MyTextbox getTxtPesquisa() {
		return txtPesquisa;
	}

	public void setTxtPesquisa(MyTextbox txtPesquisa) {
		this.txtPesquisa = txtPesquisa;
	}

	public HibernateSearchObject<T> getHibernateSearchObject() {
		return hibernateSearchObject;
	}

	public void setHibernateSearchObject(HibernateSearchObject<T> hibernateSearchObject) {
		this.hibernateSearchObject = hibernateSearchObject;
	}
}
