/*
 * Returns every CodigoBarraTrecho flagged activo through a Criteria query on the session taken
 * from the injected sessionFactory bean.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CodigoBarraTrechoDAO;
import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("codigoBarraTrechoDAO")
public class CodigoBarraTrechoHibernateDAO extends GenericHibernateDAO<CodigoBarraTrecho, Integer> implements CodigoBarraTrechoDAO {

	/**
	 * The qualifier picks the bean named sessionFactory; setSessionFactory stores it in the base
	 * class so getSession can open queries.
	 */
	@Autowired
	public CodigoBarraTrechoHibernateDAO(
			@Qualifier("sessionFactory")	SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<CodigoBarraTrecho> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// No ordering is added, so result order is whatever the database returns.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
