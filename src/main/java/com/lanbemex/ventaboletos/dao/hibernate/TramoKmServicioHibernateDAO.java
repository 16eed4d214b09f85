/*
 * Finds active TramoKmServicio rows that match a probe object's tramo, claseServicio and empresa,
 * using the session factory injected by the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TramoKmServicioDAO;
import com.lanbemex.ventaboletos.entidad.TramoKmServicio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tramoKmServicioDAO")
public class TramoKmServicioHibernateDAO extends GenericHibernateDAO<TramoKmServicio, Integer> implements
		TramoKmServicioDAO {

	@Autowired
	public TramoKmServicioHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	public List<TramoKmServicio> buscar(TramoKmServicio tramoKmServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Only these three associations of the probe are compared, each by equality; its other
		// fields, including its own id and activo, are ignored, and several rows can match.
		c.add(Restrictions.eq("tramo", tramoKmServicio.getTramo()));
		c.add(Restrictions.eq("claseServicio", tramoKmServicio.getClaseServicio()));
		c.add(Restrictions.eq("empresa", tramoKmServicio.getEmpresa()));
		return c.list();
	}

}
