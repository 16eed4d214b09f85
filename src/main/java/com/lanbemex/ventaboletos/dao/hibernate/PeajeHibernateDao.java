/*
 * Repository bean peajeDao that gives Peaje entities, keyed by Integer, only the operations
 * inherited from GenericHibernateDAO; the constructor passes the sessionFactory bean to the
 * inherited setter.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PeajeDao;
import com.lanbemex.ventaboletos.entidad.Peaje;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("peajeDao")
public class PeajeHibernateDao extends GenericHibernateDAO<Peaje, Integer> implements PeajeDao{

	@Autowired
	public PeajeHibernateDao(@Qualifier("sessionFactory") SessionFactory factory){
		this.setSessionFactory(factory);
	}
	
	
}
