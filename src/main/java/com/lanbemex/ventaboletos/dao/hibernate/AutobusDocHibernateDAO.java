/*
 * Reads AutobusDoc records through Hibernate Criteria, restricted to active rows: either all of
 * them or those of one bus.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AutobusDocDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.AutobusDoc;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("autobusDocDAO")
public class AutobusDocHibernateDAO extends GenericHibernateDAO<AutobusDoc, Integer> implements AutobusDocDAO {

	@Autowired
	public AutobusDocHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<AutobusDoc> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * The autobus association is compared by entity, which Hibernate resolves to the bus's
	 * identifier. Documents flagged inactive are left out, and no order is applied.
	 */
	@Override
	public List<AutobusDoc> obtenerPorAutobus(Autobus autobus) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("autobus", autobus));
		return c.list();
	}
	
}
