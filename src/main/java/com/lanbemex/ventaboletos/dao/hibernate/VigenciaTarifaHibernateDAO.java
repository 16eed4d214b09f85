/*
 * Reads VigenciaTarifa rows through Hibernate Criteria, each query limited to rows with activo
 * true: obtenerTodos sorts them by start date, pesquisar matches exact start or end dates, and
 * buscarVigenciasIntervalo finds periods that overlap a given one.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.VigenciaTarifaDAO;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("vigenciaTarifaDAO")
public class VigenciaTarifaHibernateDAO extends GenericHibernateDAO<VigenciaTarifa, Integer> implements VigenciaTarifaDAO {

	@Autowired
	public VigenciaTarifaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory){
		setSessionFactory(sessionFactory);
	}
	/**
	 * Obtem todas vigencias de tarifa
	 * 
	 * @return Lista de VigenciaTarifa
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<VigenciaTarifa> obtenerTodos(){
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq("activo", true));		
		criteria.addOrder(Order.asc("feciniciovigencia"));
		return criteria.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<VigenciaTarifa> pesquisar(Date inicio, Date fim) {
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq("activo", true));
		
		// Dates are compared for equality, not as a range; a null date drops its filter, so two
		// nulls return every active row, unordered.
		if (inicio != null) {
			criteria.add(Restrictions.eq("feciniciovigencia", inicio));
		}
		if (fim != null) {
			criteria.add(Restrictions.eq("fecfinvigencia", fim));
		}
		return criteria.list();
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<VigenciaTarifa> buscarVigenciasIntervalo(VigenciaTarifa vigenciaTarifa) {
		Criteria criteria = getSession().createCriteria(VigenciaTarifa.class);
		criteria.add(Restrictions.eq("activo", true));
		// This is an overlap test with inclusive ends: a stored period matches when it ends on or
		// after the given start and starts on or before the given end. For a given 10–20, stored
		// 15–25 matches (25≥10, 15≤20), 20–30 matches on the shared day, and 21–30 fails 21≤20.
		criteria.add(Restrictions.ge("fecfinvigencia", vigenciaTarifa.getFeciniciovigencia()));
		criteria.add(Restrictions.le("feciniciovigencia", vigenciaTarifa.getFecfinvigencia()));
		// A saved period is excluded by its own id, so checking it while editing never reports
		// itself; a null id compares against all.
		if (vigenciaTarifa.getVigenciatarifaId() != null) {
			criteria.add(Restrictions.ne("vigenciatarifaId", vigenciaTarifa.getVigenciatarifaId()));
		}
		criteria.addOrder(Order.asc("feciniciovigencia"));
		return criteria.list();
	}
}
