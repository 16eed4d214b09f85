/*
 * Spring repository for pricing markets, meaning origin and destination stop pairs attached to a
 * pricing. It lists active rows and reports whether an active row already exists for an exact
 * pricing, origin and destination combination.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingMercadoDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMercado;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingMercadoDAO") 
public class PricingMercadoHibernateDAO extends GenericHibernateDAO<PricingMercado, Integer> implements PricingMercadoDAO{

	@Autowired
	public PricingMercadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingMercado> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}

	@Override
	public Boolean obtenerPricingMercado(Pricing pricing, Parada origen, Parada destino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		// Origin and destination are matched separately, so the pair is directional: A to B does
		// not match a stored B to A row.
		c.add(Restrictions.eq("origen", origen));
		c.add(Restrictions.eq("destino", destino));
		
		// Any matching row counts, whether one or several; the whole result list is fetched just
		// to test its size.
		if(c.list().size() > 0)
			return true;
		else
			return false;
	}
}
