/*
 * Reads active MensagemRecusa rows. It returns either all of them or those flagged padraoAPI for
 * one category id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MensagemRecusaDAO;
import com.lanbemex.ventaboletos.entidad.MensagemRecusa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for MensagemRecusa. The lookups ignore inactive messages.
 */
@Repository("mensagemRecusaDAO")
public class MensagemRecusaHibernateDAO extends GenericHibernateDAO<MensagemRecusa, Integer> implements MensagemRecusaDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public MensagemRecusaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MensagemRecusa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MensagemRecusa> buscarPorCategoriaPadraoAPI(Integer categoriaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The three restrictions are combined with AND: a message must be active, have padraoAPI
		// true and belong to the given category. Inactive or non-padraoAPI messages of that
		// category are left out, and when none qualify the list is empty.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("padraoAPI", Boolean.TRUE));
		c.add(Restrictions.eq("categoria.categoriaId", categoriaId));
		return c.list();
	}
}
