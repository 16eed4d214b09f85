/*
 * Reads active links between a pricing and ticket categories, returning either all of them or
 * whether one active link exists for a given pricing and category.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingCategoriaDAO")
public class PricingCategoriaHibernateDAO extends GenericHibernateDAO<PricingCategoria, Integer> implements PricingCategoriaDAO {

	@Autowired
	public PricingCategoriaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<PricingCategoria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		// Active means activo equals Pricing.ATIVO, the same constant the seat and class pricing
		// lookups use.
		c.add( Restrictions.eq( "activo", Pricing.ATIVO ) );
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Boolean obtenerPricingCategoria(Pricing pricing,
			Categoria categoria) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Pricing.ATIVO ) );
		c.add( Restrictions.eq( "pricing", pricing ) );
		c.add( Restrictions.eq( "categoria", categoria ) );
		// Returns true when one or more active rows match and false when none do, so the Boolean
		// is never null. The whole matching list is loaded only to check its size.
		if(c.list().size() > 0){
			return true;
		}
		return false;
	}
}
