/*
 * Repository bean "ConfTotemVentaRapidaDAO" for ConfTotemVentaRapida rows, queried by origin and
 * destination stop. Both lookups start from the inherited makeCriteria and keep only active rows;
 * one expects at most a single row per origin and destination pair, the other lists every row for
 * an origin.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfTotemVentaRapidaDAO;
import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ConfTotemVentaRapidaDAO")
public class ConfTotemVentaRapidaHibernateDAO extends GenericHibernateDAO<ConfTotemVentaRapida, Integer>
		implements ConfTotemVentaRapidaDAO {

	@Autowired
	public ConfTotemVentaRapidaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * Finds the active row for an exact origen and destino pair; returns null when none matches,
	 * and Hibernate's uniqueResult throws when two active rows share the pair.
	 */
	@Override
	public ConfTotemVentaRapida buscarOrigemDestino(Parada origem, Parada destino) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("origen", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("activo", true));
		return (ConfTotemVentaRapida) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ConfTotemVentaRapida>  buscarOrigem(Parada origem) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("origen", origem));
		c.add(Restrictions.eq("activo", true));
		return (List<ConfTotemVentaRapida>) c.list();
	}


}
