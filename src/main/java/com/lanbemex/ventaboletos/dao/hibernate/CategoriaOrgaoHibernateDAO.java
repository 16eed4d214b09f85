/*
 * Reads CategoriaOrgao rows through Hibernate Criteria queries on the session from the injected
 * factory. It offers one lookup by the linked CategoriaCtrl and one list of active rows; other
 * persistence operations come from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaOrgaoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaOrgao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaOrgaoDAO")
public class CategoriaOrgaoHibernateDAO extends
		GenericHibernateDAO<CategoriaOrgao, Integer> implements
		CategoriaOrgaoDAO {

	@Autowired
	public CategoriaOrgaoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		// The factory named sessionFactory is handed to the base class here, and every query below
		// opens its criteria on getSession().
		setSessionFactory(factory);
	}

	@Override
	public CategoriaOrgao busquedaPorCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("categoriaCtrl", categoriaCtrl));
		// Returns null when no row matches, and Hibernate throws NonUniqueResultException if more
		// than one row has this CategoriaCtrl.
		return (CategoriaOrgao) c.uniqueResult();
	}

	@Override
	public List<CategoriaOrgao> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
