/*
 * Queries GP_PricingMercado records, which pair a pricing with an origin and destination Parada,
 * through a Hibernate session whose factory is injected by Spring. The list of all rows and the
 * existence check consider only rows flagged GP_Pricing.ATIVO. The per-pricing list returns every
 * row for the pricing id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingMercadoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingMercadoDAO")
public class GP_PricingMercadoHibernateDAO extends
		GenericHibernateDAO<GP_PricingMercado, Integer> implements
		GP_PricingMercadoDAO {

	/**
	 * The qualified factory is stored through the inherited setter before any query runs.
	 */
	@Autowired
	public GP_PricingMercadoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_PricingMercado> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	@Override
	public Boolean obtenerPricingMercado(GP_Pricing pricing, Parada origen,
			Parada destino) {
		// Origin and destination are matched separately, so a pair stored as destination-to-origin
		// does not match the reverse order.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("origen", origen));
		c.add(Restrictions.eq("destino", destino));

		// Loads the matching rows and returns true when there is at least one, so duplicates still
		// give true. No match gives false.
		if (c.list().size() > 0)
			return true;
		else
			return false;
	}

	@Override
	public List<GP_PricingMercado> obtenerTodoPorPricing(GP_Pricing pricing) {
		// Filters only by pricing id, with no activo check, so inactive market rows are included.
		// pricing must be non-null.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
