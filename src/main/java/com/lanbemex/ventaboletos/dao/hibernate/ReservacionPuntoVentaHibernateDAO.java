/*
 * Ties ReservacionPuntoVenta, keyed by Integer, to the generic Hibernate DAO. It has no queries of
 * its own, and Spring knows it as reservacionPuntoVentaDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservacionPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the points of sale of a reservation setting.
 */
@Repository("reservacionPuntoVentaDAO")
public class ReservacionPuntoVentaHibernateDAO extends GenericHibernateDAO<ReservacionPuntoVenta, Integer> implements ReservacionPuntoVentaDAO {

	/**
	 * Receives the sessionFactory bean through constructor injection and hands it to the inherited
	 * setter.
	 */
	@Autowired
	public ReservacionPuntoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
