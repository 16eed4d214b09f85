/*
 * Gives GP_PricingHistorico, with Long keys, a Spring repository backed by GenericHibernateDAO. It
 * declares no query of its own.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingHistoricoDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingHistorico;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingHistoricoDAO")
public class GP_PricingHistoricoHibernateDAO extends
		GenericHibernateDAO<GP_PricingHistorico, Long> implements
		GP_PricingHistoricoDAO {

	/**
	 * The qualified factory is stored through the inherited setter, so inherited operations can
	 * open sessions.
	 */
	@Autowired
	public GP_PricingHistoricoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

}
