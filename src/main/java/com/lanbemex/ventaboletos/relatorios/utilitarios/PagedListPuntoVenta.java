/*
 * Configures a paged search over active PuntoVenta records whose nombpuntoventa contains the typed
 * text, sorted by that name ascending.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import org.zkoss.zul.Paging;

public class PagedListPuntoVenta extends PagedListGenerico<PuntoVenta> {

	public PagedListPuntoVenta(MyListbox listBox, MyTextbox txtPesquisa, Paging paging) {
		super(listBox, txtPesquisa, paging);
		super.setHibernateSearchObject(new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, getPaging().getPageSize()));
	}

	@Override
	protected void personalizarBusca() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = getHibernateSearchObject();
		// The text is wrapped in % on both sides, so typing cen matches any name containing cen,
		// in any letter case.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%"+getTxtPesquisa().getValue()+"%");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		// Rows with puntoventaId -1 are left out of the results whatever the search text.
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");		
	}
}
