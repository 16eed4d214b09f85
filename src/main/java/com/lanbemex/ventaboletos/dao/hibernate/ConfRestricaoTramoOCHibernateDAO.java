/*
 * Spring repository bean "confRestricaoTramoOCDAO" for ConfRestricaoTramoOC entities keyed by
 * Integer; it declares no queries of its own, so every operation comes from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoTramoOCDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramoOC;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoTramoOCDAO")
public class ConfRestricaoTramoOCHibernateDAO extends GenericHibernateDAO<ConfRestricaoTramoOC, Integer>
		implements ConfRestricaoTramoOCDAO {

	/**
	 * Spring injects the factory qualified as sessionFactory, and the constructor hands it to the
	 * inherited setter before any query can run.
	 */
	@Autowired
	public ConfRestricaoTramoOCHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

}
