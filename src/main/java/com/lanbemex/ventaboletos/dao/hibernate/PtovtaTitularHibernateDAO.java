/*
 * Finds the holder of a point of sale with an HQL query that starts from PuntoVenta rather than
 * from PtovtaTitular. The result is typed as a list even though it comes from a single point of
 * sale.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaTitularDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaTitular;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the holders of points of sale; buscar gives the active holder of one point of sale.
 */
@Repository("ptovtaTitularDAO")
public class PtovtaTitularHibernateDAO extends GenericHibernateDAO<PtovtaTitular, Integer> implements PtovtaTitularDAO {

	@Autowired
	public PtovtaTitularHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaTitular> buscar(int idPuntoVenta) {
		// Navigating pv.titularId.activo joins to the holder, so a point of sale with no holder,
		// or with an inactive one, yields an empty list.
		Query q = getSession().createQuery("select pv.titularId from PuntoVenta pv where pv.puntoventaId = :id and pv.titularId.activo = :activo");
		q.setInteger("id", idPuntoVenta);
		// Both placeholders must be bound before list(), or Hibernate rejects the query.
		q.setBoolean("activo", true);
		return q.list();
	}
}
