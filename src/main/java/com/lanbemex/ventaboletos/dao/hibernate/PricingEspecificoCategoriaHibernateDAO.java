/*
 * Hibernate repository for PricingEspecificoCategoria rows keyed by Long. It lists the active rows
 * and checks whether an entry's categoria is already held by an active row.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingEspecificoCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingEspecificoCategoriaDAO")
public class PricingEspecificoCategoriaHibernateDAO extends
		GenericHibernateDAO<PricingEspecificoCategoria, Long> implements
		PricingEspecificoCategoriaDAO {

	@Autowired
	public PricingEspecificoCategoriaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Only rows with activo true are returned, and with no ordering set the database decides their
	 * order.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<PricingEspecificoCategoria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Looks only at active rows with the same categoria id and answers true when that list is
	 * empty, meaning no active row holds that categoria yet. entidad.getCategoria() must be
	 * non-null.
	 */
	public Boolean isDuplicado(PricingEspecificoCategoria entidad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("categoria.categoriaId", entidad.getCategoria().getCategoriaId()));
		return c.list().isEmpty();
	}
	
}
