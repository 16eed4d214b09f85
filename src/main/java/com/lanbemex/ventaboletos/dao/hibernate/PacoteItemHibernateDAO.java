/*
 * Queries the PacoteItem links between a package and an ItemAdicional, always keeping only rows
 * whose ACTIVO property is true. obtenerTodos lists every active link, and buscaItensPacote lists
 * those of one package. buscaPacoteItem returns one link for a package and item pair, or null when
 * no active link exists. Both the package and the item are compared as associations, so they are
 * matched by their identifiers.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PacoteItemDAO;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteItem;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active links between a package and its additional items, one per package and item.
 */
@Repository("pacoteItemDAO")
public class PacoteItemHibernateDAO extends GenericHibernateDAO<PacoteItem, Integer> implements PacoteItemDAO {

	/**
	 * The factory comes from the bean named sessionFactory and is set through the inherited setter
	 * at construction.
	 */
	@Autowired
	public PacoteItemHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteItem> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}

	@Override
	public PacoteItem buscaPacoteItem(Pacote pacote, ItemAdicional itemAdicional) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("pacote", pacote));
		c.add(Restrictions.eq("itemAdicional", itemAdicional));
		// With at most one row fetched, uniqueResult returns a single link instead of throwing
		// when several active links share the pair. Since no order is set, which of them comes
		// back is not fixed.
		c.setMaxResults(1);
		return (PacoteItem) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteItem> buscaItensPacote(Pacote pacote) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// No item filter is applied here, so every active item of the package is returned, in no
		// defined order.
		c.add(Restrictions.eq("pacote", pacote));
		return c.list();
	}
}
