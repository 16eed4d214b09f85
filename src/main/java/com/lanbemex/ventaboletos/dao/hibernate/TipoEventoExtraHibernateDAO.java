/*
 * Queries TipoEventoExtra rows with Hibernate Criteria and always requires activo to be true.
 * Callers can list all active rows, match descTipoEvento exactly through buscar, or match it as a
 * substring through buscarLike. Each call builds a new criteria on the session from getSession and
 * returns a list that may be empty.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoEventoExtraDAO")
public class TipoEventoExtraHibernateDAO extends GenericHibernateDAO<TipoEventoExtra, Integer> implements TipoEventoExtraDAO{

	@Autowired
	public TipoEventoExtraHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoEventoExtra> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<TipoEventoExtra> buscar(String nombIngreso) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descTipoEvento", nombIngreso));
		return c.list();
	}

	/**
	 * MatchMode.ANYWHERE wraps the argument in wildcards, so "extra" becomes %extra% and matches
	 * "Equipaje extra" as well as "extra"; any % or _ inside the argument still works as a
	 * wildcard.
	 */
	@Override
	public List<TipoEventoExtra> buscarLike(String nombIngreso) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.like("descTipoEvento", nombIngreso, MatchMode.ANYWHERE));
		return c.list();
	}
	
}
