/*
 * Returns the active exception rows for one connection control id, using Hibernate Criteria. The
 * session factory injected by Spring is set on the base DAO before the query runs.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionExcepcionDAO;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Clase DAO de Excepcion
 *
 */

@Repository("conexionExcepcionDAO")
public class ConexionExcepcionHibernateDAO extends GenericHibernateDAO<ConexionExcepcion, Long> 
	implements ConexionExcepcionDAO {

	@Autowired
	public ConexionExcepcionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<ConexionExcepcion> obtenerConexionExcepcionsActivo(Long conexionctrlId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The id is compared to the conexionctrlId property directly, so no join to the control
		// entity is needed.
		c.add(Restrictions.eq("conexionctrlId", conexionctrlId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
