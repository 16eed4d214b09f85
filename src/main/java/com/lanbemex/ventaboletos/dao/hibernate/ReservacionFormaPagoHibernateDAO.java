/*
 * Gives ReservacionFormaPago rows keyed by Integer the inherited generic Hibernate operations. It
 * declares no queries of its own, and Spring registers it as reservacionFormaPagoDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservacionFormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the payment forms of a reservation setting.
 */
@Repository("reservacionFormaPagoDAO")
public class ReservacionFormaPagoHibernateDAO extends GenericHibernateDAO<ReservacionFormaPago, Integer> implements ReservacionFormaPagoDAO {

	/**
	 * Spring supplies the sessionFactory bean here, and the constructor hands it to the inherited
	 * setter before any other call can be made.
	 */
	@Autowired
	public ReservacionFormaPagoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
