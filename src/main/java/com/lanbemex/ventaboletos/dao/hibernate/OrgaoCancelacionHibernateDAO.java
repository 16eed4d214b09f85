/*
 * Reads the cancellation rules tied to a concedent body with Criteria queries, each limited to
 * rows whose activo property is true. One query filters by body, one lists all rules, and one
 * returns only their identifiers through a projection. None of them sets an order.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OrgaoCancelacionDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the cancellation rules of a concedent body. The lookups see active rules only.
 */
@Repository("orgaoCancelacionDAO")
public class OrgaoCancelacionHibernateDAO extends GenericHibernateDAO<OrgaoCancelacion, Integer> implements OrgaoCancelacionDAO {

	/**
	 * Stores the injected sessionFactory bean through the inherited setter, and the three queries
	 * use sessions from it.
	 */
	@Autowired
	public OrgaoCancelacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrgaoCancelacion> buscarPorOrgao(OrgaoConcedente orgao) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The orgao association is matched by the identifier of the given body. A body with no
		// active rules gives an empty list.
		c.add(Restrictions.eq("orgao", orgao));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrgaoCancelacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> obtenerTodosIds() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The projection makes the query select only the id, so the list holds Integer values
		// rather than entities, e.g. [4, 9, 12], in whatever order the database returns them.
		c.setProjection(Projections.property("orgaoCancelacionId"));
		return c.list();
	}
}
