/*
 * Lists nodes through one Criteria query that keeps rows whose activo property is true, with no
 * sort order. The other operations come from the generic Hibernate DAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.NodoDAO;
import com.lanbemex.ventaboletos.entidad.Nodo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for Nodo; obtenerTodos returns the active rows.
 */
@Repository("nodoDAO")
public class NodoHibernateDAO extends GenericHibernateDAO<Nodo, Integer> implements NodoDAO {

	/**
	 * Receives the sessionFactory bean and passes it to the inherited setter, and obtenerTodos
	 * takes its session from it.
	 */
	@Autowired
	public NodoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Nodo> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
