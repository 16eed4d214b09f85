/*
 * Reads GP_PricingTipoServicio rows, which tie a GP_Pricing to a TipoServicio, through Hibernate
 * criteria. The listing and the existence check consider only rows whose activo equals
 * GP_Pricing.ATIVO. The per-pricing lookup returns rows of any status. Every method builds its own
 * Criteria on the session supplied by HibernateDaoSupport from the injected factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingTipoServicioDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingTipoServicioDAO")
public class GP_PricingTipoServicioHibernateDAO extends GenericHibernateDAO<GP_PricingTipoServicio, Integer> implements GP_PricingTipoServicioDAO {

	@Autowired
	public GP_PricingTipoServicioHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<GP_PricingTipoServicio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		return c.list();
	}
	
	/**
	 * Filters active rows by both association entities and returns true if the list has at least
	 * one element, otherwise false.
	 */
	@Override
	public Boolean obtenerPricingTipoServicio(GP_Pricing pricing, TipoServicio tipoServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("tipoServicio", tipoServicio));
		if(c.list().size()>0) {
			return true;
		}
		return false;
	}
	
	/**
	 * There is no activo filter here, so inactive rows are returned as well. The pricing must be
	 * non-null since its id is read.
	 */
	@Override
	public List<GP_PricingTipoServicio> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
