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
		// Criteria over the mapped entity, filtered to active rows of the request given.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("solicitudExpresoId", solicitudExpreso));
		return c.list();
	}

	/**
	 * Position (from 1) of the leg among all legs of its request in the order they were created
	 * (by id); null when the leg does not exist.
	 */
	@Override
	public Integer obtenerOrdenCreacionPorId(Integer id) {
		Long orden = (Long) getSession().createQuery("select count(t) from TrayectosExpresos t, TrayectosExpresos l "
				+ "where l.trayectoExpresoId = :id and t.solicitudExpresoId = l.solicitudExpresoId and t.trayectoExpresoId <= :id")
				.setParameter("id", id).uniqueResult();
		return orden == null || orden == 0 ? null : orden.intValue();
	}
	
}
