/*
 * Spring repository for links between a pricing and a Ruta. It returns the active links and checks
 * whether an active link already exists for a specific pricing and route, which supports duplicate
 * prevention.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingRutaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingRutaDAO") 
public class PricingRutaHibernateDAO extends GenericHibernateDAO<PricingRuta, Integer> implements PricingRutaDAO{

	@Autowired
	public PricingRutaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingRuta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}
	
	@Override
	public Boolean obtenerPricingRuta(Pricing pricing, Ruta ruta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("ruta", ruta));
		
		// Any positive number of active matching rows yields true; an empty result yields false.
		if(c.list().size() > 0)
			return true;
		else
			return false;
	}
}
