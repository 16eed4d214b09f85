/*
 * Spring repository for ProdClaseServicio records, built on the generic Hibernate DAO with the
 * injected session factory; it only adds a listing of active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdClaseServicioDAO;
import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "prodClaseServicioDAO")
public class ProdClaseServicioHibernateDAO extends GenericHibernateDAO<ProdClaseServicio, Integer> implements ProdClaseServicioDAO  {

	@Autowired
	public ProdClaseServicioHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<ProdClaseServicio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Here activo is compared with Boolean.TRUE instead of a Pricing constant, so this
		// entity's active column maps as a boolean.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
