/*
 * Repository for TipoCambioCtrl that replaces the inherited obtenerTodos with a query for active
 * rows only. Everything else comes from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoCambioCtrlDAO;
import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active exchange rates.
 */
@Repository("tipoCambioCtrlDAO")
public class TipoCambioCtrlHibernateDAO extends GenericHibernateDAO<TipoCambioCtrl, Integer> implements TipoCambioCtrlDAO {

	@Autowired
	public TipoCambioCtrlHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCambioCtrl> obtenerTodos() {
		// The criteria sets no order, so rows come back in whatever order the database returns
		// them.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Rows with a false or null active flag fail this equality and are skipped.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
