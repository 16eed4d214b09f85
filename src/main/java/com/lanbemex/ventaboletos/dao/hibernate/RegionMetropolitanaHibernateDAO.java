/*
 * Lists the metropolitan regions through one Criteria query. Every other operation is inherited
 * from GenericHibernateDAO with Long ids, and the session comes from the sessionFactory bean
 * passed to the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RegionMetropolitanaDAO;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for metropolitan regions. Deleted regions are only marked inactive, so the listing returns active rows only.
 */
@Repository("regionMetropolitanaDAO")
public class RegionMetropolitanaHibernateDAO extends GenericHibernateDAO<RegionMetropolitana, Long> implements RegionMetropolitanaDAO {

	/**
	 * Spring injects the factory by its qualifier, and the base class setter stores it.
	 */
	@Autowired
	public RegionMetropolitanaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active rows sorted by description.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RegionMetropolitana> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The active filter runs before sorting, so a region switched off disappears from this
		// list but can still be loaded by id through the inherited methods.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descRegion"));
		return c.list();
	}

}
