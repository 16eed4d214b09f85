/*
 * Hibernate repository for segment restriction settings. Unlike the other restriction
 * repositories, its entity key is Long, and it adds no queries.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoTramoDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramo;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoTramoDAO")
public class ConfRestricaoTramoHibernateDAO extends GenericHibernateDAO<ConfRestricaoTramo, Long>
    implements ConfRestricaoTramoDAO {

	/**
	 * Spring injects the bean named sessionFactory, which the base class uses for its session.
	 */
	@Autowired
	public ConfRestricaoTramoHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
