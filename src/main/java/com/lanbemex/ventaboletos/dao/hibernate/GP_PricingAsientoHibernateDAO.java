/*
 * Reads the seat entries of a GP_Pricing, keyed by Integer. It lists every active entry, the
 * active entries for one seat of a pricing, or every entry of a pricing. The first two filter on
 * activo with the constant GP_Pricing.ATIVO instead of Boolean.TRUE.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingAsientoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the seat (asiento) entries of a GP_Pricing.
 */
@Repository("gp_pricingAsientoDAO")
public class GP_PricingAsientoHibernateDAO extends GenericHibernateDAO<GP_PricingAsiento, Integer> implements GP_PricingAsientoDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public GP_PricingAsientoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Returns the active seat entries of all pricings in no fixed order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingAsiento> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	/**
	 * Active seat entries of the pricing for one seat number.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingAsiento> obtenerPricingAsiento(GP_Pricing pricing, Integer asiento) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		// The pricing is compared as an entity association.
		c.add(Restrictions.eq("pricing", pricing));
		// asiento must not be null, since toString is called on it. The seat number is compared as
		// text, so a stored value with different formatting, such as leading zeros, does not
		// match.
		c.add(Restrictions.eq("numeasiento", asiento.toString()));
		return c.list();
	}

	/**
	 * Every row of the pricing, active or not (as the other GP pricing DAOs do).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingAsiento> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// pricing must not be null. Only its id is read, so a pricing instance carrying just the
		// id is enough.
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}

}
