package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingDiaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the day and time ranges (dia) of a GP_Pricing.
 */
@Repository("gp_pricingDiaDAO")
public class GP_PricingDiaHibernateDAO extends GenericHibernateDAO<GP_PricingDia, Integer> implements GP_PricingDiaDAO {

	@Autowired
	public GP_PricingDiaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingDia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	/**
	 * Active day entries of the same pricing whose range overlaps the given one's: end at or
	 * after the given start and start at or before the given end.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingDia> buscarTraslapa(GP_PricingDia pricingDia) {
		StringBuilder hql = new StringBuilder();
		hql.append("select pv from GP_PricingDia pv ");
		hql.append(" where pv.activo = :activo ");
		hql.append(" and pv.pricing.pricingId = :pricingId ");
		// Suppose an existing range is 08:00-12:00 and the new one is 11:00-14:00. Since 12:00 >=
		// 11:00 and 08:00 <= 14:00, they overlap. Ranges that only touch, such as one ending at
		// 11:00 and one starting at 11:00, also match.
		hql.append(" and pv.horariofin >= :horarioinicio ");
		hql.append(" and pv.horarioinicio <= :horariofin ");

		// The entry being checked is not excluded by id. If it is already saved and active, it
		// matches itself.
		Query sq = getSession().createQuery(hql.toString());
		sq.setParameter("activo", GP_Pricing.ATIVO);
		// pricingDia.getPricing() must not be null.
		sq.setParameter("pricingId", pricingDia.getPricing().getPricingId());
		sq.setParameter("horariofin", pricingDia.getHorariofin());
		sq.setParameter("horarioinicio", pricingDia.getHorarioinicio());
		return sq.list();
	}

	/**
	 * Every row of the pricing, active or not (as the other GP pricing DAOs do).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingDia> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}

}
