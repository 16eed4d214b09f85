/*
 * Looks up the active EstacionSitef terminal configuration of a company by its identifying
 * numbers, through Hibernate Criteria on the shared session factory. Both lookups run a list query
 * and return its first element, or null when nothing matches.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EstacionSitefDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("estacionSitefDAO")
public class EstacionSitefHibernateDAO extends GenericHibernateDAO<EstacionSitef, Integer> implements EstacionSitefDAO {

	/**
	 * Passes the injected factory to the inherited setter, which the Criteria lookups depend on.
	 */
	@Autowired
	public EstacionSitefHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * All four values are exact matches together with activo. No order is set, so when several
	 * rows match, which one is first depends on the database.
	 */
	@Override
	public EstacionSitef buscar(Empresa empresa, Integer numempresa, Integer numfilial, String numpdv) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("numempresa", numempresa));
		c.add(Restrictions.eq("numfilial", numfilial));
		c.add(Restrictions.eq("numpdv", numpdv));
		c.add(Restrictions.eq("activo", true));
		List<EstacionSitef> estacionsSitef = c.list();
		return estacionsSitef.isEmpty() ? null : estacionsSitef.get(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EstacionSitef buscar(Empresa empresa, TipoIntegracaoTEF tipoIntegracaoTEF, String numpdv, Integer numfilial) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.or(
				Restrictions.isNull("tipoIntegracao"),
				Restrictions.eq("tipoIntegracao", tipoIntegracaoTEF != null ? tipoIntegracaoTEF : TipoIntegracaoTEF.SITEF)
		));
		c.add(Restrictions.eq("numpdv", numpdv));
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numfilial", numfilial));
		List<EstacionSitef> estacionsSitef = c.list();
		return estacionsSitef.isEmpty() ? null : estacionsSitef.get(0);
	}
		
}
