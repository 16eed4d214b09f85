/*
 * Lists the active ticket requisitions through a Criteria query; loading, saving and deleting are
 * inherited from GenericHibernateDAO with Integer ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RequisicionBoletoDAO;
import com.lanbemex.ventaboletos.entidad.RequisicionBoleto;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the ticket requisitions; the listing ignores inactive rows.
 */
@Repository("requisicionBoletoDAO")
public class RequisicionBoletoHibernateDAO extends GenericHibernateDAO<RequisicionBoleto, Integer> implements RequisicionBoletoDAO {

	@Autowired
	public RequisicionBoletoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RequisicionBoleto> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Inactive requisitions are dropped; no ordering is set, so callers get them in database
		// order.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
