package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingClaseDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the service classes (claseServicio) linked to a GP_Pricing.
 */
@Repository("gp_pricingClaseDAO")
public class GP_PricingClaseHibernateDAO extends GenericHibernateDAO<GP_PricingClase, Integer> implements GP_PricingClaseDAO {

	/**
	 * Spring injects the bean named sessionFactory, and getSession() depends on it.
	 */
	@Autowired
	public GP_PricingClaseHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingClase> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Active means activo equals GP_Pricing.ATIVO.
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	/**
	 * True when an active link between the pricing and the service class already exists.
	 */
	@Override
	public Boolean obtenerPricingClase(GP_Pricing pricing, ClaseServicio claseServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		// Only emptiness matters, so an empty result gives false and any match gives true.
		return !c.list().isEmpty();
	}

	/**
	 * Every row of the pricing, active or not (as the other GP pricing DAOs do).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingClase> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only pricingId is used, and a null pricing throws NullPointerException.
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}

}
