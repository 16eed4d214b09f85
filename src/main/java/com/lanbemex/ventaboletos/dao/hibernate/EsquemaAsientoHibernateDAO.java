/*
 * Reads active EsquemaAsiento seats of an EsquemaCorrida through Hibernate Criteria on the base
 * DAO's session, which the constructor configures from the injected session factory. One method
 * returns every active seat of the schedule, the other a single seat picked by its number.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EsquemaAsientoDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("esquemaAsientoHibernateDAO")
public class EsquemaAsientoHibernateDAO extends GenericHibernateDAO<EsquemaAsiento, Integer> implements EsquemaAsientoDAO {
	
	@Autowired
	public EsquemaAsientoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EsquemaAsiento> obtenerPorCorrida(EsquemaCorrida esquemaCorrida) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("esquemaCorrida", esquemaCorrida));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public EsquemaAsiento obtenerPorCorridaeAsiento(EsquemaCorrida esquemaCorrida, String asiento) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("esquemaCorrida", esquemaCorrida));
		c.add(Restrictions.eq("numasiento", asiento));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Starts as a fresh, unsaved EsquemaAsiento so callers never receive null: when no active
		// seat matches, this empty object is returned with whatever values the entity's
		// constructor leaves.
		EsquemaAsiento ea = new EsquemaAsiento();
		
		List<EsquemaAsiento> lsAsientos = c.list();
		
		if(!lsAsientos.isEmpty()) {
			// With several matches the first is taken; the query sets no order, so which one that
			// is depends on the database.
			ea = lsAsientos.get(0);
		}
		
		return ea;
	}
	
	

}
