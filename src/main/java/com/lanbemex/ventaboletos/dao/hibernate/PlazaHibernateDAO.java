/*
 * Provides Plaza lookups limited to active rows: the full list sorted by nombplaza ascending, and
 * a search by exact name. Each call opens a new Criteria on the inherited session and returns
 * Hibernate's result list as is.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PlazaDAO;
import com.lanbemex.ventaboletos.entidad.Plaza;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("plazaDAO")
public class PlazaHibernateDAO extends GenericHibernateDAO<Plaza, Integer> implements PlazaDAO {
	
	@Autowired
	public PlazaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<Plaza> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		c.addOrder(Order.asc("nombplaza"));
		
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	public List<Plaza> buscar(String nombplaza) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		// Case and spacing must match the stored name exactly, and no match gives an empty list.
		c.add( Restrictions.eq("nombplaza", nombplaza));
		
		return c.list();
	}
}
