/*
 * Hibernate data access for Imagem entities keyed by Integer. All queries keep only active images;
 * the full list is sorted by identifier, and lookups by nombImagem come in two forms, one
 * expecting at most one match and one returning every match.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ImagemDAO;
import com.lanbemex.ventaboletos.entidad.Imagem;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("imagemDAO")
public class ImagemHibernateDAO extends GenericHibernateDAO<Imagem, Integer> implements ImagemDAO {
	
	@Autowired
	public ImagemHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Imagem> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Ascending imagemId gives callers a stable order across calls.
		c.addOrder(Order.asc("imagemId"));
		return (List<Imagem>)c.list();
	}

	@Override
	public Imagem buscarPorNomeImagem(String nomeImagem) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("nombImagem", nomeImagem));
		// uniqueResult returns null when no active image has the name and throws
		// NonUniqueResultException when more than one does; use buscar when duplicates are
		// possible.
		return (Imagem)c.uniqueResult();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Imagem> buscar(String nomeImagem) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("nombImagem", nomeImagem));
		// Same filter as buscarPorNomeImagem, but duplicates are returned as a list instead of
		// causing an exception.
		return (List<Imagem>)c.list();
	}
}
