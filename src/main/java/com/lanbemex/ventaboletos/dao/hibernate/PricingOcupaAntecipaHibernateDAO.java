/*
 * Spring repository for occupancy and advance-purchase rows of a pricing. It lists active rows,
 * and it looks up a pricing's rows by id while including both active and inactive ones.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingOcupaAntecipaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingOcupacionDAO")
public class PricingOcupaAntecipaHibernateDAO extends GenericHibernateDAO<PricingOcupaAntecipa, Integer>
		implements PricingOcupaAntecipaDAO {

	@Autowired
	public PricingOcupaAntecipaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingOcupaAntecipa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}
	
	@Override
	public List<PricingOcupaAntecipa> buscarOcupaAntecipaPricing(Integer pricingId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// This accepts activo equal to either ATIVO or INATIVO, so rows with any other activo
		// value are still excluded.
		c.add(Restrictions.or(Restrictions.eq("activo", Pricing.ATIVO), Restrictions.eq("activo", Pricing.INATIVO)));
		// The pricing id is reached through the association path pricing.pricingId, which compares
		// the foreign key without loading the Pricing entity.
		c.add(Restrictions.eq("pricing.pricingId", pricingId));
		return c.list();
	}
}
