/*
 * Gives PtovtaAntifraude, keyed by Integer, only the inherited generic operations, bound to the
 * session factory Spring injects.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaAntifraudeDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the anti-fraud settings of points of sale.
 */
@Repository("ptovtaAntifraudeDAO")
public class PtovtaAntifraudeHibernateDAO extends GenericHibernateDAO<PtovtaAntifraude, Integer> implements PtovtaAntifraudeDAO {

	/**
	 * Spring supplies the bean named sessionFactory, which the inherited setter stores at
	 * construction.
	 */
	@Autowired
	public PtovtaAntifraudeHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
