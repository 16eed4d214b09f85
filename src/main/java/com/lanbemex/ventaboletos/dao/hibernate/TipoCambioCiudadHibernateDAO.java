/*
 * Repository for TipoCambioCiudad whose obtenerTodos is narrowed to active rows. Saves and id
 * lookups are inherited unchanged from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoCambioCiudadDAO;
import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active cities of the exchange rates.
 */
@Repository("tipoCambioCiudadDAO")
public class TipoCambioCiudadHibernateDAO extends GenericHibernateDAO<TipoCambioCiudad, Integer> implements TipoCambioCiudadDAO {

	@Autowired
	public TipoCambioCiudadHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * The suppression covers Criteria.list, which returns a raw List.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCambioCiudad> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// ACTIVO is a constant not declared in this class. It names the property compared with
		// TRUE, so rows flagged false or null are left out.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
