/*
 * Looks up RolOperativo rows with Hibernate Criteria queries. Each query is built fresh from the
 * current session and restricted to active rows before any other filter is added. Callers can list
 * all rosters, search by bus diagram and partial description, match a description exactly, or load
 * a set of ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RolOperativoDAO;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.RolOperativo;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository over the operating rosters; every finder returns only active rows, ordered by
 * description.
 */
@Repository("rolOperativoDAO")
public class RolOperativoHibernateDAO extends GenericHibernateDAO<RolOperativo, Integer> implements RolOperativoDAO {

	@Autowired
	public RolOperativoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Replaces the inherited listing with only the active rosters, sorted ascending by
	 * descroloperativo.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RolOperativo> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descroloperativo"));
		return c.list();
	}

	/**
	 * A null diagram or a blank description leaves that filter out; the description matches any
	 * part of the roster's description, ignoring case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RolOperativo> pesquisar(DiagramaAutobus diagramaAutobus, String nombreCompleto) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if (diagramaAutobus != null) {
			c.add(Restrictions.eq("diagramaAutobus", diagramaAutobus));
		}
		if (StringUtils.isNotBlank(nombreCompleto)) {
			// The text is trimmed before matching, so "  norte " becomes a case-insensitive search
			// for %norte% anywhere in the description.
			c.add(Restrictions.ilike("descroloperativo", nombreCompleto.trim(), MatchMode.ANYWHERE));
		}
		c.addOrder(Order.asc("descroloperativo"));
		return c.list();
	}

	/**
	 * Rosters whose description is exactly the one given.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RolOperativo> buscar(String nombreCompleto) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Unlike pesquisar, this applies no trimming, case folding or ordering, so the name must
		// equal the stored description character for character.
		c.add(Restrictions.eq("descroloperativo", nombreCompleto));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RolOperativo> buscarListaPorIds(List<Integer> ids) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Ids that are missing or belong to inactive rosters are left out, so the result can be
		// shorter than the list passed in. No order is imposed.
		c.add(Restrictions.in("roloperativoId", ids));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
