/*
 * Registers the Spring repository bean for ParamConexion on top of the generic Hibernate DAO,
 * adding no queries of its own.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamConexionDAO;
import com.lanbemex.ventaboletos.entidad.ParamConexion;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "paramConexionDAO")
public class ParamConexionHibernateDAO extends
		GenericHibernateDAO<ParamConexion, Integer> implements ParamConexionDAO {

	/**
	 * Only hands the injected sessionFactory bean to the inherited setter.
	 */
	@Autowired
	public ParamConexionHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		setSessionFactory(factory);
	}

}
