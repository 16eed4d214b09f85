/*
 * Repository bean for ConvenioDet rows keyed by Integer; its one query lists the active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConvenioDetDAO;
import com.lanbemex.ventaboletos.entidad.ConvenioDet;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("convenioDetDAO")
public class ConvenioDetHibernateDAO extends GenericHibernateDAO<ConvenioDet, Integer>
		implements ConvenioDetDAO {
	
	/**
	 * Spring injects the sessionFactory-qualified factory, which is passed to the base class
	 * before use.
	 */
	@Autowired
    public ConvenioDetHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		
        super();
        this.setSessionFactory(sessionFactory);
    }

	/**
	 * Keeps only rows whose activo is true; results come back with no order applied.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ConvenioDet> obtenerTodos() {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
