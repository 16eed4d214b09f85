/*
 * Reads CategoriaRuta rows through Hibernate Criteria, returning one row per CategoriaCtrl or the
 * list of active rows. Both queries are built on getSession(), which uses the session factory the
 * constructor hands to GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaRutaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRuta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaRutaDAO")
public class CategoriaRutaHibernateDAO extends GenericHibernateDAO<CategoriaRuta, Integer> implements
		CategoriaRutaDAO {

	@Autowired
	public CategoriaRutaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public CategoriaRuta busquedaPorCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("categoriaCtrl", categoriaCtrl));
		// Unlike obtenerTodos, this lookup does not filter on activo. It yields null when nothing
		// matches, and Hibernate throws NonUniqueResultException when more than one row matches.
		return (CategoriaRuta) c.uniqueResult();
	}

	@Override
	public List<CategoriaRuta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
