/*
 * Reads Convenio records through Hibernate Criteria queries on the session of the factory Spring
 * injects under the sessionFactory qualifier. Both queries keep only rows whose activo flag is
 * true and sort them ascending by descconvenio. The constructor stores the factory before any
 * query runs, because each query opens its criteria on getSession().
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConvenioDAO;
import com.lanbemex.ventaboletos.entidad.Convenio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("convenioDAO")
public class ConvenioHibernateDAO extends GenericHibernateDAO<Convenio, Integer> implements ConvenioDAO {
	
	@Autowired
	public ConvenioHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<Convenio> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descconvenio"));
		return c.list();
	}

	@Override
	public List<Convenio> buscar(String descconvenio, String cveconvenio) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Either field matching is enough, so a row whose key matches but whose description
		// differs is still returned.
		c.add(Restrictions.or(Restrictions.eq("descconvenio", descconvenio), Restrictions.eq("cveconvenio", cveconvenio)));
		c.addOrder(Order.asc("descconvenio"));
		return c.list();
	}

}
