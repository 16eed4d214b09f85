/*
 * Queries CasetaPeajeExcepcion rows with Hibernate Criteria, returning either all active ones or
 * the active ones tied to one CasetaPeaje. The session factory comes in through the constructor
 * and must be set before either query runs.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CasetaPeajeExcepcionDAO;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("casetaPeajeExcepcionDAO")
public class CasetaPeajeExcepcionHibernateDAO extends GenericHibernateDAO<CasetaPeajeExcepcion, Integer> 
				implements CasetaPeajeExcepcionDAO {

	@Autowired
	public CasetaPeajeExcepcionHibernateDAO(
				@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	
	@Override
	public List<CasetaPeajeExcepcion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// Boolean.TRUE and the literal true used elsewhere produce the same restriction after
		// autoboxing.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}


	@Override
	public List<CasetaPeajeExcepcion> obtenerPorCasetaPeaje(CasetaPeaje caseta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("casetaPeaje", caseta));
		// DISTINCT_ROOT_ENTITY drops repeated instances of the same exception in memory, which can
		// appear when the mapping joins collections into the result rows.
		c.add(Restrictions.eq("activo", true))
				.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		 return c.list();
	}

}
