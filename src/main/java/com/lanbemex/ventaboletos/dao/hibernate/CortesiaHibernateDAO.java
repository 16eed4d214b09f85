/*
 * Hibernate data access for Cortesia keyed by Integer: listing all active courtesies, those of one
 * employee, one by id, and active ones that clash with a given courtesy.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CortesiaDAO;
import com.lanbemex.ventaboletos.entidad.Cortesia;
import com.lanbemex.ventaboletos.entidad.Empleado;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for Cortesia. Every query here is limited to records flagged activo = true.
 */
@Repository("cortesiaDAO")
public class CortesiaHibernateDAO extends GenericHibernateDAO<Cortesia, Integer> implements CortesiaDAO {

	@Autowired
	public CortesiaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Cortesia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return (List<Cortesia>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Cortesia> pesquisar(Empleado empleado) {
		// Active courtesies of the employee, in no set order.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empleado", empleado));
		return (List<Cortesia>) c.list();
	}

	@Override
	public Cortesia buscar(Cortesia cortesia) {
		// A null argument short-circuits to null without querying.
		if (cortesia == null) {
			return null;
		}
		// Returns null when the id is absent or its row is inactive.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("cortesiaId", cortesia.getCortesiaId()));
		return (Cortesia) c.uniqueResult();
	}

	/**
	 * Active courtesies of the same employee, type, origin and destination whose validity
	 * overlaps the given one.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Cortesia> buscarDplicidad(Cortesia cortesia) {
		// Overlap uses inclusive bounds: a courtesy valid days 1 to 10 clashes with one valid 10
		// to 20; a saved active courtesy also matches itself.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empleado", cortesia.getEmpleado()));
		c.add(Restrictions.eq("tipoCortesia", cortesia.getTipoCortesia()));
		c.add(Restrictions.eq("origem", cortesia.getOrigem()));
		c.add(Restrictions.eq("destino", cortesia.getDestino()));
		c.add(Restrictions.le("fecinicio", cortesia.getFecfinal()));
		c.add(Restrictions.ge("fecfinal", cortesia.getFecinicio()));
		return (List<Cortesia>) c.list();
	}
}
