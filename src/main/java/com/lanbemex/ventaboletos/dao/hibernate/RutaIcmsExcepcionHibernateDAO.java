/*
 * Provides RutaIcmsExcepcion entities keyed by Integer through the generic Hibernate DAO. Its only
 * own query is the active-only listing, built with the inherited makeCriteria.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RutaIcmsExcepcionDAO;
import com.lanbemex.ventaboletos.entidad.RutaIcmsExcepcion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the ICMS tax exceptions of a route's origin/destination pairs (RUTA_ICMS_EXCEPCION).
 */
@Repository("rutaIcmsExcepcionDAO")
public class RutaIcmsExcepcionHibernateDAO extends GenericHibernateDAO<RutaIcmsExcepcion, Integer> implements RutaIcmsExcepcionDAO {

	@Autowired
	public RutaIcmsExcepcionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Overrides the inherited obtenerTodos so that deactivated exceptions never reach callers; no
	 * sort order is added.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RutaIcmsExcepcion> obtenerTodos() {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
