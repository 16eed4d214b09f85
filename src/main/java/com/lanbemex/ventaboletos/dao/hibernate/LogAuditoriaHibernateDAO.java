/*
 * Collects the distinct screen names (tela) found in active audit rows, sorted ascending, for use
 * as a list of choices.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.LogAuditoriaDAO;
import com.lanbemex.ventaboletos.entidad.LogAuditoria;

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
 * Repository for the audit log rows.
 */
@SuppressWarnings("unchecked")
@Repository("logAuditoriaDAO")
public class LogAuditoriaHibernateDAO extends GenericHibernateDAO<LogAuditoria, Long> implements LogAuditoriaDAO {

	@Autowired
	public LogAuditoriaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<String> listarTodasAsTelas() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.isNotNull("tela"));
		// The distinct projection makes the query return one String per screen instead of
		// entities. Together with the isNotNull filter, rows with tela A, A, B and null give [A,
		// B].
		c.setProjection(Projections.distinct(Projections.property("tela")));
		c.addOrder(Order.asc("tela"));
		return c.list();
	}

}
