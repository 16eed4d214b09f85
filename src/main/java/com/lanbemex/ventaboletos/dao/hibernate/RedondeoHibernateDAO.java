/*
 * Queries the active price rounding ranges: a list sorted by start value, and two exact-match
 * lookups on the range bounds. One lookup also matches the rounded value, the other ignores it.
 * The rest comes from GenericHibernateDAO with Integer ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RedondeoDAO;
import com.lanbemex.ventaboletos.entidad.Redondeo;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "redondeoDAO", which other beans use to look it up.
 */
@Repository("redondeoDAO")
public class RedondeoHibernateDAO extends GenericHibernateDAO<Redondeo, Integer> implements RedondeoDAO {

	@Autowired
	public RedondeoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Redondeo> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorting ascending by start value lists the ranges from the lowest amount upward. Rows
		// with equal start values have no defined order between them.
		c.addOrder(Order.asc("valorinicial"));
		return c.list();
	}

	/**
	 * Active roundings with this start value, end value and rounded value.
	 */
	@Override
	public List<Redondeo> buscar(BigDecimal valorInicial, BigDecimal valorFinal, BigDecimal valorRedondeo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("valorinicial", valorInicial));
		c.add(Restrictions.eq("valorfinal", valorFinal));
		// All three values must match exactly. For example, start 10, end 20 and rounded 15 finds
		// only rows holding exactly those three values.
		c.add(Restrictions.eq("valorredondeo", valorRedondeo));
		return c.list();
	}

	/**
	 * Active roundings with this start and end value, whatever their rounded value.
	 */
	@Override
	public List<Redondeo> buscar(BigDecimal valorInicial, BigDecimal valorFinal) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("valorinicial", valorInicial));
		c.add(Restrictions.eq("valorfinal", valorFinal));
		// Without the rounded value, start 10 and end 20 returns every active row for that range,
		// whether its rounded value is 15 or 20.
		return c.list();
	}
}
