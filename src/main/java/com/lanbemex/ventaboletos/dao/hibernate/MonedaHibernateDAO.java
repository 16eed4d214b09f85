package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MonedaDAO;
import com.lanbemex.ventaboletos.entidad.Moneda;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for currencies. Deleted currencies are only marked inactive, so every lookup returns
 * active rows only.
 */
@Repository("monedaDAO")
public class MonedaHibernateDAO extends GenericHibernateDAO<Moneda, Integer> implements MonedaDAO {

	@Autowired
	public MonedaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active currencies sorted by name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Moneda> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Currencies with equal names have no defined relative order.
		c.addOrder(Order.asc("descmoneda"));
		return c.list();
	}

	/**
	 * Active currencies with exactly this name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Moneda> buscar(String descmoneda) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// A list since nothing here keeps names unique among active rows. Inactive currencies with
		// the same name are not returned.
		c.add(Restrictions.eq("descmoneda", descmoneda));
		return c.list();
	}

	/**
	 * Active currencies other than the real (Moneda.MONEDA_REAL_ID), sorted by name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Moneda> obterTodosExcetoReais() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Only the currency whose id equals MONEDA_REAL_ID is hidden; changing that constant
		// changes which currency this list leaves out.
		c.add(Restrictions.ne("monedaId", Moneda.MONEDA_REAL_ID));
		c.addOrder(Order.asc("descmoneda"));
		return c.list();
	}

	/**
	 * Active currencies sorted by id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Moneda> obtenerTodosSortedByID() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorting by id gives a total order, unlike sorting by name.
		c.addOrder(Order.asc("monedaId"));
		return c.list();
	}
}
