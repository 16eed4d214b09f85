/*
 * Reads Articulo records through Hibernate Criteria, always limited to rows whose activo flag is
 * true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ArticuloDAO;
import com.lanbemex.ventaboletos.entidad.Articulo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("articuloDAO")
public class ArticuloHibernateDAO extends GenericHibernateDAO<Articulo, Integer> implements ArticuloDAO {
	
	@Autowired
	public ArticuloHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Returns every active article, in no defined order, since no ordering is added.
	 */
	@Override
	public List<Articulo> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
	
	/**
	 * descarticulo must equal the stored description exactly, with no wildcards, so a text that
	 * differs in spacing gives an empty list. Inactive articles never match.
	 */
	@Override
	public List<Articulo> buscar(String descarticulo){
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descarticulo", descarticulo));
		
		return c.list();
	}

}
