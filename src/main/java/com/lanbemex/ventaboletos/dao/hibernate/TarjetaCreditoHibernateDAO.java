/*
 * Lists active TarjetaCredito rows for a Spring repository bean through a Hibernate Criteria,
 * sorted by their description.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarjetaCreditoDAO;
import com.lanbemex.ventaboletos.entidad.TarjetaCredito;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarjetaCreditoDAO")
public class TarjetaCreditoHibernateDAO extends GenericHibernateDAO<TarjetaCredito, Integer> implements TarjetaCreditoDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory into the inherited setter.
	 */
	@Autowired
	public TarjetaCreditoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<TarjetaCredito> obtenerTodos() {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Ascending order on descTarjetaCredito returns the cards alphabetically by description
		// rather than in database order.
		c.addOrder(Order.asc("descTarjetaCredito"));
		return c.list();
	}
}
