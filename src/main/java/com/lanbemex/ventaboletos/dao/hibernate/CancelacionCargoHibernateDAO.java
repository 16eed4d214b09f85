/*
 * Registers the Spring repository for CancelacionCargo records with Integer keys. All data access
 * comes from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CancelacionCargoDAO;
import com.lanbemex.ventaboletos.entidad.CancelacionCargo;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("cancelacionCargoDAO")
public class CancelacionCargoHibernateDAO extends
		GenericHibernateDAO<CancelacionCargo, Integer> implements
		CancelacionCargoDAO {

	/**
	 * The session factory must be passed to the base class here before any inherited query runs.
	 */
	@Autowired
	public CancelacionCargoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	}
}
