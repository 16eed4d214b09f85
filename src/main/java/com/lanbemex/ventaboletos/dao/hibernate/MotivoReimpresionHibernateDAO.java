/*
 * Lists and searches reprint reasons with Criteria queries restricted to rows whose inherited
 * ACTIVO property is true. The full list is sorted by descmotivo ascending. The search matches one
 * exact description and sets no order.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MotivoReimpresionDAO;
import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active reprint reasons.
 */
@Repository("motivoReimpresionDAO")
public class MotivoReimpresionHibernateDAO extends GenericHibernateDAO<MotivoReimpresion, Integer> implements MotivoReimpresionDAO {

	/**
	 * Stores the injected sessionFactory bean through the inherited setter, and both queries take
	 * their session from it.
	 */
	@Autowired
	public MotivoReimpresionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoReimpresion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("descmotivo"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MotivoReimpresion> buscar(String descripcion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// Equality on descmotivo, not a pattern. A description that no active row has gives an
		// empty list, not null.
		c.add(Restrictions.eq("descmotivo", descripcion));
		return c.list();
	}
}
