/*
 * Repository bean for Constante rows, looked up by the nombconstante name. Each query keeps only
 * active rows; the exact-name lookup returns one entity, which buscarValor reduces to its value,
 * while the list queries allow duplicate or partial names.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Constante;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("constanteDAO")
public class ConstanteHibernateDAO extends GenericHibernateDAO<Constante, Integer> implements ConstanteDAO {

	@Autowired
	public ConstanteHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Constante> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("nombconstante"));
		return c.list();
	}

	/**
	 * Exact match on an active name; returns null when none matches, and Hibernate's uniqueResult
	 * throws if two active rows share the name.
	 */
	@Override
	public Constante buscarPorNomeConstante(String nomeConstante) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("nombconstante", nomeConstante));
		return (Constante) c.uniqueResult();
	}

    @SuppressWarnings("unchecked")
	@Override
	public List<Constante> buscar(String nombconstante) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("nombconstante", nombconstante));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Constante> buscarPorNomeConstanteLike(String nombconstante) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Puts % on both sides and matches case-insensitively, so "abc" finds "XABCY"; a null
		// argument becomes the pattern "%null%".
		c.add(Restrictions.ilike("nombconstante", '%' + nombconstante +'%'));
		return c.list();
	}
    
    
	/**
	 * Returns the value of the active constant with this exact name, or null when none exists;
	 * duplicates throw, as in buscarPorNomeConstante.
	 */
	@Override
	public String buscarValor(String nomeConstante) {
		Constante constante = buscarPorNomeConstante(nomeConstante);
		return constante == null ? null : constante.getValorconstante();
	}
}
