/*
 * Holds PtoVtaUsuarioBancario rows with the inherited generic operations. It adds borrarFisico,
 * which removes a row through the Hibernate session instead of setting an active flag.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtoVtaUsuarioBancarioDAO;
import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the bank users of points of sale; borrarFisico deletes the row for good.
 */
@Repository("ptoVtaUsuarioBancarioDAO")
public class PtoVtaUsuarioBancarioHibernateDAO extends GenericHibernateDAO<PtoVtaUsuarioBancario, Integer> implements PtoVtaUsuarioBancarioDAO {

	/**
	 * Constructor injection picks the bean named sessionFactory and hands it to the inherited
	 * setter.
	 */
	@Autowired
	public PtoVtaUsuarioBancarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public void borrarFisico(PtoVtaUsuarioBancario exemplo) {
		// Session.delete schedules an SQL DELETE that runs when the session flushes, inside the
		// caller's transaction. The instance must carry an identifier for Hibernate to find its
		// row.
		getSession().delete(exemplo);
	}
}
