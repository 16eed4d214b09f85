/*
 * Reads Autobus records through Hibernate Criteria, always active ones only. It returns either the
 * full list sorted by numautobus or the matches for a number and diagram.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AutobusDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("autobusDAO")
public class AutobusHibernateDAO extends GenericHibernateDAO<Autobus, Integer>
implements AutobusDAO {

	@Autowired	

	public AutobusHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Results come ordered ascending by numautobus.
	 */
	@Override	
	public List<Autobus> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());	
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("numautobus"));
		return c.list();
	}

	/**
	 * A bus matches only when it is active, its numautobus equals the given text exactly, and it
	 * references the given diagram. Several rows can come back, since nothing here enforces
	 * uniqueness.
	 */
	@Override
	public List<Autobus> buscar(String numautobus, DiagramaAutobus diagramaAutobus) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("numautobus", numautobus));
		c.add(Restrictions.eq("diagramaAutobus", diagramaAutobus));
		return c.list();
	}

	
	
}
