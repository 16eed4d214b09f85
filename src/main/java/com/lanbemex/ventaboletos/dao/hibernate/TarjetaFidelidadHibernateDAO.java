/*
 * Runs Hibernate queries over TarjetaFidelidad for a Spring repository bean, and each one is
 * limited to active cards. One method lists the cards and another fetches a card by its number.
 * obtenerCantDesc groups the cards by descGeneracion and turns each row of count and description
 * into a TarjetaFidelidadCuenta.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarjetaFidelidadDAO;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidadCuenta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarjetaFidelidadDAO")
public class TarjetaFidelidadHibernateDAO extends GenericHibernateDAO<TarjetaFidelidad, Integer> implements TarjetaFidelidadDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory into the inherited setter.
	 */
	@Autowired
	public TarjetaFidelidadHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<TarjetaFidelidad> obtenerTodos() {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Takes the first active card with that number; when none exists, returns null.
	 */
	@Override
	public TarjetaFidelidad obtenerNumTarjeta(Integer numTarjeta) {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("numTarjeta", numTarjeta));

		final List<?> lista = c.list();
		// No order is set, so when several active cards share a number, the one returned depends
		// on the database's row order.
		return lista.isEmpty() ? null : (TarjetaFidelidad) lista.get(0);
	}

	@Override
	public List<TarjetaFidelidadCuenta> obtenerCantDesc() {
		final List<TarjetaFidelidadCuenta> sumatarjetas = new ArrayList<TarjetaFidelidadCuenta>();
		// Each result row is an Object array with the count at position 0 and descGeneracion at
		// position 1, one row per distinct description. With no active cards the returned list is
		// empty.
		final String hql = "select count(*),descGeneracion from TarjetaFidelidad where activo = 1 group by descGeneracion";
		Query qry = getSession().createQuery(hql);
		for (Iterator it = qry.iterate(); it.hasNext();) {
			final Object[] row = (Object[]) it.next();
			final TarjetaFidelidadCuenta item = new TarjetaFidelidadCuenta();
			item.setDescGeneracion((String) row[1]);
			item.setCantidad(HibernateFix.count(row[0]).intValue());
			sumatarjetas.add(item);
		}
		return sumatarjetas;
	}
}
