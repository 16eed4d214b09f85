/*
 * Hibernate data access for CortesiaDireccion keyed by Integer. obtenerTodos lists all active
 * rows, pesquisar filters them by optional brand, class and period, buscar finds rows with the
 * same brand, class and discount type, and buscarFolio finds rows whose folio range and validity
 * both overlap a given record.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CortesiaDireccionDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;
import com.lanbemex.ventaboletos.entidad.Marca;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for CortesiaDireccion. Every query here is limited to records flagged activo = true.
 */
@Repository("cortesiaDireccionDAO")
public class CortesiaDireccionHibernateDAO extends GenericHibernateDAO<CortesiaDireccion, Integer> implements CortesiaDireccionDAO {

	@Autowired
	public CortesiaDireccionHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CortesiaDireccion> obtenerTodos() {
		// No ordering is applied.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return (List<CortesiaDireccion>) c.list();
	}

	/**
	 * A null brand, class or date leaves that filter out; the validity must lie inside dtFrom..dtTo.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<CortesiaDireccion> pesquisar(Marca marca, ClaseServicio claseServicio, Date dtFrom, Date dtTo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if (marca != null) {
			c.add(Restrictions.eq("marca", marca));
		}
		if (claseServicio != null) {
			c.add(Restrictions.eq("claseServicio", claseServicio));
		}
		// Both bounds test different columns, so only validities wholly inside the period match:
		// searching days 10 to 20 keeps a record valid 12 to 18 but drops one valid 5 to 15.
		if (dtFrom != null) {
			c.add(Restrictions.ge("fecInicioV", dtFrom));
		}
		if (dtTo != null) {
			c.add(Restrictions.le("fecFinV", dtTo));
		}
		return (List<CortesiaDireccion>) c.list();
	}

	/**
	 * Records with the same brand, service class and discount.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<CortesiaDireccion> buscar(CortesiaDireccion cortesiaDireccion) {
		// The record passed in also matches itself when it is saved and active, so callers
		// checking duplicates see at least that row.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("marca", cortesiaDireccion.getMarca()));
		c.add(Restrictions.eq("claseServicio", cortesiaDireccion.getClaseServicio()));
		c.add(Restrictions.eq("tipocortesiaDescuento", cortesiaDireccion.getTipocortesiaDescuento()));
		return (List<CortesiaDireccion>) c.list();
	}

	/**
	 * Records whose folio range overlaps the given one within an overlapping validity.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<CortesiaDireccion> buscarFolio(CortesiaDireccion cortesiaDireccion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Two ranges overlap when each starts no later than the other ends; folios 100 to 200
		// overlap 150 to 300 (100 <= 300, 200 >= 150) but not 201 to 300, and bounds are inclusive
		// so 100 to 200 overlaps 200 to 250.
		c.add(Restrictions.le("numFolioInicio", cortesiaDireccion.getNumFolioFin()));
		c.add(Restrictions.ge("numFolioFin", cortesiaDireccion.getNumFolioInicio()));
		// The same inclusive overlap test on validity dates; a row matches only when both its
		// folios and its validity overlap.
		c.add(Restrictions.le("fecInicioV", cortesiaDireccion.getFecFinV()));
		c.add(Restrictions.ge("fecFinV", cortesiaDireccion.getFecInicioV()));
		return (List<CortesiaDireccion>) c.list();
	}
}
