package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservacionClaseDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionClase;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the service classes of a reservation setting.
 */
@Repository("reservacionClaseDAO")
public class ReservacionClaseHibernateDAO extends GenericHibernateDAO<ReservacionClase, Integer> implements ReservacionClaseDAO {

	@Autowired
	public ReservacionClaseHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		// No finders of its own. The inherited operations use the factory bound here.
		setSessionFactory(factory);
	}
}
