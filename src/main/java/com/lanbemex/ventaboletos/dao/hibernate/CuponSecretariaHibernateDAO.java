/*
 * Hibernate data access for CuponSecretaria keyed by Integer, whose only query lists the active
 * coupon ranges.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CuponSecretariaDAO;
import com.lanbemex.ventaboletos.entidad.CuponSecretaria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active coupon ranges of the secretariats.
 */
@Repository("cuponSecretariaDAO")
public class CuponSecretariaHibernateDAO extends GenericHibernateDAO<CuponSecretaria, Integer> implements CuponSecretariaDAO {

	/**
	 * Spring passes the bean named sessionFactory; the query below opens its session from it.
	 */
	@Autowired
	public CuponSecretariaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CuponSecretaria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Filters on the activo flag through the inherited ACTIVO property name; no order is set,
		// so rows come back in database order.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
