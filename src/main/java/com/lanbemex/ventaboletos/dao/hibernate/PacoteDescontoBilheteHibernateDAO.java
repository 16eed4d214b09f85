/*
 * Loads the active ticket discounts of packages with Criteria queries on the current session. The
 * no-argument obtenerTodos returns every row whose ACTIVO property is true. The overload adds a
 * condition on the id of the linked pacote, so a caller needs only the number, not a loaded
 * Pacote.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PacoteDescontoBilheteDAO;
import com.lanbemex.ventaboletos.entidad.PacoteDescontoBilhete;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active ticket discounts by service class of the packages.
 */
@Repository("pacoteDescontoBilheteDAO")
public class PacoteDescontoBilheteHibernateDAO extends GenericHibernateDAO<PacoteDescontoBilhete, Long> implements PacoteDescontoBilheteDAO {

	/**
	 * Constructor injection of the bean named sessionFactory, passed to the inherited setter
	 * before any query can be built.
	 */
	@Autowired
	public PacoteDescontoBilheteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteDescontoBilhete> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}

	/**
	 * The discounts of one package (its callers pass the package id).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteDescontoBilhete> obtenerTodos(Integer pacoteId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// The path pacote.pacoteId compares the id property of the pacote association. A package
		// with no active discounts gives an empty list.
		c.add(Restrictions.eq("pacote.pacoteId", pacoteId));
		return c.list();
	}
}
