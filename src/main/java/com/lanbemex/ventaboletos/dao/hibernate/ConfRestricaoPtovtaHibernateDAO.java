/*
 * Hibernate repository for point-of-sale restriction settings. It adds no queries beyond the
 * inherited generic operations, keyed by Integer.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoPtovtaDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoPtovta;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoPtovtaDAO")
public class ConfRestricaoPtovtaHibernateDAO extends GenericHibernateDAO<ConfRestricaoPtovta, Integer>
    implements ConfRestricaoPtovtaDAO {

	/**
	 * Spring injects the bean named sessionFactory, which the base class uses for its session.
	 */
	@Autowired
	public ConfRestricaoPtovtaHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
