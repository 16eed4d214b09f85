/*
 * Repository for TipoConvenio whose only query lists the active agreement types alphabetically.
 * The class-level suppression covers that raw Criteria list.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoConvenioDAO;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the agreement types; only active types are returned, ordered by description.
 */
@SuppressWarnings("unchecked")
@Repository("tipoConvenioDAO")
public class TipoConvenioHibernateDAO extends GenericHibernateDAO<TipoConvenio, Integer> implements TipoConvenioDAO {

	@Autowired
	public TipoConvenioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoConvenio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Inactive types stay in the table but never reach callers of obtenerTodos.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// descTipo is the Java property name, not the column. Renaming the field breaks this sort
		// at run time rather than at compile time.
		c.addOrder(Order.asc("descTipo"));
		return c.list();
	}

}
