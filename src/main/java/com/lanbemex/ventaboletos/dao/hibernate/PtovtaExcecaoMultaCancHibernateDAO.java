/*
 * Adds no queries of its own: all behaviour comes from GenericHibernateDAO, typed to
 * PtovtaExcecaoMultaCanc with Integer ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaExcecaoMultaCancDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the cancellation-fee exceptions of points of sale.
 */
@Repository("ptovtaExcecaoMultaCancDAO")
public class PtovtaExcecaoMultaCancHibernateDAO extends GenericHibernateDAO<PtovtaExcecaoMultaCanc, Integer> implements PtovtaExcecaoMultaCancDAO {

	/**
	 * Spring passes in the SessionFactory bean qualified as "sessionFactory", and the base class
	 * setter stores it.
	 */
	@Autowired
	public PtovtaExcecaoMultaCancHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
