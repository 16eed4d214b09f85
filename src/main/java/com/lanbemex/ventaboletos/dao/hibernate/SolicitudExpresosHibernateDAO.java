/*
 * Spring repository for SolicitudExpreso with no queries of its own: its operations come from
 * GenericHibernateDAO, bound to the "sessionFactory" bean through the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SolicitudExpresosDAO;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("solicitudExpresosDAO")
public class SolicitudExpresosHibernateDAO extends
		GenericHibernateDAO<SolicitudExpreso, Integer> implements
		SolicitudExpresosDAO {

	@Autowired
	public SolicitudExpresosHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
}
