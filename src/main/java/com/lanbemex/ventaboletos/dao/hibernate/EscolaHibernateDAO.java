/*
 * Reads active Escola rows, sorted by nombescola, through Hibernate Criteria on the base DAO's
 * session, which the constructor sets up from the injected session factory. obtenerTodos returns
 * the whole sorted list; buscar narrows it to one exact name within one city.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EscolaDAO;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Escola;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("escolaDAO")
public class EscolaHibernateDAO extends GenericHibernateDAO<Escola, Integer> implements EscolaDAO {
	
	@Autowired
	public EscolaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Escola> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombescola"));
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Escola> buscar(String nombescola, Ciudad ciudad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Exact equality rather than a LIKE pattern, joined by AND with the city condition, so
		// both must match.
		c.add(Restrictions.eq("nombescola", nombescola));
		c.add(Restrictions.eq("ciudad", ciudad));
		// Every match here has the same name, so this ordering leaves their relative order to the
		// database.
		c.addOrder(Order.asc("nombescola"));
		return c.list();
	}
}
