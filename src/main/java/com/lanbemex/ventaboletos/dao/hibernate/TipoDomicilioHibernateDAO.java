/*
 * Looks up TipoDomicilio rows through Hibernate Criteria queries, each of which keeps only rows
 * whose activo property is true. Callers can list every active row, match a description and a key
 * together, or match the key alone. Every query builds a new criteria on the session from
 * getSession and returns a list, which is empty when nothing matches.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoDomicilioDAO;
import com.lanbemex.ventaboletos.entidad.TipoDomicilio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoDomicilioDAO")
public class TipoDomicilioHibernateDAO extends GenericHibernateDAO<TipoDomicilio, Integer> implements TipoDomicilioDAO{

	@Autowired
	public TipoDomicilioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoDomicilio> obtenerTodos() {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
		
	}

	/**
	 * Both filters are always added, so each argument must equal the stored value, and a null
	 * argument is not skipped as it is in the ocupacion lookup.
	 */
	@Override
	public List<TipoDomicilio> buscar(String desctipo, String cvetipodomicilio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("desctipo", desctipo));
		c.add(Restrictions.eq("cvetipodomicilio", cvetipodomicilio ));
		return c.list();
	}

	@Override
	public List<TipoDomicilio> buscarClave(String cvetipodomicilio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("cvetipodomicilio", cvetipodomicilio ));
		return c.list();
	}
	
	
}
