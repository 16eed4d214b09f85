/*
 * Reads PacoteConvenio rows with Hibernate Criteria queries on the current session, each kept to
 * rows where activo is true. obtenerTodos returns every active agreement package. buscar applies
 * the same filter plus an exact nomconvenio match. When nothing matches, both return an empty list
 * rather than null.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PacoteConvenioDAO;
import com.lanbemex.ventaboletos.entidad.PacoteConvenio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for PacoteConvenio. Both lookups ignore inactive records.
 */
@Repository("pacoteConvenioDAO")
public class PacoteConvenioHibernateDAO extends GenericHibernateDAO<PacoteConvenio, Long> implements PacoteConvenioDAO {

	/**
	 * Spring injects the bean named sessionFactory, which goes to the inherited setter at
	 * construction, before any query method can run.
	 */
	@Autowired
	public PacoteConvenioHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteConvenio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteConvenio> buscar(String nombre) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// This is plain equality on nomconvenio, with no wildcards and no trimming of the
		// argument.
		c.add(Restrictions.eq("nomconvenio", nombre));
		return c.list();
	}
}
