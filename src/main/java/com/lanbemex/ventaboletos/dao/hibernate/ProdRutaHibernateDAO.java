/*
 * Returns the active ProdRuta rows with one Criteria query restricted to ACTIVO true. All other
 * persistence operations are inherited.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdRutaDAO;
import com.lanbemex.ventaboletos.entidad.ProdRuta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdRuta; its lists hold only the active rows.
 */
@Repository(value = "prodRutaDAO")
public class ProdRutaHibernateDAO extends GenericHibernateDAO<ProdRuta, Integer> implements ProdRutaDAO {

	/**
	 * Spring injects the bean named sessionFactory, and the inherited setter stores it at
	 * construction.
	 */
	@Autowired
	public ProdRutaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdRuta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The list has no defined order, and it is empty rather than null when no active row
		// exists.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
