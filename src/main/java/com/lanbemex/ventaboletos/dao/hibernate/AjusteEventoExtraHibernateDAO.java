/*
 * Provides Hibernate access to AjusteEventoExtra rows as the Spring bean ajusteEventoExtraDAO. The
 * constructor stores the injected sessionFactory bean through the inherited setter, which the
 * query relies on. obtenerTodos returns only rows whose activo flag is true and leaves inactive
 * adjustments out of every listing.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AjusteEventoExtraDAO;
import com.lanbemex.ventaboletos.entidad.AjusteEventoExtra;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ajusteEventoExtraDAO")
public class AjusteEventoExtraHibernateDAO extends GenericHibernateDAO<AjusteEventoExtra, Integer> implements AjusteEventoExtraDAO 
{
	@Autowired
	public AjusteEventoExtraHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AjusteEventoExtra> obtenerTodos()
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}
}
