/*
 * Reads active links between a pricing and service classes, returning either every active link or
 * a yes/no answer for one pricing and class pair.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingClaseDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingClase;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingClaseDAO")
public class PricingClaseHibernateDAO extends GenericHibernateDAO<PricingClase, Integer> implements PricingClaseDAO {

	@Autowired
	public PricingClaseHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<PricingClase> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		// Active means the activo column equals Pricing.ATIVO, as in the other pricing lookups.
		c.add( Restrictions.eq( "activo", Pricing.ATIVO ) );
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Boolean obtenerPricingClase(Pricing pricing,
			ClaseServicio claseServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Pricing.ATIVO ) );
		c.add( Restrictions.eq( "pricing", pricing ) );
		c.add( Restrictions.eq( "claseServicio", claseServicio ) );
		// Returns true when at least one active row joins this pricing and class and false
		// otherwise, and duplicate rows still give true. The full list is fetched only to check
		// its size, so the result is never null.
		if(c.list().size() > 0){
			return true;
		}
		return false;
	}

}
