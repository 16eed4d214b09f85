/*
 * Reads GP_PricingTipoPtoVta rows, which tie a GP_Pricing to a TipoPuntoVenta, through Hibernate
 * criteria. obtenerTodos and the existence check restrict activo to GP_Pricing.ATIVO.
 * obtenerTodoPorPricing returns all rows of one pricing whatever their status. The session comes
 * from the factory handed to HibernateDaoSupport in the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingTipoPtoVtaDAO")
public class GP_PricingTipoPtoVtaHibernateDAO extends GenericHibernateDAO<GP_PricingTipoPtoVta, Integer> implements GP_PricingTipoPtoVtaDAO {

	@Autowired
	public GP_PricingTipoPtoVtaHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<GP_PricingTipoPtoVta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		return c.list();
	}
	
	/**
	 * Returns true when at least one active row links this pricing to this TipoPuntoVenta, and
	 * false on an empty result.
	 */
	@Override
	public Boolean obtenerPricingTipoPuntoVenta(GP_Pricing pricing, TipoPuntoVenta tipoPuntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		// The mapped property is named "tipoPtovta", not tipoPuntoVenta, so this string must
		// follow the entity mapping if that property is renamed.
		c.add(Restrictions.eq("tipoPtovta", tipoPuntoVenta));
		if(c.list().size()>0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Rows of every status are included. A null pricing would fail when its id is read.
	 */
	@Override
	public List<GP_PricingTipoPtoVta> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
