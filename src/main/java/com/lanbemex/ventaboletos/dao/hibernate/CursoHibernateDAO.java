/*
 * Hibernate data access for Curso keyed by Integer: lists active courses by name and finds active
 * courses by exact name.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CursoDAO;
import com.lanbemex.ventaboletos.entidad.Curso;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for Curso; only active courses are returned, ordered by name.
 */
@SuppressWarnings("unchecked")
@Repository("cursoDAO")
public class CursoHibernateDAO extends GenericHibernateDAO<Curso, Integer> implements CursoDAO {

	@Autowired
	public CursoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Curso> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Ordered ascending by nomcurso so listings show courses alphabetically.
		c.addOrder(Order.asc("nomcurso"));
		return c.list();
	}

	/**
	 * Active courses with exactly this name.
	 */
	@Override
	public List<Curso> buscar(String nome) {
		// An inactive course with the same name is not returned, so an empty list means only that
		// no active course carries it.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nomcurso", nome));
		return c.list();
	}

}
