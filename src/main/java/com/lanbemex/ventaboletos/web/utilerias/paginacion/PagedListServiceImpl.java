/*
 * Runs a search object's filters, ordering and paging on the current Hibernate session, either as
 * a plain list or as a page together with its total row count, using the processor bound to the
 * injected session factory.
 */
package com.lanbemex.ventaboletos.web.utilerias.paginacion;

import com.googlecode.genericdao.search.hibernate.HibernateSearchProcessor;
import com.trg.search.SearchResult;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Service;

/**
 * Ejecuta las busquedas de HibernateSearchObject en la sesion de Hibernate: filtros, orden y la
 * pagina (firstResult/maxResults) definidos en el objeto.
 */
@Service("pagedListService")
public class PagedListServiceImpl extends HibernateDaoSupport implements PagedListService {

	@Autowired
	public PagedListServiceImpl(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		// getSession and getProcessor both read this factory, so it must be set before any search
		// runs.
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> getBySearchObject(HibernateSearchObject<T> so) {
		return getProcessor().search(getSession(), so);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> SearchResult<T> getSRBySearchObject(HibernateSearchObject<T> so) {
		// searchAndCount returns the genericdao result type; its rows and total are copied into
		// the com.trg.search result that the interface declares.
		com.googlecode.genericdao.search.SearchResult<T> sr = getProcessor().searchAndCount(getSession(), so);
		SearchResult<T> result = new SearchResult<T>();
		result.setResult(sr.getResult());
		result.setTotalCount(sr.getTotalCount());
		return result;
	}

	private HibernateSearchProcessor getProcessor() {
		return HibernateSearchProcessor.getInstanceForSessionFactory(getSessionFactory());
	}
}
