/*
 * Lists and checks sales-channel-specific pricing rows keyed by Long. Both queries consider only
 * active rows, and isDuplicado asks whether any active row already uses the entity's tipoPtovta.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoCanalVendasDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCanalVendas;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Spring repository for GP_PricingEspecificoCanalVendas, keyed by Long.
 */
@Repository("gp_pricingEspecificoCanalVendasDAO")
public class GP_PricingEspecificoCanalVendasHibernateDAO extends
		GenericHibernateDAO<GP_PricingEspecificoCanalVendas, Long> implements
		GP_PricingEspecificoCanalVendasDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier, which matters when
	 * more than one exists.
	 */
	@Autowired
	public GP_PricingEspecificoCanalVendasHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingEspecificoCanalVendas> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Returns true when no active row has the same tipoptovtaId and false when one does. The check
	 * spans every pricing, not only the entity's own. A null tipoPtovta throws
	 * NullPointerException before any query is built.
	 */
	@Override
	public Boolean isDuplicado(GP_PricingEspecificoCanalVendas entidad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("tipoPtovta.tipoptovtaId", entidad.getTipoPtovta().getTipoptovtaId()));
		return c.list().isEmpty();
	}

}
