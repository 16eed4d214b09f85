/*
 * Spring repository for StatusSolicitudExpreso lookups. One method lists every row; the other
 * picks an active status by its exact description.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.StatusSolicitudExpresosDAO;
import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("statusSolicitudExpresosDAO")
public class StatusSolicitudExpresosHibernateDAO extends
		GenericHibernateDAO<StatusSolicitudExpreso, Integer> implements
		StatusSolicitudExpresosDAO {

	@Autowired
	public StatusSolicitudExpresosHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<StatusSolicitudExpreso> obtenerTodos() {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public StatusSolicitudExpreso obtenerStatusPorDesc(String desc) {
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("descStatusSolicitudExpreso", desc));
		
		List<StatusSolicitudExpreso> statusSolicAux = c.list();		
		// Returns the first match. With no match, get(0) throws IndexOutOfBoundsException; with
		// several, no order is set, so which one comes first is up to the database.
		return statusSolicAux.get(0);
	}
}
