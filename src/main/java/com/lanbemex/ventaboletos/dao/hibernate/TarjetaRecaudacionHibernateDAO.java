/*
 * A Spring repository bean for TarjetaRecaudacion, keyed by the composite TarjetaRecaudacionPK,
 * whose added query lists every active row through a Hibernate Criteria.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarjetaRecaudacionDAO;
import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacion;
import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacionPK;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarjetaRecaudacionDAO")
public class TarjetaRecaudacionHibernateDAO extends GenericHibernateDAO<TarjetaRecaudacion, TarjetaRecaudacionPK> implements TarjetaRecaudacionDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory into the inherited setter.
	 */
	@Autowired
	public TarjetaRecaudacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<TarjetaRecaudacion> obtenerTodos() {
		// Only the active flag filters, and no ordering is applied.
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
