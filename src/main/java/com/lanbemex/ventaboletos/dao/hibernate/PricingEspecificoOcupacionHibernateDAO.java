/*
 * Hibernate repository for PricingEspecificoOcupacion rows keyed by Long. Its only method of its
 * own lists the rows whose activo is true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingEspecificoOcupacionDAO;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingEspecificoOcupacionDAO")
public class PricingEspecificoOcupacionHibernateDAO extends
		GenericHibernateDAO<PricingEspecificoOcupacion, Long> implements
		PricingEspecificoOcupacionDAO {

	@Autowired
	public PricingEspecificoOcupacionHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Inactive rows are left out, and with no ordering set, the database decides the order of the
	 * rows.
	 */
	@SuppressWarnings("unchecked")
	public List<PricingEspecificoOcupacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	
}
