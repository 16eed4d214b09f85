/*
 * Queries ProductoServicio rows with Criteria on the current session, keeping only those whose
 * activo property is true. obtenerTodos returns all of them. obtener takes an example entity: it
 * matches the example's description exactly and, only when the example has a company, also that
 * company. Callers can therefore check for a product with the same description within one company
 * or across all companies.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProductoServicioDAO;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProductoServicio. The lookups ignore inactive records.
 */
@Repository("productoServicioDAO")
public class ProductoServicioHibernateDAO extends GenericHibernateDAO<ProductoServicio, Integer> implements ProductoServicioDAO {

	/**
	 * The bean named sessionFactory is injected and handed to the inherited setter at
	 * construction.
	 */
	@Autowired
	public ProductoServicioHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProductoServicio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * The active products with the example's description and, when it has one, its company.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ProductoServicio> obtener(ProductoServicio entidad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The description is compared exactly. A null description compares with SQL null, which
		// never holds, so no row is returned.
		c.add(Restrictions.eq("descproductoservicio", entidad.getDescproductoservicio()));
		// Without a company on the example, the company is not filtered. For example, a
		// description used by two companies then returns two rows instead of one.
		if (entidad.getEmpresa() != null) {
			c.add(Restrictions.eq("empresa", entidad.getEmpresa()));
		}
		return c.list();
	}
}
