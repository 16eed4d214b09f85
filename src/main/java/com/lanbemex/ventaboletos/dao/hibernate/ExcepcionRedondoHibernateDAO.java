/*
 * Looks up active ExcepcionRedondo records through the inherited Hibernate session, either all of
 * them or only those for one origin and destination stop pair. Each method builds a fresh Criteria
 * on the persistent class and keeps only rows whose activo is true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ExcepcionRedondoDAO;
import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("excepcionRedondoDAO")
public class ExcepcionRedondoHibernateDAO extends GenericHibernateDAO<ExcepcionRedondo, Integer> implements ExcepcionRedondoDAO {

	@Autowired
	public ExcepcionRedondoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory){
		this.setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<ExcepcionRedondo> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Groups the full list by indtipo.
		c.addOrder(Order.asc("indtipo"));
		return c.list();
	}

	@Override
	public List<ExcepcionRedondo> buscar(String indTipo, Parada origem, Parada destino) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("indtipo", indTipo));
		c.addOrder(Order.asc("indtipo"));
		return c.list();
	}

	@Override
	public List<ExcepcionRedondo> buscar(Parada origem, Parada destino) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		return c.list();
	}

	
}
