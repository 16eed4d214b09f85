/*
 * Repository bean for ConfRestricaoVendaWeb rows keyed by Integer, built on GenericHibernateDAO;
 * it overrides the listing of all rows so that only active ones are returned.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoVendaWebDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoVendaWeb;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoVendaWebDAO")
public class ConfRestricaoVendaWebHibernateDAO extends GenericHibernateDAO<ConfRestricaoVendaWeb, Integer>
		implements ConfRestricaoVendaWebDAO {

	/**
	 * Constructor injection with the sessionFactory qualifier; the factory is set on the base
	 * class before any query runs.
	 */
	@Autowired
	public ConfRestricaoVendaWebHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * Rows whose activo flag is false or null never reach callers of this listing, and no order is
	 * applied, so rows come back in database order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ConfRestricaoVendaWeb> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
