/*
 * Reads ticket-return reasons with Hibernate Criteria queries, each limited to rows whose
 * inherited ACTIVO property is true. The methods have the same names and parameters as those of
 * the cancellation-reason DAO. The sorted lists use descmotivo ascending, while buscar returns an
 * unsorted exact match.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MotivoDevolucaoBilheteDAO;
import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;

import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active reasons for returning a ticket. The table has no type column: every reason applies to
 * tickets, so the type argument and the "type B" list do not narrow the result.
 */
@Repository("motivoDevolucaoBilheteDAO")
public class MotivoDevolucaoBilheteHibernateDAO extends GenericHibernateDAO<MotivoDevolucaoBilhete, Integer> implements MotivoDevolucaoBilheteDAO {

	/**
	 * Hands the injected sessionFactory bean to the inherited setter, and every query here uses
	 * sessions from it.
	 */
	@Autowired
	public MotivoDevolucaoBilheteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoDevolucaoBilhete> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("descmotivo"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoDevolucaoBilhete> buscar(String nombre, String tipo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// Only nombre is applied, so buscar("X", "B") and buscar("X", null) return the same rows.
		c.add(Restrictions.eq("descmotivo", nombre));
		return c.list();
	}

	@Override
	public List<MotivoDevolucaoBilhete> obtenerTodosTipoMotivoB() {
		// Delegation keeps this list identical to obtenerTodos: the same active filter and the
		// same description order.
		return obtenerTodos();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoDevolucaoBilhete> obtenerTodosEspecificos(Integer[] motivoDevolucaoBilheteIds) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// The property name here is motivodevolucaobilheteId. A null array throws
		// NullPointerException in Arrays.asList before the query runs.
		c.add(Restrictions.in("motivodevolucaobilheteId", Arrays.asList(motivoDevolucaoBilheteIds)));
		c.addOrder(Order.asc("descmotivo"));
		return c.list();
	}
}
