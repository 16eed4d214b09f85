/*
 * Hibernate repository for PricingCorrida links, filtered on activo equal to Pricing.ATIVO. One
 * method lists the active links, and the other tells whether an active link already joins a given
 * pricing to a given corrida.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingCorridaDAO;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingCorridaDAO")
public class PricingCorridaHibernateDAO extends
		GenericHibernateDAO<PricingCorrida, Integer> implements
		PricingCorridaDAO {

	@Autowired
	public PricingCorridaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PricingCorrida> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}

	/**
	 * Matches the pricing and corridaCtrl associations by entity, so both arguments should be
	 * persistent instances. It returns true when at least one active row matches, and it loads
	 * every matching row only to check whether the list is empty.
	 */
	@Override
	public Boolean obtenerPricingCorrida(Pricing pricing, CorridaCtrl corrida) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pricing));
		c.add(Restrictions.eq("corridaCtrl", corrida));
		
		if (c.list().size() > 0) {
			return true;
		} else {
			return false;
		}
	}

}
