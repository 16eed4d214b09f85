/*
 * Reads Via entities through the session set by the constructor. Both queries keep only active
 * rows sorted by nombvia, either all of them or those whose name equals the argument exactly.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ViaDAO;
import com.lanbemex.ventaboletos.entidad.Via;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("viaDAO")
public class ViaHibernateDAO extends GenericHibernateDAO<Via, Integer> implements ViaDAO {
	@Autowired
	public ViaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<Via> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("nombvia"));
		return c.list();
	}

	@Override
	public List<Via> buscar(String nombvia) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Exact match on the name, so the result holds every active Via with this nombvia,
		// possibly several.
		c.add(Restrictions.eq("nombvia", nombvia));
		c.addOrder(Order.asc("nombvia"));
		return c.list();
	}
}
