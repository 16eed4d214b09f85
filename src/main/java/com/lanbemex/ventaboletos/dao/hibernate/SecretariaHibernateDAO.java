/*
 * Looks up Secretaria entities keyed by Integer with Criteria queries that each begin by requiring
 * the inherited ACTIVO property to be true. Most finders return lists: all rows, by exact name or
 * code, or by name prefix. One returns a single secretariat for a payment form.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SecretariaDAO;
import com.lanbemex.ventaboletos.entidad.Secretaria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active secretariats (agreement issuers), by name, code or the payment form of their vouchers.
 */
@Repository("secretariaDAO")
public class SecretariaHibernateDAO extends GenericHibernateDAO<Secretaria, Integer> implements SecretariaDAO {

	@Autowired
	public SecretariaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Returns the active secretariats sorted ascending by descsecretaria.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Secretaria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("descsecretaria"));
		return c.list();
	}

	/**
	 * Active secretariats with this exact name or this exact code.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Secretaria> buscar(String descCia, String abrevCia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// A row matches when either its name or its code equals the corresponding argument, so one
		// call returns rows that share either value.
		c.add(Restrictions.or(Restrictions.eq("descsecretaria", descCia), Restrictions.eq("cvesecretaria", abrevCia)));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Secretaria> buscar(String descCia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("descsecretaria", descCia));
		return c.list();
	}

	/**
	 * The active secretariat flagged as voucher issuer for this payment form, if any.
	 */
	@Override
	public Secretaria buscarSecretariaVoucherRod(Short formapagoId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("indVoucherRod", Boolean.TRUE));
		c.add(Restrictions.eq("formaPago.formapagoId", formapagoId));
		// Several flagged rows could match; capping the result at one keeps uniqueResult from
		// throwing. Since no order is set, which row wins is left to the database, and the method
		// returns null when none match.
		c.setMaxResults(1);
		return (Secretaria) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Secretaria> buscaLike(String descCia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// Unlike ilike, like does not fold case here. "SEC" becomes the pattern SEC%, which
		// matches names starting with those letters.
		c.add(Restrictions.like("descsecretaria", descCia, MatchMode.START));
		c.addOrder(Order.asc("descsecretaria"));
		return c.list();
	}
}
