/*
 * Lists the active ProdPuntoVenta rows through a single Criteria query on the current session,
 * filtered on ACTIVO true. Other operations come from the generic base.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdPuntoVenta; its lists hold only the active rows.
 */
@Repository(value = "prodPuntoVentaDAO")
public class ProdPuntoVentaHibernateDAO extends GenericHibernateDAO<ProdPuntoVenta, Integer> implements ProdPuntoVentaDAO {

	/**
	 * The bean named sessionFactory is injected and passed to the inherited setter before any
	 * query is built.
	 */
	@Autowired
	public ProdPuntoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdPuntoVenta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Inactive rows are excluded, and no sort is applied, so the order of the list is not
		// fixed.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
