/*
 * Lists the ParadaEmpresa rows tied to one stop, keeping only those whose activo property is true,
 * with a single Criteria query on the current session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParadaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEmpresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the companies of a stop; buscarPorParada gives the active ones of one stop.
 */
@Repository("paradaEmpresaDAO")
public class ParadaEmpresaHibernateDAO extends GenericHibernateDAO<ParadaEmpresa, Integer> implements ParadaEmpresaDAO {

	/**
	 * Spring passes in the bean named sessionFactory, and it is handed to the inherited setter at
	 * construction.
	 */
	@Autowired
	public ParadaEmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ParadaEmpresa> buscarPorParada(Parada parada) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The stop is compared as an association, matched by its identifier. A stop with no active
		// companies gives an empty list, in no defined order.
		c.add(Restrictions.eq("parada", parada));
		return c.list();
	}
}
