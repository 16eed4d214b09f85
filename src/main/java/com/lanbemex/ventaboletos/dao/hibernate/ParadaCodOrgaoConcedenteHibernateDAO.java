/*
 * Gives ParadaCodOrgaoConcedente, keyed by Integer, only the inherited generic operations, bound
 * to the session factory that Spring injects.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParadaCodOrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.entidad.ParadaCodOrgaoConcedente;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for ParadaCodOrgaoConcedente; the generic operations only.
 */
@Repository("paradaCodOrgaoConcedenteDAO")
public class ParadaCodOrgaoConcedenteHibernateDAO extends GenericHibernateDAO<ParadaCodOrgaoConcedente, Integer>
		implements ParadaCodOrgaoConcedenteDAO {

	/**
	 * Constructor injection selects the bean named sessionFactory, which the inherited setter
	 * stores before any use.
	 */
	@Autowired
	public ParadaCodOrgaoConcedenteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
