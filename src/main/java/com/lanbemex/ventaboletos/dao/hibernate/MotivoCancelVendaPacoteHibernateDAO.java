/*
 * Hibernate DAO for MotivoCancelVendaPacote, the bean motivoCancelVendaPacoteDAO. Its finders all
 * filter on the inherited ACTIVO property name, and every one except buscar orders by description.
 * They cover the full active list, a lookup by description with an optional type, the reasons that
 * have a type, and a chosen set of ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MotivoCancelVendaPacoteDAO;
import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;

import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active reasons for cancelling a package sale.
 */
@Repository("motivoCancelVendaPacoteDAO")
public class MotivoCancelVendaPacoteHibernateDAO extends GenericHibernateDAO<MotivoCancelVendaPacote, Integer> implements MotivoCancelVendaPacoteDAO {

	/**
	 * The injected sessionFactory bean goes to the base class, and the finders then reach it
	 * through getSession().
	 */
	@Autowired
	public MotivoCancelVendaPacoteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelVendaPacote> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("descmotivocancel"));
		return c.list();
	}

	/**
	 * Active reasons with this exact description and type (the type is left out when null).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelVendaPacote> buscar(String descmotivocancel, String tipomotivocancel) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("descmotivocancel", descmotivocancel));
		// A null type adds no condition at all, so reasons of any type, or with no type, match on
		// description alone.
		if (tipomotivocancel != null) {
			c.add(Restrictions.eq("tipomotivocancel", tipomotivocancel));
		}
		return c.list();
	}

	/**
	 * Active reasons that carry a cancellation type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelVendaPacote> obtenerTodosTipoMotivoCancel() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.isNotNull("tipomotivocancel"));
		c.addOrder(Order.asc("descmotivocancel"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelVendaPacote> obtenerTodosEspecificos(Integer[] motivocancelvendapacoteIds) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// Arrays.asList wraps the given array, so a null array fails with NullPointerException
		// before any query runs. Requested ids that belong to inactive reasons are dropped by the
		// ACTIVO filter.
		c.add(Restrictions.in("motivocancelvendapacoteId", Arrays.asList(motivocancelvendapacoteIds)));
		c.addOrder(Order.asc("descmotivocancel"));
		return c.list();
	}
}
