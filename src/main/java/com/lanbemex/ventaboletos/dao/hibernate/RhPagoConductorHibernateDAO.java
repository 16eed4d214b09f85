/*
 * Exposes RhPagoConductor rows, keyed by Integer, through the generic Hibernate DAO alone, under
 * the Spring name rhPagoConductorDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RhPagoConductorDAO;
import com.lanbemex.ventaboletos.entidad.RhPagoConductor;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("rhPagoConductorDAO")
public class RhPagoConductorHibernateDAO extends GenericHibernateDAO<RhPagoConductor, Integer>
		implements RhPagoConductorDAO {

	/**
	 * The sessionFactory bean, chosen by name, is passed straight to the inherited setter.
	 */
	@Autowired
	public RhPagoConductorHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
