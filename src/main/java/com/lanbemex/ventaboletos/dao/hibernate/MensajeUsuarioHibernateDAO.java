/*
 * Hibernate DAO for MensajeUsuario, the bean mensajeUsuarioDAO. It lists the active links and
 * finds the active links of one message, both through Criteria queries on the inherited session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MensajeUsuarioDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeUsuario;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MensajeUsuario; the finders return only active links.
 */
@SuppressWarnings("unchecked")
@Repository("mensajeUsuarioDAO")
public class MensajeUsuarioHibernateDAO extends GenericHibernateDAO<MensajeUsuario, Integer> implements MensajeUsuarioDAO {

	/**
	 * The sessionFactory bean is injected and passed to the base class before either finder calls
	 * getSession().
	 */
	@Autowired
	public MensajeUsuarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MensajeUsuario> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<MensajeUsuario> obtenerPorMensaje(Mensaje mensaje) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("mensaje", mensaje));
		// Sorting by mensajeUsuarioId gives one message's links a stable order. obtenerTodos sets
		// no order, so its row order is left to the database.
		c.addOrder(Order.asc("mensajeUsuarioId"));
		return c.list();
	}

}
