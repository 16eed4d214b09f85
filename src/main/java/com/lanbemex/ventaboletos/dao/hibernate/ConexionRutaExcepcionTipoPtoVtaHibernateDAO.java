/*
 * Hibernate data access for the point-of-sale type exceptions of a route connection configuration,
 * keyed by Integer. It lists the active exceptions of one configuration.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionRutaExcepcionTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionTipoPtoVta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("conexionRutaExcepcionTipoPtoVtaDAO")
public class ConexionRutaExcepcionTipoPtoVtaHibernateDAO extends GenericHibernateDAO<ConexionRutaExcepcionTipoPtoVta, Integer> implements ConexionRutaExcepcionTipoPtoVtaDAO {

	@Autowired
	public ConexionRutaExcepcionTipoPtoVtaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ConexionRutaExcepcionTipoPtoVta> buscarPorConexionConf(ConexionRutaConf entity) {
		// Matches the configuration and activo = true; no order is set.
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("conexionRutaConf", entity));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
