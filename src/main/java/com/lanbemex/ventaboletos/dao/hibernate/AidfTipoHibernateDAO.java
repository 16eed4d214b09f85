/*
 * Provides Hibernate access to AidfTipo rows as the Spring bean aidfTipoDAO. The constructor
 * stores the injected sessionFactory bean through the inherited setter. obtenerTodos then lists
 * only types whose activo flag is true, so inactive types never reach callers.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AidfTipoDAO;
import com.lanbemex.ventaboletos.entidad.AidfTipo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("aidfTipoDAO")
public class AidfTipoHibernateDAO extends GenericHibernateDAO<AidfTipo, Integer> implements AidfTipoDAO 
{
	@Autowired
	public AidfTipoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AidfTipo> obtenerTodos()
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}
}
