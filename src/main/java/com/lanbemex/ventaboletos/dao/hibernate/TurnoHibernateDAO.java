/*
 * Repository for shifts whose two queries both filter on the active flag. obtenerTodos lists them
 * by description, and buscar finds active shifts with one exact description.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TurnoDAO;
import com.lanbemex.ventaboletos.entidad.Turno;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for shifts. Deleted shifts are only marked inactive, so both lookups return active rows only.
 */
@Repository("turnoDAO")
public class TurnoHibernateDAO extends GenericHibernateDAO<Turno, Integer> implements TurnoDAO {

	@Autowired
	public TurnoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active rows sorted by description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Turno> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// descturno is the mapped property name, so the rows sort alphabetically by shift
		// description.
		c.addOrder(Order.asc("descturno"));
		return c.list();
	}

	/**
	 * Active rows with exactly this description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Turno> buscar(String descturno) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// A list rather than one shift comes back, because nothing here prevents two active shifts
		// sharing a description. An empty list means no active shift uses it.
		c.add(Restrictions.eq("descturno", descturno));
		return c.list();
	}
}
