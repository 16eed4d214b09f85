/*
 * Registers a Spring repository for PricingFormapago rows keyed by Integer that adds no queries of
 * its own beyond what it extends.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingFormapagoDAO;
import com.lanbemex.ventaboletos.entidad.PricingFormapago;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingFormapagoDAO")
public class PricingFormapagoHibernateDAO extends GenericHibernateDAO<PricingFormapago, Integer> implements PricingFormapagoDAO {

	/**
	 * Only wires the sessionFactory bean into the base class.
	 */
	@Autowired
	public PricingFormapagoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
}
