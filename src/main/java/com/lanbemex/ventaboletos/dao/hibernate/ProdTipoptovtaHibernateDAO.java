/*
 * Gives the active ProdTipoptovta rows through one Criteria query on the current session, keeping
 * rows whose ACTIVO property is true, on top of the inherited generic operations.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdTipoptovtaDAO;
import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdTipoptovta; its lists hold only the active rows.
 */
@Repository(value = "prodTipoptovtaDAO")
public class ProdTipoptovtaHibernateDAO extends GenericHibernateDAO<ProdTipoptovta, Integer> implements ProdTipoptovtaDAO {

	/**
	 * Constructor injection of the bean named sessionFactory, which goes to the inherited setter
	 * before any query runs.
	 */
	@Autowired
	public ProdTipoptovtaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdTipoptovta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only active rows are returned, in no defined order, and an empty list when there are
		// none.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
