package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the passenger categories (categoria) linked to a GP_Pricing.
 */
@Repository("gp_pricingCategoriaDAO")
public class GP_PricingCategoriaHibernateDAO extends GenericHibernateDAO<GP_PricingCategoria, Integer> implements GP_PricingCategoriaDAO {

	/**
	 * Spring injects the bean named sessionFactory, and getSession() depends on it.
	 */
	@Autowired
	public GP_PricingCategoriaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingCategoria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Active means activo equals GP_Pricing.ATIVO.
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	/**
	 * True when an active link between the pricing and the category already exists.
	 */
	@Override
	public Boolean obtenerPricingCategoria(GP_Pricing pricing, Categoria categoria) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("categoria", categoria));
		// Only emptiness matters, so an empty result gives false and any match gives true.
		return !c.list().isEmpty();
	}

	/**
	 * Every row of the pricing, active or not (as the other GP pricing DAOs do).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingCategoria> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only pricingId is used, and a null pricing throws NullPointerException.
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}

}
