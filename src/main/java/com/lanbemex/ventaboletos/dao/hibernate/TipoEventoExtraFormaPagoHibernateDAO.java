/*
 * Reads TipoEventoExtraFormaPago rows with Hibernate Criteria queries on the current session.
 * obtenerTodos applies no filter at all, while buscarPorTipoEventoExtra keeps only active rows
 * linked to one TipoEventoExtra, so the two can return different rows for the same event type.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraFormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraFormaPago;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoEventoExtraFormaPagoDAO")
public class TipoEventoExtraFormaPagoHibernateDAO extends GenericHibernateDAO<TipoEventoExtraFormaPago, Integer> implements TipoEventoExtraFormaPagoDAO{

	@Autowired
	public TipoEventoExtraFormaPagoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<TipoEventoExtraFormaPago> obtenerTodos(){
		Criteria c = getSession().createCriteria(getPersistentClass());
		return c.list();
	}

	/**
	 * The two restrictions are joined with AND: a row must point to the given event type, compared
	 * by its identifier, and must have activo true.
	 */
	@Override
	public List<TipoEventoExtraFormaPago> buscarPorTipoEventoExtra(TipoEventoExtra tipoeventoextra) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("tipoeventoextra", tipoeventoextra));
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
}
