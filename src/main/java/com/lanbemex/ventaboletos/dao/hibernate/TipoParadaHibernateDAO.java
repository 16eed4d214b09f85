/*
 * Reads active TipoParada rows through Hibernate Criteria: obtenerTodos returns them sorted by
 * desctipo ascending, and buscar returns those whose desctipo equals the given text.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoParadaDAO;
import com.lanbemex.ventaboletos.entidad.TipoParada;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoParadaDAO")
public class TipoParadaHibernateDAO extends GenericHibernateDAO<TipoParada, Integer> implements TipoParadaDAO{

	@Autowired
	public TipoParadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoParada> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The sorting happens in the query, so callers get the list ordered by desctipo as the
		// database collates it.
		c.addOrder(Order.asc("desctipo"));
		return c.list();
	}

	/**
	 * No ordering is added here, so when several active rows share the description, their order is
	 * left to the database.
	 */
	@Override
	public List<TipoParada> buscar(String desctipo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("desctipo", desctipo));
		return c.list();
	}
	
	
}
