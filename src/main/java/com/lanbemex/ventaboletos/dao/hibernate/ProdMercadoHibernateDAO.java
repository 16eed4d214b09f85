/*
 * Returns the active ProdMercado rows through one Criteria query restricted to ACTIVO true.
 * Saving, loading and the rest come from the inherited generic operations.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdMercadoDAO;
import com.lanbemex.ventaboletos.entidad.ProdMercado;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdMercado; its lists hold only the active rows.
 */
@Repository(value = "prodMercadoDAO")
public class ProdMercadoHibernateDAO extends GenericHibernateDAO<ProdMercado, Integer> implements ProdMercadoDAO {

	/**
	 * Constructor injection of the bean named sessionFactory, passed to the inherited setter
	 * before first use.
	 */
	@Autowired
	public ProdMercadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdMercado> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The result has no defined order, and it is an empty list when no active row exists.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
