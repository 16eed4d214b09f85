/*
 * Repository bean registered as "conferenciaPendenteDAO" for ConferenciaPendencia rows keyed by
 * Integer; its only query lists the active ones.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConferenciaPendenciaDAO;
import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("conferenciaPendenteDAO")
public class ConferenciaPendenciaHibernateDAO extends GenericHibernateDAO<ConferenciaPendencia, Integer>
		implements ConferenciaPendenciaDAO {

	/**
	 * The sessionFactory-qualified factory is injected here and set on the base class.
	 */
	@Autowired
    public ConferenciaPendenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        super();
        this.setSessionFactory(sessionFactory);
    }

	/**
	 * Filters on activo equal to true, so inactive rows never reach callers of this listing; no
	 * order is applied to the results.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ConferenciaPendencia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
