/*
 * Hibernate repository for PricingDia time windows. Besides listing active rows, it finds the
 * active windows of the same pricing whose span overlaps a given window, and it logs the bounds
 * and the query text along the way.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingDiaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingDia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingDiaDAO")
public class PricingDiaHibernateDAO extends GenericHibernateDAO<PricingDia, Integer> implements PricingDiaDAO {
	/**
	 * log4j logger used only by buscarTraslapa to trace its bounds and HQL.
	 */
	private static final Logger log = Logger.getLogger(PricingDiaHibernateDAO.class);
	
	@Autowired
	public PricingDiaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PricingDia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}
	
	/**
	 * Two ranges overlap when each one starts no later than the other ends, and the two conditions
	 * below test this inclusively. For example, an existing 08:00–10:00 window and a new
	 * 09:30–11:00 window match because 10:00 >= 09:30 and 08:00 <= 11:00, and a window ending
	 * exactly at 09:30 also matches. pricingDia and its pricing must be non-null.
	 */
	@Override
	public List<PricingDia> buscarTraslapa(PricingDia pricingDia) {
		Date horarioinicio = pricingDia.getHorarioinicio();
		Date horariofin = pricingDia.getHorariofin();
		
		// The HHmm pattern shapes only the logged text, so the log shows hours and minutes while
		// the query receives the full Date values.
		SimpleDateFormat sf = new SimpleDateFormat("HHmm");
		
		StringBuilder hql = new StringBuilder();
		hql.append("select pv from PricingDia pv ");
		hql.append(" where pv.activo = 1 ");
		hql.append(" and pricing.pricingId = ").append(pricingDia.getPricing().getPricingId());
		hql.append(" and pv.horariofin >= :horarioinicio ");
		hql.append(" and pv.horarioinicio <= :horariofin ");//Si es menor, es que es traslapa
		
		log.info("Hora Ini: "+sf.format(horarioinicio));
		log.info("Hora Fin: "+sf.format(horariofin));
		log.info("SQL: "+hql.toString());
		
		Query sq = getSession().createQuery(hql.toString());
		sq.setParameter("horariofin", horariofin);
		sq.setParameter("horarioinicio", horarioinicio);
		
		return sq.list();
	}

}
