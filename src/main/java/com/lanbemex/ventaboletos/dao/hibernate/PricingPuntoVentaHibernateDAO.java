/*
 * Spring repository for links between a pricing and a point of sale (PuntoVenta). It lists active
 * links and answers whether an active link exists for a given pricing and point-of-sale pair,
 * which supports duplicate checks before saving.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingPuntoVentaDAO")
public class PricingPuntoVentaHibernateDAO extends GenericHibernateDAO<PricingPuntoVenta, Integer>
		implements PricingPuntoVentaDAO {

	@Autowired
	public PricingPuntoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingPuntoVenta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}

	@Override
	public Boolean obtenerPricingPuntoVenta(Pricing pricing, PuntoVenta puntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		// Both entity arguments are compared by their mapped identity; an unsaved entity with no
		// id cannot match any stored row.
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		
		// Returns true for one or more matches, found by counting a fully loaded result list.
		if(c.list().size() > 0)
			return true;
		else
			return false;
	}
}
