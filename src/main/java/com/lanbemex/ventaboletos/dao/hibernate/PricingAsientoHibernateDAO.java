/*
 * Reads active seat entries for pricing, either all of them or those for one pricing and seat
 * number. The active state is compared against the Pricing.ATIVO constant, not a literal.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingAsientoDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingAsientoDAO")
public class PricingAsientoHibernateDAO extends GenericHibernateDAO<PricingAsiento, Integer> implements PricingAsientoDAO {

	@Autowired
	public PricingAsientoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<PricingAsiento> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Pricing.ATIVO ) );
		return c.list();
	}

	/**
	 * Active seat entries for one pricing and seat number.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PricingAsiento> obtenerPricingAsiento(Pricing pricing,
			String asiento) {
		// All three criteria must hold together, so the list holds only active entries of this
		// pricing for this exact seat.
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Pricing.ATIVO ) );
		c.add( Restrictions.eq( "pricing", pricing ) );
		// Seat numbers are compared as strings, so "01" and "1" are different seats. A null
		// asiento throws NullPointerException from toString().
		c.add( Restrictions.eq( "numeasiento", asiento.toString() ) );
		return c.list();
	}
}
