/*
 * Registers the Spring repository bean tipoDocAutobusDAO for TipoDocAutobus entities keyed by
 * Integer, with no queries of its own beyond those inherited from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoDocAutobusDAO;
import com.lanbemex.ventaboletos.entidad.TipoDocAutobus;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoDocAutobusDAO")
public class TipoDocAutobusHibernateDAO extends GenericHibernateDAO<TipoDocAutobus, Integer> 
implements TipoDocAutobusDAO{

	
	/**
	 * Spring calls this constructor with the bean named sessionFactory and passes it to the base
	 * class.
	 */
	@Autowired
	public TipoDocAutobusHibernateDAO(@Qualifier("sessionFactory") SessionFactory	factory){
		setSessionFactory(factory);
	}
}
