/*
 * Hibernate data access for HistoricoFormaPagoPuntoVenta records keyed by Integer. Both methods
 * filter on activo being true; the second narrows the list further to one point of sale, so a
 * caller can read the active payment-form history of a single PuntoVenta.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.HistoricoFormaPagoPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("historicoFormaPagoPuntoVentaDAO")
public class HistoricoFormaPagoPuntoVentaHibernateDAO extends GenericHibernateDAO<HistoricoFormaPagoPuntoVenta, Integer> implements HistoricoFormaPagoPuntoVentaDAO{
	
	@Autowired
	public HistoricoFormaPagoPuntoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<HistoricoFormaPagoPuntoVenta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return (List<HistoricoFormaPagoPuntoVenta>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<HistoricoFormaPagoPuntoVenta> obtenerTodosPorPuntoVenta(PuntoVenta puntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Comparing an association with an entity makes Hibernate match on that entity's
		// identifier, so the given PuntoVenta needs its id set for the filter to select its rows.
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		return (List<HistoricoFormaPagoPuntoVenta>) c.list();
	}

}
