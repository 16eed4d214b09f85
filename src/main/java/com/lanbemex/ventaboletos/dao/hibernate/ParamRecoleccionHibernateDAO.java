/*
 * Repository bean paramRecoleccionDAO with no queries of its own. All access comes from
 * GenericHibernateDAO, typed to ParamRecoleccion with Integer keys, and the constructor only hands
 * the injected sessionFactory bean to the inherited setter.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamRecoleccionDAO;
import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("paramRecoleccionDAO")
public class ParamRecoleccionHibernateDAO extends
		GenericHibernateDAO<ParamRecoleccion, Integer> implements
		ParamRecoleccionDAO {

	@Autowired
	public ParamRecoleccionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory){
		
		this.setSessionFactory(factory);
		
	}
}
