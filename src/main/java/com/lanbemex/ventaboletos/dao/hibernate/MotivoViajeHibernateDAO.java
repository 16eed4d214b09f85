/*
 * Lists trip reasons through a single Criteria query that keeps rows whose activo property is
 * true. It sets no sort order, so the database decides the sequence.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MotivoViajeDAO;
import com.lanbemex.ventaboletos.entidad.MotivoViaje;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MotivoViaje; the service deletes logically, so only active rows are listed.
 */
@Repository("motivoViajeDAO")
public class MotivoViajeHibernateDAO extends GenericHibernateDAO<MotivoViaje, Integer> implements MotivoViajeDAO {

	/**
	 * Passes the injected sessionFactory bean to the inherited setter before obtenerTodos can
	 * query.
	 */
	@Autowired
	public MotivoViajeHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MotivoViaje> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Rows whose activo is false or null are left out, because an SQL equality test never
		// matches null.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
