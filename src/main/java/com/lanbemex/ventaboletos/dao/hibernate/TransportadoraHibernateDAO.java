/*
 * Repository for carriers, keyed by Long ids, that only ever returns active rows. obtenerTodos
 * lists them by name, buscarPorNit fetches one by tax number, and existe answers through
 * buscarPorNit.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TransportadoraDAO;
import com.lanbemex.ventaboletos.entidad.Transportadora;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active carriers, found by their tax number (nit).
 */
@Repository("transportadoraDAO")
public class TransportadoraHibernateDAO extends GenericHibernateDAO<Transportadora, Long> implements TransportadoraDAO {

	@Autowired
	public TransportadoraHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Transportadora> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("nomeTransportadora"));
		return c.list();
	}

	/**
	 * Whether an active carrier has this nit (the service passes the nit as the name).
	 */
	@Override
	public boolean existe(String nombre) {
		// The argument is matched against nit, not against any name field. It is true only if an
		// active carrier carries that exact nit.
		return buscarPorNit(nombre) != null;
	}

	@Override
	public Transportadora buscarPorNit(String nit) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("nit", nit));
		// One result at most keeps uniqueResult from throwing when two active carriers share a
		// nit. With no order set, which one is returned is then up to the database. No match gives
		// null.
		c.setMaxResults(1);
		return (Transportadora) c.uniqueResult();
	}
}
