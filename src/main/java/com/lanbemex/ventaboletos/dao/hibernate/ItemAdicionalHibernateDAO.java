/*
 * Lists active additional items sorted by description. It returns either all of them or only those
 * linked to one package through the pacoteList collection.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ItemAdicionalDAO;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active additional items, alone or those joined to a package through PACOTE_ITEM.
 */
@Repository("itemAdicionalDAO")
public class ItemAdicionalHibernateDAO extends GenericHibernateDAO<ItemAdicional, Integer> implements ItemAdicionalDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public ItemAdicionalHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ItemAdicional> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.addOrder(Order.asc("descitemadicional"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ItemAdicional> buscaItemAdicionalPacote(Pacote pacote) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// createAlias joins pacoteList as an inner join, so an item linked to no package never
		// appears here, and the alias p lets the next line filter on the joined package's id. A
		// null pacote throws NullPointerException on that line.
		c.createAlias("pacoteList", "p");
		c.add(Restrictions.eq("p.pacoteId", pacote.getPacoteId()));
		// Sorting by description keeps this list in the same order as the full list from
		// obtenerTodos.
		c.addOrder(Order.asc("descitemadicional"));
		return c.list();
	}
}
