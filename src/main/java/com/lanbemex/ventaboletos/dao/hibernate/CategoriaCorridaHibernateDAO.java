/*
 * Looks up CategoriaCorrida rows with Hibernate Criteria, either a single row by its CategoriaCtrl
 * or every active row. The constructor hands the injected session factory to the generic base so
 * that getSession works in both queries.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaCorridaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCorrida;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaCorridaDAO")
public class CategoriaCorridaHibernateDAO 
				extends GenericHibernateDAO<CategoriaCorrida, Integer> 
				implements CategoriaCorridaDAO {

	@Autowired
	public CategoriaCorridaHibernateDAO (@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	public CategoriaCorrida busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Matching ignores activo, so an inactive row can be returned. No match gives null, and
		// more than one row for the same CategoriaCtrl makes uniqueResult throw.
		c.add(Restrictions.eq("categoriaCtrl",categoriaCtrl));
		
		return (CategoriaCorrida)c.uniqueResult();
	}

	/**
	 * Busca todos os registros ativos
	 */
	public List<CategoriaCorrida> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// No ordering is applied, so callers that need a stable order must sort the list
		// themselves.
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
}
