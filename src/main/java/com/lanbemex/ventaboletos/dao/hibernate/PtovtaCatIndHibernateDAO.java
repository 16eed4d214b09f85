/*
 * Exposes PtovtaCatInd, keyed by Integer, through the inherited generic operations, with no query
 * of its own.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaCatIndDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the categories of points of sale.
 */
@Repository("ptovtaCatIndDAO")
public class PtovtaCatIndHibernateDAO extends GenericHibernateDAO<PtovtaCatInd, Integer> implements PtovtaCatIndDAO {

	/**
	 * The bean named sessionFactory is injected and handed to the inherited setter before use.
	 */
	@Autowired
	public PtovtaCatIndHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
