/*
 * Spring repository for links between a pricing and a Marca. It lists active links and tests
 * whether an active link exists for a given pricing and Marca pair, which lets callers check
 * before adding a duplicate.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingMarcaDAO;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMarca;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingMarcaDAO") 
public class PricingMarcaHibernateDAO extends GenericHibernateDAO<PricingMarca, Integer> implements PricingMarcaDAO{

	@Autowired
	public PricingMarcaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingMarca> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}

	@Override
	public Boolean obtenerPricingMarca(Pricing pricing, Marca marca) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("marca", marca));
		
		// Existence is decided by loading every matching row and checking the count, so one or
		// more active matches yields true.
		if(c.list().size() > 0)
			return true;
		else
			return false;
	}
}
