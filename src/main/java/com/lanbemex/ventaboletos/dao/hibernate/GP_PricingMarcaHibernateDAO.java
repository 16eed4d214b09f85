/*
 * Queries GP_PricingMarca records, which tie a pricing to a Marca, through a Hibernate session
 * whose factory is injected by Spring. Two methods consider only rows flagged GP_Pricing.ATIVO.
 * The existence check returns a Boolean instead of rows. The per-pricing list ignores the active
 * flag.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingMarcaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.Marca;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingMarcaDAO")
public class GP_PricingMarcaHibernateDAO extends GenericHibernateDAO<GP_PricingMarca, Integer>
		implements GP_PricingMarcaDAO {

	/**
	 * The qualified factory is stored through the inherited setter, so getSession works in each
	 * method.
	 */
	@Autowired
	public GP_PricingMarcaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_PricingMarca> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	@Override
	public Boolean obtenerPricingMarca(GP_Pricing pricing, Marca marca) {
		// Matches the pricing and marca entities as a pair among the active rows only.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("marca", marca));
		// The full result list is loaded just to count it. true means at least one active link
		// exists, and an empty list gives false.
		if (c.list().size() > 0)
			return true;
		else
			return false;
	}

	@Override
	public List<GP_PricingMarca> obtenerTodoPorPricing(GP_Pricing pricing) {
		// Matches on pricing id alone, without the activo filter, so inactive links are returned
		// as well. pricing must be non-null.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
