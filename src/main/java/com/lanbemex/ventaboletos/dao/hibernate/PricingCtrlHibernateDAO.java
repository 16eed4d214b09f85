/*
 * Hibernate repository for PricingCtrl rows. Both of its reads start from makeCriteria and keep
 * only active rows: one returns all of them, and the other returns a single one.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingCtrlDAO;
import com.lanbemex.ventaboletos.entidad.PricingCtrl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingCtrlDAO")
public class PricingCtrlHibernateDAO extends GenericHibernateDAO<PricingCtrl, Integer> implements PricingCtrlDAO {

	@Autowired
	public PricingCtrlHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	public List<PricingCtrl> obtenerTodos() {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * setMaxResults(1) keeps uniqueResult from failing when several rows are active. With no
	 * ordering set, the database decides which row comes back, and the result is null when no row
	 * is active.
	 */
	public PricingCtrl obtenerPricingCtrl() {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", true));
		c.setMaxResults(1);
		return (PricingCtrl) c.uniqueResult();
	}

}
