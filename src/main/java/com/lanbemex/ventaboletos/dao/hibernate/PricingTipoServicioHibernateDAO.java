/*
 * Spring repository for links between a pricing and a service type. It lists active links and
 * tests whether an active link exists for a given pricing and TipoServicio. Callers can use that
 * result to avoid saving a second identical link.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingTipoServicioDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingTipoServicioDAO") 
public class PricingTipoServicioHibernateDAO extends GenericHibernateDAO<PricingTipoServicio, Integer> implements PricingTipoServicioDAO{

	@Autowired
	public PricingTipoServicioHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingTipoServicio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}
	
	@Override
	public Boolean obtenerPricingTipoServicio(Pricing pricing, TipoServicio tipoServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		// Restrictions compare the association by entity identity, so two TipoServicio objects
		// with the same id match the same rows.
		c.add(Restrictions.eq("tipoServicio", tipoServicio));
		
		// The result is true when the loaded list has any element, and false when no active row
		// matches.
		if(c.list().size() > 0)
			return true;
		else
			return false;
	}
}
