/*
 * Reads active TipoMovimiento rows through Hibernate Criteria, either all of them or only those
 * whose descmovimiento equals a given text. Both queries run on the session from getSession and
 * require activo to be true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoMovimientoDAO;
import com.lanbemex.ventaboletos.entidad.TipoMovimiento;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoMovimientoDAO")
public class TipoMovimientoHibernateDAO extends GenericHibernateDAO<TipoMovimiento, Integer> implements TipoMovimientoDAO{

	@Autowired
	public TipoMovimientoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoMovimiento> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
		
	}

	/**
	 * Uses exact equality rather than a pattern match, and can return several rows if descriptions
	 * repeat.
	 */
	@Override
	public List<TipoMovimiento> buscar(String descmovimiento) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descmovimiento", descmovimiento));
		return c.list();
	}
	
	
}
