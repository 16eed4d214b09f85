/*
 * Looks up CategoriaMercado rows with Hibernate Criteria, returning the single row for one
 * CategoriaCtrl or all active rows. The constructor stores the injected sessionFactory in the
 * generic base, and both queries depend on it.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaMercadoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMercado;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaMercadoDAO")
public class CategoriaMercadoHibernateDAO 
				extends GenericHibernateDAO<CategoriaMercado, Integer> 
				implements CategoriaMercadoDAO {

	@Autowired
	public CategoriaMercadoHibernateDAO (@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	public CategoriaMercado busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The activo flag is not checked here, so an inactive row still matches. uniqueResult
		// gives null when none exists and throws when two rows point at the same CategoriaCtrl.
		c.add(Restrictions.eq("categoriaCtrl",categoriaCtrl));
		
		return (CategoriaMercado)c.uniqueResult();
	}

	/**
	 * Busca todos os registros ativos
	 */
	public List<CategoriaMercado> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// The only filter is activo = true and there is no order clause, so the list order is
		// whatever the database returns.
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
}
