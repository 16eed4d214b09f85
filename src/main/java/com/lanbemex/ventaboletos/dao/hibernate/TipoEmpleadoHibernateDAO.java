/*
 * Lists TipoEmpleado rows through a Hibernate Criteria query and returns only rows whose activo
 * property is true; the bean tipoEmpleadoDAO gets the session factory named sessionFactory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoEmpleadoDAO;
import com.lanbemex.ventaboletos.entidad.TipoEmpleado;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoEmpleadoDAO")
public class TipoEmpleadoHibernateDAO extends GenericHibernateDAO<TipoEmpleado, Integer> implements TipoEmpleadoDAO {

	@Autowired
	public TipoEmpleadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoEmpleado> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The primitive true is autoboxed to Boolean, so this matches the same rows as the
		// Boolean.TRUE filter used in the other DAOs.
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	
}
