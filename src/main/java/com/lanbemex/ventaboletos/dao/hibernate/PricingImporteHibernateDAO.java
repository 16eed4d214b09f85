/*
 * Spring repository for pricing import (amount) records, built on the generic Hibernate DAO using
 * the injected session factory. One query lists active rows, and the other finds active rows for a
 * pricing in a given currency.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingImporteDAO;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingImporte;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingImporteDAO")
public class PricingImporteHibernateDAO extends
		GenericHibernateDAO<PricingImporte, Integer> implements PricingImporteDAO {

	@Autowired
	public PricingImporteHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingImporte> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The activo column is compared against Pricing.ATIVO, the same constant the other pricing
		// DAOs use.
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}

	@Override
	public List<PricingImporte> buscarMoneda(PricingImporte pricingImporte,
			Moneda moneda) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		// Only the pricing of the given PricingImporte is used, so the lookup finds every active
		// amount for that pricing and currency; a null pricingImporte throws NullPointerException
		// here.
		c.add(Restrictions.eq("pricing", pricingImporte.getPricing()));
		c.add(Restrictions.eq("moneda", moneda));
		return c.list();
	}

}
