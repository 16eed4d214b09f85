package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TrayectosExpresosDAO;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Registered under this bean name so callers can inject it by qualifier.
 */
@Repository("trayectosExpresosDAO")
public class TrayectosExpresosHibernateDAO extends GenericHibernateDAO<TrayectosExpresos, Integer> implements TrayectosExpresosDAO {

	@Autowired
	public TrayectosExpresosHibernateDAO(@Qualifier("sessionFactory") final SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<TrayectosExpresos> obtenerTrayectosPorServicioId(SolicitudExpreso solicitudExpreso) {
		// Criteria over the mapped entity, filtered to active rows and the request id taken from
		// the argument.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The property name is passed as written and must match a mapped property name on the
		// entity for the criteria to resolve.
		c.add(Restrictions.eq("SOLICITUDEXPRESO_ID", solicitudExpreso.getSolicitudExpresoId()));
		return c.list();
	}
	
}
