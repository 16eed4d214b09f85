/*
 * Reads GP_PricingRuta rows, which tie a GP_Pricing to a Ruta, through Hibernate criteria. The
 * listing and the existence check keep only rows whose activo equals GP_Pricing.ATIVO. The
 * per-pricing lookup returns rows of any status. Each query opens a fresh Criteria on the session
 * from the injected factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingRutaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingRutaDAO")
public class GP_PricingRutaHibernateDAO extends GenericHibernateDAO<GP_PricingRuta, Integer> implements GP_PricingRutaDAO {

	@Autowired
	public GP_PricingRutaHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<GP_PricingRuta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		return c.list();
	}
	
	/**
	 * Matches active rows on both associations by entity equality and reports true as soon as the
	 * result list is non-empty. With no match it returns false.
	 */
	@Override
	public Boolean obtenerPricingRuta(GP_Pricing pricing, Ruta ruta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("ruta", ruta));
		if(c.list().size()>0) {
			return true;
		}
		return false;
	}
	
	/**
	 * No status filter is applied, so inactive rows come back too. The pricing is dereferenced for
	 * its id and must not be null.
	 */
	@Override
	public List<GP_PricingRuta> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
