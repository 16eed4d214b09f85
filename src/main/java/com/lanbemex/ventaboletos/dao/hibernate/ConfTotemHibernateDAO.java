/*
 * Repository bean for ConfTotem rows keyed by Integer; both queries build a Hibernate Criteria on
 * the persistent class and keep only active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfTotemDAO;
import com.lanbemex.ventaboletos.entidad.ConfTotem;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confTotemDAO")
public class ConfTotemHibernateDAO extends GenericHibernateDAO<ConfTotem, Integer> implements ConfTotemDAO {

	@Autowired
	public ConfTotemHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * Lists active rows only, in whatever order the database returns them.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ConfTotem> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Matches chave case-insensitively, so "abc" finds a row stored as "ABC"; no wildcard is
	 * added, but % or _ inside the argument still act as patterns.
	 */
	@Override
	public ConfTotem buscar(String chave) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ilike("chave", chave));
		// Returns the first active match, or null when there is none; with several matches, which
		// one is first is not fixed because no order is set.
		return c.list().isEmpty() ? null : (ConfTotem) c.list().get(0);
	}
}
