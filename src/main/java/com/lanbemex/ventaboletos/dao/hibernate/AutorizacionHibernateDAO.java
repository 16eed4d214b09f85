/*
 * Reads Autorizacion records through Hibernate Criteria: either the active ones sorted by name, or
 * those matching a name and description pair.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AutorizacionDAO;
import com.lanbemex.ventaboletos.entidad.Autorizacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("autorizacionDAO")
public class AutorizacionHibernateDAO extends GenericHibernateDAO<Autorizacion, Integer> implements AutorizacionDAO {
	
	@Autowired	
	public AutorizacionHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Keeps active rows only, ordered ascending by nombautorizacion.
	 */
	@Override
	public List<Autorizacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombautorizacion"));
		return c.list();
	}

	/**
	 * Unlike obtenerTodos, this adds no activo restriction, so inactive authorizations with the
	 * same name and description are returned as well. Both strings must match exactly.
	 */
	@Override
	public List<Autorizacion> buscar(String nombautorizacion, String descautorizacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("nombautorizacion", nombautorizacion));
		c.add(Restrictions.eq("descautorizacion", descautorizacion));
		return c.list();
	}

	
	
}
