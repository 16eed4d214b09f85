/*
 * Reads the active special reservations, all of them or those of one client or one run. Each
 * finder is a Criteria query on the persistent class with the active flag. The rest is inherited
 * from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservaEspecialClienteDAO;
import com.lanbemex.ventaboletos.entidad.ReservaEspecialCliente;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the special reservations of a client; the service deletes logically, so only
 * active rows are returned.
 */
@Repository("reservaEspecialClienteDAO")
public class ReservaEspecialClienteHibernateDAO extends GenericHibernateDAO<ReservaEspecialCliente, Integer> implements ReservaEspecialClienteDAO {

	@Autowired
	public ReservaEspecialClienteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<ReservaEspecialCliente> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// No ordering is applied, so the result is in database order.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<ReservaEspecialCliente> bucarReservaEspecialByClienteId(Long clienteId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The Long argument is compared with the clienteId property; a client with no active
		// reservations yields an empty list.
		c.add(Restrictions.eq("clienteId", clienteId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<ReservaEspecialCliente> bucarReservaEspecialByCorridaId(Long corridaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The same pattern keyed on the run; restriction order does not matter, as the conditions
		// are combined with AND.
		c.add(Restrictions.eq("corridaId", corridaId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
