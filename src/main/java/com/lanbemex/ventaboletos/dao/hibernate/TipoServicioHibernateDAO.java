/*
 * Reads active service types (TipoServicio) through Hibernate Criteria queries on the session the
 * base class holds, which the constructor fills with the injected sessionFactory bean. Every query
 * here adds activo = true, so inactive rows never come back.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoServicioDAO;
import com.lanbemex.ventaboletos.entidad.TipoServicio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tipoServicioDAO")
public class TipoServicioHibernateDAO extends GenericHibernateDAO<TipoServicio, Integer> implements TipoServicioDAO {

	@Autowired
	public TipoServicioHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * Returns every active service type sorted ascending by descservicio.
	 */
	public List<TipoServicio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("descservicio"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	public List<TipoServicio> buscar(String descservicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Exact equality on the description, with no partial or wildcard matching; a list is
		// returned because several active rows may share a description.
		c.add(Restrictions.eq("descservicio", descservicio));
		return c.list();
	}

	@Override
	public List<TipoServicio> buscarListaPorIds(List<Integer> tiposervicioIds) {
		Criteria c = makeCriteria();
		// Only active rows among the given ids come back, in no set order; ids that are absent or
		// inactive are dropped without error.
		c.add(Restrictions.in("tiposervicioId", tiposervicioIds));
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
}
