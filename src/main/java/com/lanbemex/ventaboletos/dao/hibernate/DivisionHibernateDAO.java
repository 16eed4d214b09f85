/*
 * Exposes Division rows keyed by Integer as the Spring bean divisionDAO, built with the shared
 * session factory. Its single override replaces the inherited full list with a filtered and sorted
 * one.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DivisionDAO;
import com.lanbemex.ventaboletos.entidad.Division;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the company divisions (Division); the list holds the active ones by name.
 */
@Repository("divisionDAO")
public class DivisionHibernateDAO extends GenericHibernateDAO<Division, Integer> implements DivisionDAO {

	@Autowired
	public DivisionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Division> obtenerTodos() {
		// The criteria comes from the inherited makeCriteria helper. Both the activo filter and
		// the ordering are added to it before list runs the query.
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorts ascending on the property nombDivion, so the order follows that column and not the
		// id.
		c.addOrder(Order.asc("nombDivion"));
		return c.list();
	}
}
