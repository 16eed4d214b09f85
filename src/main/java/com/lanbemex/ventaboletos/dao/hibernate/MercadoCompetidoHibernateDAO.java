/*
 * Hibernate DAO for MercadoCompetido, the bean mercadoCompetidoDAO. It lists the active markets
 * and looks them up by origin and destination stop, optionally narrowed by service class. Each
 * query is a Criteria query on the inherited session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MercadoCompetidoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.MercadoCompetido;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("mercadoCompetidoDAO")
public class MercadoCompetidoHibernateDAO extends GenericHibernateDAO<MercadoCompetido, Integer> implements MercadoCompetidoDAO {

	@Autowired
	public MercadoCompetidoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MercadoCompetido> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * A null class matches the markets saved without class.
	 */
	@Override
	public List<MercadoCompetido> buscar(ClaseServicio clase, Parada origem, Parada destino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		// SQL equality never matches a NULL column, so a null class becomes an isNull test rather
		// than being passed to eq. A non-null class matches only markets of that exact class.
		if (clase == null) {
			c.add(Restrictions.isNull("claseServicio"));
		} else {
			c.add(Restrictions.eq("claseServicio", clase));
		}
		return c.list();
	}

	@Override
	public List<MercadoCompetido> buscar(Parada origem, Parada destino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		return c.list();
	}
}
