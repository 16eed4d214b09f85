/*
 * Registers a Spring repository that reads PricingClasseTarifaria rows through Hibernate, with two
 * reads on active rows: listing all of them and checking whether a sigla is unused.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingClasseTarifariaDAO;
import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingClasseTarifariaDAO")
public class PricingClasseTarifariaHibernateDAO extends GenericHibernateDAO<PricingClasseTarifaria, Integer> implements PricingClasseTarifariaDAO {
	
	/**
	 * Passes the bean named "sessionFactory" to the base class, and every later getSession call
	 * depends on it.
	 */
	@Autowired
	public PricingClasseTarifariaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	public List<PricingClasseTarifaria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Returns true only when no active row has this sigla, so true means the sigla is free. A
	 * sigla held only by inactive rows also counts as free, and a null sigla never matches, so it
	 * also gives true.
	 */
	@SuppressWarnings("unchecked")
	public Boolean validacionSigla(String sigla) {
		StringBuffer hql = new StringBuffer();
		hql.append("   FROM PricingClasseTarifaria pct ");
		hql.append("   WHERE pct.sigla = :sigla ");
		hql.append("         AND pct.activo = :activo ");
		
		Query query = getSession().createQuery(hql.toString());
		query.setParameter("activo", true);
		query.setParameter("sigla", sigla);
		
		if (query.list().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
	
}
