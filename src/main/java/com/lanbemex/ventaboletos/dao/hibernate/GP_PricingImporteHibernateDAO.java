/*
 * Queries GP_PricingImporte records, which link a pricing to a Moneda, through a Hibernate session
 * whose factory is injected by Spring. Two lookups return only rows flagged GP_Pricing.ATIVO. The
 * per-pricing lookup returns every row for that pricing id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingImporteDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.Moneda;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingImporteDAO")
public class GP_PricingImporteHibernateDAO extends
		GenericHibernateDAO<GP_PricingImporte, Integer> implements
		GP_PricingImporteDAO {

	/**
	 * The qualified factory is stored through the inherited setter before any query runs.
	 */
	@Autowired
	public GP_PricingImporteHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_PricingImporte> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	@Override
	public List<GP_PricingImporte> buscarMoneda(
			GP_PricingImporte pricingImporte, Moneda moneda) {
		// Only the pricing is read from pricingImporte. Its result is the set of active rows for
		// that pricing in the given currency, and it can be used to detect a duplicate currency.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricingImporte.getPricing()));
		c.add(Restrictions.eq("moneda", moneda));
		return c.list();
	}

	@Override
	public List<GP_PricingImporte> obtenerTodoPorPricing(GP_Pricing pricing) {
		// There is no activo filter, so inactive rows for the pricing are included. pricing must
		// be non-null, since getPricingId is called on it.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
