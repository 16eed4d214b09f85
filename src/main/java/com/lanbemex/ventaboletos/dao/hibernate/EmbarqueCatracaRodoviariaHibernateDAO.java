/*
 * Exposes EmbarqueCatracaRodoviaria rows keyed by Integer as the bean
 * embarqueCatracaRodoviariaDAO. Its one override narrows the full list to active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmbarqueCatracaRodoviariaDAO;
import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the bus-station turnstile barcode settings; only active rows are returned.
 */
@SuppressWarnings("unchecked")
@Repository("embarqueCatracaRodoviariaDAO")
public class EmbarqueCatracaRodoviariaHibernateDAO extends GenericHibernateDAO<EmbarqueCatracaRodoviaria, Integer> implements EmbarqueCatracaRodoviariaDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmbarqueCatracaRodoviariaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * The class-level unchecked suppression covers the raw list cast. No order is set, so the
	 * database decides the row order, and an empty table gives an empty list.
	 */
	@Override
	public List<EmbarqueCatracaRodoviaria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
