/*
 * Hibernate repository for PricingEspecificoAgencia rows keyed by Long. It lists the active rows
 * and checks whether a point of sale is already used by an active row.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingEspecificoAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoAgencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingEspecificoAgenciaDAO")
public class PricingEspecificoAgenciaHibernateDAO extends
		GenericHibernateDAO<PricingEspecificoAgencia, Long> implements
		PricingEspecificoAgenciaDAO {

	@Autowired
	public PricingEspecificoAgenciaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<PricingEspecificoAgencia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Compares only puntoVenta ids among active rows and returns true when none match, so true
	 * means the point of sale is not taken yet. The entity's puntoVenta must be set, or reading
	 * its id throws before any query runs.
	 */
	public Boolean isDuplicado(PricingEspecificoAgencia entidad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("puntoVenta.puntoventaId", entidad.getPuntoVenta().getPuntoventaId()));
		return c.list().isEmpty();
	}
	
}
