/*
 * Hibernate data access for ClienteDescuento keyed by Integer, built on GenericHibernateDAO with
 * the SessionFactory Spring injects under the name sessionFactory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClienteDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDescuento;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clienteDescuentoDAO")
public class ClienteDescuentoHibernateDAO extends GenericHibernateDAO<ClienteDescuento, Integer> implements ClienteDescuentoDAO {

	@Autowired
	public ClienteDescuentoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Every ClienteDescuento of the client, with no activo filter, so inactive rows are returned
	 * as well; no order is set.
	 */
	@Override
	public List<ClienteDescuento> buscar(Cliente cliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		return c.list();
	}
}
