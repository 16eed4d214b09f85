/*
 * Registers the Hibernate DAO for MarcaAutobus as the bean marcaAutobusDAO. It defines no queries
 * of its own, so every operation comes from the generic base keyed by Integer.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MarcaAutobusDAO;
import com.lanbemex.ventaboletos.entidad.MarcaAutobus;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MarcaAutobus keyed by Integer, registered under the bean name
 * marcaAutobusDAO.
 */
@Repository(value="marcaAutobusDAO")
public class MarcaAutobusHibernateDAO extends GenericHibernateDAO<MarcaAutobus, Integer> 
implements MarcaAutobusDAO{

	@Autowired
	public MarcaAutobusHibernateDAO(@Qualifier("sessionFactory") SessionFactory	factory){
		setSessionFactory(factory);
	}
}
