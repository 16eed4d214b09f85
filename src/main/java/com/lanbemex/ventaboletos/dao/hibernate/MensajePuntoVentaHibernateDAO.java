/*
 * Hibernate DAO for MensajePuntoVenta, the bean mensajePuntoVentaDAO. Both finders build Criteria
 * queries on the inherited session and keep only rows whose activo flag is true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MensajePuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajePuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MensajePuntoVenta; the finders return only active links.
 */
@SuppressWarnings("unchecked")
@Repository("mensajePuntoVentaDAO")
public class MensajePuntoVentaHibernateDAO extends GenericHibernateDAO<MensajePuntoVenta, Integer> implements MensajePuntoVentaDAO {

	/**
	 * Injects the bean named sessionFactory and hands it to the base class, whose getSession()
	 * both finders use.
	 */
	@Autowired
	public MensajePuntoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MensajePuntoVenta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<MensajePuntoVenta> obtenerPorMensaje(Mensaje mensaje) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("mensaje", mensaje));
		// Ordering by the link id keeps the rows for one message in a stable order. obtenerTodos
		// sets no order, so its row order is left to the database.
		c.addOrder(Order.asc("mensajePuntoVendaId"));
		return c.list();
	}

}
