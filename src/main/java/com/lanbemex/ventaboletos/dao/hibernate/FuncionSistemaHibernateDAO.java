package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FuncionSistemaDAO;
import com.lanbemex.ventaboletos.entidad.FuncionSistema;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Spring repository bean for FuncionSistema.
 */
@Repository("funcionSistemaDAO")
public class FuncionSistemaHibernateDAO extends GenericHibernateDAO<FuncionSistema, Integer> implements
		FuncionSistemaDAO {

	/**
	 * Spring injects the bean named sessionFactory here. Every getSession() call in this DAO opens
	 * its session from it.
	 */
	@Autowired
	public FuncionSistemaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active functions sorted ascending by nombfuncion; deleted functions are only marked inactive,
	 * so they are left out here.
	 */
	@Override
	public List<FuncionSistema> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombfuncion"));
		// Criteria.list returns a raw List, which is handed back as List<FuncionSistema> without
		// any per-element check.
		return c.list();
	}
}
