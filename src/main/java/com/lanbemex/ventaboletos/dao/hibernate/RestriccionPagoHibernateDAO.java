/*
 * Serves RestriccionPago entities keyed by Short. It keeps the inherited operations but narrows
 * obtenerTodos to rows whose ACTIVO property is true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RestriccionPagoDAO;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active payment restrictions.
 */
@Repository("restriccionPagoDAO")
public class RestriccionPagoHibernateDAO extends GenericHibernateDAO<RestriccionPago, Short> implements RestriccionPagoDAO {

	@Autowired
	public RestriccionPagoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Overrides the inherited listing so that inactive restrictions are never returned. Rows come
	 * back in whatever order the database gives, since no ordering is added.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RestriccionPago> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
