/*
 * Queries active holiday periods in three ways: all of them, those with exactly given start and
 * end dates, and those whose date range overlaps a candidate period. Each method builds a fresh
 * Criteria on the inherited session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PeriodoVacacionalDAO;
import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("periodoVacacionalDAO")
public class PeriodoVacacionalHibernateDAO extends
		GenericHibernateDAO<PeriodoVacacional, Integer> implements
		PeriodoVacacionalDAO {

	@Autowired
	public PeriodoVacacionalHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<PeriodoVacacional> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}

	@SuppressWarnings("unchecked")
	public List<PeriodoVacacional> buscar(Date dataInicio, Date dataFim) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Both dates must match exactly, so a period stored from day 1 to day 10 is not found by a
		// search from day 1 to day 9.
		c.add(Restrictions.eq("fecinicio", dataInicio));
		c.add(Restrictions.eq("fecfinal", dataFim));
		
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PeriodoVacacional> buscarFechaTraslapa(
			PeriodoVacacional periodoVacacional) {
		Criteria c = getSession().createCriteria(PeriodoVacacional.class);
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The overlap test is inclusive: stored end >= candidate start and stored start <=
		// candidate end. Stored days 1–10 against candidate 10–15 gives 10>=10 and 1<=15, so
		// touching periods count. If the candidate is already stored, it matches itself.
		c.add(Restrictions.ge("fecfinal", periodoVacacional.getFecinicio()));
		c.add(Restrictions.le("fecinicio", periodoVacacional.getFecfinal()));

		return c.list();
	}
}
