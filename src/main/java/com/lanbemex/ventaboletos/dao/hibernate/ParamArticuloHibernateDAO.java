/*
 * Loads every ParamArticulo row with an unrestricted Criteria; unlike most searches in this
 * package it adds no activo filter.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamArticuloDAO;
import com.lanbemex.ventaboletos.entidad.ParamArticulo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "paramArticuloDAO")
public class ParamArticuloHibernateDAO extends
		GenericHibernateDAO<ParamArticulo, Integer> implements
		ParamArticuloDAO {

	@Autowired
	public ParamArticuloHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		setSessionFactory(factory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ParamArticulo> obtenerTodos() {

		// No restriction or order is added, so inactive rows are included and order is left to the
		// database.
		Criteria c = getSession().createCriteria(getPersistentClass());

		return c.list();
	}

}
