/*
 * Configures a paged search over active Cliente records whose identification number contains the
 * typed text under one fixed identification type, plugging that filter into the generic paged list
 * flow.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.trg.search.Filter;

import org.zkoss.zul.Paging;

public class PagedListCliente extends PagedListGenerico<Cliente> {

	/**
	 * Set as the id of a transient TipoIdentificacion that the filter compares against either
	 * identification type field.
	 */
	private static final int TIPO_DOCUMENTO_CPF = 2;

	public PagedListCliente(MyListbox listBox, MyTextbox txtPesquisa, Paging paging) {
		super(listBox, txtPesquisa, paging);
		// getPaging() is read here, so the Paging passed in must be non-null; its page size
		// becomes the search object's page size.
		super.setHibernateSearchObject(new HibernateSearchObject<Cliente>(Cliente.class, getPaging().getPageSize()));
	}

	@Override
	protected void personalizarBusca() {
		HibernateSearchObject<Cliente> clienteSearch = getHibernateSearchObject();
		TipoIdentificacion tipoIdentificacion = new TipoIdentificacion();
		tipoIdentificacion.setTipoIdentificacionId(TIPO_DOCUMENTO_CPF);
		// A client matches when either identification slot holds the text and carries the fixed
		// type in that same slot; typing 123 searches case-insensitively with the pattern %123%.
		clienteSearch.addFilterAnd(Filter.or(
				Filter.and(
					Filter.ilike("numIdentificaUno", "%"+getTxtPesquisa().getValue()+"%"),
					Filter.equal("tipoIdentificacionUno", tipoIdentificacion)
				),
				Filter.and(
					Filter.ilike("numIdentificaDos", "%"+getTxtPesquisa().getValue()+"%"),
					Filter.equal("tipoIdentificacionDos", tipoIdentificacion)
				)
		));
		clienteSearch.addFilterEqual("activo", true);
	}
}
