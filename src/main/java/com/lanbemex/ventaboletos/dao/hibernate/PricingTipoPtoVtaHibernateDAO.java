/*
 * Spring repository for links between a pricing and a point-of-sale type. It lists active links
 * and reports whether an active link exists for a pricing and TipoPuntoVenta pair, using the same
 * existence pattern as the other pricing link DAOs.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingTipoPtoVtaDAO")
public class PricingTipoPtoVtaHibernateDAO extends GenericHibernateDAO<PricingTipoPtoVta, Integer>
		implements PricingTipoPtoVtaDAO {

	@Autowired
	public PricingTipoPtoVtaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingTipoPtoVta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}

	@Override
	public Boolean obtenerPricingTipoPuntoVenta(Pricing pricing, TipoPuntoVenta tipoPuntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		// The mapped property is named tipoPtovta, not tipoPuntoVenta, so renaming the entity
		// field requires changing this string.
		c.add(Restrictions.eq("tipoPtovta", tipoPuntoVenta));
		
		// The check is true whenever at least one active row matches, even if duplicates already
		// exist.
		if(c.list().size() > 0)
			return true;
		else
			return false;
	}
}
