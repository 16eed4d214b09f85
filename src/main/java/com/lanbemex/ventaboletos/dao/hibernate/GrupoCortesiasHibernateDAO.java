/*
 * Hibernate data access for GrupoCortesia entities keyed by Integer. Both queries keep only active
 * rows; one returns all of them, the other only those whose descgrupo equals the given text.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GrupoCortesiasDAO;
import com.lanbemex.ventaboletos.entidad.GrupoCortesia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("grupoCortesiaDAO")
public class GrupoCortesiasHibernateDAO extends GenericHibernateDAO<GrupoCortesia, Integer> implements GrupoCortesiasDAO{
	
	@Autowired
	public GrupoCortesiasHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<GrupoCortesia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		
		return (List<GrupoCortesia>) c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<GrupoCortesia> buscar(String descgrupo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// The comparison is exact equality, so partial text finds nothing, and duplicate active
		// descriptions all return together.
		c.add(Restrictions.eq("descgrupo", descgrupo));
		
		return (List<GrupoCortesia>) c.list();	
	}
}
