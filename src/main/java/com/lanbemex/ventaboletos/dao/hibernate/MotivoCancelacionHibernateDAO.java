/*
 * Reads cancellation reasons with Hibernate Criteria queries on sessions from the injected
 * factory. Each query starts from the persistent class and keeps only rows whose inherited ACTIVO
 * property is true. It then narrows the rows by description, type, an id list or a system key.
 * Every method except buscar sorts by descmotivo ascending. The factory set in the constructor is
 * the only state the methods share.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MotivoCancelacionDAO;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;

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
 * Active cancellation reasons; the type is "B" for tickets (boletos) and any other code for runs.
 */
@Repository("motivoCancelacionDAO")
public class MotivoCancelacionHibernateDAO extends GenericHibernateDAO<MotivoCancelacion, Integer> implements MotivoCancelacionDAO {

	/**
	 * Spring injects the bean named sessionFactory, and the inherited setter stores it before any
	 * query here runs.
	 */
	@Autowired
	public MotivoCancelacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("descmotivo"));
		return c.list();
	}

	/**
	 * Active reasons with this exact description and type (the type is left out when null).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelacion> buscar(String descmotivo, String tipomotivo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// This is equality, not a LIKE pattern, so a value containing % or _ matches only that
		// literal text.
		c.add(Restrictions.eq("descmotivo", descmotivo));
		if (tipomotivo != null) {
			c.add(Restrictions.eq("tipomotivo", tipomotivo));
		}
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelacion> obtenerTodosTipoMotivoB() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// The literal "B" limits the list to ticket reasons, so reasons of any other type never
		// appear in it.
		c.add(Restrictions.eq("tipomotivo", "B"));
		c.addOrder(Order.asc("descmotivo"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoCancelacion> obtenerTodosEspecificos(Integer[] motivocancelacionIds) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// The array becomes the SQL condition motivocancelacionId in (…). For example, {3, 7}
		// keeps ids 3 and 7, but only if they are still active. A null array throws
		// NullPointerException in Arrays.asList before any query is built.
		c.add(Restrictions.in("motivocancelacionId", Arrays.asList(motivocancelacionIds)));
		c.addOrder(Order.asc("descmotivo"));
		return c.list();
	}

	@Override
	public MotivoCancelacion findByCveSistema(String cveSistema) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("cveSistema", cveSistema));
		// The one-row cap makes uniqueResult return the first match instead of failing when
		// several active rows share the key. No order is set, so which of those rows comes back is
		// not fixed. With no match the result is null.
		c.setMaxResults(1);
		return (MotivoCancelacion) c.uniqueResult();
	}
}
