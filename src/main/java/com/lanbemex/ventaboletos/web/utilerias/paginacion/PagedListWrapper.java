package com.lanbemex.ventaboletos.web.utilerias.paginacion;

import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.trg.search.SearchResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Paging;
import org.zkoss.zul.event.PagingEvent;

/**
 * Pagina un listbox con una HibernateSearchObject: cada pagina del Paging se busca en la base y se
 * pone en el listbox, y el Paging muestra el total de registros de la busqueda.
 */
@Component("pagedListWrapper")
@Scope("prototype")
public class PagedListWrapper<T> {

	/**
	 * A prototype scope gives each screen its own wrapper, since the wrapper keeps one search,
	 * listbox and paging.
	 */
	@Autowired
	private transient PagedListService pagedListService;

	private HibernateSearchObject<T> hibernateSearchObject;

	private MyListbox listBox;

	private Paging paging;

	/**
	 * Guarda la busqueda y muestra su primera pagina; al cambiar de pagina en el Paging se busca
	 * la pagina elegida con la misma busqueda.
	 */
	public void init(HibernateSearchObject<T> hibernateSearchObject, MyListbox listBox, Paging paging) {
		this.hibernateSearchObject = hibernateSearchObject;
		this.listBox = listBox;
		// El listener se registra una sola vez por Paging, aunque init se llame en cada busqueda.
		if (this.paging != paging) {
			paging.addEventListener("onPaging", new OnPagingEventListener());
		}
		this.paging = paging;

		// Every init restarts at the first page, since a new search can change the total count.
		paging.setActivePage(0);
		cargarPagina(0);
	}

	/**
	 * Todos los registros de la busqueda, sin paginar. Con null se usa la busqueda del ultimo
	 * init; su pagina actual se mantiene.
	 */
	public List<T> getAllResults(HibernateSearchObject<T> so) {
		// With null and no earlier init there is no search to use, and this throws.
		HibernateSearchObject<T> busqueda = (so == null) ? hibernateSearchObject : so;
		int firstResult = busqueda.getFirstResult();
		int maxResults = busqueda.getMaxResults();

		busqueda.setFirstResult(0);
		// A maxResults of 0 removes the limit, so every row is read.
		busqueda.setMaxResults(0);
		List<T> lista = pagedListService.getBySearchObject(busqueda);

		busqueda.setFirstResult(firstResult);
		busqueda.setMaxResults(maxResults);
		return lista;
	}

	/**
	 * Registros de la busqueda, limitados solo por el maxResults que ella tenga.
	 */
	public List<T> searchObject(HibernateSearchObject<T> so) {
		return pagedListService.getBySearchObject(so);
	}

	private void cargarPagina(int pagina) {
		// For example, page 2 with a page size of 10 gives firstResult 20, which is rows 21 to 30.
		hibernateSearchObject.setFirstResult(pagina * paging.getPageSize());
		hibernateSearchObject.setMaxResults(paging.getPageSize());

		SearchResult<T> searchResult = pagedListService.getSRBySearchObject(hibernateSearchObject);
		// The total comes from the count, so the Paging shows the right number of pages.
		paging.setTotalSize(searchResult.getTotalCount());
		listBox.setData(searchResult.getResult());
	}

	private class OnPagingEventListener implements EventListener {

		@Override
		public void onEvent(Event event) throws Exception {
			cargarPagina(((PagingEvent) event).getActivePage());
		}
	}
}
