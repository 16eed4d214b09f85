/*
 * Hibernate data access for Cotacao exchange rates keyed by Integer: lists active rates and
 * deactivates all active rates of a currency in one bulk update.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CotacaoDAO;
import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.entidad.Moneda;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("cotacaoDAO")
public class CotacaoHibernateDAO extends GenericHibernateDAO<Cotacao, Integer> implements CotacaoDAO {

	@Autowired
	public CotacaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Cotacao> obtenerTodos() {
		// Only active rates, in no set order.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Marks every active rate of the currency inactive, so the one saved next is its only active rate.
	 */
	@Override
	public void inativarCotacoesAntigas(Moneda moneda) {
		// A bulk HQL update runs in the database and skips the session, so Cotacao objects already
		// loaded keep their old activo value; a new rate already saved as active when this runs is
		// matched too.
		Query query = getSession().createQuery("update Cotacao set activo = :inativo where moneda = :moneda and activo = :ativo");
		query.setParameter("inativo", Boolean.FALSE);
		query.setParameter("ativo", Boolean.TRUE);
		query.setParameter("moneda", moneda);
		query.executeUpdate();
	}
}
