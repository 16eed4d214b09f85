package com.lanbemex.ventaboletos.web.utilerias.paginacion;

import com.trg.search.SearchResult;

import java.util.List;

/**
 * Query service that runs a HibernateSearchObject and returns its results as a plain list or as a
 * SearchResult.
 */
public interface PagedListService {

	/**
	 * Este metodo recebe una subclase de HibernateSearchObject como parametro. Esta clase contiene todos campos a
	 * validar como tambien la tabla  cual se va usar el select
	 */
	<T>List<T> getBySearchObject(HibernateSearchObject<T> so);
	
	/**
	 * Este metodo recebe una subclase de HibernateSearchObject como parametro. Esta clase contiene todos campos a
	 * validar como tambien la tabla  cual se va usar el select
	 */
	<T>SearchResult<T> getSRBySearchObject(HibernateSearchObject<T> so);
}
