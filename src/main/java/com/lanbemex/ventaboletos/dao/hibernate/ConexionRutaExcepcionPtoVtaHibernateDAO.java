/*
 * Hibernate data access for the point-of-sale exceptions of a route connection configuration,
 * keyed by Integer. It lists the active exceptions of one configuration and updates an exception
 * through the HibernateTemplate.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionRutaExcepcionPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionPtoVta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("conexionRutaExcepcionPtoVtaDAO")
public class ConexionRutaExcepcionPtoVtaHibernateDAO extends GenericHibernateDAO<ConexionRutaExcepcionPtoVta, Integer> implements ConexionRutaExcepcionPtoVtaDAO {

	@Autowired
	public ConexionRutaExcepcionPtoVtaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ConexionRutaExcepcionPtoVta> buscarPorConexionConf(ConexionRutaConf entity) {
		// Only active exceptions of the configuration are returned, in no set order.
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("conexionRutaConf", entity));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * HibernateTemplate.update delegates to Session.update, which reattaches a detached instance
	 * and schedules its update.
	 */
	@Override
	public void update(ConexionRutaExcepcionPtoVta excepcion) {
		getHibernateTemplate().update(excepcion);
	}
}
