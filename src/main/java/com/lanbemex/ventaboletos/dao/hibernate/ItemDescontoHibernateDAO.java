/*
 * Reads active discount items. It returns either the whole list sorted by name or only those whose
 * name equals a given one.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ItemDescontoDAO;
import com.lanbemex.ventaboletos.entidad.ItemDesconto;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active discount items.
 */
@Repository("itemDescontoDAO")
public class ItemDescontoHibernateDAO extends GenericHibernateDAO<ItemDesconto, Long> implements ItemDescontoDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public ItemDescontoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ItemDesconto> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("nomitemdesconto"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ItemDesconto> buscarPorNome(String nomitemdesconto) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// The name must match exactly, and the result is not ordered. An empty list means no
		// active item has that name; an inactive item with the same name is not found.
		c.add(Restrictions.eq("nomitemdesconto", nomitemdesconto));
		return c.list();
	}
}
