/*
 * Serves concedent bodies through Criteria queries that all keep rows whose activo property is
 * true. Most lists sort by descOrgao ascending. The id list sorts by id, and the text search sets
 * no order. Two methods take id sets: one excludes the given ids, the other includes them and
 * returns early when the list is empty.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for OrgaoConcedente; the finders return only active rows, ordered by description.
 */
@SuppressWarnings("unchecked")
@Repository("orgaoConcedenteDAO")
public class OrgaoConcedenteHibernateDAO extends GenericHibernateDAO<OrgaoConcedente, Integer> implements OrgaoConcedenteDAO {

	/**
	 * Stores the injected sessionFactory bean through the inherited setter, and every finder here
	 * takes its session from it.
	 */
	@Autowired
	public OrgaoConcedenteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<OrgaoConcedente> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descOrgao"));
		return c.list();
	}

	@Override
	public List<OrgaoConcedente> buscar(String orgao) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// like uses the argument as given, so callers supply the wildcards. "SP%" finds bodies
		// whose description starts with SP, while "SP" alone acts as an exact match.
		c.add(Restrictions.like("descOrgao", orgao));
		return c.list();
	}

	@Override
	public List<Integer> obtenerTodosIds() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Only the Integer ids are selected, in ascending order, e.g. [1, 2, 5].
		c.setProjection(Projections.property("orgaoConcedenteId"));
		c.addOrder(Order.asc("orgaoConcedenteId"));
		return c.list();
	}

	/**
	 * Each id adds its own "<>" condition; no ids gives every active row.
	 */
	@Override
	public List<OrgaoConcedente> obtenerTodosExceto(Integer... orgaoIds) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		for (Integer id : orgaoIds) {
			// The conditions are joined by AND, so obtenerTodosExceto(2, 5) keeps every active row
			// whose id is neither 2 nor 5. A null id leaves no rows, because "<> null" is never
			// true in SQL.
			c.add(Restrictions.ne("orgaoConcedenteId", id));
		}
		c.addOrder(Order.asc("descOrgao"));
		return c.list();
	}

	/**
	 * An empty id list gives an empty result without querying.
	 */
	@Override
	public List<OrgaoConcedente> buscarListaPorIds(List<Integer> orgaoIds) {
		// A null list throws NullPointerException at this check. The early return also keeps an IN
		// clause with no values out of the SQL, which many databases reject.
		if (orgaoIds.isEmpty()) {
			return new ArrayList<OrgaoConcedente>();
		}
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.in("orgaoConcedenteId", orgaoIds));
		c.addOrder(Order.asc("descOrgao"));
		return c.list();
	}

}
