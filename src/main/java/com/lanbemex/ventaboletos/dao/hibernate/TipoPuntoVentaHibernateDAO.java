/*
 * Reads active TipoPuntoVenta rows, keyed by Short, through Hibernate Criteria. It can list all of
 * them sorted by desctipo, find those with an exact desctipo, or list the sorted rows minus some
 * given ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoPuntoVentaDAO")
public class TipoPuntoVentaHibernateDAO extends GenericHibernateDAO<TipoPuntoVenta, Short> implements TipoPuntoVentaDAO{

	@Autowired
	public TipoPuntoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoPuntoVenta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("desctipo"));
		return c.list();
	}

	@Override
	public List<TipoPuntoVenta> buscar(String desctipo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("desctipo", desctipo));
		return c.list();
	}

	/**
	 * Starts from makeCriteria rather than from createCriteria on getSession as the other methods
	 * do; restrictions and order can be added in any sequence before list runs the query.
	 */
	@Override
	public List<TipoPuntoVenta> obtenerTodosExceto(Short... id) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("desctipo"));
		// The varargs array becomes the not-in list, so obtenerTodosExceto((short) 1, (short) 2)
		// removes ids 1 and 2 from the result.
		c.add(Restrictions.not( Restrictions.in("tipoptovtaId", id) ));
		return c.list();
	}
	
	
}
