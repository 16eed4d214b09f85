/*
 * Lists and checks agency-specific pricing rows keyed by Long. Both queries consider only active
 * rows, and isDuplicado asks whether any active row already uses the entity's point of sale.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoAgencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Spring repository for GP_PricingEspecificoAgencia, keyed by Long.
 */
@Repository("gp_pricingEspecificoAgenciaDAO")
public class GP_PricingEspecificoAgenciaHibernateDAO extends
		GenericHibernateDAO<GP_PricingEspecificoAgencia, Long> implements
		GP_PricingEspecificoAgenciaDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier, which matters when
	 * more than one exists.
	 */
	@Autowired
	public GP_PricingEspecificoAgenciaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<GP_PricingEspecificoAgencia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Returns true when no active row has the same puntoventaId and false when one does. The match
	 * ignores which pricing a row belongs to, and a null puntoVenta throws NullPointerException
	 * before the query runs.
	 */
	public Boolean isDuplicado(GP_PricingEspecificoAgencia entidad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("puntoVenta.puntoventaId", entidad.getPuntoVenta().getPuntoventaId()));
		return c.list().isEmpty();
	}
	
}
