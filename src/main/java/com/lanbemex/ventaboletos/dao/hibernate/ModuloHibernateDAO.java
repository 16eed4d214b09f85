/*
 * Hibernate DAO for Modulo, the bean moduloDAO. Its two finders share the activo filter: one
 * returns the whole active set ordered by description, and one matches a single description.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ModuloDAO;
import com.lanbemex.ventaboletos.entidad.Modulo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for modules. Deleted modules are only marked inactive, so both lookups return active
 * rows only.
 */
@Repository("moduloDAO")
public class ModuloHibernateDAO extends GenericHibernateDAO<Modulo, Integer> implements ModuloDAO {

	/**
	 * Spring supplies the factory named sessionFactory. It is passed to the base class so that
	 * getSession() in the finders can open criteria.
	 */
	@Autowired
	public ModuloHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active modules sorted by description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Modulo> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descricao"));
		return c.list();
	}

	/**
	 * Active modules with exactly this description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Modulo> buscar(String descricao) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The match is exact, with no wildcard. Several active modules with the same description
		// all come back, and an unused description gives an empty list.
		c.add(Restrictions.eq("descricao", descricao));
		return c.list();
	}
}
