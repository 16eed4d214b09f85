/*
 * Reads GP_PricingOcupaAntecipa rows through Hibernate criteria, either all active rows or the
 * rows tied to one pricing id. The two public lookups by pricing id both go through a private
 * overload that builds an IN filter on the activo column from whichever status values are
 * non-null. One variant therefore returns active and inactive rows, and the other returns only
 * active ones. obtenerTodoPorPricing applies no status filter at all.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingOcupaAntecipaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingOcupacionDAO")
public class GP_PricingOcupaAntecipaHibernateDAO extends GenericHibernateDAO<GP_PricingOcupaAntecipa, Integer> implements GP_PricingOcupaAntecipaDAO {

	/**
	 * Passes the "sessionFactory" bean to HibernateDaoSupport, because every getSession() call
	 * below depends on it.
	 */
	@Autowired
	public GP_PricingOcupaAntecipaHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	/**
	 * Overrides the unfiltered base loadAll, so only rows whose activo equals GP_Pricing.ATIVO
	 * come back.
	 */
	@Override
	public List<GP_PricingOcupaAntecipa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		return c.list();
	}
	
	@Override
	public List<GP_PricingOcupaAntecipa> buscarOcupaAntecipaPricing(Integer pricingId) {
		return buscarOcupaAntecipaPricing(pricingId, GP_Pricing.ATIVO, GP_Pricing.INATIVO);
	}
	
	@Override
	public List<GP_PricingOcupaAntecipa> buscarOcupaAntecipaPricingAtivos(Integer pricingId) {
		return buscarOcupaAntecipaPricing(pricingId, GP_Pricing.ATIVO, null);
	}

	/**
	 * Both public callers pass ATIVO, and only the full variant also passes INATIVO, so the status
	 * list holds one value or two.
	 */
	private List<GP_PricingOcupaAntecipa> buscarOcupaAntecipaPricing(Integer pricingId, Integer ativo, Integer inativo) {
		Criteria c = getSession().createCriteria(getPersistentClass());

		List<Integer> pricingStatus = new ArrayList<Integer>();
		if(ativo!=null) {
			pricingStatus.add(ativo);
		}
		if(inativo!=null) {
			pricingStatus.add(inativo);
		}
		
		c.add(Restrictions.in(GenericHibernateDAO.ACTIVO, pricingStatus));
		
		// Filters on the id path of the pricing association, so the caller needs only the id and
		// not a loaded GP_Pricing.
		c.add(Restrictions.eq("pricing.pricingId", pricingId));
		return c.list();
	}
	
	/**
	 * Returns rows of every status for the pricing. The pricing argument must be non-null because
	 * its id is read directly.
	 */
	@Override
	public List<GP_PricingOcupaAntecipa> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
