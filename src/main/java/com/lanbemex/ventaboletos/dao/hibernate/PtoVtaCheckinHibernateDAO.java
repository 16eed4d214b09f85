/*
 * Gives PtoVtaCheckin, keyed by Integer, only the inherited generic operations, bound to the
 * injected session factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtoVtaCheckinDAO;
import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the check-in stops of points of sale.
 */
@Repository("ptoVtaCheckinDAO")
public class PtoVtaCheckinHibernateDAO extends GenericHibernateDAO<PtoVtaCheckin, Integer> implements PtoVtaCheckinDAO {

	/**
	 * Spring injects the bean named sessionFactory, which the inherited setter stores before any
	 * use.
	 */
	@Autowired
	public PtoVtaCheckinHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
