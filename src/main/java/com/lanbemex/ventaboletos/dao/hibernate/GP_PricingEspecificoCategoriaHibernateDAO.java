/*
 * Lists and checks category-specific pricing rows keyed by Long. Both queries consider only active
 * rows, and isDuplicado asks whether any active row already uses the entity's categoria.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Spring repository for GP_PricingEspecificoCategoria, keyed by Long.
 */
@Repository("gp_pricingEspecificoCategoriaDAO")
public class GP_PricingEspecificoCategoriaHibernateDAO extends
		GenericHibernateDAO<GP_PricingEspecificoCategoria, Long> implements
		GP_PricingEspecificoCategoriaDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier, which matters when
	 * more than one exists.
	 */
	@Autowired
	public GP_PricingEspecificoCategoriaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<GP_PricingEspecificoCategoria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Returns true when no active row has the same categoriaId and false when one does. The check
	 * spans every pricing, and a null categoria throws NullPointerException before the query runs.
	 */
	public Boolean isDuplicado(GP_PricingEspecificoCategoria entidad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("categoria.categoriaId", entidad.getCategoria().getCategoriaId()));
		return c.list().isEmpty();
	}
	
}
