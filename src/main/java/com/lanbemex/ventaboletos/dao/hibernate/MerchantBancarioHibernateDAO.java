/*
 * Hibernate DAO for MerchantBancario, the bean merchantBancarioDAO, whose only finder runs a
 * Criteria query on the inherited session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MerchantBancarioDAO;
import com.lanbemex.ventaboletos.entidad.MerchantBancario;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MerchantBancario; obtenerTodos lists only the active rows.
 */
@SuppressWarnings("unchecked")
@Repository("merchantBancarioDAO")
public class MerchantBancarioHibernateDAO extends GenericHibernateDAO<MerchantBancario, Integer> implements MerchantBancarioDAO {

	/**
	 * The injected factory is handed to the base class, because obtenerTodos reads its session
	 * back through getSession().
	 */
	@Autowired
	public MerchantBancarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MerchantBancario> obtenerTodos() {
		// No order clause is added, so callers get the rows in whatever order the database returns
		// them.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
