/*
 * Spring repository for TarifaCategoria rows. It lists either all active rows or every row
 * belonging to one Categoria.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.TarifaCategoria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaCategoriaDAO")
public class TarifaCategoriaHibernateDAO extends GenericHibernateDAO<TarifaCategoria,Integer> implements TarifaCategoriaDAO{

	@Autowired
	public TarifaCategoriaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TarifaCategoria> obtenerTodos() {
		
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TarifaCategoria> buscarPorCategoria(Categoria categoria) {
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("categoria", categoria));
		return c.list();
	}

}
