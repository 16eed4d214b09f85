/*
 * Hibernate repository for restriction exception settings. It adds nothing to the generic
 * operations it inherits, keyed by Integer.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoExcecaoDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoExcecao;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoExcecaoDAO")
public class ConfRestricaoExcecaoHibernateDAO extends GenericHibernateDAO<ConfRestricaoExcecao, Integer>
    implements ConfRestricaoExcecaoDAO {

	/**
	 * Spring injects the bean named sessionFactory, which the base class uses for its session.
	 */
	@Autowired
	public ConfRestricaoExcecaoHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
