/*
 * Criteria queries returning active ComisionistaExterno rows sorted by desccomisionista, either
 * all of them or those whose desccomisionista equals a given value.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ComisionistaExternoDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("comisionistaExternoDAO")
public class ComisionistaExternoHibernateDAO extends GenericHibernateDAO<ComisionistaExterno, Integer> implements	ComisionistaExternoDAO {

	/**
	 * Wires in the bean named sessionFactory and passes it to the base class, which getSession
	 * depends on.
	 */
	@Autowired
	public ComisionistaExternoHibernateDAO(@Qualifier("sessionFactory")	SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<ComisionistaExterno> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("desccomisionista"));
		return c.list();
	}

	@Override
	public List<ComisionistaExterno> buscar(String desccomisionista) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Exact equality on desccomisionista, so the sort below only orders rows sharing that
		// name, and an empty list means no active match.
		c.add(Restrictions.eq("desccomisionista", desccomisionista));
		c.addOrder(Order.asc("desccomisionista"));
		return c.list();
	}

}
