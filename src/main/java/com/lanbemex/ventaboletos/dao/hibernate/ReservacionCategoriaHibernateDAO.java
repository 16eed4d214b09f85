package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservacionCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionCategoria;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the passenger categories of a reservation setting.
 */
@Repository("reservacionCategoriaDAO")
public class ReservacionCategoriaHibernateDAO extends GenericHibernateDAO<ReservacionCategoria, Integer> implements ReservacionCategoriaDAO {

	@Autowired
	public ReservacionCategoriaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		// Only the inherited generic operations are offered. The constructor just binds the
		// factory named sessionFactory.
		setSessionFactory(factory);
	}
}
