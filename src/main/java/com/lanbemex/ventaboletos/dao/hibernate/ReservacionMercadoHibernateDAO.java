/*
 * Binds the generic Hibernate DAO to ReservacionMercado with Integer keys and nothing more; all of
 * its reads and writes are inherited.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservacionMercadoDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionMercado;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the markets of a reservation setting.
 */
@Repository("reservacionMercadoDAO")
public class ReservacionMercadoHibernateDAO extends GenericHibernateDAO<ReservacionMercado, Integer> implements ReservacionMercadoDAO {

	/**
	 * The qualifier selects the sessionFactory bean by name, and the constructor passes it to
	 * setSessionFactory before the DAO is used.
	 */
	@Autowired
	public ReservacionMercadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
