/*
 * Lists active CategoriaCtrl rows through a Hibernate Criteria on a session taken from the
 * constructor-injected factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaCtrlDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaCtrlDAO")
public class CategoriaCtrlHibernateDAO extends GenericHibernateDAO<CategoriaCtrl, Integer> 
		implements CategoriaCtrlDAO {

	@Autowired
	public CategoriaCtrlHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Busca todos os registros ativos
	 */
	public List<CategoriaCtrl> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// Only the activo flag is restricted and no order is set, so callers get the rows in
		// whatever order the database returns.
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
}
