/*
 * Queries the discount options of courtesy types, and every query skips inactive rows. pesquisar
 * and obtenerTipoCortesia both return one type's discounts by rising percentage: the first matches
 * the TipoCortesia entity, the second its numeric id through an alias join. Onchangue only
 * delegates to pesquisar, and buscar finds an exact percentage within one type.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoCortesiaDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for TipoCortesiaDescuento. Every query here is limited to records flagged activo = true.
 */
@Repository("tipoCortesiaDescuentoDAO")
public class TipoCortesiaDescuentoHibernateDAO extends GenericHibernateDAO<TipoCortesiaDescuento, Integer> implements TipoCortesiaDescuentoDAO {

	@Autowired
	public TipoCortesiaDescuentoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCortesiaDescuento> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return (List<TipoCortesiaDescuento>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCortesiaDescuento> pesquisar(TipoCortesia tipoCortesia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tipoCortesia", tipoCortesia));
		// With rising percentage order, discounts of 25, 10 and 50 come back as 10, 25, 50.
		c.addOrder(Order.asc("porcdescuento"));
		return (List<TipoCortesiaDescuento>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCortesiaDescuento> buscar(BigDecimal descuento, TipoCortesia tipoCortesia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The percentage is compared in the database as a number, so the BigDecimal scale given
		// does not decide the match.
		c.add(Restrictions.eq("porcdescuento", descuento));
		c.add(Restrictions.eq("tipoCortesia", tipoCortesia));
		return (List<TipoCortesiaDescuento>) c.list();
	}

	@Override
	public List<TipoCortesiaDescuento> Onchangue(TipoCortesia tipoCortesia) {
		// Returns exactly what pesquisar returns, ordering included.
		return pesquisar(tipoCortesia);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoCortesiaDescuento> obtenerTipoCortesia(int idTipoCortesia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The alias joins the tipoCortesia association, so the next restriction can filter on a
		// property of the joined type with just an id instead of the entity.
		c.createAlias("tipoCortesia", "tc");
		// The int is narrowed and boxed as a Short for the comparison. Values above 32767 wrap, so
		// 32768 becomes -32768.
		c.add(Restrictions.eq("tc.tipocortesiaId", (short) idTipoCortesia));
		c.addOrder(Order.asc("porcdescuento"));
		return (List<TipoCortesiaDescuento>) c.list();
	}
}
