/*
 * Looks up CategoriaClase rows with Hibernate Criteria, either one row by its CategoriaCtrl or all
 * active rows. The session factory is injected through the constructor before any query can run.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaClaseDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaClaseDAO")
public class CategoriaClaseHibernateDAO 
				extends GenericHibernateDAO<CategoriaClase, Integer> 
				implements CategoriaClaseDAO {

	@Autowired
	public CategoriaClaseHibernateDAO (@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	public CategoriaClase busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// This lookup has no activo filter, so an inactive row is also found. uniqueResult returns
		// null when nothing matches and throws when two rows share the same CategoriaCtrl.
		c.add(Restrictions.eq("categoriaCtrl",categoriaCtrl));
		
		return (CategoriaClase)c.uniqueResult();
	}

	/**
	 * Busca todos os registros ativos
	 */
	public List<CategoriaClase> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// Only the activo flag is restricted and no order is set, so rows come back in database
		// order.
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
}
