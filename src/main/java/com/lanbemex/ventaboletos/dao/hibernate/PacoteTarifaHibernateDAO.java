/*
 * Reads the active PacoteTarifa rows, which tie a package to a TipoTarifaPacote, through Criteria
 * queries on the current session. obtenerTodos returns all of them, and buscaTarifasPacote returns
 * those of one package. buscaPacoteTarifa returns the one fare for a package and fare type pair,
 * or null when none is active. Associations are compared as entities, matched by their
 * identifiers.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PacoteTarifaDAO;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteTarifa;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active fares of the packages, one per package and fare type.
 */
@Repository("pacoteTarifaDAO")
public class PacoteTarifaHibernateDAO extends GenericHibernateDAO<PacoteTarifa, Integer> implements PacoteTarifaDAO {

	/**
	 * Spring injects the bean named sessionFactory, and the inherited setter stores it before any
	 * query runs.
	 */
	@Autowired
	public PacoteTarifaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteTarifa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}

	@Override
	public PacoteTarifa buscaPacoteTarifa(Pacote pacote, TipoTarifaPacote tipoTarifaPacote) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("pacote", pacote));
		c.add(Restrictions.eq("tipoTarifaPacote", tipoTarifaPacote));
		// Limiting the result to one row keeps uniqueResult from throwing if two active fares
		// share the package and type. With no ordering, the row picked among them is not fixed.
		c.setMaxResults(1);
		return (PacoteTarifa) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteTarifa> buscaTarifasPacote(Pacote pacote) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// Only the package is filtered, so the list holds the package's active fares of every
		// type, with no defined order.
		c.add(Restrictions.eq("pacote", pacote));
		return c.list();
	}
}
