/*
 * Gives the active ProdFormaPago rows through one Criteria query, keeping rows whose ACTIVO
 * property is true, on top of the inherited generic operations.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdFormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.ProdFormaPago;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdFormaPago; its lists hold only the active rows.
 */
@Repository(value = "prodFormaPagoDAO")
public class ProdFormaPagoHibernateDAO extends GenericHibernateDAO<ProdFormaPago, Integer> implements ProdFormaPagoDAO {

	/**
	 * The bean named sessionFactory is injected and stored through the inherited setter before any
	 * query runs.
	 */
	@Autowired
	public ProdFormaPagoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdFormaPago> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Inactive rows are left out, and the list has no defined order; an empty table gives an
		// empty list.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
