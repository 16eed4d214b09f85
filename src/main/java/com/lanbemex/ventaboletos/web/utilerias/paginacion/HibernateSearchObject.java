package com.lanbemex.ventaboletos.web.utilerias.paginacion;

import com.trg.search.Search;

/**
 * Busqueda sobre la entidad T: los filtros y el orden se agregan con los metodos addFilter... y
 * addSort... de Search; con pageSize cada consulta trae una pagina de ese tamaño.
 */
public class HibernateSearchObject<T> extends Search {

	private static final long serialVersionUID = 1L;

	/**
	 * Sin tamaño de pagina: la consulta trae todos los registros.
	 */
	public HibernateSearchObject(Class<T> entityClass) {
		super(entityClass);
	}

	public HibernateSearchObject(Class<T> entityClass, int pageSize) {
		super(entityClass);
		// Only the page size is set here. Which page is read depends on firstResult, which
		// PagedListWrapper sets.
		setMaxResults(pageSize);
	}
}
