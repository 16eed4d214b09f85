/*
 * Hibernate repository for route restriction settings. It adds no queries beyond the inherited
 * generic operations, keyed by Integer.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoRutasDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoRutas;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoRutasDAO")
public class ConfRestricaoRutasHibernateDAO extends GenericHibernateDAO<ConfRestricaoRutas, Integer>
    implements ConfRestricaoRutasDAO {

	/**
	 * Spring injects the bean named sessionFactory, which the base class uses for its session.
	 */
	@Autowired
	public ConfRestricaoRutasHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
