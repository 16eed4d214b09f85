package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingCorridaDAO;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the trips (corridaCtrl) linked to a GP_Pricing.
 */
@Repository("gp_pricingCorridaDAO")
public class GP_PricingCorridaHibernateDAO extends GenericHibernateDAO<GP_PricingCorrida, Integer> implements GP_PricingCorridaDAO {

	/**
	 * Spring injects the bean named sessionFactory, and getSession() depends on it.
	 */
	@Autowired
	public GP_PricingCorridaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingCorrida> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Active means activo equals GP_Pricing.ATIVO.
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	/**
	 * True when an active link between the pricing and the trip already exists.
	 */
	@Override
	public Boolean obtenerPricingCorrida(GP_Pricing pricing, CorridaCtrl corrida) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("corridaCtrl", corrida));
		// Only emptiness matters, so an empty result gives false and any match gives true.
		return !c.list().isEmpty();
	}

	/**
	 * Every row of the pricing, active or not (as the other GP pricing DAOs do).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingCorrida> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only pricingId is used, and a null pricing throws NullPointerException.
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}

}
