/*
 * Binds the generic Hibernate DAO to ReservacionMarca with Integer keys and adds nothing more, so
 * every operation comes from the superclass.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservacionMarcaDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionMarca;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the brands of a reservation setting.
 */
@Repository("reservacionMarcaDAO")
public class ReservacionMarcaHibernateDAO extends GenericHibernateDAO<ReservacionMarca, Integer> implements ReservacionMarcaDAO {

	/**
	 * Constructor injection of the bean named sessionFactory. The qualifier picks it by name if
	 * several factories are defined, and the inherited setter receives it.
	 */
	@Autowired
	public ReservacionMarcaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
