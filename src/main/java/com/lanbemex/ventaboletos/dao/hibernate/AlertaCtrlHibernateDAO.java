/*
 * Queries AlertaCtrl rows through Hibernate Criteria, using the sessionFactory bean that the
 * constructor passes to the inherited setter. Each query starts from active rows only and then
 * narrows them. One query matches on route data, one matches a single Corrida, and obtenerTodos
 * applies no further filter.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AlertaCtrlDAO;
import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("alertaCtrlDAO")
public class AlertaCtrlHibernateDAO extends GenericHibernateDAO<AlertaCtrl, Integer> implements AlertaCtrlDAO 
{
	@Autowired
	public AlertaCtrlHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AlertaCtrl> obtenerTodos()
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}

	/**
	 * Each entity is compared for equality, so every alert returned belongs to exactly this
	 * origin, destination, route and service class.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AlertaCtrl> buscar(Parada origem, Parada destino, Ruta ruta, ClaseServicio claseServicio, Integer tiempoAlta, Integer tiempoBaja, BigDecimal percAlta, BigDecimal percBaja)
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		
		return c.list();
	}

	/**
	 * Returns the active alerts attached to the given Corrida, compared as an entity.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AlertaCtrl> buscarCorrida(Corrida corrida)
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("corrida", corrida));
		
		return c.list();
	}
}
