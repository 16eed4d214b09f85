package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CustomDAO;
import com.lanbemex.ventaboletos.entidad.Custom;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for Custom, the key/value settings; every query ignores inactive rows.
 */
@Repository("customDAO")
public class CustomHibernateDAO extends GenericHibernateDAO<Custom, Integer> implements CustomDAO {

	@Autowired
	public CustomHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Custom> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Active settings sorted by key.
		c.addOrder(Order.asc("chave"));
		return c.list();
	}

	/**
	 * Looks the key up whatever the system; when several systems hold the same key, the one with
	 * the lowest id is returned.
	 */
	@Override
	public Custom buscar(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("chave", nome));
		c.addOrder(Order.asc("customId"));
		c.setMaxResults(1);
		// setMaxResults(1) with the id order keeps uniqueResult from throwing when several systems
		// hold the key.
		return (Custom) c.uniqueResult();
	}

	/**
	 * The first argument is the system (SistemaEnum value) the key belongs to.
	 */
	@Override
	public Custom buscar(Integer empresaId, String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("sistema", empresaId));
		c.add(Restrictions.eq("chave", nome));
		// No limit is set here, so two active rows with the same system and key make uniqueResult
		// throw.
		return (Custom) c.uniqueResult();
	}
}
