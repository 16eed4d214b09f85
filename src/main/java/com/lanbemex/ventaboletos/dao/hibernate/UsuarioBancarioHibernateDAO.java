/*
 * Repository for UsuarioBancario that overrides only obtenerTodos, narrowing it to active rows.
 * The class-level suppression covers that raw Criteria list.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioBancarioDAO;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for UsuarioBancario; obtenerTodos lists only the active rows.
 */
@SuppressWarnings("unchecked")
@Repository("usuarioBancarioDAO")
public class UsuarioBancarioHibernateDAO extends GenericHibernateDAO<UsuarioBancario, Integer> implements UsuarioBancarioDAO {

	@Autowired
	public UsuarioBancarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<UsuarioBancario> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Rows flagged false or null fail the equality with TRUE and are left out. No order is
		// set, so the database decides the sequence.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
