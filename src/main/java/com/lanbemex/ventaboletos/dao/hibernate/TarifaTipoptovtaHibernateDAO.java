/*
 * A Spring repository bean for TarifaTipoptovta whose one added query lists every active row
 * through a Hibernate Criteria.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaTipoptovtaDAO;
import com.lanbemex.ventaboletos.entidad.TarifaTipoptovta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaTipoptovtaDAO")
public class TarifaTipoptovtaHibernateDAO extends GenericHibernateDAO<TarifaTipoptovta, Integer> implements TarifaTipoptovtaDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory into the inherited setter.
	 */
	@Autowired
	public TarifaTipoptovtaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<TarifaTipoptovta> obtenerTodos() {
		// Only the active flag filters, and no ordering is set, so rows come back in the
		// database's order.
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
