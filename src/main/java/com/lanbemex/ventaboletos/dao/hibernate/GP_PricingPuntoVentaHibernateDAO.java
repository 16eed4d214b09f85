/*
 * Reads GP_PricingPuntoVenta rows, which link a GP_Pricing to a PuntoVenta, through Hibernate
 * criteria. obtenerTodos and the existence check consider only rows whose activo equals
 * GP_Pricing.ATIVO. obtenerTodoPorPricing returns every row of one pricing regardless of status.
 * All queries run on the session that HibernateDaoSupport builds from the factory injected in the
 * constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingPuntoVentaDAO")
public class GP_PricingPuntoVentaHibernateDAO extends GenericHibernateDAO<GP_PricingPuntoVenta, Integer> implements GP_PricingPuntoVentaDAO {

	@Autowired
	public GP_PricingPuntoVentaHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<GP_PricingPuntoVenta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		return c.list();
	}
	
	/**
	 * Loads every active row matching both the pricing and the PuntoVenta entity and returns true
	 * when at least one exists. An empty result gives false.
	 */
	@Override
	public Boolean obtenerPricingPuntoVenta(GP_Pricing pricing, PuntoVenta puntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		if(c.list().size()>0) {
			return true;
		}
		return false;
	}
	
	/**
	 * This query has no activo filter, so inactive links are included. The pricing must be
	 * non-null because its id is read directly.
	 */
	@Override
	public List<GP_PricingPuntoVenta> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
