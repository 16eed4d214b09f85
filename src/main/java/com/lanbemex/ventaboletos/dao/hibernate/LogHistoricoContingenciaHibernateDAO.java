/*
 * Reads the LogHistoricoContingencia rows of one company and state pair, highest id first, without
 * any active-flag filter.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.LogHistoricoContingenciaDAO;
import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for LogHistoricoContingencia; the history has no active flag, every change is kept.
 */
@SuppressWarnings("unchecked")
@Repository("logHistoricoContingenciaDAO")
public class LogHistoricoContingenciaHibernateDAO extends GenericHibernateDAO<LogHistoricoContingencia, Long>
		implements LogHistoricoContingenciaDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public LogHistoricoContingenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<LogHistoricoContingencia> buscarHistorico(Integer empresaId, Integer estadoId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Both filters are always added, so only rows matching the company and the state together
		// are returned.
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		c.add(Restrictions.eq("estado.estadoId", estadoId));
		// Descending by logHistoricoContingenciaId puts the row with the highest id first.
		c.addOrder(Order.desc("logHistoricoContingenciaId"));
		return c.list();
	}

}
