package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoCorteDAO;
import com.lanbemex.ventaboletos.entidad.TipoCorte;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for cut types. Deleted types are only marked inactive, so both lookups return active rows only.
 */
@Repository("tipoCorteDAO")
public class TipoCorteHibernateDAO extends GenericHibernateDAO<TipoCorte, Integer> implements TipoCorteDAO {

	@Autowired
	public TipoCorteHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active rows sorted by description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCorte> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("desctipo"));
		return c.list();
	}

	/**
	 * Active rows with exactly this description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCorte> buscar(String desctipo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Exact equality on the description; an empty list means no active row uses it, even if an
		// inactive one does.
		c.add(Restrictions.eq("desctipo", desctipo));
		return c.list();
	}
}
