/*
 * Loads the GP_PricingFormapago rows that belong to one GP_Pricing, using a Hibernate session
 * whose factory is injected by Spring. Entities are keyed by Integer.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingFormapagoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingFormapagoDAO")
public class GP_PricingFormapagoHibernateDAO extends
		GenericHibernateDAO<GP_PricingFormapago, Integer> implements
		GP_PricingFormapagoDAO {

	/**
	 * The qualified factory is stored through the inherited setter, so getSession works in the
	 * query method.
	 */
	@Autowired
	public GP_PricingFormapagoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_PricingFormapago> obtenerTodoPorPricing(GP_Pricing pricing) {
		// Rows are matched on the pricing's id alone, and there is no activo filter, so inactive
		// rows come back too. pricing must be non-null, since its id is read.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}

}
