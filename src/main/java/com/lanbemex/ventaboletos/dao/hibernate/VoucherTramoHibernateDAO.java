/*
 * Reads VoucherTramo rows through Hibernate: obtenerTodos filters on the activo flag with a
 * Criteria, and buscarByVoucherId builds HQL whose optional voucher clause and its binding come
 * from a matching pair of helpers.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.VoucherTramoDAO;
import com.lanbemex.ventaboletos.entidad.VoucherTramo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("voucherTramoDAO")
public class VoucherTramoHibernateDAO extends GenericHibernateDAO<VoucherTramo, Integer> implements VoucherTramoDAO {

	@Autowired
	public VoucherTramoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<VoucherTramo> obtenerTodos(){
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq("activo", true));
		
		return criteria.list();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<VoucherTramo> buscarByVoucherId(Long voucherId){
		StringBuilder hql =  new StringBuilder();
		hql.append("SELECT vt ");
		hql.append("FROM VoucherTramo vt ");
		hql.append("WHERE vt.activo = 1 ");
		
		setClausulas(voucherId, hql);
		// Rows sort first by voucherTramoId; the voucher id only decides between rows that share
		// it.
		hql.append("ORDER BY vt.voucherTramoId, vt.voucher.voucherId asc ");
		
		Query query = getSession().createQuery( hql.toString());
		setParametros(voucherId, query);
		
		return query.list();
	}
	
	/**
	 * setParametros must test the same condition, since binding a parameter absent from the text
	 * makes Hibernate fail.
	 */
	private void setClausulas(Long voucherId, StringBuilder hql){
		if (voucherId != null)
			hql.append(" AND vt.voucher.voucherId = :voucherId ");
	}
	
	private void setParametros(Long voucherId, Query query){
		if (voucherId != null)
			query.setLong("voucherId", voucherId);
	}
}
