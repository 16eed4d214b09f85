/*
 * Adds no queries of its own: all behaviour comes from GenericHibernateDAO, typed to
 * PtovtaEmpresaBloqueada with Integer ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaEmpresaBloqueadaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaBloqueada;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the companies blocked at points of sale.
 */
@Repository("ptovtaEmpresaBloqueadaDAO")
public class PtovtaEmpresaBloqueadaHibernateDAO extends GenericHibernateDAO<PtovtaEmpresaBloqueada, Integer> implements PtovtaEmpresaBloqueadaDAO {

	/**
	 * Spring passes in the SessionFactory bean qualified as "sessionFactory", and the base class
	 * setter stores it.
	 */
	@Autowired
	public PtovtaEmpresaBloqueadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
