/*
 * Reads active MensajeEmpresa links. It returns either all of them or those of one Mensaje, sorted
 * by link id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MensajeEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeEmpresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MensajeEmpresa; the finders return only active links.
 */
@SuppressWarnings("unchecked")
@Repository("mensajeEmpresaDAO")
public class MensajeEmpresaHibernateDAO extends GenericHibernateDAO<MensajeEmpresa, Integer> implements MensajeEmpresaDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public MensajeEmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MensajeEmpresa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<MensajeEmpresa> obtenerPorMensaje(Mensaje mensaje) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Restrictions.eq on the mensaje association binds the entity's identifier, so any Mensaje
		// instance carrying that id matches, not only one loaded in this session.
		c.add(Restrictions.eq("mensaje", mensaje));
		// Ascending mensajeEmpresaId gives the same order on every call, with the lowest id first.
		c.addOrder(Order.asc("mensajeEmpresaId"));
		return c.list();
	}

}
