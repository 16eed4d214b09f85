/*
 * Exposes PtoVtaSeguro, keyed by Integer, through the inherited generic operations only, with no
 * query of its own.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtoVtaSeguroDAO;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the insurance settings of points of sale.
 */
@Repository("ptoVtaSeguroDAO")
public class PtoVtaSeguroHibernateDAO extends GenericHibernateDAO<PtoVtaSeguro, Integer> implements PtoVtaSeguroDAO {

	/**
	 * The bean named sessionFactory is injected and passed to the inherited setter at
	 * construction.
	 */
	@Autowired
	public PtoVtaSeguroHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
