/*
 * Queries courtesy types, skipping inactive rows in each of three lookups: all types, those with
 * one exact description, and those of one courtesy group reached through an alias join. The
 * lookups that list many rows sort by description.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoCortesiaDAO;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for TipoCortesia. Every query here is limited to records flagged activo = true.
 */
@Repository("tipoCortesiaDAO")
public class TipoCortesiaHibernateDAO extends GenericHibernateDAO<TipoCortesia, Integer> implements TipoCortesiaDAO {

	@Autowired
	public TipoCortesiaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCortesia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorting by desctipo gives callers an alphabetical list.
		c.addOrder(Order.asc("desctipo"));
		return (List<TipoCortesia>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCortesia> buscar(String desctipo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// A list rather than one row comes back, because nothing here stops two active types from
		// sharing a description. An empty list means none uses it.
		c.add(Restrictions.eq("desctipo", desctipo));
		return (List<TipoCortesia>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCortesia> obtenerGrupoCortesia(int grupo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The alias joins the grupoCortesia association, so the group can be matched by its id
		// property.
		c.createAlias("grupoCortesia", "gc");
		// The group id is narrowed to a Short for the comparison. An int above 32767 wraps to a
		// negative value.
		c.add(Restrictions.eq("gc.grupocortesiaId", (short) grupo));
		c.addOrder(Order.asc("desctipo"));
		return (List<TipoCortesia>) c.list();
	}
}
