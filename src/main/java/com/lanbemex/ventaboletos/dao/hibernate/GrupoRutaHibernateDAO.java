/*
 * Hibernate data access for GrupoRuta entities keyed by Integer. It lists every active route group
 * or those whose descgrupo exactly equals the argument, using Criteria queries on the session from
 * the generic base class.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GrupoRutaDAO;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("grupoRutaDAO")
public class GrupoRutaHibernateDAO extends GenericHibernateDAO<GrupoRuta, Integer> implements GrupoRutaDAO {
	
	@Autowired
	public GrupoRutaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GrupoRuta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return (List<GrupoRuta>) c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<GrupoRuta> buscarPorNome(String descgrupo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Equality, not LIKE, is used, so the name must match in full; an empty list means no
		// active group has it.
		c.add(Restrictions.eq("descgrupo", descgrupo));
		return (List<GrupoRuta>) c.list();
	}
}
