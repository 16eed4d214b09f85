/*
 * Reads RutaEmbarqueDesembarque entities keyed by Integer, building each query with the inherited
 * makeCriteria and keeping only active rows. One finder returns every active point, and the other
 * narrows the result to one route.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RutaEmbarqueDesembarqueDAO;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmbarqueDesembarque;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the boarding and alighting points of a route (RUTA_EMBRQ_DESEMBRQ).
 */
@Repository("rutaEmbarqueDesembarqueDAO")
public class RutaEmbarqueDesembarqueHibernateDAO extends GenericHibernateDAO<RutaEmbarqueDesembarque, Integer> implements
		RutaEmbarqueDesembarqueDAO {

	@Autowired
	public RutaEmbarqueDesembarqueHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Overrides the inherited listing to drop inactive points; the list comes back unordered.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RutaEmbarqueDesembarque> obtenerTodos() {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/** The active boarding and alighting points of the route. */
	@SuppressWarnings("unchecked")
	@Override
	public List<RutaEmbarqueDesembarque> obtenerPorRuta(Ruta ruta) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The route is compared as an entity association, so Hibernate matches on its identifier.
		// Points of other routes and deactivated points are excluded, and no order is set.
		c.add(Restrictions.eq("ruta", ruta));
		return c.list();
	}
}
