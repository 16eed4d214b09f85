/*
 * Finds the logged executions of LogDespesaReceitaDiversa whose dataExecucao falls in an optional
 * date range, newest first, with no active-flag filter.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.LogDespesaReceitaDivDAO;
import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for LogDespesaReceitaDiversa; the log has no active flag, every run is kept.
 */
@SuppressWarnings("unchecked")
@Repository("logDespesaReceitaDivDAO")
public class LogDespesaReceitaDivHibernateDAO extends GenericHibernateDAO<LogDespesaReceitaDiversa, Long>
		implements LogDespesaReceitaDivDAO {

	@Autowired
	public LogDespesaReceitaDivHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<LogDespesaReceitaDiversa> obterPorPeriodo(Date inicio, Date fim) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Each bound is optional: a null inicio leaves the range open at the start and a null fim
		// leaves it open at the end. When both are null, every row comes back. Both ends are
		// inclusive (ge and le) and are first passed through DateUtil.
		if (inicio != null) {
			c.add(Restrictions.ge("dataExecucao", DateUtil.inicioFecha(inicio)));
		}
		if (fim != null) {
			c.add(Restrictions.le("dataExecucao", DateUtil.fimFecha(fim)));
		}
		// Descending dataExecucao puts the most recent execution first.
		c.addOrder(Order.desc("dataExecucao"));
		return c.list();
	}
}
