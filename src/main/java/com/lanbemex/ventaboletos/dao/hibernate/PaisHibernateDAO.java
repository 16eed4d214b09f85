/*
 * Serves Pais lookups from Criteria queries that keep only rows whose activo property is true.
 * obtenerTodos returns them in ascending order of nombpais. buscar matches a name exactly and
 * returns every active row with it, so a result with more than one element means several active
 * countries share that name, and an empty list means none does.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PaisDAO;
import com.lanbemex.ventaboletos.entidad.Pais;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for Pais. Deleted countries are only marked inactive, so both lookups return active
 * rows only.
 */
@Repository("paisDAO")
public class PaisHibernateDAO extends GenericHibernateDAO<Pais, Integer> implements PaisDAO {

	/**
	 * The bean named sessionFactory is injected and passed to the inherited setter at
	 * construction.
	 */
	@Autowired
	public PaisHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active countries sorted by name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Pais> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The sort runs in the database, so the order of names follows its collation for nombpais.
		c.addOrder(Order.asc("nombpais"));
		return c.list();
	}

	/**
	 * Active countries with exactly this name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Pais> buscar(String nombpais) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Exact equality with no wildcards, so a partial name such as the first letters of a
		// country finds nothing.
		c.add(Restrictions.eq("nombpais", nombpais));
		return c.list();
	}

}
