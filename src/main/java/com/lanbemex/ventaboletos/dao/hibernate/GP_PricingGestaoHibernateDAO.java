/*
 * Lists active GP_PricingGestao records through a Hibernate session whose factory is injected by
 * Spring. The active flag is compared with the GP_Pricing.ATIVO constant.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingGestaoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingGestao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingGestaoDAO")
public class GP_PricingGestaoHibernateDAO extends
		GenericHibernateDAO<GP_PricingGestao, Integer> implements
		GP_PricingGestaoDAO {

	/**
	 * The qualified factory is stored through the inherited setter before any query runs.
	 */
	@Autowired
	public GP_PricingGestaoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_PricingGestao> obtenerTodos() {
		// "Active" here means that activo equals GP_Pricing.ATIVO, the same test the other pricing
		// DAOs use.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}
}
