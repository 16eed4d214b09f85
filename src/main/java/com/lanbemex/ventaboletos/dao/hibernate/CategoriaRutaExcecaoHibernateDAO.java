/*
 * Reads CategoriaRutaExcecao rows with Hibernate Criteria on the injected session factory. It
 * offers a single lookup keyed by CategoriaCtrl and the list of active rows; the remaining
 * persistence calls are inherited from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaRutaExcecaoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRutaExcecao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaRutaExcecaoDAO")
public class CategoriaRutaExcecaoHibernateDAO extends
		GenericHibernateDAO<CategoriaRutaExcecao, Integer> implements
		CategoriaRutaExcecaoDAO {

	@Autowired
	public CategoriaRutaExcecaoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public CategoriaRutaExcecao busquedaPorCategoriaCtrl(
			CategoriaCtrl categoriaCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("categoriaCtrl", categoriaCtrl));
		// This filter ignores activo, so an inactive row is still returned. The result is null
		// when no row matches, and Hibernate throws if several rows share the CategoriaCtrl.
		return (CategoriaRutaExcecao) c.uniqueResult();
	}

	@Override
	public List<CategoriaRutaExcecao> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
