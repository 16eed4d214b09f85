/*
 * Spring repository that reads AgrupamentoParada stop groupings through Hibernate Criteria, always
 * restricted to active rows. It returns all of them sorted by description, or only those whose
 * description or key matches exactly.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AgruparParadaDAO;
import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "agruparParadaDAO")
public class AgruparParadaHibernateDAO extends GenericHibernateDAO<AgrupamentoParada, Integer> implements AgruparParadaDAO {
	
	
	@Autowired
	public AgruparParadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AgrupamentoParada> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Sorted ascending by description, while the two lookups below add no ordering at all.
		c.addOrder(Order.asc("descAgrupamentoParada"));
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AgrupamentoParada> buscar (String descparada) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Uses exact equality rather than a like pattern. A list is returned because several
		// active rows may share the same description.
		c.add(Restrictions.eq("descAgrupamentoParada",descparada));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AgrupamentoParada> buscarCVE (String cveAgrupamentoParada) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Same as buscar, but matches on the key field cveAgrupamentoParada.
		c.add(Restrictions.eq("cveAgrupamentoParada",cveAgrupamentoParada));
		return c.list();
	}

}
