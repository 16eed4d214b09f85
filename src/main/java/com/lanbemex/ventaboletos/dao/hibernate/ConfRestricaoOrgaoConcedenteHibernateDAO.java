/*
 * Hibernate repository for restriction settings tied to the granting authority. It relies entirely
 * on the inherited generic operations, keyed by Integer.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoOrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoOrgaoConcedente;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoOrgaoConcedenteDAO")
public class ConfRestricaoOrgaoConcedenteHibernateDAO extends GenericHibernateDAO<ConfRestricaoOrgaoConcedente, Integer>
    implements ConfRestricaoOrgaoConcedenteDAO {

	/**
	 * Spring injects the bean named sessionFactory, and the constructor passes it to the base
	 * class for its session.
	 */
	@Autowired
	public ConfRestricaoOrgaoConcedenteHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
