/*
 * Criteria queries over ClienteDireccion: every active address sorted by id, or the addresses of
 * one client found either from a bare id or from a Cliente object. Each method builds a fresh
 * Criteria on the current session from the injected factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClienteDireccionDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clienteDireccionDAO")
public class ClienteDireccionHibernateDAO extends GenericHibernateDAO<ClienteDireccion, Integer> implements ClienteDireccionDAO {

	@Autowired
	public ClienteDireccionHibernateDAO(
			@Qualifier("sessionFactory")	SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<ClienteDireccion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("id"));
		return c.list();
	}

	@Override
	public List<ClienteDireccion> buscar(Integer clienteId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// Only the id is set on this transient Cliente, since an entity equality restriction
		// compares by identifier and needs no lookup of the real client.
		Cliente cliente = new Cliente();
		cliente.setClienteId(clienteId);
		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("clienteId", cliente));

		return c.list();
	}
	
	@Override
	public List<ClienteDireccion> buscar(Cliente cliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Unlike the id-based overload, this one adds no activo filter, so inactive addresses are
		// returned too.
		c.add(Restrictions.eq("clienteId", cliente));
		return c.list();
	}
}
