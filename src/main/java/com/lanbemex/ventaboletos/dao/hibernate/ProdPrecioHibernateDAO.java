/*
 * Reads ProdPrecio price ranges with Criteria queries on the current session, always keeping rows
 * whose ACTIVO property is true. obtenerTodos returns every active range. buscar(marca, producto)
 * returns one product's ranges for a brand, sorted by starting amount. buscar(marca) returns all
 * of a brand's ranges with no sort. Brand and product are compared as associations by identifier.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdPrecioDAO;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdPrecio: the active price ranges of a brand, of all its products or of one.
 */
@Repository(value = "prodPrecioDAO")
public class ProdPrecioHibernateDAO extends GenericHibernateDAO<ProdPrecio, Integer> implements ProdPrecioDAO {

	/**
	 * Spring supplies the bean named sessionFactory, which is handed to the inherited setter at
	 * construction.
	 */
	@Autowired
	public ProdPrecioHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdPrecio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdPrecio> buscar(Marca marca, ProductoServicio producto) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("marca", marca));
		c.add(Restrictions.eq("productoservicio", producto));
		// Sorting ascending on importeinicial returns ranges in their starting-amount order. For
		// example, ranges starting at 500, 0 and 100 come back as 0, 100, 500, whatever order they
		// were stored in.
		c.addOrder(Order.asc("importeinicial"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdPrecio> buscar(Marca marca) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// Here only the brand is filtered and no order is set, so ranges of different products
		// come back mixed.
		c.add(Restrictions.eq("marca", marca));
		return c.list();
	}
}
