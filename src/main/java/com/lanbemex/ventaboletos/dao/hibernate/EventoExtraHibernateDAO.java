/*
 * Returns active EventoExtra records through Hibernate Criteria, either all of them or those of
 * one event type. Both queries read through the inherited session set up by the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EventoExtraDAO;
import com.lanbemex.ventaboletos.entidad.EventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("eventoExtraDAO")
public class EventoExtraHibernateDAO extends GenericHibernateDAO<EventoExtra, Integer> implements EventoExtraDAO {

	/**
	 * Passes the injected session factory to the inherited setter, which both queries use.
	 */
	@Autowired
	public EventoExtraHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<EventoExtra> obtenerTodos() {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Filters on the scalar tipoeventoextraId property using the id read from the argument, so
	 * passing a null type throws a NullPointerException before any query runs.
	 */
	@Override
	public List<EventoExtra> obtenerPorTipo(TipoEventoExtra tipoEventoExtra) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("tipoeventoextraId", tipoEventoExtra.getTipoeventoextraId()));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
