/*
 * Hibernate DAO for Mensaje, registered as the Spring bean mensajeDAO, which builds its one query
 * with the Criteria API on the session taken from the inherited base class.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MensajeDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for Mensaje; obtenerTodos returns only active messages, newest start date first.
 */
@SuppressWarnings("unchecked")
@Repository("mensajeDAO")
public class MensajeHibernateDAO extends GenericHibernateDAO<Mensaje, Integer> implements MensajeDAO {

	/**
	 * Spring injects the bean named sessionFactory. Handing it to the base class has to happen
	 * before any query, since obtenerTodos opens its criteria through getSession().
	 */
	@Autowired
	public MensajeHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Mensaje> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.desc("fecIni"));
		return c.list();
	}

}
