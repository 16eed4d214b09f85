/*
 * Queries active TipoOcupacion rows, whose ids are Short, through Hibernate Criteria. Besides
 * listing all active rows, it searches by description and key with optional filters, or by key
 * alone. Each query requires activo to be true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoOcupacionDAO;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoOcupacionDAO")
public class TipoOcupacionHibernateDAO extends GenericHibernateDAO<TipoOcupacion, Short> implements TipoOcupacionDAO{

	@Autowired
	public TipoOcupacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoOcupacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Each filter is added only when its argument is not null, so buscar(null, "A") filters on
	 * cvetipoocupacion alone, and buscar(null, null) returns the same rows as obtenerTodos.
	 */
	@Override
	public List<TipoOcupacion> buscar(String desctipo, String cvetipoocupacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if(desctipo != null)
			c.add(Restrictions.eq("desctipo", desctipo));
		if(cvetipoocupacion != null)
			c.add(Restrictions.eq("cvetipoocupacion", cvetipoocupacion ));
		return c.list();
	}

	/**
	 * Unlike buscar, this method does not skip a null key.
	 */
	@Override
	public List<TipoOcupacion> buscarClave(String cvetipoocupacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("cvetipoocupacion", cvetipoocupacion ));
		return c.list();
	}
	
	
}
