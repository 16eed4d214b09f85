package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.FormaPago;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for FormaPago. Deleted payment methods are only marked inactive, so every lookup here
 * returns active rows only.
 */
@Repository("formaPagoDAO")
public class FormaPagoHibernateDAO extends GenericHibernateDAO<FormaPago, Short> implements FormaPagoDAO {

	@Autowired
	public FormaPagoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active payment methods sorted by description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<FormaPago> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorting happens in the database, so the collation decides how case and accented letters
		// are ordered.
		c.addOrder(Order.asc("descpago"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FormaPago> buscarPorDescricao(String descpago) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Exact match on the description. Several active rows can share it, so the result is a
		// list.
		c.add(Restrictions.eq("descpago", descpago));
		return c.list();
	}

	/**
	 * The ids come as Integer while the key is a Short, so each is narrowed before the query.
	 */
	@Override
	public List<FormaPago> buscarTodosExceto(Integer[] idFormaPago) {
		// A null array or a null element throws NullPointerException. Values outside the short
		// range wrap around: 40000 becomes 40000 - 65536 = -25536.
		Short[] ids = new Short[idFormaPago.length];
		for (int i = 0; i < idFormaPago.length; i++) {
			ids[i] = idFormaPago[i].shortValue();
		}
		return buscarNotIn(ids);
	}

	/**
	 * An empty id list excludes nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<FormaPago> buscarNotIn(Short... idFormaPago) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// An empty IN list would render as in (), which the database rejects, so the NOT IN is
		// added only when ids are given.
		if (idFormaPago.length > 0) {
			c.add(Restrictions.not(Restrictions.in("formapagoId", idFormaPago)));
		}
		c.addOrder(Order.asc("descpago"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FormaPago> buscarIn(Short... idFormaPago) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.in("formapagoId", idFormaPago));
		c.addOrder(Order.asc("descpago"));
		return c.list();
	}

}
