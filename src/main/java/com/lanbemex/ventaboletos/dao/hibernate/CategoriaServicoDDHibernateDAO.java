/*
 * Exposes CategoriaServicoDD persistence keyed by Long, adding nothing to GenericHibernateDAO
 * beyond wiring in the session factory named sessionFactory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaServicoDDDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaServicoDD;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaServicoDDDAO")
public class CategoriaServicoDDHibernateDAO extends GenericHibernateDAO<CategoriaServicoDD, Long> implements
		CategoriaServicoDDDAO {

	@Autowired
	public CategoriaServicoDDHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

}
