/*
 * Spring repository for Sistema rows that lists the active systems sorted by name.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SistemaDAO;
import com.lanbemex.ventaboletos.entidad.Sistema;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("sistemaDAO")
public class SistemaHibernateDAO extends GenericHibernateDAO<Sistema, Integer> implements
		SistemaDAO {

	@Autowired
	public SistemaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<Sistema> obtenerTodos(){
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombsistema"));
		return c.list();
	}
}
