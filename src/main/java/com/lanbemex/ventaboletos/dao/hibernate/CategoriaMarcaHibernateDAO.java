/*
 * Looks up CategoriaMarca rows with Hibernate Criteria, either the one row for a given
 * CategoriaCtrl or all active rows. The session factory bean named sessionFactory is passed to the
 * generic base in the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaMarcaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaMarcaDAO")
public class CategoriaMarcaHibernateDAO 
				extends GenericHibernateDAO<CategoriaMarca, Integer> 
				implements CategoriaMarcaDAO {

	@Autowired
	public CategoriaMarcaHibernateDAO (@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	public CategoriaMarca busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Unlike obtenerTodos, this lookup does not filter on activo. uniqueResult yields null on
		// no match and throws if the same CategoriaCtrl is linked to two rows.
		c.add(Restrictions.eq("categoriaCtrl",categoriaCtrl));
		
		return (CategoriaMarca)c.uniqueResult();
	}

	/**
	 * Busca todos os registros ativos
	 */
	public List<CategoriaMarca> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// No sort is added, so rows arrive in the order the database returns them.
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
	
}
