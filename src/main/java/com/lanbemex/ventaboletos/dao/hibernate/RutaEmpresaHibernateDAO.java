/*
 * Queries RutaEmpresa link rows keyed by Integer through Criteria built on the current session.
 * Each of the three finders starts from the same active-only filter. Two of them then pin one side
 * of the link, either the company or the route.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RutaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the links between routes and companies; every query ignores inactive rows.
 */
@Repository("rutaEmpresaDAO")
public class RutaEmpresaHibernateDAO extends GenericHibernateDAO<RutaEmpresa, Integer> implements RutaEmpresaDAO {

	@Autowired
	public RutaEmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Overrides the inherited listing so that deactivated links are skipped; no order is applied.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RutaEmpresa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Returns all active links whose company is the one given, in database order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RutaEmpresa> obtenerPorEmpresa(Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		return c.list();
	}

	/**
	 * Mirrors obtenerPorEmpresa, but filters on the route side of the link instead of the company.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RutaEmpresa> obtenerPorRuta(Ruta ruta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("ruta", ruta));
		return c.list();
	}
}
