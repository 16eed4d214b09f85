/*
 * Spring repository for TaxaEmbLevanteCtrl rows with no queries of its own. Every lookup and save
 * is inherited from GenericHibernateDAO and runs on the session factory that the constructor hands
 * over.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TaxaEmbLevanteCtrlDAO;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Boarding/pick-up fee controls (route, origin and destination with their fee rows).
 */
@Repository("taxaEmbLevanteCtrlDAO")
public class TaxaEmbLevanteCtrlHibernateDAO extends GenericHibernateDAO<TaxaEmbLevanteCtrl, Integer> implements TaxaEmbLevanteCtrlDAO {

	/**
	 * Constructor injection picks the bean named sessionFactory, not just any SessionFactory in
	 * the context.
	 */
	@Autowired
	public TaxaEmbLevanteCtrlHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
